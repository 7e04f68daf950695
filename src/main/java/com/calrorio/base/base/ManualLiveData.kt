package com.calrorio.base.base

import androidx.lifecycle.MutableLiveData

/**
 * 主动更新LiveDate
 */
class ManualLiveData<T> : MutableLiveData<T>() {

    /**
     * Gate: setValue and postValue pass through only right after a manual call, then close again
     * when the value is set (a posted value is set later, on the main thread).
     */
    private var hasManualUpdate = false

    /**
     * Manually update the value on the main thread
     */
    fun setValueManual(value: T) {
        hasManualUpdate = true
        // A null value still opens the gate without being set, so the next ordinary setValue goes
        // through.
        value?.let {
            super.setValue(it)
        }
    }

    /**
     * Ordinary updates are dropped unless a manual update opened the gate, which they then close.
     */
    override fun setValue(value: T) {
        if (hasManualUpdate) {
            super.setValue(value)
            hasManualUpdate = false
        }
    }

    /**
     * Manually post the value to the main thread
     */
    fun postValueManually(value: T){
        hasManualUpdate = true
        value?.let{
            super.postValue(it)
        }
    }

    override fun postValue(value: T) {
        if (hasManualUpdate) {
            super.postValue(value)
        }
    }
}
