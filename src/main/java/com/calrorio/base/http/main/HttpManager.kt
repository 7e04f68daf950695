/*
 * Builds Retrofit instances that share one Gson and the client from ApiOkhttpClient, with RxJava2
 * call adapters. Every build call makes a new Retrofit, with the base URL taken from the argument
 * or else from the stored HTTP config.
 */
package com.calrorio.base.http.main

import android.text.TextUtils
import com.calrorio.base.http.impl.utils.NullOnEmptyConverterFactory
import com.calrorio.base.manager.ConfigManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object HttpManager {

    var gson: Gson = GsonBuilder()
        .setDateFormat("yyyy-MM-dd HH:mm:ss")
        .serializeNulls()
        .create()

    fun build(
            host: String = ""
    ): Retrofit {
        return initRetrofit(host)
    }

    private fun initRetrofit(host: String): Retrofit {
        val builder = Retrofit.Builder()
                .client(ApiOkhttpClient.getClient())
                .addConverterFactory(NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        return builder.baseUrl(
                if (TextUtils.isEmpty(host)) {
                    (ConfigManager.httpConfigBean?.baseUrl) ?: ""
                } else {
                    host
                }
        ).build()
    }
}
