package com.jk.fufeicommon.dialog

import android.app.Activity

import com.jk.fufeicommon.activity.FufeiCommonLoginNoWxActivity
import com.jk.fufeicommon.activity.FufeiCommonPhoneLoginActivity
import com.jk.fufeicommon.utils.FufeiCommonUtil

/**
 * The way into login. The manifest meta-data chooses the screen: with IS_PHONE_LOGIN and a
 * PHONE_LOGIN_TOKEN the one-key login, which falls back to the SMS login by itself; otherwise the
 * SMS login straight away. IS_WX_LOGIN decides whether WeChat login is offered there.
 */
object FufeiCommonLoginDialog {
    @JvmStatic
    fun launchActivity(activity: Activity, fatherNode: String) {
        // Both are needed: the flag with an empty PHONE_LOGIN_TOKEN opens the SMS login, the same
        // as when the flag is off.
        if (FufeiCommonUtil.getIsPhoneLogin(activity) && FufeiCommonUtil.getPhoneLoginToken(activity).isNotEmpty()) {
            FufeiCommonLoginNoWxActivity.launchActivity(activity, fatherNode = fatherNode)
        } else {
            FufeiCommonPhoneLoginActivity.launchActivity(activity, FufeiCommonUtil.isWxLogin(activity), false, fatherNode)
        }
    }
}
