package com.jk.fufeicommon.bean

class FufeiCommonDingyueBean {
    var code: Int = 0
}
