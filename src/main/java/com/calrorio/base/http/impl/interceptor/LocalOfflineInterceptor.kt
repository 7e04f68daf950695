/*
 * Answers a request from a local provider when the server cannot be reached and the configuration
 * allows offline use. After a ConnectException, intercept reads the OfflineModule annotation from
 * the Retrofit service method. handle then turns the request's arguments into text: GET query
 * pairs become a JSON map, and a POST body is read as UTF-8. requestLocalOffline finds an
 * IProviderUserOffline by the annotation's module alias through DRouter and passes it the path,
 * the arguments and the method name. buildResponse wraps the returned text as a 200 JSON response.
 */
package com.calrorio.base.http.impl.interceptor

import android.util.ArrayMap
import com.didi.drouter.api.DRouter
import com.calrorio.base.common.OfflineModule
import com.calrorio.base.iprovider.IProviderUserOffline
import com.calrorio.base.manager.ConfigManager
import com.calrorio.base.tools.utils.JsonUtils
import com.calrorio.base.tools.utils.logger
import java.net.ConnectException
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import retrofit2.Invocation

/**
 * 本地离线
 */
class LocalOfflineInterceptor : Interceptor{
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        try {
            return chain.proceed(request)
        } catch (e: ConnectException) {
            val httpConfigBean = ConfigManager.httpConfigBean
            if(httpConfigBean?.isAllowOffline==true){
                // Retrofit tags its calls with an Invocation, which is how the service method is
                // found. Requests without that tag skip offline handling.
                val invocation:Invocation?=request.tag(Invocation::class.java)
                invocation?.let {
                    val mOfflineModule: OfflineModule? = it.method().getDeclaredAnnotation(OfflineModule::class.java)
                    val methodName = it.method().getName()
                    if(mOfflineModule!=null&&mOfflineModule.module.isNotEmpty()){
                        handle(request,mOfflineModule,methodName)?.let {
                            return it
                        }
                    }
                }
            }
        }catch (t:Exception){
            // Any other failure of the request is logged and passed on unchanged, so the request
            // is not sent a second time.
            logger.error(t)
            throw t
        }
        // Reached only when a connect failure could not be answered offline. The request is then
        // sent again, so a second ConnectException goes to the caller.
        return chain.proceed(chain.request())
    }

    /**
     * 处理不同请求的离线
     */
    private fun handle(
        request: Request,
        mOfflineModule: OfflineModule,
        methodName: String,
        responseData: String? = null
    ): Response? {
        val method = request.method
        val url = request.url
        if (method.equals("GET", true)) {
            // queryParameter gives the first value for each name, so duplicate names keep only
            // their first value. A name with no value maps to null.
            val map= ArrayMap<String,String?>()
            val queryParameterNames = url.queryParameterNames
            for (key in queryParameterNames){
                val value = url.queryParameter(key)
                map[key] = value
            }
            val param = JsonUtils.toJson(map)
            return requestLocalOffline(
                request,
                url.encodedPath,
                param,
                mOfflineModule,
                responseData,
                methodName
            )
        } else if (method.equals("POST", true)) {
            val newRequest = request.newBuilder().build()
            val body = newRequest.body
            val buffer=Buffer()
            // A POST without a body gives an empty string. The body's declared charset is ignored.
            body?.writeTo(buffer)
            val param = buffer.readUtf8()
            //获取请求中的参数信息
            return requestLocalOffline(
                newRequest,
                url.encodedPath,
                param,
                mOfflineModule,
                responseData,
                methodName
            )
        }
        // Other methods, such as PUT or DELETE, get no offline answer, so intercept sends the
        // request again.
        return null
    }

    private fun requestLocalOffline(
        request: Request,
        url: String,
        argument: String,
        mOfflineModule: OfflineModule,
        responseData: String?,
        methodName: String
    ):Response {
        val provider: IProviderUserOffline = DRouter.build(IProviderUserOffline::class.java).setAlias(mOfflineModule.module).getService() as IProviderUserOffline
        // handle never passes responseData, so the provider receives an empty string here.
        val responseBody = provider.invoke(url, argument,methodName,responseData.orEmpty()) //拿出来的数据
        return buildResponse(request).body(responseBody.toResponseBody("application/json;charset=utf-8".toMediaTypeOrNull())).build()
    }

    /**
     * The status is 200 whatever the provider returned, so callers treat the offline answer as a
     * success.
     */
    private fun buildResponse(request: Request): Response.Builder {
        return Response.Builder()
            .request(request)
            .protocol(Protocol.HTTP_1_1)
            .code(200)
            .message("offline")
    }
}
