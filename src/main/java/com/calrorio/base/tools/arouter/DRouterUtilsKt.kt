@file:JvmName("DRouterUtilsKt")

package com.calrorio.base.tools.arouter

import android.app.Activity
import android.content.Intent
import android.os.Bundle

fun startRouter(
    path: String?,
    bundle: Bundle? = null,
    callback: ((resultCode: Int, intent : Intent?) -> Unit)? = null
) {
    DRouterUtils.startAct(path, bundle, callback)
}

/**
 * 带结果返回并关闭页面
 */
fun Activity.endRouter(intent: Intent) {
    // Every call sends the same fixed result code, which startRouter callers receive as
    // resultCode.
    setResult(1048710, intent)
    finish()
}
