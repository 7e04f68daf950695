/*
 * Launch screen that waits for user-agreement consent, then fetches remote config and a login
 * check before routing to either the guide screen or the pay guide. On first run the consent
 * dialog either exits the process or initializes the application, records agreement and continues;
 * later runs go straight to getServiceConfig. Observers are registered before the request fires,
 * so the chain runs configData, then checkLogin, then checkLoginData, then the local getConfig().
 * An error from either request also falls through to the local getConfig(), so navigation still
 * happens when the network fails.
 */
package com.calrorio.countai.ui.activity

import androidx.activity.viewModels

import com.app.statistics.AppStatistics
import com.calrorio.base.base.BaseActivity
import com.calrorio.base.tools.utils.StartActivityUtil
import com.calrorio.base.vip.ConfigBean
import com.calrorio.base.vip.VipManager
import com.calrorio.countai.MyApplication
import com.calrorio.countai.databinding.ActivitySplashBinding
import com.calrorio.countai.manager.VipIntentUtils
import com.calrorio.countai.viewmodel.CountViewModel
import com.google.gson.Gson
import com.jk.fufeicommon.dialog.FufeiCommonXYDialog
import com.jk.fufeicommon.livedata.FufeiCommonHttpRequest
import com.jk.fufeicommon.utils.FufeiCommonDataUtil
import com.jk.fufeicommon.utils.FufeiCommonLogUtil

import unnamed.spUtils

class SplashActivity : BaseActivity<ActivitySplashBinding>() {

    override fun viewBinding(): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }

    private val countVM by viewModels<CountViewModel>()

    override fun initData() {
        super.initData()
        initStatus(true)
        // Runs on every launch, before and regardless of the consent check.
        countVM.initCountModel()
        if (!spUtils.getBoolean("isAgreeUserAgreement", false)) {
            FufeiCommonXYDialog(mContext).setCallBack(object : FufeiCommonXYDialog.XYDialogCallback{
                override fun exit() {
                    System.exit(0)
                }

                override fun yes() {
                    // Application initialization happens here only after the user agrees, and the
                    // flag is saved afterwards.
                    MyApplication.application?.initialize()
                    spUtils.putBoolean("isAgreeUserAgreement", true)
                    getServiceConfig()
                }

            }).show()
        }else{
            getServiceConfig()
        }
    }

    private fun getServiceConfig() {
        AppStatistics.initBD(application,this)
        // The delegate is scoped to this activity, so it yields the same instance for the
        // activity's lifetime.
        val fufeiHttpRequest by viewModels<FufeiCommonHttpRequest>()
        FufeiCommonDataUtil.saveHuaweiIsEnvReady(this,-1)
        fufeiHttpRequest.configData.observe(this) {
            // The parsed ConfigBean replaces the global VipManager.configBean before the login
            // check is started.
            val config: ConfigBean = Gson().fromJson(it, ConfigBean::class.java)
            VipManager.configBean = config
            fufeiHttpRequest.checkLogin(this)
        }
        fufeiHttpRequest.checkLoginData.observe(this){
            FufeiCommonLogUtil.e(TAG,"CheckLogin成功")
            getConfig()
        }
        fufeiHttpRequest.errorEvent.observe(this){
            // Only failures of these two requests lead to navigation; errors from other methods
            // are ignored. A config failure skips checkLogin entirely.
            if (it.methodName == "getConfig"|| it.methodName == "checkLogin"){
                FufeiCommonLogUtil.e(TAG,"getConfig失败")
                getConfig()
            }
        }
        // This is the request's own getConfig, not the local navigation method of the same name.
        fufeiHttpRequest.getConfig(this)
    }

    private fun getConfig() {
        // The flag is set before leaving, so the first launch shows the guide once and every later
        // launch opens the pay guide instead.
        if (!spUtils.getBoolean("isGuide", false)) {
            spUtils.putBoolean("isGuide", true)
            StartActivityUtil.startActivity(mContext, GuideActivity::class.java, "")
        } else {
            VipIntentUtils.lunchPayGuideActivity(this)
        }
    }

}
