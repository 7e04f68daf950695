/*
 * Centered message dialog, 14/15 of the screen width, that can switch into a locked mode.
 * setMessage(text, true) makes it non-cancelable, posts the cancel button to appear after
 * showCloseTimes, and starts a Timer. After dismissTimes that Timer dismisses the dialog and asks
 * the ProDialogCallBack to show a result. The dismiss listener tears down the timer, the pending
 * post and the lock, so the instance can be reused.
 */
package com.jk.fufeicommon.dialog.pay_dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.jk.fufeicommon.R
import com.jk.fufeicommon.databinding.FufeicommonDialogProBinding
import com.ixneren.utils.QxqUtils
import java.util.Timer
import java.util.TimerTask

class FufeiCommonProDialog(context: Activity) : Dialog(
    context, R.style.MyDialog) {
    private val viewBinding: FufeicommonDialogProBinding by lazy {
        FufeicommonDialogProBinding.inflate(layoutInflater)
    }

    /**
     * Defaults are 3 s before the cancel button shows and 20 s before auto-dismiss; setTims
     * changes them and must be called before setMessage(text, true) to apply.
     */
    private var showCloseTimes = 3000L
    private var dismissTimes = 20000L

    private var callBack: ProDialogCallBack? = null
    private val showCancelBtn = Runnable { viewBinding.cancelBtn.visibility = View.VISIBLE }
    fun setCallBack(callBack: ProDialogCallBack) {
        this.callBack = callBack
    }

    init {
        setContentView(viewBinding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        // For example, a width of 1080 from QxqUtils.getWidth gives 1080 * 14 / 15 = 1008.
        window!!.attributes.width = QxqUtils.getWidth(context) * 14 / 15
        window!!.attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes.gravity = Gravity.CENTER

        viewBinding.cancelBtn.setOnClickListener {
            dismiss()
        }


        setOnDismissListener {
            if (timer != null) {
                timer!!.cancel()
                timer = null
            }
            if (timerTask != null) {
                timerTask!!.cancel()
                timerTask = null
            }
            // Without this reset, a dialog closed by the cancel button or the timer would stay
            // non-cancelable the next time it is shown.
            setCancelable(true)
            viewBinding.cancelBtn.removeCallbacks(showCancelBtn)
            viewBinding.cancelBtn.visibility = View.INVISIBLE
        }
    }

    /**
     * setMessage only sets the text and mode; the caller still has to call show().
     */
    fun setMessage(text: String) {
        setMessage(text, false)
    }

    fun setMessage(text: String, bool: Boolean) {
        viewBinding.message.text = text
        if (bool) {
            setCancelable(false)
            // This delayed post is removed on dismiss, so the button can't reappear later on a
            // reused dialog.
            viewBinding.cancelBtn.postDelayed(showCancelBtn, showCloseTimes)
            startTimer()
        } else {
            setCancelable(true)
            viewBinding.cancelBtn.visibility = View.INVISIBLE
        }
    }

    fun setTims(showCloseTimes: Long, dismissTimes: Long){
        this.showCloseTimes = showCloseTimes
        this.dismissTimes = dismissTimes
    }

    /**
     * 计时器
     */
    private var timer: Timer? = null
    /**
     * The task runs on the Timer's own thread; the isShowing check means no result is reported if
     * the dialog has already closed.
     */
    private var timerTask: TimerTask? = null
    private fun startTimer() {
        if (timer == null) {
            timer = Timer()
        }
        if (timerTask == null) {
            timerTask = object : TimerTask() {
                override fun run() {
                    if (isShowing) {
                        dismiss()
                        callBack?.showResultDialog()
                    }
                }
            }
            // A TimerTask can be scheduled only once, so a second call before dismiss keeps the
            // first deadline; reuse works because dismiss nulls both fields.
            timer!!.schedule(timerTask!!, dismissTimes)
        }
    }

    interface ProDialogCallBack {
        fun showResultDialog()
    }
}
