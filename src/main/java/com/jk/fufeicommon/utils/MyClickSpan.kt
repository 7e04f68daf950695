package com.jk.fufeicommon.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.jk.fufeicommon.R

/**
 * Link to an agreement page: 1 privacy policy, 2 user (service) agreement, 3 subscription
 * agreement, 100 bank-card pay agreement (the config's xy_url). The text colour is left to the
 * caller's ForegroundColorSpan.
 */
class MyClickSpan(private val context: Context, private val type: Int) : ClickableSpan() {

    override fun onClick(widget: View) {
        val soft = FufeiCommonUtil.getSoftName(context)
        val query = "page.html?appname=${context.getString(R.string.app_name)}"
        // Any other type does nothing.
        when (type) {
            1 -> openPage(context, "隐私政策", "https://docs.example/policy/$soft/$query")
            2 -> openPage(context, "用户协议", "https://docs.example/agreement/$soft/$query")
            3 -> openPage(context, "会员订阅协议", "https://docs.example/subscribe/$soft/$query")
            // The url comes from the config. While it is empty, openPage opens nothing.
            100 -> openPage(context, "银行卡支付协议", FufeiCommonDataUtil.getBankXYUrl(context))
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // The link has no underline and is marked by colour only.
        ds.isUnderlineText = false
    }

    companion object {
        /**
         * Opens the app's web screen (route /app/webview) with "url" and "title", given both as
         * extras and in the "bundle" extra as the app's other screens receive them.
         */
        @JvmStatic
        fun openPage(context: Context, title: String, url: String) {
            // An empty url opens nothing.
            if (url.isEmpty()) return
            val bundle = Bundle()
            bundle.putString("url", url)
            bundle.putString("title", title)
            // The screen is named by class, so it opens only in the app that contains that class.
            val intent = Intent().setClassName(context, "com.calrorio.countai.ui.activity.WebActivity")
            intent.putExtra("bundle", bundle)
            intent.putExtras(bundle)
            // Starting an activity from a non-Activity context needs a new task.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
