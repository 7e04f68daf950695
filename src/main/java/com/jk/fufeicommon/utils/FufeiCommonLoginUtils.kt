package com.jk.fufeicommon.utils

import android.content.Context

import com.jk.fufeicommon.bean.FufeiCommonCheckLoginBean
import com.jk.fufeicommon.event.FufeiCommonEventBusUtils
import com.jk.fufeicommon.event.FufeiCommonEventMessage
import com.jk.fufeicommon.event.FufeiCommonEventbusCode
import com.ixneren.utils.QxqToastUtil

object FufeiCommonLoginUtils {
    /**
     * Takes the reply of a login call: on code 200 stores the jwt and the user, posts
     * LOGIN_SUCCESS and returns true; any other reply shows the server's reason (msg) and returns
     * false. The vip state (and VIP_EXPIRED) were stored by checkLoginUtil, which each login
     * request of FufeiCommonHttpRequest runs before its reply reaches here.
     */
    @JvmStatic
    fun loginSuccess(context: Context, bean: FufeiCommonCheckLoginBean, isPostVipExpired: Boolean): Boolean {
        val data = bean.data
        if (bean.code != 200 || data == null) {
            QxqToastUtil.toast(context, bean.msg.ifEmpty { "登录失败，请稍后再试！" })
            return false
        }
        FufeiCommonDataUtil.saveJWT(context, data.jwt)
        FufeiCommonDataUtil.saveUserId(context, data.user_id)
        FufeiCommonDataUtil.saveUserName(context, data.nickname)
        FufeiCommonDataUtil.saveUserAvatar(context, data.avatar)
        FufeiCommonEventBusUtils.post(FufeiCommonEventMessage(FufeiCommonEventbusCode.LOGIN_SUCCESS, null))
        return true
    }
}
