package com.calrorio.base.http.impl.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableConverter

object Rxlifecycle {

    /**
     * Ends the stream, cancelling the work upstream, when the owner's lifecycle reaches until.
     * Subscribe on the main thread: the lifecycle is observed from there.
     */
    fun <T> bind(owner: LifecycleOwner, until: Lifecycle.Event): FlowableConverter<T, Flowable<T>> =
        FlowableConverter { upstream ->
            upstream.takeUntil(Flowable.create<Lifecycle.Event>({ emitter ->
                val observer = LifecycleEventObserver { _, event ->
                    if (event == until) emitter.onNext(event)
                }
                // An observer added late is brought up to the current state, so an until already
                // passed ends the stream at once.
                owner.lifecycle.addObserver(observer)
                // Removed when takeUntil cancels this source.
                emitter.setCancellable { owner.lifecycle.removeObserver(observer) }
            }, BackpressureStrategy.LATEST))
        }
}
