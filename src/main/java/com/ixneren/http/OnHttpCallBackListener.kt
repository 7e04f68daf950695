package com.ixneren.http

/**
 * Result of a QxqHttpUtil request, delivered on the main thread: the JSON body, or the reason the
 * request failed.
 */
interface OnHttpCallBackListener {
    fun onComplete(json: String)
    /**
     * error is the exception message, or "HTTP " plus the status code.
     */
    fun onError(error: String)
}
