package com.calrorio.base.tools.extend

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A Lazy whose value is created on first read and dropped when the owner's lifecycle is
 * destroyed, so the next read creates it again. The owner is asked for only at that first read.
 * An initializer that gives null fails the read.
 */
class AutoClearProperty<T : Any>(
    private val lifecycleOwnerProvider: () -> LifecycleOwner,
    private val initializer: () -> T?
) : Lazy<T> {

    /**
     * Compared by identity with UninitializedValue to tell "not created yet" apart from a created
     * value.
     */
    private var cached: Any = UninitializedValue

    @Suppress("UNCHECKED_CAST")
    override val value: T
        get() {
            if (cached === UninitializedValue) {
                // The owner is asked for before the initializer runs, so a failing provider leaves
                // nothing cached.
                val owner = lifecycleOwnerProvider()
                cached = initializer() ?: throw IllegalStateException("AutoClearProperty: the initializer gave null")
                // One observer is added per creation and removes itself on destroy, so observers
                // do not pile up across lifecycles.
                owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        cached = UninitializedValue
                        owner.lifecycle.removeObserver(this)
                    }
                })
            }
            return cached as T
        }

    override fun isInitialized(): Boolean = cached !== UninitializedValue
}
