/*
 * A reusable two-button prompt. The constructor inflates the layout, sizes the window and wires
 * both buttons; the chained setters then fill in the title, message, colours, visibility and
 * callback before show(). Each button click first dismisses the dialog and then calls the matching
 * TsDialogCallBack method, if one was set.
 */
package com.jk.fufeicommon.dialog

import android.app.Dialog
import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.jk.fufeicommon.R

/**
 * Prompt with an optional title, a message (its links are clickable) and two buttons; a button
 * closes the dialog and then calls its callback method. The setters return the dialog for
 * chaining.
 */
class FufeiCommonTsDialog(context: Context) : Dialog(context, R.style.MyDialog) {
    private val tvTitle: TextView
    private val tvMessage: TextView
    private val btn1: TextView
    private val btn2: TextView
    /**
     * Stays null until setCallBack is called; without a callback the buttons only dismiss the
     * dialog.
     */
    private var callBack: TsDialogCallBack? = null

    init {
        setContentView(R.layout.fufeicommon_dialog_ts)
        window!!.attributes.width = (context.resources.displayMetrics.widthPixels * 0.8f).toInt()
        window!!.attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        tvTitle = findViewById<TextView>(R.id.tsTitle)!!
        tvMessage = findViewById<TextView>(R.id.tsMessage)!!
        btn1 = findViewById<TextView>(R.id.tsBtn1)!!
        btn2 = findViewById<TextView>(R.id.tsBtn2)!!
        // Lets ClickableSpan links inside a message passed to setMessage respond to taps; a plain
        // String message is unaffected.
        tvMessage.movementMethod = LinkMovementMethod.getInstance()
        btn1.setOnClickListener {
            // The dialog is closed before the callback runs, so a callback that shows another
            // dialog does so after this one has been dismissed.
            dismiss()
            callBack?.btn1()
        }
        btn2.setOnClickListener {
            dismiss()
            callBack?.btn2()
        }
    }

    fun setTitle(title: String): FufeiCommonTsDialog {
        tvTitle.text = title
        // Setting a title also makes the title view visible; if setTitle is never called, the
        // title view keeps the visibility given in the layout.
        tvTitle.visibility = View.VISIBLE
        return this
    }

    fun setMessage(message: CharSequence): FufeiCommonTsDialog {
        tvMessage.text = message
        return this
    }

    fun setMessageColor(color: Int): FufeiCommonTsDialog {
        tvMessage.setTextColor(color)
        return this
    }

    /**
     * Takes a View visibility constant, for example View.GONE to leave a single button.
     */
    fun setBtn1Visibility(visibility: Int): FufeiCommonTsDialog {
        btn1.visibility = visibility
        return this
    }

    fun setBtn2Visibility(visibility: Int): FufeiCommonTsDialog {
        btn2.visibility = visibility
        return this
    }

    fun setBtn1Text(text: String): FufeiCommonTsDialog {
        btn1.text = text
        return this
    }

    fun setBtn2Text(text: String): FufeiCommonTsDialog {
        btn2.text = text
        return this
    }

    fun setBtn1TextColor(color: Int): FufeiCommonTsDialog {
        btn1.setTextColor(color)
        return this
    }

    fun setBtn2TextColor(color: Int): FufeiCommonTsDialog {
        btn2.setTextColor(color)
        return this
    }

    fun setCallBack(callBack: TsDialogCallBack): FufeiCommonTsDialog {
        this.callBack = callBack
        return this
    }

    /**
     * btn1 is wired to tsBtn1 and btn2 to tsBtn2, and each is called only after the dialog has
     * been dismissed.
     */
    interface TsDialogCallBack {
        /** The left button (cancel). */
        fun btn1()

        /** The right button (confirm). */
        fun btn2()
    }
}
