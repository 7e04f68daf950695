package com.ixneren.utils

import android.os.Handler
import android.os.Looper

import com.ixneren.http.HostsInterceptor
import com.ixneren.http.OnHttpCallBackListener

import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * One OkHttp client for the plain JSON requests of the app's libraries. A reply whose body is a
 * JSON object goes to onComplete whatever its HTTP status, since these services put their own
 * result code in the body; anything else goes to onError. Both run on the main thread.
 */
class QxqHttpUtil private constructor() {

    /**
     * The interceptor lets the countai.hosts property redirect these requests too.
     */
    val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .addInterceptor(HostsInterceptor)
        .build()

    private val mainHandler = Handler(Looper.getMainLooper())

    fun get(url: String, listener: OnHttpCallBackListener) {
        enqueue(Request.Builder().url(url).get().build(), listener)
    }

    fun post(url: String, params: Map<String, String>, listener: OnHttpCallBackListener) {
        val body = FormBody.Builder()
        params.forEach { (k, v) -> body.add(k, v) }
        enqueue(Request.Builder().url(url).post(body.build()).build(), listener)
    }

    private fun enqueue(request: Request, listener: OnHttpCallBackListener) {
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // The exception message can be null; toString still names the exception type.
                mainHandler.post { listener.onError(e.message ?: e.toString()) }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read and the response closed on OkHttp's thread, so the main thread
                // does no network reads.
                val body = response.use { it.body?.string() ?: "" }
                val code = response.code
                mainHandler.post {
                    // Only the first non-blank character is checked. An empty body or a JSON array
                    // goes to onError, e.g. "HTTP 502".
                    if (body.trimStart().startsWith("{")) {
                        listener.onComplete(body)
                    } else {
                        listener.onError("HTTP $code")
                    }
                }
            }
        })
    }

    companion object {
        /**
         * lazy is synchronized by default, so there is only one client for the whole process.
         */
        private val single by lazy { QxqHttpUtil() }

        @JvmStatic
        fun getInstance(): QxqHttpUtil = single
    }
}
