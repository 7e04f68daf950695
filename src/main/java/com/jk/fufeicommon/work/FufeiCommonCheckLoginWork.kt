/*
 * A WorkManager worker that refreshes or ends the stored login session. doWork reads the JWT
 * through FufeiCommonDataUtil and, only when one exists, calls FufeiCommonApiUtil.apiCheckLogin
 * with a callback. The callback parses the reply into FufeiCommonCheckLoginBean with
 * FufeiCommonGsonUtils. A 200 with data stores the JWT it returns. A 403 posts LOGIN_OVERDUE on
 * the event bus and blanks every stored user field.
 */
package com.jk.fufeicommon.work

import android.annotation.SuppressLint
import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.jk.fufeicommon.bean.FufeiCommonCheckLoginBean
import com.jk.fufeicommon.event.FufeiCommonEventBusUtils
import com.jk.fufeicommon.event.FufeiCommonEventMessage
import com.jk.fufeicommon.event.FufeiCommonEventbusCode
import com.jk.fufeicommon.interfaces.FufeiCommonHttpCallback
import com.jk.fufeicommon.utils.FufeiCommonApiUtil
import com.jk.fufeicommon.utils.FufeiCommonDataUtil
import com.jk.fufeicommon.utils.FufeiCommonGsonUtils

class FufeiCommonCheckLoginWork(private val mContext: Context, workerParams: WorkerParameters)
    : Worker(mContext, workerParams) {
    /**
     * The Result does not depend on the server reply: every path returns success, including when
     * no JWT is stored.
     */
    @SuppressLint("RestrictedApi")
    override fun doWork(): Result {
        val jwt = FufeiCommonDataUtil.getJWT(mContext)
        if (jwt.isNotEmpty()) {
            FufeiCommonApiUtil.apiCheckLogin(mContext, object : FufeiCommonHttpCallback {
                override fun success(json: String) {
                    // The parsed bean is nullable, and when it is null the let block below is
                    // skipped and nothing changes.
                    val fufeiCommonCheckLoginBean = FufeiCommonGsonUtils.fromJson(json, FufeiCommonCheckLoginBean::class.java)
                    // A 200 needs a data object; a 403 ends the session with or without one.
                    fufeiCommonCheckLoginBean?.let {
                        val data = it.data
                        // Any other code, or a 200 without data, leaves the stored session as it
                        // is.
                        if (it.code == 200 && data != null) {
                            FufeiCommonDataUtil.saveJWT(mContext, data.jwt)
                        } else if (fufeiCommonCheckLoginBean.code == 403) {
                            //退出登录
                            FufeiCommonEventBusUtils.post(FufeiCommonEventMessage(FufeiCommonEventbusCode.LOGIN_OVERDUE, null))
                            // An empty JWT is what doWork checks, so after this the next run makes
                            // no network call.
                            FufeiCommonDataUtil.saveJWT(mContext, "")
                            FufeiCommonDataUtil.saveUserName(mContext, "")
                            FufeiCommonDataUtil.saveUserId(mContext, "")
                            FufeiCommonDataUtil.saveUserAvatar(mContext, "")
                            FufeiCommonDataUtil.saveUserVIPEndDate(mContext, "")
                            FufeiCommonDataUtil.saveUserVipTypeName(mContext, "")
                            FufeiCommonDataUtil.saveUserVipType(mContext, 0)
                            FufeiCommonDataUtil.setIsVip(mContext, false)

                        }
                    }
                }

                // On failure the stored session is kept unchanged.
                override fun fail(error: String) {
                }

            })
        }
        return Result.success()
    }
}
