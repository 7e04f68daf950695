/*
 * Runs one shared countdown: reStart cancels any running job and launches a new one in the owner's
 * lifecycleScope, which emits each remaining second to timerDown.
 */
package com.calrorio.base.tools.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Description:倒计时的通知消息
 */
object TimerCountDown {

    var timerDown = MutableSharedFlow<Int>()

    private var countDownJob: Job? = null

    private fun start(lifecycleOwner: LifecycleOwner,time: Int) {
        countDownJob = lifecycleOwner.lifecycleScope.launch {
            // With the default 17 this emits 18 values, 17 down to 0, each after a one-second
            // delay.
            for (i in time downTo 0) {
                delay(1000)
                timerDown.emit(i)
            }
        }
    }

    fun reStart(lifecycleOwner: LifecycleOwner,time: Int = 17){
        if (countDownJob != null){
            cancel()
            start(lifecycleOwner, time)
        }else{
            start(lifecycleOwner, time)
        }
    }

    fun cancel(){
        countDownJob?.cancel()
    }
}
