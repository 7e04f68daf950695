package com.jk.fufeicommon.bean

class FufeiCommonAlipayBean {
    var code: Int = 0
}
