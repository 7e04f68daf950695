/*
 * Wraps an Android CountDownTimer that ticks once per second for time seconds. It passes the whole
 * seconds left to callback on each tick and calls onFinish at the end, while start and cancel
 * forward to the timer.
 */
package com.calrorio.base.tools.obj

import android.os.CountDownTimer

class CountDownTimerManager(
    callback: (seconds: Long) -> Unit,
    onFinish: () -> Unit,
    time: Long = 30L,
){
    lateinit var countDownJob: CountDownTimer

    init {
        countDownJob = object : CountDownTimer(time * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors the remaining time, so 29,400 ms left reports 29.
                val seconds = millisUntilFinished / 1000
                callback(seconds)
            }

            override fun onFinish() {
                onFinish.invoke()
            }
        }
    }

    fun start() {
        if (::countDownJob.isInitialized) {
            countDownJob.start()
        }
    }

    fun cancel() {
        if (::countDownJob.isInitialized) {
            countDownJob.cancel()
        }
    }
}
