/*
 * Logs crashes instead of letting them end the process. init installs this object as the default
 * handler for all threads. It also posts a loop to the main looper that restarts Looper.loop after
 * each logged exception, so the UI thread keeps running.
 */
package com.calrorio.base.http.exceptions

import android.os.Handler
import android.os.Looper
import com.calrorio.base.tools.utils.logger

class CrashHandler private constructor() : Thread.UncaughtExceptionHandler{
    /* 单例 */
    companion object {
        val instance = CrashHandler()
    }


    fun init(){
        Thread.setDefaultUncaughtExceptionHandler(this) //捕获异常handler
        Handler(Looper.getMainLooper()).post { //捕获ui线程异常
            while (true) {
                try {
                    Looper.loop()
                } catch (e: Throwable) {
                    logger.error("异常捕获",e)
                }
            }
        }
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            logger.error("异常捕获",throwable)
            throwable.printStackTrace()
            // After logging, the failing thread is only interrupted; the process is not killed
            // here.
            thread.interrupt()
        } catch (e: Exception) {
        }
    }
}
