/*
 * Wraps any throwable in a CloudException that carries an integer code, a message and the cause.
 * accept maps an unknown host to -10001 and interrupted I/O, which includes socket timeouts, to
 * -10002. HTTP errors keep their status code, and anything else becomes -10000. A CloudException
 * passes through unchanged unless its code is 20002, in which case it is wrapped in a new one with
 * the same code.
 */
package com.calrorio.base.http.exceptions

import java.io.InterruptedIOException
import java.net.UnknownHostException
import retrofit2.HttpException

data class CloudException(
    var code: Int? = -1,
    override var message: String? = "",
    var throwable: Throwable? = null
) : Exception(message, throwable) {

    companion object {
        fun accept(throwable: Throwable): CloudException {
            val cloudException: CloudException
            try {
                cloudException = when (throwable) {
                    is UnknownHostException -> CloudException(
                        -10001,
                        throwable.message,
                        throwable
                    )
                    is InterruptedIOException -> CloudException(
                        -10002,
                        throwable.message,
                        throwable
                    )
                    is HttpException -> CloudException(throwable.code(), throwable.message, throwable)
                    is CloudException -> {
                        if(throwable.code== 20002){
                            CloudException(20002, throwable.message, throwable)
                        }else{
                            throwable
                        }
                    }
                    else -> CloudException(
                        -10000,
                        throwable.message ?: "",
                        throwable
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // If the mapping itself throws, the result falls back to -10000 with the new
                // error's message, but the original throwable is kept as the cause.
                return CloudException(-10000, e.message ?: "", throwable)
            }
            return cloudException
        }
    }
}
