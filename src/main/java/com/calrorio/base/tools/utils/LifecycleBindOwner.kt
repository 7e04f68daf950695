/*
 * Registers lifecycle observers either on a given owner, such as an Activity or Fragment, or on
 * the whole process through ProcessLifecycleOwner.
 */
package com.calrorio.base.tools.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import java.lang.ref.WeakReference

class LifecycleBindOwner {
    // lifecycle Owner 绑定
    private var mLifecycleOwner: WeakReference<LifecycleOwner>? = null

    companion object{
        /**
         * Creates a new object on every call, so there is no shared state between callers.
         */
        fun instance():LifecycleBindOwner{
            return LifecycleBindOwner()
        }
    }
    fun bindView(lifecycleOwner : LifecycleOwner,lifecycleEventObserver: LifecycleEventObserver) {
        // Only a weak reference is kept, but the observer is added to the owner's lifecycle and
        // stays registered there.
        mLifecycleOwner = WeakReference(lifecycleOwner)
        mLifecycleOwner?.get()?.lifecycle?.addObserver(lifecycleEventObserver)
    }
    open fun bindApp(defaultLifecycleObserver: DefaultLifecycleObserver) {
        // Process-wide events such as the app moving to the foreground or background reach this
        // observer.
        ProcessLifecycleOwner.get().lifecycle.addObserver(defaultLifecycleObserver)
    }
}
