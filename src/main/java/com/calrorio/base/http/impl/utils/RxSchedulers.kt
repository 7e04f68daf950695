package com.calrorio.base.http.impl.utils

import android.os.Handler
import android.os.Looper
import io.reactivex.FlowableTransformer
import io.reactivex.schedulers.Schedulers

object RxSchedulers {
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Posted, never run inline, even when already on the main thread.
     */
    private val main = Schedulers.from { mainHandler.post(it) }

    /**
     * Work on the io scheduler, results on the main thread.
     */
    fun <T> io_main(): FlowableTransformer<T, T> =
        FlowableTransformer { it.subscribeOn(Schedulers.io()).observeOn(main) }
}
