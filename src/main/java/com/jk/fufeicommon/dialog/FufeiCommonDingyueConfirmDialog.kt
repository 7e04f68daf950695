package com.jk.fufeicommon.dialog

import android.app.Dialog
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.WindowManager
import android.widget.TextView

import com.jk.fufeicommon.R

/**
 * 协议确认 before paying with the agreement box unticked: the message names the agreements (their
 * links open them); "同意并支付" closes the dialog and calls confirm, "取消" only closes it.
 */
class FufeiCommonDingyueConfirmDialog(context: Context) : Dialog(context, R.style.MyDialog) {
    private val tvMessage: TextView
    private var callBack: ConfirmDialogCallback? = null

    init {
        setContentView(R.layout.fufeicommon_dialog_dingyue_confirm)
        // 80% of screen width, e.g. a 1080 px wide screen gives 864 px.
        window!!.attributes.width = (context.resources.displayMetrics.widthPixels * 0.8f).toInt()
        window!!.attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        tvMessage = findViewById<TextView>(R.id.confirmMessage)!!
        // Needed so clickable spans in the message respond to taps.
        tvMessage.movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.confirmCancel)!!.setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.confirmOk)!!.setOnClickListener {
            // The dialog closes before confirm runs. With no callback set, the button only closes
            // it.
            dismiss()
            callBack?.confirm()
        }
    }

    fun setMessage(message: SpannableStringBuilder) {
        tvMessage.text = message
    }

    fun setCallBack(callBack: ConfirmDialogCallback) {
        this.callBack = callBack
    }

    interface ConfirmDialogCallback {
        fun confirm()
    }
}
