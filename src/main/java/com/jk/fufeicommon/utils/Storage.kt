/*
 * Each getter and setter opens the same private preferences file and does exactly one read or one
 * write.
 */
package com.jk.fufeicommon.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Key-value store of the pay/login library (its own SharedPreferences file); FufeiCommonDataUtil
 * keeps the user, session and config state here. A missing key reads as "", false or 0.
 */
object Storage {
    /**
     * Using applicationContext means every caller gets the same file, whatever context it passes.
     */
    private fun sp(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences("fufeicommon", Context.MODE_PRIVATE)

    @JvmStatic
    fun getString(context: Context, key: String): String = sp(context).getString(key, "") ?: ""

    @JvmStatic
    fun saveString(context: Context, key: String, value: String) {
        // apply() updates memory at once and writes the file in the background, so a read straight
        // after sees the new value.
        sp(context).edit().putString(key, value).apply()
    }

    @JvmStatic
    fun getBoolean(context: Context, key: String): Boolean = sp(context).getBoolean(key, false)

    @JvmStatic
    fun saveBoolean(context: Context, key: String, value: Boolean) {
        sp(context).edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun getInt(context: Context, key: String, def: Int = 0): Int = sp(context).getInt(key, def)

    @JvmStatic
    fun saveInt(context: Context, key: String, value: Int) {
        sp(context).edit().putInt(key, value).apply()
    }

    @JvmStatic
    fun getLong(context: Context, key: String): Long = sp(context).getLong(key, 0L)

    @JvmStatic
    fun saveLong(context: Context, key: String, value: Long) {
        sp(context).edit().putLong(key, value).apply()
    }
}
