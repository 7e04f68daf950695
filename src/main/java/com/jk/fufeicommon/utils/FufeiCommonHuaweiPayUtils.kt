package com.jk.fufeicommon.utils

import android.os.Build

/**
 * The name check ignores case, so "Huawei" and "honor" also match.
 */
object FufeiCommonHuaweiPayUtils {
    /** Huawei and Honor devices, which have Huawei's pay service. */
    @JvmStatic
    fun isHuaweiDevice(): Boolean =
        Build.MANUFACTURER.equals("HUAWEI", true) || Build.MANUFACTURER.equals("HONOR", true)
}
