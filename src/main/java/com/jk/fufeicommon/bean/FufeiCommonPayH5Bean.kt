package com.jk.fufeicommon.bean

/** Reply of the H5 pay order: the order and the pay page that hands it to the channel's app. */
class FufeiCommonPayH5Bean {
    var code: Int = 0
    var msg: String = ""
    /**
     * Stays null when the reply carries no data, so check it before opening url.
     */
    var data: Data? = null

    class Data {
        var order_id: String = ""
        var url: String = ""
    }
}
