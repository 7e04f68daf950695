/*
 * Runs API calls and checks their responses, reading a status code and message by reflection
 * through the field names set in ApiConfig. Both requestApi variants and apiResponse apply the
 * same check: a code of 20002 throws CloudException with the response's message, and any
 * reflection failure is rethrown as code -10000. The requestApi variants then catch every
 * exception, pass it through CloudException.accept, and return a new T built with its no-argument
 * constructor, with the error code and message written into it. The loading indicator is hidden on
 * both the success path and the failure path. hasNetwork asks ConnectivityManager whether the
 * active network has internet capability.
 */
package com.calrorio.base.http

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.lifecycle.viewModelScope
import com.calrorio.base.base.BaseApplication
import com.calrorio.base.base.BaseResponse
import com.calrorio.base.base.BaseVM
import com.calrorio.base.http.exceptions.CloudException
import com.calrorio.base.http.main.ApiConfig
import com.calrorio.base.tools.obj.LoadingObj
import com.calrorio.base.tools.utils.logger
import java.lang.reflect.Field
import kotlin.reflect.full.createInstance
import kotlinx.coroutines.launch

@Deprecated(message = "过时")
inline fun <reified T : BaseResponse> BaseVM.requestApi(
    noinline request:suspend () -> T,
    noinline response:(result:T)->Unit,
    isShowLoading: Boolean = false,
){
    // Launched in viewModelScope, so the request ends when the ViewModel is cleared, and response
    // is called from that coroutine with either the real data or an error-filled T.
    viewModelScope.launch {
        try {
            if (isShowLoading) LoadingObj.showLoad()
            val data = request()
            // The 20002 CloudException thrown below reaches the caller with its code; any other
            // failure inside this block is wrapped as code -10000 with the original as its cause.
            try{
                val clazz = data::class.java
                // getDeclaredField returns null when no class below Any declares the name, so the
                // fallback below then throws NoSuchFieldException, which becomes code -10000.
                var codeField: Field? = getDeclaredField(data, ApiConfig.CODE_NAME)
                var messageField:Field? = getDeclaredField(data, ApiConfig.MESSAGE_NAME)
                if (codeField == null) {
                    codeField = clazz.getDeclaredField(ApiConfig.CODE_NAME)
                    messageField = clazz.getDeclaredField(ApiConfig.MESSAGE_NAME)
                }

                messageField?.isAccessible = true
                codeField?.isAccessible = true
                // Only 20002 is treated as a failure; 200, any other value and a null code all let
                // data reach response.
                when(val code = codeField?.get(data)){
                    // A missing or null message fails the String cast, so the error reaches the
                    // caller as -10000 instead of 20002.
                    20002->throw CloudException(code as Int, messageField?.get(data) as String)
                    200->{
                    }
                    else->{
                    }
                }
            }catch (e:Exception){
                throw e as? CloudException ?: CloudException(-10000, e.message, e)
            }
            if (isShowLoading) LoadingObj.hideLoad()
            response(data)
        }catch (e:Exception){
            if (isShowLoading) LoadingObj.hideLoad()
            val error = CloudException.accept(e)
            // createInstance needs a constructor with no parameters or only optional ones;
            // otherwise it throws here, inside the catch block.
            val result = T::class.createInstance()
            val codeField = getDeclaredField(result, ApiConfig.CODE_NAME)
            // Fields that T does not declare are skipped, and the result keeps its default values
            // for them.
            codeField?.let {
                codeField?.isAccessible = true
                codeField?.set(result, error.code)
            }
            val messageField = getDeclaredField(result, ApiConfig.MESSAGE_NAME)
            messageField?.let {
                messageField?.isAccessible = true
                messageField?.set(result, error.message)
            }
            response(result)
        }
    }
}

/**
 * Runs request on the caller's thread and returns either its value or a T carrying the error code
 * and message, so it never throws on request failures.
 */
inline fun <reified T : BaseResponse> requestApi(
    request:() -> T,
    isShowLoading: Boolean? = false,
):T =
    try {
        if (isShowLoading!!) LoadingObj.showLoad()
        val data = request()
        try{
            val clazz = data::class.java
            var codeField: Field? = getDeclaredField(data, ApiConfig.CODE_NAME)
            var messageField:Field? = getDeclaredField(data, ApiConfig.MESSAGE_NAME)
            if (codeField == null) {
                codeField = clazz.getDeclaredField(ApiConfig.CODE_NAME)
                messageField = clazz.getDeclaredField(ApiConfig.MESSAGE_NAME)
            }
            messageField?.isAccessible = true
            codeField?.isAccessible = true
            when(val code = codeField?.get(data)){
                20002->throw CloudException(code as Int, messageField?.get(data) as String)
                200->{
                }
                else->{
                }
            }
        }catch (e:Exception){
            throw e as? CloudException ?: CloudException(-10000, e.message, e)
        }
        if (isShowLoading) LoadingObj.hideLoad()
        data
    }catch (e:Exception){
        // The failure is printed and logged here, because the returned object carries only the
        // code and message.
        e.printStackTrace()
        if (isShowLoading!!) LoadingObj.hideLoad()
        val error = CloudException.accept(e)
        logger.error(error.message)
        val result = T::class.createInstance()
        val codeField = getDeclaredField(result, ApiConfig.CODE_NAME)
        val messageField = getDeclaredField(result, ApiConfig.MESSAGE_NAME)
        messageField?.isAccessible = true
        codeField?.isAccessible = true
        codeField?.set(result, error.code)
        messageField?.set(result, error.message)
        result
    }

/**
 * Checks without catching: returns the receiver unchanged, or throws CloudException for 20002 or
 * for any lookup failure. A null receiver fails at !! and is rethrown as -10000.
 */
inline fun <reified T> T.apiResponse():T=
    try{
        val clazz = this!!::class.java
        var codeField: Field? = getDeclaredField(this, ApiConfig.CODE_NAME)
        var messageField:Field? = getDeclaredField(this, ApiConfig.MESSAGE_NAME)
        if (codeField == null) {
            codeField = clazz.getDeclaredField(ApiConfig.CODE_NAME)
            messageField = clazz.getDeclaredField(ApiConfig.MESSAGE_NAME)
        }
        messageField?.isAccessible = true
        codeField?.isAccessible = true
        when(val code = codeField?.get(this)){
            20002->throw CloudException(code as Int, messageField?.get(this) as String)
            200->{
            }
            else->{
            }
        }
        this
    }catch (e:Exception){
        throw e as? CloudException ?: CloudException(-10000, e.message, e)
    }

// Walks up the class hierarchy until the field is found
fun getDeclaredField(`object`: Any, fieldName: String): Field? {
    var clazz: Class<*> = `object`::class.java
    // Each miss moves one class up the hierarchy. For example, if B extends A and A declares the
    // field, B throws NoSuchFieldException and A returns it. The search stops before Object, so
    // fields declared there are never found.
    while (clazz != Any::class.java) {
        try {
            return clazz.getDeclaredField(fieldName)
        } catch (e: Exception) {
            clazz = clazz.getSuperclass()
        }
    }
    return null
}

// 判断网络是否可用
fun hasNetwork(): Boolean {
    val application = BaseApplication.application
    val connectivityManager = application?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val network: Network = connectivityManager.activeNetwork ?: return false
    //NetworkCapabilities将网络的不同类型包装在一起
    val capabilities: NetworkCapabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
    //最外层的判断--->是否有网络连接
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}
