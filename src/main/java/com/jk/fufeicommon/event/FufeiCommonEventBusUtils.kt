/*
 * Thin static wrappers over the default EventBus. register and unregister check isRegistered
 * first, which makes repeated calls harmless, since EventBus throws on a second registration. post
 * reaches current subscribers; postSticky also keeps the event for later ones.
 */
package com.jk.fufeicommon.event

import org.greenrobot.eventbus.EventBus

/**
 * The library's events go over the same default EventBus as the app's EventBusUtils.
 */
object FufeiCommonEventBusUtils {
    @JvmStatic
    fun register(subscriber: Any) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber)
        }
    }

    @JvmStatic
    fun unregister(subscriber: Any) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber)
        }
    }

    @JvmStatic
    fun post(event: Any) {
        EventBus.getDefault().post(event)
    }

    @JvmStatic
    fun postSticky(event: Any) {
        EventBus.getDefault().postSticky(event)
    }
}
