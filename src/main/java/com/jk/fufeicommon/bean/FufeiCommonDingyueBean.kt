package com.jk.fufeicommon.bean

/**
 * The items stay untyped and come out as Gson maps of whatever the server sends.
 */
class FufeiCommonDingyueBean {
    var code: Int = 0
    /** The user's running (auto-renewing) subscriptions; only their number is read. */
    var data: List<Any>? = null
}
