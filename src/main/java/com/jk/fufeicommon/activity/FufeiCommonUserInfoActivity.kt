/*
 * Shows the signed-in user's account screen: the device ID, user ID, nickname and avatar read from
 * stored user data, with buttons to copy the IDs, re-check VIP status, log out or open the
 * account-cancellation screen. The VIP check goes through a FufeiCommonHttpRequest view model, and
 * this screen observes its error and result LiveData. Each of those observers closes the loading
 * dialog that the check button opened and then shows a toast. Logout asks for confirmation in a
 * two-button dialog and then calls the logout endpoint directly. On a 200 code it blanks every
 * stored user field, posts a LOGOUT event on the event bus and closes the screen.
 */
package com.jk.fufeicommon.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.jk.fufeicommon.R
import com.jk.fufeicommon.base.BaseActivity
import com.jk.fufeicommon.databinding.FufeicommonActivityUserinfoBinding
import com.jk.fufeicommon.dialog.FufeiCommonTsDialog
import com.jk.fufeicommon.event.FufeiCommonEventBusUtils
import com.jk.fufeicommon.event.FufeiCommonEventMessage
import com.jk.fufeicommon.event.FufeiCommonEventbusCode
import com.jk.fufeicommon.livedata.FufeiCommonHttpRequest
import com.jk.fufeicommon.utils.DeviceUtils
import com.jk.fufeicommon.utils.FufeiCommonDataUtil
import com.jk.fufeicommon.utils.FufeiCommonUtil
import com.ixneren.http.OnHttpCallBackListener
import com.ixneren.utils.QxqHttpUtil
import com.ixneren.utils.QxqToastUtil
import com.ixneren.utils.QxqUtils
import org.json.JSONObject

class FufeiCommonUserInfoActivity : BaseActivity() {
    companion object{
        /**
         * No extras are passed, because the screen reads everything it shows from stored user
         * data.
         */
        fun launchActivity(context: Context){
            context.startActivity(Intent(context,FufeiCommonUserInfoActivity::class.java))
        }
    }
    private lateinit var httpRequest: FufeiCommonHttpRequest
    /**
     * The layout comes from viewBinding in onCreate, not from this ID.
     */
    override fun setContentViewId(): Int = 0

    /**
     * Inflated on first access, which is the setContentView call in onCreate; every later access
     * reuses the same binding.
     */
    private val viewBinding by lazy{
        FufeicommonActivityUserinfoBinding.inflate(layoutInflater)
    }
    /**
     * Filled once in initData and reused by the label and the copy button, while logout asks
     * DeviceUtils for the ID again.
     */
    private var deviceId:String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTranslucentStatus(false)
        setContentView(viewBinding.root)
        // initData must run before initLayout and initListener: it fills deviceId for the
        // machine-code label and creates httpRequest, which initListener observes.
        initData()
        initLayout()
        initListener()
    }
    override fun initData() {
        deviceId = DeviceUtils.getDeviceId(mContext)
        // ViewModelProvider scopes the view model to this activity, so the observers registered in
        // initListener follow this activity's lifecycle.
        httpRequest = ViewModelProvider(this).get(FufeiCommonHttpRequest::class.java)
    }

    override fun initLayout() {
        setTcView()
        setTitle("我的信息")
        setBackBtn {
            //关闭当前activity（将该activity出栈）
            finishAfterTransition()
        }
        viewBinding.mn.text = deviceId
        viewBinding.userId.text = FufeiCommonDataUtil.getUserId(mContext)
        viewBinding.userName.text = FufeiCommonDataUtil.getUserName(mContext)
        // The avatar is a square a quarter of QxqUtils.getWidth on each side; a width of 1080
        // gives 270 by 270, and integer division drops any remainder.
        viewBinding.userAvatar.layoutParams.width = QxqUtils.getWidth(mContext)/4
        viewBinding.userAvatar.layoutParams.height = QxqUtils.getWidth(mContext)/4
        // An empty stored avatar string falls back to the bundled default image; otherwise Glide
        // loads the stored value cropped to a circle.
        if (FufeiCommonDataUtil.getUserAvatar(mContext).isNotEmpty()){
            val options = RequestOptions.bitmapTransform(CircleCrop())
            Glide.with(mContext)
                .load(FufeiCommonDataUtil.getUserAvatar(mContext))
                .apply(options)
                .into(viewBinding.userAvatar)
        }else{
            viewBinding.userAvatar.setImageResource(R.mipmap.fufeicommon_useravatar_default)
        }
    }

    override fun initListener() {
        // errorEvent carries errors tagged by methodName; only "checkVip" errors are handled here,
        // and the error text is appended to the toast.
        httpRequest.errorEvent.observe(this, Observer {
            if (it.methodName=="checkVip"){
                dismissLoadingDialog()
                QxqToastUtil.toast(mContext,"恢复购买失败!（${it.error}）")
            }
        })
        // The emitted value is not read; the toast depends only on the stored VIP flag at the
        // moment of emission.
        httpRequest.checkVipData.observe(this,Observer{
            dismissLoadingDialog()
            if (FufeiCommonDataUtil.isVip(mContext)){
                QxqToastUtil.toast(mContext,"会员权益已恢复")
            }else{
                QxqToastUtil.toast(mContext,"您可能不是会员，如果您对此结果有异议，请联系客服处理。")
            }
        })
        viewBinding.copyMn.setOnClickListener {
            QxqUtils.copyText(mContext,deviceId)
            QxqToastUtil.toast(mContext,"机器码已复制")
        }
        viewBinding.copyIdBtn.setOnClickListener {
            QxqUtils.copyText(mContext, FufeiCommonDataUtil.getUserId(mContext))
            QxqToastUtil.toast(mContext,"用户ID已复制")
        }
        viewBinding.checkvipBtn.setOnClickListener {
            // The loading dialog stays up until one of the two observers above dismisses it.
            showLoadingDialog(this,"检测中...")
            httpRequest.checkVip(mContext)
        }
        viewBinding.logoutBtn.setOnClickListener {
            FufeiCommonTsDialog(this@FufeiCommonUserInfoActivity)
                .setBtn1Visibility(View.VISIBLE)
                .setBtn2Visibility(View.VISIBLE)
                .setMessage("是否确认退出当前账号")
                .setBtn2Text("确定")
                .setBtn2TextColor(ContextCompat.getColor(mContext,R.color.colorAccent))
                .setBtn1Text("取消")
                .setCallBack(object : FufeiCommonTsDialog.TsDialogCallBack {
                    // Cancel takes no action in this callback.
                    override fun btn1() {
                    }

                    override fun btn2() {
                        logout()
                    }
                })
                .show()
        }
        viewBinding.zhuxiaoBtn.setOnClickListener {
            FufeiCommonLogoffActivity.launchActivity(this)
        }
        // The avatar and the nickname open their entries of the personal-info collection list.
        viewBinding.userAvatar.setOnClickListener {
            startActivity(Intent(mContext, FufeiCommonUserInfoDetailList1Activity::class.java).putExtra("type", "avatar"))
        }
        viewBinding.userName.setOnClickListener {
            startActivity(Intent(mContext, FufeiCommonUserInfoDetailList1Activity::class.java).putExtra("type", "nickname"))
        }
    }

    public fun logout(){
        // The query holds the soft name, a freshly read device ID and the stored JWT, all inserted
        // as they are by String.format.
        val url = String.format("api/client/logout?soft=%s&mn=%s&jwt=%s",
            FufeiCommonUtil.getSoftName(mContext), DeviceUtils.getDeviceId(mContext),FufeiCommonDataUtil.getJWT(mContext))
        QxqHttpUtil.getInstance().get("https://fufei.example/"+url,object :OnHttpCallBackListener{
            override fun onComplete(json: String) {
                dismissLoadingDialog()
                // A body that is not JSON, or that lacks an integer "code", makes JSONObject or
                // getInt throw inside this callback.
                val responseJsonObj = JSONObject(json)
                val code = responseJsonObj.getInt("code")
                if (code==200){
                    // Every stored user field is reset to empty, 0 or false, so later reads see a
                    // signed-out user; the LOGOUT event is posted before this screen closes.
                    FufeiCommonDataUtil.saveJWT(mContext,"")
                    FufeiCommonDataUtil.saveUserName(mContext,"")
                    FufeiCommonDataUtil.saveUserId(mContext,"")
                    FufeiCommonDataUtil.saveUserAvatar(mContext,"")
                    FufeiCommonDataUtil.saveUserVIPEndDate(mContext,"")
                    FufeiCommonDataUtil.saveUserVipTypeName(mContext,"")
                    FufeiCommonDataUtil.saveUserVipType(mContext,0)
                    FufeiCommonDataUtil.saveUserBindPhoneNo(mContext,"")
                    FufeiCommonDataUtil.setIsVip(mContext,false)
                    FufeiCommonDataUtil.saveUserVipExpired(mContext,false)
                    FufeiCommonEventBusUtils.post(FufeiCommonEventMessage(FufeiCommonEventbusCode.LOGOUT,null))
                    finishAfterTransition()
                }else{
                    // Any code other than 200 leaves stored data untouched and keeps the screen
                    // open.
                    QxqToastUtil.toast(mContext,"退出登录失败，请稍后再试！")
                }
            }

            override fun onError(error: String) {
                dismissLoadingDialog()
                QxqToastUtil.toast(mContext,"退出登录失败，请稍后再试！")
            }

        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back finishes with the exit transition and consumes the key; other keys return false
        // without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAfterTransition()
            return true
        }
        return false
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Closes this screen only when request code 100 comes back with result code 200.
        if (requestCode==100 && resultCode==200){
            finishAfterTransition()
        }

    }

    override fun onClick(v: View?) {
    }
}
