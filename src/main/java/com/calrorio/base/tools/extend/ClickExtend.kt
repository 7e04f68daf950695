/*
 * Debounces clicks with one delay and one last-click time shared by all views, so a recent click
 * on any view can block a click on another.
 */
package com.calrorio.base.tools.extend

import android.view.View

private var triggerDelay = 0L
private var triggerLastTime = 0L

fun <T : View> Array<T>.clicks(time: Long = 300, callback: (View) -> Unit) {
    this.forEach {
        it?.click(time) {
            callback.invoke(it)
        }
    }
}

fun <T : View> T.click(time: Long = 300, block: (T) -> Unit) {
    var lastView: T? = null

    triggerDelay = time
    setOnClickListener {
        if (it == lastView) {
            // With 300 ms, clicks at 0 and 200 run only the first; the rejected click still
            // updates the timestamp, so a click at 400 is skipped as well.
            if (clickEnable()) {
                lastView = it as? T
                block(it as T)
            }
        } else {
            clickEnable()
            lastView = it as? T
            block(it as T)
        }

    }
}

private fun <T : View> T.clickEnable(): Boolean {
    val currentTime = System.currentTimeMillis()
    val flag = currentTime - triggerLastTime >= triggerDelay

    triggerLastTime = currentTime
    return flag
}
