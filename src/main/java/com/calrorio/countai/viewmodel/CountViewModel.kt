package com.calrorio.countai.viewmodel

import android.content.Context

import androidx.lifecycle.viewModelScope

import com.calrorio.base.base.BaseVM
import com.calrorio.base.http.exceptions.CloudException
import com.calrorio.base.http.getDeclaredField
import com.calrorio.base.http.main.ApiConfig
import com.calrorio.base.tools.obj.LoadingObj
import com.calrorio.base.tools.utils.logger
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

import kotlin.reflect.full.createInstance

class CountViewModel : BaseVM() {

    /**
     * No replay or buffer, so a result emitted while nobody is collecting is dropped, and emit
     * waits for every active collector.
     */
    private val _flowDistinguish = MutableSharedFlow<ResultModel>()
    var flowDistinguish: SharedFlow<ResultModel> = _flowDistinguish

    fun initCountModel() {
        CountManager.ensureModelsLoaded()
        CountManager.preloadHomeThumbnails()
    }

    // 发起识别请求
    fun distinguish(context: Context, map: Map<String, RequestBody>, file: File) {
        LoadingObj.showLoad(context, context.getString(R.string.str_identifying))
        // 创建封装类 RequestBody
        val requestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        // MultipartBody.Part  和后端约定好Key，这里的partName是用image
        val part: MultipartBody.Part =
            MultipartBody.Part.createFormData("image", file.name, requestBody)

        viewModelScope.launch {
            // 是否显示loading
            val isShowLoading = false
            val result: ResultModel = try {
                if (isShowLoading) {
                    LoadingObj.showLoad()
                }
                val data = ApiHttpFactory.distinguish(map, part)
                // 校验失败统一转为 -10000 异常，20002 保留原码
                try {
                    val clazz: Class<out Any> = data.javaClass
                    // If the helper finds no field, fall back to the class's own declared field.
                    // Any reflection error is rethrown as code -10000.
                    var codeField = getDeclaredField(data, ApiConfig.CODE_NAME)
                    var messageField = getDeclaredField(data, ApiConfig.MESSAGE_NAME)
                    if (codeField == null) {
                        codeField = clazz.getDeclaredField(ApiConfig.CODE_NAME)
                        messageField = clazz.getDeclaredField(ApiConfig.MESSAGE_NAME)
                    }
                    messageField?.isAccessible = true
                    codeField?.isAccessible = true
                    val code = codeField?.get(data)
                    if (code == 20002) {
                        val message = messageField?.get(data)
                        throw CloudException(
                            code = code as Int,
                            message = message as String
                        )
                    }
                } catch (e: Exception) {
                    throw e as? CloudException ?: CloudException(-10000, e.message, e)
                }
                if (isShowLoading) {
                    LoadingObj.hideLoad()
                }
                data
            } catch (t: Exception) {
                t.printStackTrace()
                if (isShowLoading) {
                    LoadingObj.hideLoad()
                }
                // 捕获异常
                val ex = CloudException.accept(t)
                // 统一封装数据
                logger.error(ex.message)
                // createInstance needs ResultModel to have a constructor callable with no
                // arguments; otherwise it throws inside this catch.
                val fallback = ResultModel::class.createInstance()
                val codeField = getDeclaredField(fallback, ApiConfig.CODE_NAME)
                val messageField = getDeclaredField(fallback, ApiConfig.MESSAGE_NAME)
                messageField?.isAccessible = true
                codeField?.isAccessible = true
                // The converted exception's code and message are written into the fallback result
                // through reflection.
                codeField?.set(fallback, ex.code)
                messageField?.set(fallback, ex.message)
                fallback
            }

            // Only successful results reach collectors. Failures are logged and otherwise dropped.
            if (result.isSuccess()) {
                _flowDistinguish.emit(result)
            }
            // Both branches produce a result, so the loading dialog shown at the start is
            // dismissed here on success and on failure.
            LoadingObj.hideLoad()
        }
    }
}
