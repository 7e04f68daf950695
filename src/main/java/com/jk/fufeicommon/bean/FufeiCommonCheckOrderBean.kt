package com.jk.fufeicommon.bean

/** State of an order at the pay service. */
class FufeiCommonCheckOrderBean {
    /**
     * This is the result of the query itself. data.status tells whether the order is paid.
     */
    var code: Int = 0
    var data: Data? = null

    class Data {
        var order_id: String = ""
        /** 1 paid, 0 not (yet) paid. */
        var status: Int = 0
    }
}
