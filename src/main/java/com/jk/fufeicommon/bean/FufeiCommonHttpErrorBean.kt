package com.jk.fufeicommon.bean

/**
 * A failed request of FufeiCommonHttpRequest: which method failed and why.
 */
class FufeiCommonHttpErrorBean {
    /**
     * Names the request method that failed, so callers can tell failures apart.
     */
    var methodName: String = ""
    var error: String = ""
}
