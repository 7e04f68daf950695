package com.jk.fufeicommon.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.jk.fufeicommon.R

/**
 * Base of the library's screens. A subclass either returns its layout from setContentViewId, and
 * then initData, initLayout and initListener run here, or returns 0 and sets its view and calls
 * them itself. The title bar helpers work on the views of layout fufeicommon_layout_title when the
 * screen includes it. onClick is left to the subclasses.
 */
abstract class BaseActivity : AppCompatActivity(), View.OnClickListener {

    lateinit var mContext: Context

    private var loadingDialog: Dialog? = null

    abstract fun setContentViewId(): Int
    abstract fun initData()
    abstract fun initLayout()
    abstract fun initListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before setContentViewId so subclasses can use mContext there.
        mContext = this
        val layoutId = setContentViewId()
        // With 0 the subclass sets its view and runs the init steps itself.
        if (layoutId != 0) {
            setContentView(layoutId)
            initData()
            initLayout()
            initListener()
        }
    }

    /**
     * on: the screen draws under a transparent status bar (the title bar's status view then takes
     * its height, see setTcView); off: under the normal status bar.
     */
    fun setTranslucentStatus(on: Boolean) {
        if (on) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    /** Sizes the status view of the title bar to the status bar when the screen draws under it. */
    fun setTcView() {
        val tcView = findViewById<View>(R.id.fufeicommon_tc_view) ?: return
        // The flag is read at call time, so setTranslucentStatus must run before this.
        val translucent = window.attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS != 0
        // The platform's status bar dimension; an id of 0 (not found) leaves the status view at
        // height 0.
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        val lp: ViewGroup.LayoutParams = tcView.layoutParams
        lp.height = if (translucent && id > 0) resources.getDimensionPixelSize(id) else 0
        tcView.layoutParams = lp
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.fufeicommon_title_text)?.text = title
    }

    /** The title bar's back button runs cb, or closes the screen. */
    fun setBackBtn(cb: (() -> Unit)? = null) {
        findViewById<View>(R.id.fufeicommon_back_btn)?.setOnClickListener {
            if (cb != null) cb() else finish()
        }
    }

    fun showLoadingDialog(activity: Activity, msg: String) {
        // No dialog is shown on a finishing screen.
        if (activity.isFinishing) return
        // One dialog is kept and reused; only its text changes per call.
        val dialog = loadingDialog ?: Dialog(activity, R.style.MyDialog).apply {
            setContentView(R.layout.fufeicommon_dialog_loading)
            // Not cancelable: only dismissLoadingDialog closes it.
            setCancelable(false)
            loadingDialog = this
        }
        dialog.findViewById<TextView>(R.id.loadingText)!!.text = msg
        if (!dialog.isShowing) dialog.show()
    }

    fun dismissLoadingDialog() {
        loadingDialog?.let { if (it.isShowing) it.dismiss() }
    }

    override fun onDestroy() {
        // Dismissed before destruction so the dialog's window does not outlive the screen.
        dismissLoadingDialog()
        super.onDestroy()
    }
}
