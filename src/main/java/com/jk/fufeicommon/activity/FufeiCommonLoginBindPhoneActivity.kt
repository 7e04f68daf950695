/*
 * Binds a phone number to the account in one of two ways: a one-tap verification page run by
 * UMVerifyHelper, or a manual form where the user types the number, requests an SMS code and
 * submits both. onCreate runs initData, initLayout and initListener in that order. initLayout must
 * come before initListener because it creates the httpRequest view model whose LiveData the
 * listeners observe. When a phone login key exists, sdkInit, accelerateLoginPage,
 * configLoginTokenPort and getLoginToken chain through SDK callbacks. If the key is empty or the
 * first token callback fails, the manual form is shown. Each bind submission, and each failure
 * after the prefetch step, ends by finishing the activity.
 */
package com.jk.fufeicommon.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.app.statistics.AppStatistics
import com.jk.fufeicommon.R
import com.jk.fufeicommon.base.BaseActivity
import com.jk.fufeicommon.databinding.ActivityLoginBindphoneBinding
import com.jk.fufeicommon.dialog.FufeiCommonTsDialog
import com.jk.fufeicommon.livedata.FufeiCommonHttpRequest
import com.jk.fufeicommon.utils.FufeiCommonUtil
import com.ixneren.utils.QxqToastUtil
import com.ixneren.utils.QxqUtils
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.listener.UMPreLoginResultListener
import com.umeng.umverify.listener.UMTokenResultListener
import com.umeng.umverify.model.UMTokenRet
import com.umeng.umverify.view.UMAuthUIConfig
import org.json.JSONObject

/**
 * 绑定手机号
 */
class FufeiCommonLoginBindPhoneActivity : BaseActivity() {

    /**
     * launchActivity passes fatherNode as an extra, and initData reads it back as the parent node
     * of this page's statistics event.
     */
    companion object {
        //绑定手机号
        fun launchActivity(context: Context, fatherNode: String) {
            var intent = Intent(context, FufeiCommonLoginBindPhoneActivity::class.java)
            intent.putExtra("fatherNode", fatherNode)
            context.startActivity(intent)
        }
    }

    /**
     * Lazily inflated, so setContentView in onCreate and every listener afterwards use the same
     * binding instance.
     */
    private val viewBinding: ActivityLoginBindphoneBinding by lazy {
        ActivityLoginBindphoneBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Created on first use, so the privacy prompt exists only after the user taps bind without
     * agreeing, and it is reused on later taps.
     */
    private val tsDialog: FufeiCommonTsDialog by lazy { FufeiCommonTsDialog(this) }

    //友盟
    private var mPhoneNumberAuthHelper: UMVerifyHelper? = null
    /**
     * Assigned in initLayout. Reading it earlier, for example by registering the observers in
     * initListener first, throws UninitializedPropertyAccessException.
     */
    private lateinit var httpRequest: FufeiCommonHttpRequest
    private var fatherNode = ""
    /**
     * Identifies this page in statistics: it is the child node when the page opens, and the parent
     * of node2 when a bind is submitted.
     */
    private var node = "bindPhone"
    private var node2 = "bindPhone_click"
    /**
     * Holds the latest 60-second captcha countdown so onDestroy can cancel it. It stays null until
     * a captcha is sent successfully.
     */
    private var timer: CountDownTimer? = null

    /**
     * Returns 0 because the layout is attached from viewBinding in onCreate, not by resource id.
     */
    override fun setContentViewId(): Int {
        return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTranslucentStatus(false)
        setContentView(viewBinding.root)

        initData()
        initLayout()
        initListener()
    }

    override fun initData() {
        // A missing extra is null, and toString on it gives the text "null", so fatherNode is
        // never null.
        fatherNode = intent.getStringExtra("fatherNode").toString()
        AppStatistics.statistics(this, fatherNode, node)
    }

    override fun initLayout() {
        // Scoped to this activity, so the view model and its LiveData live as long as this screen.
        httpRequest = ViewModelProvider(this).get(FufeiCommonHttpRequest::class.java)
        //初始化一键登录
        sdkInit()
    }

    override fun initListener() {
        viewBinding.yzmBtn.setOnClickListener { startSendCaptcha() }
        // Binding requires the privacy checkbox. If it is unchecked, the prompt dialog appears,
        // and its agree button checks the box and then binds.
        viewBinding.loginBtn.setOnClickListener {
            if (!viewBinding.checkbox.isChecked) {
                showTsDialog()
            } else {
                bindPhone()
            }
        }
        viewBinding.phoneEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only the length is tested, not the content. A 10-character entry keeps the
                // captcha button disabled and grey, and an 11th character of any kind enables it
                // in black.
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

            // Any non-empty code enables the bind button with the filled background, and clearing
            // the field disables it again.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().length > 0) {
                    viewBinding.loginBtn.isEnabled = true
                    viewBinding.loginBtn.setBackgroundResource(R.drawable.fufeicommon_bindphone_dialog_btnbg)
                    viewBinding.loginBtn.setTextColor(getColor(R.color.bindphone_btn_textcolor))
                } else {
                    viewBinding.loginBtn.isEnabled = false
                    viewBinding.loginBtn.setBackgroundResource(R.drawable.fufeicommon_loginbutton_enbled)
                    viewBinding.loginBtn.setTextColor(getColor(R.color.white))
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        viewBinding.checkbox.setOnClickListener {
            // checkbox is both a checkable view and a member of radioGroup. A click while it is
            // selected and is the group's checked button clears the selection and the group; any
            // other click only marks it selected.
            if (viewBinding.checkbox.isSelected && viewBinding.radioGroup.checkedRadioButtonId == R.id.checkbox) {
                viewBinding.checkbox.isSelected = false
                viewBinding.radioGroup.clearCheck()
            } else {
                viewBinding.checkbox.isSelected = true
            }
        }

        //验证码回调
        httpRequest.captchaData.observe(this, { data ->
            dismissLoadingDialog()
            // The captcha reply is a JSON string. A code of 200 starts the countdown, and any
            // other code shows the server's msg text as a toast.
            val jsonOBJ = JSONObject(data)
            val code = jsonOBJ.getInt("code")
            if (code == 200) {
                QxqToastUtil.toast(mContext, "验证码已发送!")
                //倒计时
                timer = object : CountDownTimer(60 * 1000L, 1000L) {
                    // Re-disables the button on every tick. Integer division shows whole seconds,
                    // so 59999 ms left displays as "59s".
                    override fun onTick(millisUntilFinished: Long) {
                        viewBinding.yzmBtn.isEnabled = false
                        viewBinding.yzmBtn.text = "${millisUntilFinished / 1000}s"
                    }

                    // After 60 seconds the button is enabled again with the resend label, whatever
                    // the phone field holds at that point.
                    override fun onFinish() {
                        viewBinding.yzmBtn.isEnabled = true
                        viewBinding.yzmBtn.text = "重新发送"
                    }
                }
                timer?.start()
            } else {
                QxqToastUtil.toast(mContext, jsonOBJ.getString("msg"))
            }
        })
        // errorEvent can carry failures of other requests, so only those whose methodName is
        // sendCaptcha close the loading dialog and show the failure toast here.
        httpRequest.errorEvent.observe(this) {
            if (it.methodName == "sendCaptcha") {
                dismissLoadingDialog()
                QxqToastUtil.toast(mContext, "验证码发送失败!")
            }
        }
    }

    /**
     * 友盟 初始化
     */
    private fun sdkInit() {
        //友盟手机验证码初始化
        val umaKey = FufeiCommonUtil.getPhoneLoginToken(mContext)
        // With no key, the one-tap helper is never created and mPhoneNumberAuthHelper stays null,
        // so every later ?. call on it does nothing. The manual form and its privacy link are
        // shown instead.
        if (umaKey.isNullOrEmpty()) {
            viewBinding.phoneLayout.visibility = View.VISIBLE
            viewBinding.checkboxmsg.text = FufeiCommonUtil.getXySB(mContext, "同意《隐私政策》")
            viewBinding.checkboxmsg.movementMethod = LinkMovementMethod.getInstance()
        } else {
            // Passed to getInstance below. In it, a success whose code is "600024" moves on to
            // prefetching with a 5000 ms timeout, other success codes are ignored, and a failure
            // falls back to the manual form.
            val mTokenListener: UMTokenResultListener = object : UMTokenResultListener {
                override fun onTokenSuccess(s: String) {
                    try {
                        val retData = UMTokenRet.fromJson(s)
                        val code = retData.code //通过code值判断是否成功
                        if ("600024" == code) {
                            accelerateLoginPage(5000)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onTokenFailed(s: String) {
                    viewBinding.phoneLayout.visibility = View.VISIBLE
                    viewBinding.checkboxmsg.text = FufeiCommonUtil.getXySB(mContext, "同意《隐私政策》")
                    viewBinding.checkboxmsg.movementMethod = LinkMovementMethod.getInstance()
                }
            }
            mPhoneNumberAuthHelper = UMVerifyHelper.getInstance(this, mTokenListener)
            mPhoneNumberAuthHelper?.setAuthSDKInfo(umaKey)
            mPhoneNumberAuthHelper?.checkEnvAvailable(2)
            mPhoneNumberAuthHelper?.closeAuthPageReturnBack(false)
            mPhoneNumberAuthHelper?.setAuthPageUseDayLight(false)
            mPhoneNumberAuthHelper?.userControlAuthPageCancel() //是否监听授权页返回事件，若监听，则授权页不会自动销毁，需手动调用销毁接口
        }
    }

    /**
     * Builds the privacy prompt from the app name and a linked policy title. The cancel button's
     * handler is empty, and the agree button checks the checkbox before calling bindPhone.
     */
    private fun showTsDialog() {
        val msg =
            FufeiCommonUtil.getAppName(mContext) + "非常重视用户隐私的保护，请阅读并同意《" + "隐私政策" + "》，我们会竭诚保护您的权益。"
        tsDialog.setMessage(FufeiCommonUtil.getXySB(mContext, msg))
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
                    //同意
                    viewBinding.checkbox.isChecked = true
                    bindPhone()
                }
            }).show()
    }


    private fun startSendCaptcha() {
        // The loading dialog is shown before the empty check, so an empty phone number dismisses
        // it again; otherwise the captcha reply or its failure does.
        showLoadingDialog(this, "发送中...")
        // Only emptiness is checked here; the 11-character minimum is enforced through the
        // button's enabled state set by the phone watcher.
        val phone = viewBinding.phoneEdit.text.toString()
        if (phone.isNotEmpty()) {
            httpRequest.sendCaptcha(mContext, phone)
        } else {
            dismissLoadingDialog()
            QxqToastUtil.toast(mContext, "请输入手机号码!")
        }
    }

    /**
     * Sends the number and code without waiting for the reply. The request is fired, the bind is
     * logged with node as parent and node2 as child, and the activity finishes at once, so this
     * screen never shows the bind result.
     */
    private fun bindPhone() {
        val phone = viewBinding.phoneEdit.text.toString()
        val phoneCode = viewBinding.phoneCode.text.toString()
        httpRequest.bindPhone(mContext, phone, phoneCode)
        AppStatistics.statistics(this, node, node2)
        finish()
    }

    /**
     * 加快拉起授权页的速度，可以使用该方法
     *
     * @param timeOut 超时时间
     */
    private fun accelerateLoginPage(timeOut: Int) {
        // The prefetch step of the one-tap flow. On success it configures the auth page UI first
        // and then opens the page with the same timeout. On failure it closes any auth page and
        // this activity, without falling back to the manual form.
        mPhoneNumberAuthHelper?.accelerateLoginPage(timeOut, object : UMPreLoginResultListener {
            override fun onTokenSuccess(s: String) {
                //成功回调
                configLoginTokenPort()
                getLoginToken(timeOut)
            }

            override fun onTokenFailed(vendor: String, ret: String) {
                //失败回调
                mPhoneNumberAuthHelper?.quitLoginPage()
                finish()
            }
        })
    }

    /**
     * 拉起授权页
     *
     * @param timeOut 超时时间
     */
    private fun getLoginToken(timeOut: Int) {
        //成功回调
        val mTokenListener: UMTokenResultListener = object : UMTokenResultListener {
            // Only a code of "600000" passes the token to uverifyBindPhone, logs the bind and
            // closes both pages. Any other success code leaves the auth page open, while a parse
            // error or onTokenFailed closes the auth page and finishes.
            override fun onTokenSuccess(s: String) {
                try {
                    val retData = UMTokenRet.fromJson(s)
                    val code = retData.code //通过code值判断是否成功
                    if ("600000" == code) { //获取token成功
                        val token = retData.token
                        // uverifyBindPhone posts the success event once the server has bound the
                        // number.
                        httpRequest.uverifyBindPhone(mContext, token)
                        AppStatistics.statistics(this@FufeiCommonLoginBindPhoneActivity, node, node2)
                        mPhoneNumberAuthHelper?.quitLoginPage()
                        finish()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    mPhoneNumberAuthHelper?.quitLoginPage()
                    finish()
                }
            }

            override fun onTokenFailed(s: String) {
                mPhoneNumberAuthHelper?.quitLoginPage()
                finish()
            }
        }
        // Registered before getLoginToken so that the page's result reaches this listener rather
        // than the one given to getInstance in sdkInit.
        mPhoneNumberAuthHelper?.setAuthListener(mTokenListener)
        mPhoneNumberAuthHelper?.getLoginToken(mContext, timeOut)
    }

    private fun configLoginTokenPort() {
        mPhoneNumberAuthHelper?.removeAuthRegisterXmlConfig()
        // The click listener only returns whether code equals "700000"; it takes no other action
        // on auth page clicks.
        mPhoneNumberAuthHelper?.setUIClickListener { code, context, json -> "700000" == code }
        val softName = FufeiCommonUtil.getSoftName(mContext)
        val screenWidth = QxqUtils.getWidth(mContext) // 屏幕宽度（像素）
        val screenHeight = QxqUtils.getHeight(mContext)  // 屏幕高度（像素）

        // Sizes the one-tap page as a centred dialog. On a 1080 × 2340 px screen it is 864 × 1170
        // px, offset 108 px from the left and 585 px from the top.
        val dialogWidth = screenWidth * 4 / 5.0f // 弹窗宽度（像素）
        val dialogHeight = screenHeight / 2.0f  // 弹窗高度（像素）

        val dialogOffsetX = (screenWidth - dialogWidth) / 2
        val dialogOffsetY = (screenHeight - dialogHeight) / 2

        // Each pixel value passes through px2dip first. At density 3.0 the example gives width 288
        // and height 390, offsets 36 and 195, and the number field 98 + 10 = 108 from the top. It
        // also gives a logo of 82 × 96, with the button 78 and the slogan 156 above the bottom.
        mPhoneNumberAuthHelper?.apply {
            setAuthUIConfig(UMAuthUIConfig.Builder()
                .setDialogWidth(px2dip(dialogWidth))//弹窗宽
                .setDialogHeight(px2dip(dialogHeight))//弹窗高
                .setDialogOffsetX(px2dip(dialogOffsetX)) //相对于屏幕左边x轴偏移
                .setDialogOffsetY(px2dip(dialogOffsetY)) //相对于屏幕y轴偏移
                .setAppPrivacyOne(
                    "《隐私政策》",
                    "https://privacy.example/policy/$softName/page.html?appname=${getString(R.string.app_name)}"
                )
                .setAppPrivacyColor(
                    ContextCompat.getColor(mContext, R.color.black9),
                    ContextCompat.getColor(mContext, R.color.login_xieyi_color)
                )
                .setPrivacyBefore("同意")//隐私政策栏展示文本
                .setPrivacyState(false) // 设置隐私条款的默认 checkbox 选中状态
                .setPrivacyOffsetY_B(20 /*屏幕底部区域/协议/隐私政策 距离屏幕底部距离（单位：dp）*/) //屏幕底部区域/协议/隐私政策 距离屏幕底部距离（单位：dp）
                .setCheckboxHidden(false) /*屏幕底部区域/隐私政策前面的checkbox 是否隐藏*/
                .setPrivacyAlertAlignment(Gravity.CENTER)//"提示" Alert，位于屏幕中央
                .setProtocolGravity(Gravity.CENTER)//协议内容左右居中
                .setUncheckedImgPath("ic_bindphone_uncheck")//未选中 checkbox 图片
                .setCheckedImgPath("ic_bindphone_check")//点选中 checkbox 图片
                .setPrivacyTextSize(10)
                .setPrivacyMargin(0)
                .setNavText("") //导航栏标题
                .setNavColor(Color.WHITE) //导航栏颜色
                .setNavTextColor(Color.WHITE) // 导航栏标题颜色
                .setNavReturnImgPath("fufeicommon_close_bindphone") //导航栏返回按钮图标
                .setStatusBarHidden(false) //app状态栏是隐藏
                .setNavHidden(true) // 是否隐藏导航栏
                .setStatusBarColor(Color.TRANSPARENT) //状态栏颜色
                .setLightColor(false) //原生状态栏颜色，dark模式使用false，light模式使用true
                .setNumFieldOffsetY(px2dip(dialogHeight / 4.0f) + 10)//相对于顶部y点偏移量
                .setNumberSizeDp(20)//手机号码大小
                .setLogoImgPath("fufeicommon_ic_login_bindphone")//logo图片
                .setLogoOffsetY(0) //距屏幕顶部的偏移量
                .setLogoWidth(px2dip(dialogWidth / 3.5f))//logo宽
                .setLogoHeight(px2dip(dialogWidth / 3.0f)) //logo高
                .setLogoHidden(false)
                .setLogBtnText("立即完善信息")//登录按钮文本
                .setLogBtnTextColor(mContext.getColor(R.color.bindphone_btn_textcolor)) //登录按钮文本颜色
                .setLogBtnTextSizeDp(16) //登录按钮文本字体大小
                .setLogBtnBackgroundPath("fufeicommon_bindphone_dialog_btnbg")//设置登录按钮的背景，首尾需要和按钮本身的shape一致，否则按钮本身的shape会失效
                .setLogBtnOffsetY_B(px2dip((dialogHeight / 5))) //距离底部高度
                .setSloganText("根据国家法律法规要求，请完善信息，享受更多服务。") //slogan文本
                .setSloganTextColor(ContextCompat.getColor(mContext, R.color.black6)) //slogan文本颜色
                .setSloganTextSize(10) //设置slogan文本字体大小
                .setSloganOffsetY_B(px2dip((dialogHeight / 5) * 2.0f)) //距离底部高度
                .setSwitchAccHidden(false) //是否隐藏切换账号
                .setSwitchAccText("")
                .setVendorPrivacyPrefix("《") //设置隐私条款名称范围符号（比如英文书名号《》中文书名号【】）       隐私条款1名称左侧范围符号
                .setVendorPrivacySuffix("》") //设置隐私条款名称范围符号（比如英文书名号《》中文书名号【】）       隐私条款1名称右侧范围符号
                .setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) // 竖屏（随传感器）
                .setPageBackgroundPath("fufeicommon_bindphone_dialogbg")
                .create())

        }
    }

    private fun px2dip(pxValue: Float): Int {
        val scale: Float = resources.displayMetrics.density
        // Adds 0.5 before truncating, which rounds to the nearest dp. For example, 1081 px at
        // density 3.0 gives 360.33 + 0.5, which truncates to 360.
        return (pxValue / scale + 0.5f).toInt()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning false without calling super swallows the
        // back key, so the user can only leave through a bind, a failed one-tap flow, or the auth
        // page closing the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) { //禁用返回按钮
            return false
        }
        // Keys other than back go to the base handling unchanged.
        return super.onKeyDown(keyCode, event)
    }

    override fun onClick(v: View?) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its ticks no longer update yzmBtn after the screen is gone.
        timer?.cancel()
    }

}
