/*
 * A Room type converter that stores a list of strings as one JSON text column through Gson and
 * reads it back.
 */
package com.lib.data.impl.room.converters

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ListStringConverter {

    @TypeConverter
    fun fromList(list: List<String>?): String {
        val gson = Gson()
        return gson.toJson(list)
    }

    /**
     * Null or empty column text returns a new empty list and does not call Gson.
     */
    @TypeConverter
    fun toList(json: String?): List<String> {
        if (json.isNullOrEmpty()) {
            return ArrayList<String>()
        }
        val gson = Gson()
        val type = object : TypeToken<List<String>>() {}.type
        return gson.fromJson(json, type)
    }
}
