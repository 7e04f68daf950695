/*
 * Converts between JSON text and objects through one lazily built Gson instance, and reads or
 * writes JSON text in assets and local files. Each conversion calls init() first, so mGson is
 * created on first use and then reused by all methods and by getJson(). Conversion failures are
 * logged and turned into fallbacks: an empty string, null, or a newly constructed instance,
 * depending on the method. The file helpers join lines without their line breaks and report read
 * or write errors through logging or printed stack traces instead of rethrowing them.
 */
package com.calrorio.base.tools.utils

import android.text.TextUtils
import androidx.collection.ArrayMap
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.json.JSONObject
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.io.UnsupportedEncodingException
import java.lang.reflect.Type

/**
 *
 *
 *  Json工具类
 *
 */
object JsonUtils {

    private var mGson: Gson? = null
    /**
     * 将JSONObject 对象转换成Map集合
     * @param jsonObject
     * @return
     */
    fun convertToMap(jsonObject: JSONObject): Map<String, String> {
        // Every value becomes its Gson JSON text rather than a plain string: a string value abc is
        // stored as "abc" with the quotes, and a number 5 as 5.
        val data: MutableMap<String, String> = ArrayMap()
        try {
            val iterator = jsonObject.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                init()
                data[key] = mGson!!.toJson(jsonObject[key])
            }

        } catch (ex: Exception) {
            // An exception part way through stops the loop, so the entries collected before it are
            // still returned.
            Logs.error("JsonObject Convert To Map failed", ex)
        }
        return data
    }

    /**
     * Never returns null on empty input or parse failure; only then does it fall back to an instance
     * built with newInstance(), which requires a no-arg constructor.
     */
    fun <T> jsonToEntity(jsonStr: String?, entityClass: Class<T>): T {
        if (TextUtils.isEmpty(jsonStr)) {
            return entityClass.newInstance()
        }
        try {
            init()
            return mGson!!.fromJson(jsonStr, entityClass)
        } catch (ex: Exception) {
            Logs.error("json转换成:" + entityClass.simpleName + "异常", ex)
        }
        return entityClass.newInstance()
    }
    /**
     * 将Json字符串转换成对应的Entry
     *
     * @param jsonStr     跃转的json字符串
     * @param entityClass 需要转成的entity
     * @param <T>         entity对象
     * @return 对象的实体
     */
    fun <T> fromJson(jsonStr: String?, entityClass: Class<T>): T {
        // Delegates to jsonToEntity, so empty input or a parse failure gives a new instance here
        // too.
        return jsonToEntity(jsonStr, entityClass)
    }

    /**
     * 将Json字符串转换成对应的Entry,适用于有泛型数据时使用
     *
     * @param jsonStr 跃转的json字符串
     * @param type    需要类型
     * @param <T>     entity对象
     * @return 对象的实体
     */
    fun <T> fromJson(jsonStr: String?, type: Type): T? {
        // Unlike the Class overload, this one returns null for null or empty input and on a parse
        // failure, so callers must handle null.
        if (TextUtils.isEmpty(jsonStr)) {
            return null
        }
        try {
            init()
            return mGson!!.fromJson(jsonStr, type)
        } catch (ex: Exception) {
            Logs.error("json转换成:${type}异常", ex)
        }
        return null
    }

    /**
     * 转成json字符串
     *
     * @param any 转换实体
     * @return json字符串
     */
    fun toJson(any: Any?): String {
        try {
            init()
            // A failure is logged and an empty string is returned.
            return mGson!!.toJson(any)
        } catch (ex: Exception) {
            Logs.error("转换成json异常", ex)
        }
        return ""
    }

    /**
     * Returns the same shared instance the conversions use, so callers get the same configuration.
     */
    fun getJson(): Gson? {
        init()
        return mGson
    }

    private fun init() {
        if (mGson == null){
            mGson = GsonBuilder().disableHtmlEscaping().create()

        }
    }

    /**
     * Returns an empty string on any failure. When the application context is null, the reader is
     * built from null and throws, and that exception is caught here too.
     */
    fun readAssetsJson(fileName: String): String {
        var json = ""
        var bufferedReader: BufferedReader? = null
        try {
            val inputStreamReader = ApplicationUtils.context()?.resources?.assets?.open(fileName)?.let { InputStreamReader(it) }
            bufferedReader = BufferedReader(inputStreamReader)
            val stringBuilder = StringBuilder()
            var line: String? = null

            while (bufferedReader.readLine()?.also { line = it } != null) {
                stringBuilder.append(line)
            }

            bufferedReader.close()
            json = stringBuilder.toString()
        } catch (e: Exception) {
            logger.error(e)
        } finally {
            // Runs on the failure path as well. After the explicit close above, this second close
            // has no further effect.
            bufferedReader?.close()
        }

        return json
    }

    /**
     * Returns null when the path is not an existing regular file or when a caught I/O error
     * occurs. Otherwise it returns the UTF-8 content with the line breaks removed.
     */
    fun readerJson(filePath: String?): String? {
        var fileContent: String? = null
        try {
            val file = File(filePath)
            if (file.isFile && file.exists()) {
                val read = InputStreamReader(FileInputStream(file), "UTF-8")
                val bufferedReader = BufferedReader(read)
                var readLine: String? = ""
                val b = StringBuilder()
                // use closes the reader, and with it the underlying file stream, even if readLine
                // throws.
                bufferedReader.use {
                    while ((bufferedReader.readLine().also { readLine = it }) != null) {
                        b.append(readLine)
                    }
                }
                fileContent = b.toString()
            }
        } catch (e: UnsupportedEncodingException) {
            println("Cannot find the file specified!")
            e.printStackTrace()
        } catch (e: FileNotFoundException) {
            println("Cannot find the file specified!")
            e.printStackTrace()
        } catch (e: IOException) {
            println("Error reading file content!")
            e.printStackTrace()
        }
        return fileContent
    }

    /**
     * 写入数据到本地文件前，先判断文件是否存在，如果不存在就创建
     *
     * @param filePath  本地文件路径
     * @param data      写入的数据
     */
    fun saveDataToFile(filePath: String?, data: String?) {
        //数据写入到本地文件，先判断文件是否存在，不存在则创建
        val file = File(filePath)
        // If the file cannot be created, the error is only printed and the write below is still
        // attempted.
        if (!file.exists()) {
            try {
                file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        var writer: BufferedWriter? = null

        try {
            // The false append flag truncates the file, so each call replaces the whole content
            // with data, encoded as UTF-8.
            writer = BufferedWriter(OutputStreamWriter(FileOutputStream(file, false), "UTF-8"))
            writer.write(data)
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                writer?.close()
            } catch (e1: IOException) {
                e1.printStackTrace()
            }
        }
    }
}
