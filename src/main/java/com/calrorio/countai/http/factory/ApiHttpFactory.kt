/*
 * Gives callers one ApiHttp: the object itself forwards to a proxy built for the default host,
 * while host() builds a separate proxy for a chosen base.
 */
package com.calrorio.countai.http.factory

import com.calrorio.base.http.main.HttpManager
import com.calrorio.countai.http.api.ApiHttp
import com.calrorio.countai.model.ResultModel

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

object ApiHttpFactory: ApiHttp {

    private val delegate: ApiHttp = HttpManager.build().create(ApiHttp::class.java)

    /**
     * Builds a new proxy per call; null becomes an empty host.
     */
    fun host(host: String? = ""): ApiHttp{
        return HttpManager.build(host?: "").create(ApiHttp::class.java)
    }

    @Multipart
    @POST("api/pengtu/ai/distinguish-v3")
    override suspend fun distinguish(
        @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>?,
        @Part file: MultipartBody.Part
    ): ResultModel {
        // Always uses the default-host delegate, whatever host() was called with.
        return delegate.distinguish(params, file)
    }
}
