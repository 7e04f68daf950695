package com.calrorio.countai.testing

import androidx.core.content.FileProvider

/**
 * FileProvider keeps the roots it read first for the rest of the JVM, but every Robolectric test
 * has its own data folder: a test that shares files forgets the roots of the tests before it.
 */
fun forgetFileProviderRoots() {
    // sCache is FileProvider's static root cache. Clearing it makes the next lookup read the roots
    // again under this test's data folder.
    val cache = FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
    (cache.get(null) as MutableMap<*, *>).clear()
}
