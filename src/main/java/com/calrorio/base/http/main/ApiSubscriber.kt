package com.calrorio.base.http.main

import com.calrorio.base.http.exceptions.CloudException
import com.calrorio.base.tools.utils.logger
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

/**
 * Default subscriber of execute(): asks for every item, ignores them, and logs a failure as a
 * CloudException.
 */
open class ApiSubscriber<R> : Subscriber<R> {
    override fun onSubscribe(s: Subscription) {
        // Long.MAX_VALUE asks for an unbounded stream, so the source never waits on demand.
        s.request(Long.MAX_VALUE)
    }

    override fun onNext(t: R) {}

    override fun onError(t: Throwable) {
        val error = CloudException.accept(t)
        logger.error("${error.code} ${error.message}", t)
    }

    override fun onComplete() {}
}
