package com.calrorio.base.tools.utils

import android.content.Context
import com.calrorio.base.base.BaseApplication

/**
 * Calling context() before BaseApplication.onCreate throws NullPointerException from the !!.
 */
object ApplicationUtils {
    /**
     * The application context; BaseApplication.onCreate must have run.
     */
    fun context(): Context = BaseApplication.application!!.applicationContext
}
