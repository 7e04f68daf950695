package com.calrorio.base.http.impl.interceptor

import com.calrorio.base.common.SpecialModule
import com.calrorio.base.tools.utils.AESUtils
import com.calrorio.base.tools.utils.JsonUtils
import com.calrorio.base.tools.utils.logger
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import kotlin.text.Charsets
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Invocation

class RsaInterceptor : Interceptor{
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val invocation: Invocation? = request.tag(Invocation::class.java)
        val mSpecialModule: SpecialModule? = invocation?.method()?.getDeclaredAnnotation(SpecialModule::class.java)
        // Decryption applies only to methods annotated SpecialModule with module equal to
        // "encryption".
        if(mSpecialModule!=null&&mSpecialModule.module.isNotEmpty()&&mSpecialModule.module=="encryption"){
            val response = chain.proceed(request)
            val body = response.body!!
            val source = body.source()
            // Buffering the whole body lets clone() read it without consuming the original source.
            source.request(Long.MAX_VALUE) // Buffer the entire body.
            val buffer = source.buffer
            val contentLength = body.contentLength()
            val contentType = body.contentType() //获取原来的类型
            // The body is decoded with its declared charset, or UTF-8 if none is declared.
            val charset: Charset = contentType?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8 //可能不是utf8 ,先转成utf8然后Base64解密
            if(contentLength!=0L){
                val strOri = buffer.clone().readString(charset)
                //原始
                logger.info("原始数据:"+ JsonUtils.toJson(strOri))
                if(!strOri.isNullOrEmpty()){ //加密解密
                    // A null or empty decryption result falls through to returning the original
                    // response as it came.
                    val aesStr: String = AESUtils.decrypt(strOri)?:""
                    if(!aesStr.isNullOrEmpty()){
                        val bytes = aesStr.toByteArray(Charsets.UTF_8) //把解密后的文本转换utf8字节数组，然后统一当成原文返回
                        logger.info("解密得到数据:"+ JsonUtils.toJson(aesStr))
                        // The decrypted text is returned as a new 200 response whose message is
                        // the module name; the original status and headers are not carried over.
                        return Response.Builder()
                            .request(request)
                            .protocol(Protocol.HTTP_1_1)
                            .code(200)
                            .message(mSpecialModule.module)
                            .body(bytes.toResponseBody("application/json;charset=utf-8".toMediaTypeOrNull())).build()
                    }
                }
            }
            // Falling back here returns the original response; its body is still whole in the
            // buffer, so the caller reads it as the server sent it.
            return response
        }else{
            return chain.proceed(request)
        }
    }
}
