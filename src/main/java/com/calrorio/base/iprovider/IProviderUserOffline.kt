/*
 * Callable contract mapping URL, data, method name and response to bytes.
 */
package com.calrorio.base.iprovider

interface IProviderUserOffline {
    operator fun invoke(
        url: String,
        data: String,
        methodName: String,
        responseData: String
    ): ByteArray
}
