package com.jk.fufeicommon.bean

class FufeiCommonCheckOrderBean {
    var code: Int = 0
}
