/*
 * Uploads an image file with caller-supplied form fields for recognition and publishes successful
 * results to observers; initCountModel separately asks CountManager to load models and preload
 * home thumbnails. A loading dialog opened before the coroutine starts is closed once the request
 * returns.
 */
package com.calrorio.countai.viewmodel

import android.content.Context

import androidx.lifecycle.viewModelScope

import com.calrorio.base.base.BaseVM
import com.calrorio.base.http.requestApi
import com.calrorio.base.tools.obj.LoadingObj
import com.calrorio.countai.R
import com.calrorio.countai.http.factory.ApiHttpFactory
import com.calrorio.countai.manager.CountManager
import com.calrorio.countai.model.ResultModel

import java.io.File

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class CountViewModel : BaseVM() {

    /**
     * With no replay or buffer, a result emitted while nothing collects is dropped, so observers
     * must subscribe before calling distinguish.
     */
    private val _flowDistinguish = MutableSharedFlow<ResultModel>()
    var flowDistinguish: SharedFlow<ResultModel> = _flowDistinguish

    fun initCountModel() {
        CountManager.ensureModelsLoaded()
        CountManager.preloadHomeThumbnails()
    }

    // 发起识别请求
    fun distinguish(context: Context, map: Map<String, RequestBody>, file: File) {
        // Shown here rather than by requestApi, which is told not to show its own loading.
        LoadingObj.showLoad(context, context.getString(R.string.str_identifying))
        // 创建封装类 RequestBody
        val requestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        // MultipartBody.Part  和后端约定好Key，这里的partName是用image
        val part: MultipartBody.Part =
            MultipartBody.Part.createFormData("image", file.name, requestBody)

        viewModelScope.launch {
            // 不显示loading；校验失败统一转为 -10000 异常，20002 保留原码，失败时返回带错误码的结果
            val result: ResultModel = requestApi({ ApiHttpFactory.distinguish(map, part) }, isShowLoading = false)

            // Failed results are not emitted, so collectors only ever receive successes.
            if (result.isSuccess()) {
                _flowDistinguish.emit(result)
            }
            // Runs after both outcomes, so the dialog also closes when recognition fails.
            LoadingObj.hideLoad()
        }
    }
}
