package com.calrorio.base.base

import android.app.Application
import com.calrorio.base.manager.StackManager
import com.calrorio.base.tools.utils.Logs
import com.didi.drouter.api.DRouter
import com.tencent.mmkv.MMKV

open class BaseApplication : Application() {

    companion object {
        /**
         * Set first thing in onCreate, so everything initialized after it can read it.
         */
        var application: Application? = null
            private set
    }

    /**
     * Storage and logging are ready before initConfig, because app configs read saved settings
     * and log while they do. The log level is taken from ApiConfig as it stands at that point.
     */
    override fun onCreate() {
        super.onCreate()
        // Set before every other step, so the code below can reach the application through the
        // companion.
        application = this
        MMKV.initialize(this)
        Logs.initXLog()
        DRouter.init(this)
        // From here on every activity created is tracked.
        registerActivityLifecycleCallbacks(StackManager.getActivityManager())
        initConfig()
    }

    /**
     * 子类在此完成各自的初始化配置
     */
    open fun initConfig() {}
}
