/*
 * Builds a confirm dialog from the dialog_commom layout, sets its content text and wires its
 * buttons in the constructor. The setters only change the text, colour or visibility of views
 * found there, so they can be called any time after construction.
 */
package com.calrorio.base.tools.utils.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.calrorio.base.R
import com.calrorio.base.tools.utils.ScreenUtils

/**
 * 通用确认弹窗：title, content, a cancel and a confirm button. Either button dismisses the dialog
 * and then tells the callback which one it was (positive = confirm); the close button, hidden
 * unless asked for, only dismisses.
 */
class CommonDialog(
    context: Context,
    content: String,
    private val callback: (dialog: Dialog, positive: Boolean) -> Unit
) : Dialog(context, R.style.commdialog) {

    private val titleView: TextView
    private val cancelView: TextView
    private val submitView: TextView
    private val closeView: ImageView

    init {
        // Must come before the lookups below; without the inflated layout they find nothing and
        // the !! throws.
        setContentView(R.layout.dialog_commom)
        // Four fifths of the screen wide, so a 1080 px screen gives an 864 px dialog; the height
        // follows the content.
        window?.setLayout(ScreenUtils.getScreenWidth(context) * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT)
        titleView = findViewById(R.id.title)!!
        cancelView = findViewById(R.id.cancel)!!
        submitView = findViewById(R.id.submit)!!
        closeView = findViewById(R.id.iv_dialog_close)!!
        findViewById<TextView>(R.id.content)!!.text = content
        // Dismisses first, so the dialog is already closed when the callback runs.
        cancelView.setOnClickListener {
            dismiss()
            callback(this, false)
        }
        submitView.setOnClickListener {
            dismiss()
            callback(this, true)
        }
        closeView.setOnClickListener { dismiss() }
    }

    /**
     * Writes the layout's title view and does not call super, so the window title is left
     * untouched.
     */
    override fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setNegativeButton(text: String) {
        cancelView.text = text
    }

    fun setPositiveButton(text: String) {
        submitView.text = text
    }

    fun setPositiveButtonColor(color: Int) {
        submitView.setTextColor(color)
    }

    fun setShowCloseButton(show: Boolean) {
        closeView.visibility = if (show) View.VISIBLE else View.GONE
    }
}
