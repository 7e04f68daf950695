package com.jk.fufeicommon.utils

import android.app.Activity

object FufeiCommonKFUtil {
    /** Opens the customer-service page that the config names (qidian_url). */
    @JvmStatic
    fun openCustom(activity: Activity?) {
        if (activity == null) return
        val url = FufeiCommonDataUtil.getQidian(activity)
        // Without a configured page nothing opens. openPage would skip an empty url too.
        if (url.isEmpty()) return
        MyClickSpan.openPage(activity, "联系客服", url)
    }
}
