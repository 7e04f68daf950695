/*
 * Shows a fixed-width explanation dialog whose message comes from a string resource. The first
 * occurrence of 《会员订阅协议》 in that message becomes a MyClickSpan link, and the OK button closes the
 * dialog.
 */
package com.jk.fufeicommon.dialog

import android.app.Dialog
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.WindowManager
import android.widget.TextView

import com.jk.fufeicommon.R
import com.jk.fufeicommon.utils.MyClickSpan

/**
 * 自动续费说明 of a subscription plan: how the renewal is charged and cancelled, with the
 * subscription agreement linked; "我知道了" closes it.
 */
class FufeiCommonSubscribeDialog(context: Context) : Dialog(context, R.style.MyDialog) {
    init {
        setContentView(R.layout.fufeicommon_dialog_subscribe)
        // The width is 80% of the screen, so a 1080 px wide screen gives 864 px; the height
        // follows the content.
        window!!.attributes.width = (context.resources.displayMetrics.widthPixels * 0.8f).toInt()
        window!!.attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        val text = context.getString(R.string.fufeicommon_subscribe_tips)
        val builder = SpannableStringBuilder(text)
        val i = text.indexOf("《会员订阅协议》")
        // When the resource text lacks the title, indexOf returns -1 and the message is shown
        // without a link.
        if (i != -1) {
            builder.setSpan(MyClickSpan(context, 3), i, i + "《会员订阅协议》".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val message = findViewById<TextView>(R.id.subscribeMessage)!!
        message.movementMethod = LinkMovementMethod.getInstance()
        message.text = builder
        findViewById<TextView>(R.id.subscribeOk)!!.setOnClickListener { dismiss() }
    }
}
