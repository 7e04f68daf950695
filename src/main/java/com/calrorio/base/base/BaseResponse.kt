/*
 * Carries a response code and message, where 200 means success and 20002 means an invalid token.
 * The companion builds failure responses from a CloudException or with the fixed offline code
 * -10003.
 */
package com.calrorio.base.base

import com.calrorio.base.http.exceptions.CloudException

open class BaseResponse(var code: Int? = null, var msg: String? = null) {

    companion object {
        fun error(cloudException: CloudException): BaseResponse {
            return BaseResponse(
                code = cloudException.code,
                msg = cloudException.message)
        }

        fun localOfflineFile(): BaseResponse {
            return BaseResponse(
                code = -10003,
                msg = "Lack of offline logic")
        }
    }

    fun isSuccess(): Boolean {
        return code == 200
    }

    fun isTokenInValid(): Boolean {
        return code == 20002
    }

    fun <T> FAIL(json: String) {

    }


}
