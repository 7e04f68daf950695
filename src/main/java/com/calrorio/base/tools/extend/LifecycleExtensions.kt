/*
 * Wraps initializers in AutoClearProperty as Lazy values, each bound to a LifecycleOwner supplied
 * through a provider lambda.
 */
package com.calrorio.base.tools.extend

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

fun <T : Any> autoClear(lifecycleOwnerProvider: () -> LifecycleOwner,
                        initializer: () -> T?): Lazy<T> = AutoClearProperty(lifecycleOwnerProvider, initializer)

/**
 * viewLifecycleOwner is read inside the lambda, not at this call.
 */
fun <T : Any> Fragment.autoClear(initializer: () -> T?): Lazy<T> =
    autoClear({ this.viewLifecycleOwner }, initializer)

fun <T : Any> ComponentActivity.autoClear(initializer: () -> T?): Lazy<T> =
    autoClear({ this }, initializer)
