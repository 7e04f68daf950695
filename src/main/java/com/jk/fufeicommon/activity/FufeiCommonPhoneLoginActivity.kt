/*
 * Runs a login screen that offers phone number plus SMS code, WeChat authorization and a jump to
 * account login, and closes itself once a login succeeds. onCreate runs initData, initLayout and
 * initListener in that order, so httpRequest and tsDialog exist before any observer or click
 * handler uses them. Taps reach onClick, which either starts a request or first shows the
 * agreement dialog when the checkbox is unticked. Results come back through httpRequest's LiveData
 * fields, and WeChat results come through EventBus to onReceiveEvent. A successful result goes
 * through loginSuccess, which broadcasts LOGIN_SUCCESS_FINISH_ACTIVITY and finishes. The EventBus
 * registration made in initLayout is removed in onDestroy.
 */
package com.jk.fufeicommon.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.app.statistics.AppStatistics
import com.jk.fufeicommon.R
import com.jk.fufeicommon.base.BaseActivity
import com.jk.fufeicommon.bean.FufeiCommonCheckLoginBean
import com.jk.fufeicommon.databinding.FufeicommonActivityPhoneloginBinding
import com.jk.fufeicommon.dialog.FufeiCommonTsDialog
import com.jk.fufeicommon.event.FufeiCommonEventBusUtils
import com.jk.fufeicommon.event.FufeiCommonEventMessage
import com.jk.fufeicommon.event.FufeiCommonEventbusCode
import com.jk.fufeicommon.livedata.FufeiCommonHttpRequest
import com.jk.fufeicommon.utils.FufeiCommonDataUtil
import com.jk.fufeicommon.utils.FufeiCommonLoginUtils
import com.jk.fufeicommon.utils.FufeiCommonUtil
import com.ixneren.utils.QxqToastUtil
import com.ixneren.utils.QxqUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Relies on BaseActivity for mContext, the loading-dialog helpers and setTranslucentStatus;
 * setOnClickListener(this) requires this class to be a View.OnClickListener, whose onClick is
 * overridden below.
 */
class FufeiCommonPhoneLoginActivity : BaseActivity() {
    /**
     * The binding is lazy, so the layout is first inflated when onCreate passes viewBinding.root
     * to setContentView.
     */
    private val viewBinding: FufeicommonActivityPhoneloginBinding by lazy {
        FufeicommonActivityPhoneloginBinding.inflate(
            layoutInflater
        )
    }
    /**
     * Defaults to true and is then replaced by the intent extra; its only use is as an argument to
     * FufeiCommonLoginUtils.loginSuccess.
     */
    private var isPostVipExpired: Boolean = true
    /**
     * Forwarded to the statistics call, the bind-phone screen and the account-login screen.
     */
    private var fatherNode: String = ""
    /**
     * Both lateinit fields are assigned in initData; touching them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var httpRequest: FufeiCommonHttpRequest
    private lateinit var tsDialog: FufeiCommonTsDialog
    /**
     * Stays null until a captcha send returns code 200.
     */
    private var timer: CountDownTimer? = null

    companion object {
        /**
         * All three arguments travel as intent extras; initData reads isPostVipExpired and
         * fatherNode, and showWxLayout reads wxLogin straight from the intent each time it runs.
         */
        fun launchActivity(
            context: Context,
            wxLogin: Boolean,
            isPostVipExpired: Boolean,
            fatherNode: String
        ) {
            val intent = Intent(context, FufeiCommonPhoneLoginActivity::class.java)
            intent.putExtra("isPostVipExpired", isPostVipExpired)
            intent.putExtra("wxLogin", wxLogin)
            intent.putExtra("fatherNode", fatherNode)
            context.startActivity(intent)
        }
    }

    /**
     * The content view is set in onCreate from the binding rather than from a layout id.
     */
    override fun setContentViewId(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTranslucentStatus(false)
        setContentView(viewBinding.root)
        initData()
        initLayout()
        initListener()
    }

    override fun initData() {
        isPostVipExpired = intent.getBooleanExtra("isPostVipExpired", true)
        // If the extra is missing, getStringExtra returns null and Kotlin's toString turns it into
        // the text "null", not an empty string.
        fatherNode = intent.getStringExtra("fatherNode").toString()
        tsDialog = FufeiCommonTsDialog(this)
        // The ViewModel is scoped to this activity, so its LiveData outlives configuration changes
        // while the activity is alive.
        httpRequest = ViewModelProvider(this)[FufeiCommonHttpRequest::class.java]
    }

    override fun initLayout() {
        FufeiCommonEventBusUtils.register(this)
        setTcView()
        // Posting defers the logo resize until the current main-thread work, including inflation,
        // has finished, and then sets width and height to the 90f dip2px value.
        Handler().post {
            val layoutParams = viewBinding.appLogo.layoutParams
            layoutParams.width = QxqUtils.dip2px(mContext, 90f)
            layoutParams.height = QxqUtils.dip2px(mContext, 90f)
            viewBinding.appLogo.layoutParams = layoutParams
        }
        viewBinding.phoneEdit.requestFocus()
        showWxLayout()
        // LinkMovementMethod is what lets any clickable spans in the text from getXySB respond to
        // taps.
        viewBinding.checkboxmsg.text = FufeiCommonUtil.getXySB(mContext, "我已阅读并同意《隐私政策》和《用户协议》")
        viewBinding.checkboxmsg.movementMethod = LinkMovementMethod.getInstance()
        // String.toBoolean is true only for "true", ignoring case; any other resource value leaves
        // the default visibilities.
        if (getString(R.string.loginMore).toBoolean()) {
            viewBinding.loginDsf.loginTypeLayout.visibility = View.VISIBLE
            viewBinding.loginDsf.loginLayout.visibility = View.GONE
        }
    }

    private fun showWxLayout() {
        // An absent extra counts as true, so the WeChat button shows by default.
        if (intent.getBooleanExtra("wxLogin", true)) {
            viewBinding.loginDsf.wxLogin.visibility = View.VISIBLE
        } else {
            viewBinding.loginDsf.wxLogin.visibility = View.GONE
        }
    }

    /**
     * Type 1 resumes the phone login and any other value resumes WeChat login after "agree";
     * agreeing also ticks the checkbox, so later taps skip this dialog.
     */
    private fun showTsDialog(type: Int) {
        val appName = FufeiCommonUtil.getAppName(mContext)
        tsDialog.setMessage(
            FufeiCommonUtil.getXySB(mContext, "$appName" + "非常重视用户隐私的保护，请阅读并同意《用户协议》与《隐私政策》，我们会竭诚保护您的权益。")
        )
            .setBtn1Visibility(View.VISIBLE)
            .setBtn2Visibility(View.VISIBLE)
            .setBtn2Text("同意")
            .setBtn2TextColor(ContextCompat.getColor(mContext, R.color.colorAccent))
            .setBtn1Text("取消")
            .setBtn1TextColor(ContextCompat.getColor(mContext, R.color.black9))
            .setCallBack(object : FufeiCommonTsDialog.TsDialogCallBack {
                override fun btn1() {

                }

                override fun btn2() {
                    viewBinding.checkbox.isChecked = true
                    if (type == 1) {
                        // The fields are read when the user agrees, so edits made while the dialog
                        // was open are used.
                        val phoneNum = viewBinding.phoneEdit.text.toString()
                        val yzm = viewBinding.phoneCode.text.toString()
                        phoneLogin(phoneNum, yzm)
                    } else {
                        wxLogin()
                    }
                }
            }).show()
    }

    /**
     * The loading dialog stays up until a LOGIN_CANCEL or LOGIN_ERROR event or a weixinLogin
     * result dismisses it; the only local dismissal is the not-installed return.
     */
    private fun wxLogin() {
        showLoadingDialog(this, "登录中...")
        val wxAppId = FufeiCommonUtil.getWxAppId(mContext)
        val iwxapi = WXAPIFactory.createWXAPI(mContext, wxAppId, true)
        iwxapi.registerApp(wxAppId)
        if (!iwxapi.isWXAppInstalled) {
            dismissLoadingDialog()
            QxqToastUtil.toast(mContext, "您还未安装微信客户端")
            return
        }
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_sdk_demo_test_neng"
        // Nothing is returned here; the WeChat result arrives later as an EventBus event in
        // onReceiveEvent.
        iwxapi.sendReq(req)
    }

    /**
     * Only emptiness is checked here; the phoneEdit watcher already keeps yzmBtn disabled below 11
     * characters.
     */
    private fun startSendCaptcha() {
        showLoadingDialog(this, "发送中...")
        val phoneNum = viewBinding.phoneEdit.text.toString()
        if (phoneNum.isNotEmpty()) {
            httpRequest.sendCaptcha(mContext, phoneNum)
        } else {
            dismissLoadingDialog()
            QxqToastUtil.toast(mContext, "请输入手机号码!")
        }
    }

    /**
     * No loading dialog is shown here because phoneLogin shows it.
     */
    private fun startLogin(phoneCode: String) {
        val phoneNum = viewBinding.phoneEdit.text.toString()
        if (phoneNum.isNotEmpty()) {
            phoneLogin(phoneNum, phoneCode)
        } else {
            QxqToastUtil.toast(mContext, "请输入手机号码!")
        }
    }

    override fun initListener() {
        val channelName = FufeiCommonUtil.getChannelName(mContext)
        // Any channel name that contains "dy" anywhere hides the account-login entry.
        if (channelName.indexOf("dy") != -1) {
            viewBinding.loginDsf.zhanghaoLogin.visibility = View.GONE
        }
        viewBinding.closeBtn.setOnClickListener(this)
        viewBinding.yzmBtn.setOnClickListener(this)
        viewBinding.loginBtn.setOnClickListener(this)
        viewBinding.loginDsf.wxLogin.setOnClickListener(this)
        viewBinding.loginDsf.zhanghaoLogin.setOnClickListener(this)
        viewBinding.loginDsf.loginTypeLayout.setOnClickListener(this)
        viewBinding.phoneEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Length only: 10 characters keep yzmBtn disabled and grey, while 11 or more
                // enable it in black.
                if (s.toString().length >= 11) {
                    viewBinding.yzmBtn.isEnabled = true
                    viewBinding.yzmBtn.setTextColor(getColor(R.color.black))
                } else {
                    viewBinding.yzmBtn.isEnabled = false
                    viewBinding.yzmBtn.setTextColor(getColor(R.color.black9))
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        viewBinding.phoneCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any non-empty code, even one character, enables loginBtn.
                if (s.toString().isNotEmpty()) {
                    viewBinding.loginBtn.isEnabled = true
                    viewBinding.loginBtn.setBackgroundResource(R.drawable.fufeicommon_selector_maincolor_f2_30dp)
                } else {
                    viewBinding.loginBtn.isEnabled = false
                    viewBinding.loginBtn.setBackgroundResource(R.drawable.fufeicommon_loginbutton_enbled)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        // Toggles the checkbox's selected state; the radio group is cleared only when the checkbox
        // was selected and is the group's checked button, while onClick tests isChecked.
        viewBinding.checkbox.setOnClickListener {
            if (viewBinding.checkbox.isSelected && viewBinding.radioGroup.checkedRadioButtonId == R.id.checkbox) {
                viewBinding.checkbox.isSelected = false
                viewBinding.radioGroup.clearCheck()
            } else {
                viewBinding.checkbox.isSelected = true
            }
        }
        httpRequest.weixinLoginData.observe(this) {
            dismissLoadingDialog()
            // loginSuccess runs before the code check, and the !! throws if a null value is
            // posted.
            loginSuccess(it!!)
            if (it.code == 200) {
                if (FufeiCommonDataUtil.isVip(mContext) && FufeiCommonUtil.getBindPhone(mContext)) {
                    val data = it.data!!
                    // For VIP users with bind-phone enabled, the phone comes from nickname when
                    // source is "PHONE" and otherwise from notice_phone_no; an empty value opens
                    // the bind-phone screen.
                    val mobile: String = if (data.source == "PHONE") {
                        data.nickname

                    } else {
                        data.notice_phone_no
                    }
                    if (mobile.isEmpty()) {
                        FufeiCommonLoginBindPhoneActivity.launchActivity(this, fatherNode)
                    }
                }


            }
        }
        httpRequest.phoneLoginData.observe(this) {
            dismissLoadingDialog()
            loginSuccess(it!!)
        }
        httpRequest.captchaData.observe(this) {
            dismissLoadingDialog()
            // The body is parsed as JSON; getInt and getString throw JSONException if "code" or
            // "msg" is missing.
            val json = JSONObject(it)
            val code = json.getInt("code")
            if (code == 200) {
                QxqToastUtil.toast(mContext, "验证码已发送!")
                // Countdown on the captcha button until a new code may be requested
                timer = object : CountDownTimer(60000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        viewBinding.yzmBtn.isEnabled = false
                        // Integer division truncates: 59500 ms left shows "59s". The button is
                        // re-disabled on every tick.
                        viewBinding.yzmBtn.text = "${millisUntilFinished / 1000}s"
                    }

                    override fun onFinish() {
                        viewBinding.yzmBtn.isEnabled = true
                        viewBinding.yzmBtn.text = "重新获取"
                    }
                }
                timer?.start()
            } else {
                val msg = json.getString("msg")
                QxqToastUtil.toast(mContext, msg)
            }
        }
        httpRequest.errorEvent.observe(this) {
            // Login and sendCaptcha failures dismiss the loading dialog and show a toast.
            if (it.methodName == "weixinLogin" || it.methodName == "phoneLogin" || it.methodName == "uverifyLogin") {
                dismissLoadingDialog()
                QxqToastUtil.toast(mContext, "登陆失败,请稍后再试!${it.error}")
            } else if (it.methodName == "sendCaptcha") {
                dismissLoadingDialog()
                QxqToastUtil.toast(mContext, "验证码发送失败!")
            }
        }

    }

    override fun onClick(v: View?) {
        // Each branch compares the clicked view with a bound view using equality.
        when (v) {
            viewBinding.closeBtn -> {
                backAnim()
            }

            viewBinding.yzmBtn -> {
                startSendCaptcha()
            }

            viewBinding.loginBtn -> {
                if (viewBinding.checkbox.isChecked) {
                    startLogin(viewBinding.phoneCode.text.toString())
                } else {
                    showTsDialog(1)
                }

            }

            viewBinding.loginDsf.wxLogin -> {
                if (viewBinding.checkbox.isChecked) {
                    wxLogin()
                } else {
                    showTsDialog(2)
                }
            }

            viewBinding.loginDsf.zhanghaoLogin -> {
                val intent = Intent(
                    mContext,
                    FufeiCommonUserLoginActivity::class.java
                )
                intent.putExtra("fatherNode", fatherNode)
                // Request code 11 identifies the account-login screen.
                startActivityForResult(intent, 11)
            }

            viewBinding.loginDsf.loginTypeLayout -> {
                viewBinding.loginDsf.loginLayout.visibility = View.VISIBLE
                // INVISIBLE keeps the chooser's space in the layout, so the surrounding views do
                // not shift.
                viewBinding.loginDsf.loginTypeLayout.visibility = View.INVISIBLE
            }
        }
    }

    private fun backAnim() {
        finish()
        // Passing zeros right after finish removes the exit animation.
        overridePendingTransition(0, 0)
    }

    private fun phoneLogin(phone: String, yzm: String) {
        showLoadingDialog(this, "登录中...")
        httpRequest.phoneLogin(mContext, phone, yzm)
    }

    private fun loginSuccess(bean: FufeiCommonCheckLoginBean) {
        // Only a true return logs "xlogin_success", broadcasts the finish code and closes this
        // screen; a false return leaves it open.
        if (FufeiCommonLoginUtils.loginSuccess(
                mContext,
                bean,
                isPostVipExpired
            )
        ) {
            AppStatistics.statistics(this, fatherNode, "xlogin_success")
            FufeiCommonEventBusUtils.post(FufeiCommonEventMessage(FufeiCommonEventbusCode.LOGIN_SUCCESS_FINISH_ACTIVITY, null))
            finish()
        }
    }

    /**
     * MAIN thread mode delivers events on the UI thread, which the toasts and dialog calls below
     * need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: FufeiCommonEventMessage<Any>) {
        if (event.code == FufeiCommonEventbusCode.LOGIN) {
            // event.data holds the authorization code; the login result returns through
            // weixinLoginData.
            val code = event.data.toString()
            httpRequest.weixinLogin(mContext, code)
        } else if (event.code == FufeiCommonEventbusCode.LOGIN_CANCEL) {
            QxqToastUtil.toast(mContext, "取消登录!")
            dismissLoadingDialog()
        } else if (event.code == FufeiCommonEventbusCode.LOGIN_ERROR) {
            dismissLoadingDialog()
            val msg = event.data.toString()
            QxqToastUtil.toast(mContext, msg)
        } else if (event.code == FufeiCommonEventbusCode.LOGIN_SUCCESS_FINISH_ACTIVITY) {
            // Other screens that post this code close this one too.
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onTick and onFinish from changing yzmBtn after the activity is
        // destroyed.
        timer?.cancel()
        FufeiCommonEventBusUtils.unregister(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back goes through backAnim for the same animation-free exit, and returning false stops
        // the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backAnim()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }
}
