/*
 * Adds execute to Flowable: compose with RxSchedulers.io_main, bind through Rxlifecycle to owner
 * until untilEvent, then subscribe. JvmName keeps HttpManagerKt as the Java class name.
 */
@file:JvmName("HttpManagerKt")

package com.calrorio.base.http.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.calrorio.base.http.impl.utils.RxSchedulers
import com.calrorio.base.http.impl.utils.Rxlifecycle
import com.calrorio.base.manager.StackManager
import io.reactivex.Flowable
import org.reactivestreams.Subscriber

fun <R> Flowable<R>.execute(
        observer: Subscriber<in R> =
                object : ApiSubscriber<R>() {},
        owner: LifecycleOwner = StackManager.getActivityManager().currentActivity(),
        untilEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY
) {
    this.compose(RxSchedulers.io_main())
        .`as`(Rxlifecycle.bind(owner, untilEvent))
        .subscribe(observer)
}
