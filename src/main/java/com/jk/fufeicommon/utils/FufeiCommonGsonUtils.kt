package com.jk.fufeicommon.utils

import com.google.gson.Gson

object FufeiCommonGsonUtils {
    /**
     * One Gson is shared by every call. Gson instances are thread-safe, so any thread may use it.
     */
    private val gson = Gson()

    /** Throws JsonSyntaxException on malformed json; empty json also fails. */
    @JvmStatic
    fun <T> fromJson(json: String, cls: Class<T>): T =
        gson.fromJson(json, cls) ?: throw com.google.gson.JsonSyntaxException("empty json")
}
