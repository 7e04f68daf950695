/*
 * Reports a fast click when under 400 ms have passed since any previous call.
 */
package com.calrorio.countai.utils

object ViewUtils {
    private var lastClickTime: Long = 0

    fun isFastClick(): Boolean {
        val time = System.currentTimeMillis()
        val timeD = time - lastClickTime
        lastClickTime = time
        return timeD < 400
    }
}
