/*
 * Thin wrappers over the default EventBus, so every caller shares one bus.
 */
package com.calrorio.base.tools.utils.event

import org.greenrobot.eventbus.EventBus

/**
 * All calls go to the default EventBus.
 */
object EventBusUtils {
    fun register(subscriber: Any) {
        EventBus.getDefault().register(subscriber)
    }

    fun unregister(subscriber: Any) {
        EventBus.getDefault().unregister(subscriber)
    }

    fun isRegister(subscriber: Any): Boolean = EventBus.getDefault().isRegistered(subscriber)

    fun post(event: Any) {
        EventBus.getDefault().post(event)
    }
}
