package com.jk.fufeicommon.utils

import android.util.Log

/** Log of the pay/login library; silent unless init(true). */
object FufeiCommonLogUtil {
    /**
     * Logging stays off until init(true), so an app that never calls init logs nothing here.
     */
    private var debug = false

    @JvmStatic
    fun init(isDebug: Boolean) {
        debug = isDebug
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
        if (debug) Log.e(tag, msg)
    }
}
