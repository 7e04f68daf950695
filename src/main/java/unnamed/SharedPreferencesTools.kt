/*
 * Saves values as JSON strings in the default MMKV instance through a shared Gson, and reads them
 * back as a reified type.
 */
package unnamed

import com.calrorio.base.http.main.HttpManager
import com.tencent.mmkv.MMKV

val spUtils: MMKV = MMKV.defaultMMKV()

fun <T> MMKV.put(key: String, value: T) {
    spUtils.encode(key, HttpManager.gson.toJson(value))
}

inline fun <reified T> MMKV.get(key: String): T? {
    val s = spUtils.decodeString(key, "")
    try {
        val gson = HttpManager.gson
        // Because T::class.java carries no generic arguments, a generic type such as a List
        // decodes with untyped elements.
        return gson.fromJson(s, T::class.java)
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
}
