/*
 * Retrofit API that uploads one file plus optional form fields as a multipart POST.
 */
package com.calrorio.countai.http.api

import com.calrorio.countai.model.ResultModel

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

interface ApiHttp {

    /**
     * Relative path, resolved against the creating Retrofit instance's base URL.
     */
    @Multipart
    @POST("api/pengtu/ai/distinguish-v3")
    suspend fun distinguish(@PartMap params: Map<String, @JvmSuppressWildcards RequestBody>?, @Part file: MultipartBody.Part): ResultModel
}
