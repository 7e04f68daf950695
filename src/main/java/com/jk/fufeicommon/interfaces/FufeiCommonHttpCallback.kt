package com.jk.fufeicommon.interfaces

/**
 * Answer of a FufeiCommonApiUtil request, on the main thread: the JSON reply (its "code" says how
 * the server judged the request), or the reason no JSON reply came.
 */
interface FufeiCommonHttpCallback {
    /**
     * A reply whose "code" is not 200 still arrives here, never in fail.
     */
    fun success(json: String)
    fun fail(error: String)
}
