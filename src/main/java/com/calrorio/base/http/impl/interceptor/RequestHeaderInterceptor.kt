/*
 * Sets a "lang" header on every request from the configured locale, replacing any existing one. It
 * falls back to "en" when the configuration or its locale is missing.
 */
package com.calrorio.base.http.impl.interceptor

import com.calrorio.base.manager.ConfigManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 请求头拦截器
 */
class RequestHeaderInterceptor : Interceptor{
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        val httpConfigBean = ConfigManager.httpConfigBean
        val local = httpConfigBean?.local ?: "en" //默认英语
        builder.header("lang",local)
        return chain.proceed(builder.build())
    }
}
