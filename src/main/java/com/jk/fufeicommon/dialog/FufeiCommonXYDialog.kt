/*
 * Builds the consent text in code around the app name and turns the two agreement titles into
 * coloured links. The two buttons are wired to dismiss the dialog and then call the
 * XYDialogCallback set through setCallBack; with no callback the buttons only close it.
 */
package com.jk.fufeicommon.dialog

import android.app.Dialog
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.WindowManager
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.jk.fufeicommon.R
import com.jk.fufeicommon.utils.MyClickSpan

/**
 * First-run agreement: the text links to the user agreement and the privacy policy; "exit" and
 * "agree" close the dialog and report the choice. It cannot be dismissed otherwise.
 */
class FufeiCommonXYDialog(context: Context) : Dialog(context, R.style.MyDialog) {
    private var callBack: XYDialogCallback? = null

    init {
        setContentView(R.layout.fufeicommon_dialog_xy)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // 85% of the screen width, so a 1080 px wide screen gives 918 px.
        window!!.attributes.width = (context.resources.displayMetrics.widthPixels * 0.85f).toInt()
        window!!.attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        val text = "欢迎使用${context.getString(R.string.app_name)}！我们非常重视您的个人信息和隐私保护。" +
            "在使用前，请您仔细阅读《用户协议》与《隐私政策》，了解我们如何收集、使用和保护您的信息。" +
            "点击“同意”即表示您已阅读并同意上述协议，我们将严格按照协议为您提供服务。"
        val sb = SpannableStringBuilder(text)
        val color = ContextCompat.getColor(context, R.color.xieyi_dialog_color)
        // Each title gets a MyClickSpan with its type number and a colour span over the same
        // range, placed at the first occurrence of the title in the text.
        for ((link, type) in listOf("《用户协议》" to 2, "《隐私政策》" to 1)) {
            val start = text.indexOf(link)
            sb.setSpan(MyClickSpan(context, type), start, start + link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            sb.setSpan(ForegroundColorSpan(color), start, start + link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val content = findViewById<TextView>(R.id.xyContent)!!
        content.text = sb
        // Without LinkMovementMethod the TextView would not pass taps on to the MyClickSpan
        // ranges.
        content.movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.xyExit)!!.setOnClickListener {
            // dismiss() comes before the callback, so exit() and yes() run once the dialog has
            // been told to close.
            dismiss()
            callBack?.exit()
        }
        findViewById<TextView>(R.id.xyYes)!!.setOnClickListener {
            dismiss()
            callBack?.yes()
        }
    }

    fun setCallBack(callBack: XYDialogCallback): FufeiCommonXYDialog {
        this.callBack = callBack
        return this
    }

    interface XYDialogCallback {
        fun exit()
        fun yes()
    }
}
