/*
 * Account deletion runs along one path. The logoff button opens a two-button confirm dialog, and
 * its second button calls logoff. logoff shows a loading dialog while FufeiCommonApiUtil.apiLogoff
 * runs, and both callbacks close that dialog first. The success callback then checks the JSON code
 * field. Any value but 200 gets the same failure toast as a network failure. On 200, the stored
 * user values are blanked before LOGOUT is posted and the screen closes.
 */
package com.jk.fufeicommon.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import com.ixneren.utils.QxqToastUtil
import com.jk.fufeicommon.R
import com.jk.fufeicommon.base.BaseActivity
import com.jk.fufeicommon.dialog.FufeiCommonTsDialog
import com.jk.fufeicommon.event.FufeiCommonEventBusUtils
import com.jk.fufeicommon.event.FufeiCommonEventMessage
import com.jk.fufeicommon.event.FufeiCommonEventbusCode
import com.jk.fufeicommon.interfaces.FufeiCommonHttpCallback
import com.jk.fufeicommon.utils.FufeiCommonApiUtil
import com.jk.fufeicommon.utils.FufeiCommonDataUtil
import org.json.JSONObject

/**
 * Account deletion: says what deleting the account means, asks once more, then has the server
 * delete it. Once deleted, the stored user is cleared as on logout, LOGOUT is posted and the screen
 * closes with result 200, which also closes the user info screen that started it (request 100).
 */
class FufeiCommonLogoffActivity : BaseActivity() {
    companion object {
        fun launchActivity(activity: Activity) {
            // The screen is started for a result, so the caller hears of a successful deletion
            // through onActivityResult.
            activity.startActivityForResult(Intent(activity, FufeiCommonLogoffActivity::class.java), 100)
        }
    }

    override fun setContentViewId(): Int = R.layout.fufeicommon_activity_logoff

    override fun initData() {
    }

    override fun initLayout() {
        setTcView()
        setTitle("注销账号")
        setBackBtn()
    }

    override fun initListener() {
        // The !! throws at once if the layout has no logoffBtn.
        findViewById<View>(R.id.logoffBtn)!!.setOnClickListener {
            FufeiCommonTsDialog(this)
                .setBtn1Visibility(View.VISIBLE)
                .setBtn2Visibility(View.VISIBLE)
                .setMessage("注销后账号将无法恢复，是否确认注销？")
                .setBtn1Text("取消")
                .setBtn2Text("确认注销")
                .setBtn2TextColor(ContextCompat.getColor(mContext, R.color.colorAccent))
                .setCallBack(object : FufeiCommonTsDialog.TsDialogCallBack {
                    // Cancel adds no action of its own.
                    override fun btn1() {
                    }

                    override fun btn2() {
                        logoff()
                    }
                })
                .show()
        }
    }

    private fun logoff() {
        showLoadingDialog(this, "注销中...")
        FufeiCommonApiUtil.apiLogoff(mContext, object : FufeiCommonHttpCallback {
            override fun success(json: String) {
                dismissLoadingDialog()
                // optInt gives 0 when code is absent or not a number, so such a reply also counts
                // as a failure and no stored value is touched.
                if (JSONObject(json).optInt("code") != 200) {
                    QxqToastUtil.toast(mContext, "注销失败，请稍后再试！")
                    return
                }
                // These calls reset the stored token, profile, membership and bound phone to
                // empty, 0 or false.
                FufeiCommonDataUtil.saveJWT(mContext, "")
                FufeiCommonDataUtil.saveUserName(mContext, "")
                FufeiCommonDataUtil.saveUserId(mContext, "")
                FufeiCommonDataUtil.saveUserAvatar(mContext, "")
                FufeiCommonDataUtil.saveUserVIPEndDate(mContext, "")
                FufeiCommonDataUtil.saveUserVipTypeName(mContext, "")
                FufeiCommonDataUtil.saveUserVipType(mContext, 0)
                FufeiCommonDataUtil.saveUserBindPhoneNo(mContext, "")
                FufeiCommonDataUtil.setIsVip(mContext, false)
                FufeiCommonDataUtil.saveUserVipExpired(mContext, false)
                FufeiCommonEventBusUtils.post(FufeiCommonEventMessage(FufeiCommonEventbusCode.LOGOUT, null))
                QxqToastUtil.toast(mContext, "账号已注销")
                // Result 200 tells the screen that started this with request 100 that the account
                // is gone.
                setResult(200)
                finish()
            }

            override fun fail(error: String) {
                // A failure also closes the loading dialog and shows the same toast as a rejected
                // reply.
                dismissLoadingDialog()
                QxqToastUtil.toast(mContext, "注销失败，请稍后再试！")
            }
        })
    }

    /**
     * Clicks are wired in initListener, so this override has nothing to do.
     */
    override fun onClick(v: View?) {
    }
}
