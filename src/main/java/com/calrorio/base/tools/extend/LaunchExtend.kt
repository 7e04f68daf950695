/*
 * Extension helpers that start coroutines in the activity's lifecycleScope, so each job is
 * cancelled when the activity is destroyed. Each helper runs a block on the Main, IO or Default
 * dispatcher, and launchIOToMain hands background work's result to a main-thread callback.
 */
package com.calrorio.base.tools.extend

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun <T : Any> ComponentActivity.launchIOToMain(
    block: suspend CoroutineScope.() -> T,
    callback: (result: T) -> Unit,
    error: (e:Exception) -> Unit = {}
) =
    lifecycleScope.launch {
        try {
            // An exception thrown here or inside callback reaches error, always on the main
            // thread.
            val result = withContext(Dispatchers.IO) {
                block()
            }
            withContext(Dispatchers.Main) { callback(result) }
        } catch (e:Exception) {
            withContext(Dispatchers.Main) { error(e) }
        }
    }

fun ComponentActivity.launchMain(block: () -> Unit) = lifecycleScope.launch {
    withContext(Dispatchers.Main) { block() }
}

fun ComponentActivity.launchIO(block: () -> Unit) = lifecycleScope.launch {
    withContext(Dispatchers.IO) { block() }
}

fun ComponentActivity.launchDefault(block: () -> Unit) = lifecycleScope.launch {
    withContext(Dispatchers.Default) { block() }
}
