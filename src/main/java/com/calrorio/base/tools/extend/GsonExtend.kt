/*
 * Gson helpers: one lazily built Gson, parsing that returns null on any exception, and
 * serialisation that yields an empty string for null.
 */
package com.calrorio.base.tools.extend

import com.calrorio.base.tools.utils.JsonUtils
import com.google.gson.Gson

val gson by lazy {
    Gson()
}

inline fun <reified T> Gson.from(json: String): T? {
    return try {
        fromJson(json, T::class.java)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun Any?.toJson(): String {
    if (this != null) {
        return JsonUtils.toJson(this)
    }
    return ""
}
