package com.jk.fufeicommon.bean

/**
 * Reply of the Alipay orders: the order and, for a subscription (sign), the sign page that hands it
 * to Alipay.
 */
class FufeiCommonAlipayBean {
    /**
     * 200 means success; msg then says why any other code was refused.
     */
    var code: Int = 0
    var msg: String = ""
    /**
     * Stays null when the reply carries no data object, so check it before reading order_id.
     */
    var data: Data? = null

    class Data {
        var order_id: String = ""
        var sign_url: String = ""
    }
}
