/*
 * Sets up the app process: initConfig stores the HTTP configuration, the request-logging settings
 * and the popup colours, and it records the instance in the companion's application field.
 * onCreate does the rest only in the main process: it pre-initialises Umeng, initialises
 * FufeiCommonUtil, registers the /app/vip route, runs the full analytics setup through initialize
 * once the stored user-agreement flag is true, and asks CountManager to load models. onCreate
 * reads application with !!, so initConfig must have run before it. The class also supplies the
 * WorkManager configuration.
 */
package com.calrorio.countai

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Process
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import com.app.statistics.AppStatistics
import com.calrorio.base.base.BaseApplication
import com.calrorio.base.bean.HttpConfigBean
import com.calrorio.base.http.impl.interceptor.RsaInterceptor
import com.calrorio.base.http.main.ApiConfig
import com.calrorio.base.manager.ConfigManager
import com.calrorio.base.tools.arouter.DRouterUtils
import com.calrorio.base.tools.utils.AppKitUtil
import com.calrorio.base.tools.utils.file.FileUtil
import com.calrorio.base.tools.utils.file.StorageEnum
import com.calrorio.countai.manager.CountManager
import com.calrorio.countai.model.CountModel
import com.jk.fufeicommon.utils.FufeiCommonUtil
import com.lxj.xpopup.XPopup
import com.umeng.commonsdk.UMConfigure
import okhttp3.Interceptor
import unnamed.spUtils
import java.util.ArrayList

class MyApplication : BaseApplication(), Configuration.Provider {
    companion object {
        var application: MyApplication? = null
            private set
    }

    // WorkManager starts on demand from this, the first time the app asks for it (the session
    // check of FufeiCommonUtil.startCheckLoginWork): the manifest has no startup initializer.
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    /**
     * Process-wide holders for the selected model and the category lists; they start empty, and
     * nothing here fills them.
     */
    var curModel: CountModel.Data.Category.Model? = null
    var categoryList: List<CountModel.Data.Category> = ArrayList()
    var allList: List<CountModel.Data.Category.Model> = ArrayList()
    override fun initConfig() {
        super.initConfig()
        application = this

        val httpConfigBean = HttpConfigBean()
        httpConfigBean.baseUrl = "https://backend.example/"
        httpConfigBean.imageUrl = ""
        val local = ConfigManager.httpConfigBean?.local
        // Keeps a previously saved locale across launches and falls back to zh; the whole stored
        // config is then replaced.
        httpConfigBean.local = local ?: "zh"
        ConfigManager.saveConfig(httpConfigBean)

        ApiConfig.log_path = FileUtil.getStorePath(StorageEnum.STORAGE_SDCARD) + "/log"
        ApiConfig.HTTP_TAG = "HTTP"
        ApiConfig.printHttpLog = false
        // Replaces any existing interceptor list with one that holds only RsaInterceptor.
        ApiConfig.interceptorList = mutableListOf<Interceptor>(RsaInterceptor())

        XPopup.setShadowBgColor(Color.parseColor("#99000000"))
        XPopup.setNavigationBarColor(Color.WHITE)

    }

    override fun onCreate() {
        super.onCreate()
        val processName = getProcessName(this, Process.myPid())
        // The Application is created in every process of the app, and processes other than the
        // main one stop here; a null name, returned when the process list can't be read, is
        // treated as the main process.
        if (processName != null && processName != packageName) {
            return //非主进程，直接返回
        }
        // Only a pre-init happens before consent; the full UMConfigure.init waits for initialize.
        UMConfigure.preInit(application, AppKitUtil.getAppMetaData(this, "UMENG_APPKEY"), null)

        FufeiCommonUtil.init(application!!, false)
        // No route table is generated here: the paywall's route, which VipManager's gate opens,
        // is registered for the life of the process; it opens VipActivity by name, as a route
        // table names its screens.
        DRouterUtils.register("/app/vip", ProcessLifecycleOwner.get().lifecycle) { request, _ ->
            val intent = Intent().setClassName(request.context, "com.calrorio.countai.ui.activity.VipActivity")
            intent.putExtra("bundle", request.extra.getBundle("bundle"))
            // The request's context need not be an Activity, so the new-task flag is required to
            // start the screen from it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            request.context.startActivity(intent)
        }

        Log.e("appstat", "application------onCreate")
        // initialize runs only after the user has agreed, while the model loading below runs
        // either way.
        if (spUtils.getBoolean("isAgreeUserAgreement", false)) {
            initialize()
        }

        CountManager.ensureModelsLoaded()

    }

    /**
     * Scans the running processes for the given pid and returns null when the list is unavailable
     * or no entry matches.
     */
    fun getProcessName(cxt: Context, pid: Int): String? {
        val am = cxt.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val runningApps: List<ActivityManager.RunningAppProcessInfo> = am.runningAppProcesses ?: return null
        for (procInfo in runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName
            }
        }
        return null
    }


    fun initialize() {
        UMConfigure.init(application, UMConfigure.DEVICE_TYPE_PHONE, "")
        AppStatistics.init(
            this,
            AppKitUtil.getAppMetaData(this, "SOFT"),
            AppKitUtil.getAppMetaData(this, "UMENG_CHANNEL"),
            false
        )

        Log.e("appstat", AppKitUtil.getAppMetaData(this, "UMENG_CHANNEL") + "kkkk");


    }
}
