package com.teldalix.pad.ui.utils

import java.util.Timer
import java.util.TimerTask

class TimerUtils (
    delay:Long? = 0,     // độ trễ trước lần thực hiện đầu tiên, tính bằng mili-giây
    period:Long? = 0,    // khoảng thời gian giữa 2 lần thực hiện liên tiếp, tính bằng mili-giây
    task:TimerTask

){
    private val mTimer = Timer()                    // timer
    private val mTimerTask = task                   // task trên timer

    init {
        // Scheduling starts at construction; delay and period must be non-null. A period of 0 (the
        // default) runs the task once after the delay.
        if (period!! > 0) mTimer.schedule(mTimerTask,delay!!,period) else mTimer.schedule(mTimerTask,delay!!)     // hẹn giờ cho timer
    }

    /**
     * A cancelled Timer cannot schedule again, so create a new instance to restart.
     */
    fun cancel(){                                   // hàm huỷ timer
        mTimer.cancel()
    }
}
