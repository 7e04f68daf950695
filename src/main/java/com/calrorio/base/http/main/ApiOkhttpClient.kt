package com.calrorio.base.http.main

import com.calrorio.base.http.impl.interceptor.LocalOfflineInterceptor
import com.calrorio.base.http.impl.interceptor.RequestHeaderInterceptor
import com.ixneren.http.HostsInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

object ApiOkhttpClient {

    /**
     * One client for every Retrofit built by HttpManager. The app's interceptors run first, then
     * the lang header, the offline fallback, and last the host setting.
     */
    private val okHttpClient: OkHttpClient by lazy {
        // Built once, on first use: interceptors added to ApiConfig.interceptorList after that are
        // never seen.
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .apply { ApiConfig.interceptorList.forEach { addInterceptor(it) } }
            .addInterceptor(RequestHeaderInterceptor())
            .addInterceptor(LocalOfflineInterceptor())
            .addInterceptor(HostsInterceptor)
            .build()
    }

    fun getClient(): OkHttpClient = okHttpClient
}
