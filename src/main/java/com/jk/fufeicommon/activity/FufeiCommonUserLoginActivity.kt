/*
 * Takes an account name and password, shows a loading dialog and calls passwordLogin. Both the
 * weixinLoginData observer and the errorEvent observer close that dialog, so it never stays up
 * after a reply. Only the login button is wired to onClick.
 */
package com.jk.fufeicommon.activity

import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.app.statistics.AppStatistics
import com.ixneren.utils.QxqToastUtil
import com.jk.fufeicommon.R
import com.jk.fufeicommon.base.BaseActivity
import com.jk.fufeicommon.event.FufeiCommonEventBusUtils
import com.jk.fufeicommon.event.FufeiCommonEventMessage
import com.jk.fufeicommon.event.FufeiCommonEventbusCode
import com.jk.fufeicommon.livedata.FufeiCommonHttpRequest
import com.jk.fufeicommon.utils.FufeiCommonLoginUtils

/**
 * Account login: user name and password → passwordLogin, whose reply arrives on weixinLoginData
 * (the request shares it with WeChat login). On success the other login screens are told to
 * close and the caller gets result code 11.
 */
class FufeiCommonUserLoginActivity : BaseActivity() {
    private lateinit var httpRequest: FufeiCommonHttpRequest
    private var fatherNode = ""

    override fun setContentViewId(): Int = R.layout.fufeicommon_activity_userlogin

    override fun initData() {
        // toString on a missing extra gives the text "null", and statistics are then reported
        // under that node.
        fatherNode = intent.getStringExtra("fatherNode").toString()
        httpRequest = ViewModelProvider(this)[FufeiCommonHttpRequest::class.java]
    }

    override fun initLayout() {
        setTcView()
        setTitle("账号登录")
        setBackBtn()
    }

    override fun initListener() {
        findViewById<View>(R.id.loginBtn)!!.setOnClickListener(this)
        httpRequest.weixinLoginData.observe(this) {
            dismissLoadingDialog()
            // When loginSuccess returns false, the loading dialog is already gone and the screen
            // stays open for another try.
            if (FufeiCommonLoginUtils.loginSuccess(mContext, it, true)) {
                AppStatistics.statistics(this, fatherNode, "xlogin_success")
                FufeiCommonEventBusUtils.post(FufeiCommonEventMessage(FufeiCommonEventbusCode.LOGIN_SUCCESS_FINISH_ACTIVITY, null))
                setResult(11)
                finish()
            }
        }
        httpRequest.errorEvent.observe(this) {
            // Errors from other requests of the shared ViewModel are ignored.
            if (it.methodName == "passwordLogin") {
                dismissLoadingDialog()
                QxqToastUtil.toast(mContext, "登陆失败,请稍后再试!${it.error}")
            }
        }
    }

    override fun onClick(v: View?) {
        val username = findViewById<EditText>(R.id.usernameEdit)!!.text.toString()
        val password = findViewById<EditText>(R.id.passwordEdit)!!.text.toString()
        // Both fields must be non-empty; text made only of spaces still counts as filled.
        if (username.isEmpty() || password.isEmpty()) {
            QxqToastUtil.toast(mContext, "请输入账号和密码!")
            return
        }
        showLoadingDialog(this, "登录中...")
        httpRequest.passwordLogin(mContext, username, password)
    }
}
