/*
 * Runs a one-tap phone-number login through the UMVerify SDK, with an optional WeChat button on
 * its auth page, and falls back to FufeiCommonPhoneLoginActivity when the number cannot be used.
 * onCreate calls initData, initLayout and initListener in that order, so the view model exists
 * before its LiveData is observed and the SDK is set up before any result arrives. The environment
 * check leads to accelerateLoginPage, then to configLoginTokenPort and getLoginToken, whose 600000
 * token goes to uverifyLogin. WeChat auth codes come in through EventBus and go to weixinLogin.
 * Both server answers end in loginSuccess, and login errors close the auth page with a toast.
 */
package com.jk.fufeicommon.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.app.statistics.AppStatistics
import com.jk.fufeicommon.R
import com.jk.fufeicommon.base.BaseActivity
import com.jk.fufeicommon.bean.FufeiCommonCheckLoginBean
import com.jk.fufeicommon.databinding.FufeicommonActivityLoginNowxBinding
import com.jk.fufeicommon.dialog.FufeiCommonTsDialog
import com.jk.fufeicommon.event.FufeiCommonEventBusUtils
import com.jk.fufeicommon.event.FufeiCommonEventMessage
import com.jk.fufeicommon.event.FufeiCommonEventbusCode
import com.jk.fufeicommon.livedata.FufeiCommonHttpRequest
import com.jk.fufeicommon.utils.FufeiCommonLoginUtils
import com.jk.fufeicommon.utils.FufeiCommonUtil
import com.ixneren.utils.QxqToastUtil
import com.ixneren.utils.QxqUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.listener.UMPreLoginResultListener
import com.umeng.umverify.listener.UMTokenResultListener
import com.umeng.umverify.model.UMTokenRet
import com.umeng.umverify.view.UMAbstractPnsViewDelegate
import com.umeng.umverify.view.UMAuthRegisterXmlConfig
import com.umeng.umverify.view.UMAuthUIConfig
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FufeiCommonLoginNoWxActivity : BaseActivity() {
    /**
     * Assigned in initData, so initListener and every login request must run after it, which
     * onCreate arranges.
     */
    private lateinit var httpRequest: FufeiCommonHttpRequest
    /**
     * Inflated on first use in onCreate; setContentViewId returns 0 because the layout comes from
     * this binding instead.
     */
    private val viewBinding by lazy { FufeicommonActivityLoginNowxBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTranslucentStatus(false)
        setContentView(viewBinding.root)
        initData()
        initLayout()
        initListener()
    }

    /**
     * Created in sdkInit from initLayout; the later !! uses rely on that having run first.
     */
    private var mPhoneNumberAuthHelper: UMVerifyHelper? = null
    private var mCheckListener: UMTokenResultListener? = null
    /**
     * Mirrors the auth page's agreement checkbox. It starts false like setPrivacyState(false) and
     * flips on each 700003 click, and the WeChat button checks it.
     */
    private var checkboxState = false
    private var tsDialog: FufeiCommonTsDialog? = null
    /**
     * Passed to FufeiCommonLoginUtils.loginSuccess and on to the fallback phone login activity.
     */
    private var isPostVipExpired = true
    /**
     * Decides whether configLoginTokenPort adds the custom layout with the WeChat button; it is
     * also handed to the fallback activity.
     */
    private var wxLogin = true
    private var fatherNode = ""

    companion object {
        @JvmOverloads
        fun launchActivity(
            context: Context,
            isPostVipExpired: Boolean = false,
            fatherNode: String
        ) {
            val intent = Intent(context, FufeiCommonLoginNoWxActivity::class.java)
            intent.putExtra("isPostVipExpired", isPostVipExpired)
            intent.putExtra("fatherNode", fatherNode)
            context.startActivity(intent)
        }
    }

    override fun setContentViewId(): Int = 0
    override fun initListener() {
        // One-tap server login succeeded: close the dialog and the auth page before storing the
        // result.
        httpRequest.uverifyLoginData.observe(this) {
            dismissLoadingDialog()
            mPhoneNumberAuthHelper?.quitLoginPage()
            loginSuccess(it)
        }
        // The WeChat login started from the auth page answers here, and ends the same way.
        httpRequest.weixinLoginData.observe(this) {
            dismissLoadingDialog()
            mPhoneNumberAuthHelper?.quitLoginPage()
            loginSuccess(it)
        }
        httpRequest.errorEvent.observe(this) {
            // Only errors from the three login calls are handled here; errors from any other
            // request are ignored by this screen.
            if (it.methodName == "weixinLogin" || it.methodName == "phoneLogin" || it.methodName == "uverifyLogin") {
                dismissLoadingDialog()
                mPhoneNumberAuthHelper?.quitLoginPage()
                QxqToastUtil.toast(mContext, "登陆失败,请稍后再试!${it.error}")
            }
        }
    }

    override fun initData() {
        // A missing extra turns into the text "null", since toString on a null String? gives that
        // string.
        fatherNode = intent.getStringExtra("fatherNode").toString()
        // Defaults to true here, unlike launchActivity's false; the difference only shows when the
        // extra is absent.
        isPostVipExpired = intent.getBooleanExtra("isPostVipExpired", true)
        wxLogin = FufeiCommonUtil.isWxLogin(mContext)
        tsDialog = FufeiCommonTsDialog(this)
        // Scoped to this activity, so the observers in initListener and the calls in uverifyLogin
        // and onReceiveEvent share one instance.
        httpRequest = ViewModelProvider(this)[FufeiCommonHttpRequest::class.java]
    }

    override fun initLayout() {
        // Registered before the SDK starts so a WeChat result event can reach onReceiveEvent;
        // onDestroy unregisters it.
        FufeiCommonEventBusUtils.register(this)
        sdkInit()
    }

    @Suppress("UNNECESSARY_NOT_NULL_ASSERTION")
    private fun sdkInit() {
        // Receives the checkEnvAvailable result, because it is the listener passed to getInstance
        // below.
        mCheckListener = object : UMTokenResultListener {
            override fun onTokenSuccess(s: String) {
                try {
                    val tokenRet = UMTokenRet.fromJson(s)
                    // Only code 600024 moves on to accelerateLoginPage; any other success code
                    // takes no further step here.
                    if ("600024" == tokenRet.code) {
                        accelerateLoginPage(5000)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    getPhoneNumFail()
                }
            }

            override fun onTokenFailed(s: String) {
                getPhoneNumFail()
            }
        }
        mPhoneNumberAuthHelper =
            UMVerifyHelper.getInstance(this, mCheckListener) //初始化一键登录对象
        mPhoneNumberAuthHelper!!.setAuthSDKInfo(FufeiCommonUtil.getPhoneLoginToken(mContext))
        // Its answer arrives in mCheckListener's onTokenSuccess or onTokenFailed.
        mPhoneNumberAuthHelper!!.checkEnvAvailable(2) //检测是否开启蜂窝数据或WIFI网络

        mPhoneNumberAuthHelper!!.closeAuthPageReturnBack(false)
    }

    fun accelerateLoginPage(timeout: Int) {
        mPhoneNumberAuthHelper!!.accelerateLoginPage(timeout, object : UMPreLoginResultListener {
            override fun onTokenSuccess(token: String) {
                //预取号成功
                configLoginTokenPort()
                getLoginToken(5000)
            }

            override fun onTokenFailed(vendor: String, ret: String) {
                //预取号失败
                getPhoneNumFail()
            }
        })
    }

    /**
     * Starts the fallback phone login first, closes the SDK page, then finishes this activity 1000
     * ms later instead of at once.
     */
    private fun getPhoneNumFail() {
        dismissLoadingDialog()
        FufeiCommonPhoneLoginActivity.launchActivity(mContext, wxLogin, isPostVipExpired, fatherNode)
        mPhoneNumberAuthHelper?.quitLoginPage()
        Handler().postDelayed({
            finish()
        }, 1000)
    }

    fun getLoginToken(timeout: Int) {
        // Sets the listener for the results of the getLoginToken call at the end of this method.
        mPhoneNumberAuthHelper!!.setAuthListener(object : UMTokenResultListener {
            override fun onTokenSuccess(token: String) {
                dismissLoadingDialog()
                try {
                    val tokenRet = UMTokenRet.fromJson(token)
                    // 600001 leads to no action; 600000 carries the token that uverifyLogin sends
                    // to the server.
                    if ("600001" == tokenRet.code) {

                    } else if ("600000" == tokenRet.code) {
                        uverifyLogin(tokenRet.token)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onTokenFailed(token: String) {
                dismissLoadingDialog()
                try {
                    val tokenRet = UMTokenRet.fromJson(token)
                    // 700001 does nothing; 700000 closes the page and this activity, as the 700000
                    // click does; any other failure code falls back to phone login.
                    if ("700001" == tokenRet.code) {


                    } else if ("700000" == tokenRet.code) {
                        mPhoneNumberAuthHelper?.quitLoginPage()
                        finish()
                    } else {
                        getPhoneNumFail()
                    }
                } catch (e: Exception) {
                    // An unparsable failure reply closes everything instead of falling back.
                    e.printStackTrace()
                    mPhoneNumberAuthHelper?.quitLoginPage()
                    finish()
                }
            }
        })
        // Opens the auth page; the outcome comes back through the listener set just above.
        mPhoneNumberAuthHelper!!.getLoginToken(this, timeout)
    }

    private fun configLoginTokenPort() {
        // The custom layout with the WeChat entry is only added when wxLogin is true; otherwise
        // the page has just the SDK's own views.
        if (wxLogin) {
            mPhoneNumberAuthHelper!!.addAuthRegisterXmlConfig(
                UMAuthRegisterXmlConfig.Builder()
                    .setLayout(
                        R.layout.fufeicommon_layout_login_dsf,
                        object : UMAbstractPnsViewDelegate() {
                            override fun onViewCreated(view: View) {
                                val loginLayout = view.findViewById<LinearLayout>(R.id.loginLayout)!!
                                val loginTypeLayout =
                                    view.findViewById<LinearLayout>(R.id.loginTypeLayout)!!
                                // Tapping the login-type row hides it and shows the login layout
                                // that holds the WeChat button.
                                loginTypeLayout.setOnClickListener {
                                    loginLayout.visibility =
                                        View.VISIBLE
                                    loginTypeLayout.setVisibility(
                                        View.GONE
                                    )
                                }
                                view.findViewById<TextView>(R.id.wxLogin)!!.setOnClickListener {
                                    // WeChat login is blocked until the agreement checkbox is
                                    // ticked, tracked by checkboxState.
                                    if (checkboxState) {
                                        showLoadingDialog(this@FufeiCommonLoginNoWxActivity, "登录中...")
                                        val wxAppId = FufeiCommonUtil.getWxAppId(mContext)
                                        val api =
                                            WXAPIFactory.createWXAPI(
                                                mContext,
                                                wxAppId,
                                                true
                                            )
                                        // The app is registered before the install check, and a
                                        // missing WeChat client removes the loading dialog that
                                        // was just shown.
                                        api.registerApp(wxAppId)
                                        if (!api.isWXAppInstalled) {
                                            dismissLoadingDialog()
                                            QxqToastUtil.toast(mContext, "您还未安装微信客户端")
                                            return@setOnClickListener
                                        }
                                        val req = SendAuth.Req()
                                        req.scope = "snsapi_userinfo"
                                        req.state = "wechat_sdk_demo_test_neng"
                                        // The auth code comes back as a LOGIN event to
                                        // onReceiveEvent, which sends it to weixinLogin.
                                        api.sendReq(req)
                                    } else {
                                        QxqToastUtil.toast(
                                            mContext,
                                            "请勾选已阅读并同意服务条款、隐私政策、用户协议"
                                        )
                                    }
                                }
                            }
                        }).build()
            )
        }
        // Handles clicks on the SDK page by code; unknown codes and a null code do nothing.
        mPhoneNumberAuthHelper!!.setUIClickListener { code, context, jsonString ->
            if (code != null) {
                when (code) {
                    "700003" -> {
                        // Each checkbox click flips the local flag, so it stays in step only while
                        // every toggle reports 700003.
                        checkboxState = !checkboxState
                    }

                    "700000" -> {
                        // Closes the auth page and this activity together.
                        if (mPhoneNumberAuthHelper != null) {
                            mPhoneNumberAuthHelper?.quitLoginPage()
                            finish()
                        }
                    }

                    "700002" -> {
                        // Code 700002 is only the tap on the login button; its token comes as
                        // 600000 to getLoginToken, which starts the server login.
                    }

                    "700001" -> {
                        // Same fallback as a failed number lookup: open the phone login screen and
                        // finish here.
                        getPhoneNumFail()
                    }
                }
            }
        }
        // Inserted into both privacy link paths below, along with the app name as a query value.
        val softName = FufeiCommonUtil.getSoftName(mContext)
        // Image values such as the checkbox, logo and close icon are given as resource names; the
        // privacy alert is enabled and the checkbox starts unchecked.
        mPhoneNumberAuthHelper!!.setAuthUIConfig(
            UMAuthUIConfig.Builder()
                .setAppPrivacyOne(
                    "《隐私政策》",
                    "https://docs.example/policy/$softName/page.html?appname=${getString(R.string.app_name)}"
                )
                .setAppPrivacyTwo(
                    "《用户协议》",
                    "https://docs.example/agreement/$softName/page.html?appname=${getString(R.string.app_name)}"
                )
                .setAppPrivacyColor(
                    ContextCompat.getColor(mContext, R.color.black9),
                    ContextCompat.getColor(mContext, R.color.login_xieyi_color)
                )
                .setPrivacyAlertIsNeedShow(true)
                .setPrivacyAlertWidth(300)
                .setPrivacyAlertHeight(180)
                .setPrivacyTextSize(12)
                .setTapPrivacyAlertMaskCloseAlert(false)
                .setPrivacyAlertAlignment(Gravity.CENTER)
                .setPrivacyAlertContentAlignment(1)
                .setPrivacyAlertCornerRadiusArray(intArrayOf(10, 10, 10, 10))
                .setPrivacyAlertContentHorizontalMargin(10)
                .setPrivacyAlertBtnBackgroundImgPath("fufeicommon_selector_maincolor_f2")
                .setPrivacyAlertBtnWidth(220)
                .setPrivacyAlertBtnHeigth(50)
                .setPrivacyAlertBtnTextColor(Color.WHITE)
                .setPrivacyState(false)
                .setCheckboxHidden(false)
                .setNavText(" ")
                .setNavColor(Color.WHITE)
                .setNavTextColor(Color.WHITE)
                .setNavReturnImgPath("fufeicommon_phonelogin_close")
                .setStatusBarHidden(false)
                .setStatusBarColor(Color.WHITE)
                .setLightColor(true)
                .setLogoImgPath("icon_app")
                .setLogoOffsetY(QxqUtils.dip2px(this.mContext, 15f))
                .setLogoHidden(false)
                .setLogoWidth(90)
                .setLogoHeight(90)
                .setSloganText(getString(R.string.login_slogan))
                .setSloganTextColor(ContextCompat.getColor(this.mContext, R.color.black9))
                .setNumberSize(22)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextSize(16)
                .setSwitchAccText("其他手机号登录")
                .setSwitchAccTextColor(Color.parseColor("#3E85F2"))
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setUncheckedImgPath("fufeicommon_icon_login_checkbox_unchecked")
                .setCheckedImgPath("fufeicommon_icon_login_checkbox_checked")
                .setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
                .create()
        )
    }


    /**
     * The dialog shown here is closed by the uverifyLoginData observer or by the errorEvent
     * observer for "uverifyLogin".
     */
    private fun uverifyLogin(token: String) {
        showLoadingDialog(this, "登录中...")
        httpRequest.uverifyLogin(mContext, token)
    }

    private fun loginSuccess(bean: FufeiCommonCheckLoginBean) {
        // Only when FufeiCommonLoginUtils reports success is the event logged and the activity
        // closed; otherwise it stays open.
        if (FufeiCommonLoginUtils.loginSuccess(mContext, bean, isPostVipExpired)) {
            AppStatistics.statistics(this, fatherNode, "xlogin_success")
            mPhoneNumberAuthHelper?.quitLoginPage()
            finish()
        }
    }

    /**
     * Delivered on the main thread because it shows dialogs and toasts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: FufeiCommonEventMessage<Any>) {
        if (event.code == FufeiCommonEventbusCode.LOGIN) {
            // 微信登陆
            showLoadingDialog(this, "登录中...")
            // The event's data is read as the WeChat auth code and sent to the server; the answer
            // returns through weixinLoginData or errorEvent.
            val code = event.data.toString()
            httpRequest.weixinLogin(mContext, code)
        } else if (event.code == FufeiCommonEventbusCode.LOGIN_CANCEL) {
            // A cancelled WeChat login only removes the dialog; the auth page stays open.
            QxqToastUtil.toast(mContext, "取消登录!")
            dismissLoadingDialog()
        } else if (event.code == FufeiCommonEventbusCode.LOGIN_ERROR) {
            dismissLoadingDialog()
            val msgstr = event.data.toString()
            QxqToastUtil.toast(mContext, msgstr)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Closes the auth page and this activity only when both requestCode and resultCode are 11.
        if (requestCode == 11 && resultCode == 11) {
            mPhoneNumberAuthHelper?.quitLoginPage()
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        // Any loading dialog is dropped whenever the activity pauses, for example when sendReq
        // brings WeChat to the front.
        dismissLoadingDialog()
    }

    override fun onClick(v: View) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in initLayout so events stop reaching a destroyed activity.
        FufeiCommonEventBusUtils.unregister(this)
    }
}
