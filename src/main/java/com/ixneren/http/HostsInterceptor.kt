package com.ixneren.http

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Points the hosts the code names at other addresses when the system property `countai.hosts`
 * is set, e.g. `backend.example=127.0.0.1:18081,api.example=127.0.0.1:18082`: a request to a
 * listed host goes over plain HTTP to the given host and port instead. Without the property every
 * request keeps its given host. Every HTTP client of the app adds this interceptor.
 */
object HostsInterceptor : Interceptor {

    /**
     * Read on every request, so a change takes effect immediately. Matching is exact, the first
     * matching entry wins, and entries without '=' are ignored.
     */
    private fun target(host: String): String? =
        System.getProperty("countai.hosts")?.split(',')
            ?.map { it.trim().split('=', limit = 2) }
            ?.firstOrNull { it.size == 2 && it[0] == host }
            ?.get(1)

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val to = target(request.url.host) ?: return chain.proceed(request)
        val hostPort = "http://$to".toHttpUrl()
        // Path and query are kept; only scheme, host and port change. An entry without a port goes
        // to port 80.
        val url = request.url.newBuilder().scheme("http").host(hostPort.host).port(hostPort.port).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
