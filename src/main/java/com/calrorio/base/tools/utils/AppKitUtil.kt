package com.calrorio.base.tools.utils

import android.content.Context
import android.content.pm.PackageManager

object AppKitUtil {
    /**
     * The manifest meta-data value under key, as text; "" when there is none.
     */
    fun getAppMetaData(context: Context, key: String): String {
        val appInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        // A number or boolean meta-data value comes back as its toString text.
        return appInfo.metaData?.get(key)?.toString() ?: ""
    }
}
