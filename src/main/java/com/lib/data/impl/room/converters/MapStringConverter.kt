/*
 * A Room type converter that stores a string-to-string map as JSON text through Gson and rebuilds
 * the map when a row is read.
 */
package com.lib.data.impl.room.converters

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.LinkedHashMap

class MapStringConverter {
    @TypeConverter
    fun fromMap(map: Map<String, String>?): String {
        val gson = Gson()
        return gson.toJson(map) // 将Map转换为Json字符串
    }

    /**
     * Null or empty text returns an empty LinkedHashMap. Otherwise Gson decides which Map
     * implementation is returned.
     */
    @TypeConverter
    fun toMap(json: String?): Map<String, String> {
        if (json.isNullOrEmpty()) {
            return LinkedHashMap<String, String>()
        }
        val gson = Gson()
        val type = object : TypeToken<Map<String, String>>() {}.type
        return gson.fromJson(json, type) // 将Json字符串转换为原始Map
    }
}
