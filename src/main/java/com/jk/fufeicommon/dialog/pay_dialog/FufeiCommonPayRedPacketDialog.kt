/*
 * Centered red-packet dialog that the caller opens through show(vipTypeCode), which allows one
 * showing per code and none once the packet has been taken. The layout3 area (accept) and the
 * close button both play the same closing animations. bool records which one was pressed, and the
 * shared animation's end listener dismisses the dialog and then reports ok or close to the
 * CallBack.
 */
package com.jk.fufeicommon.dialog.pay_dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.jk.fufeicommon.R
import com.jk.fufeicommon.databinding.FufeicommonDialogRedpacketBinding
import com.jk.fufeicommon.utils.FufeiCommonDataUtil
import com.jk.fufeicommon.utils.Storage

class FufeiCommonPayRedPacketDialog(context: Context) : Dialog(context, R.style.MyDialog) {
    private val viewBinding: FufeicommonDialogRedpacketBinding by lazy {
        FufeicommonDialogRedpacketBinding.inflate(layoutInflater)
    }
    private var mCallBack: CallBack? = null
    /**
     * Loaded once and reused by both buttons, so its single listener handles both outcomes.
     */
    private val animation: Animation = AnimationUtils.loadAnimation(context, R.anim.fufeicommon_dialog_redpacket_close2)
    private var bool = false
    init {
        setContentView(viewBinding.root)
        // Not cancelable, so the only ways out are the two buttons, and each ends in a callback.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window!!.attributes.width = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes.gravity = Gravity.CENTER
        window!!.setWindowAnimations(0)
        Glide.with(context).load("https://cdn.example/paypage/pubres/hb.webp").optionalTransform(CenterInside()).into(viewBinding.image)
        // 15 × 3600 × 1000 = 54,000,000 ms, that is 15 hours.
        viewBinding.tvCountDown.start(15L * 3600 * 1000)
        animation.setAnimationListener(object : Animation.AnimationListener{
            // Hiding the countdown and the close button as the animation starts stops a second
            // close tap while it runs.
            override fun onAnimationStart(animation: Animation?) {
                viewBinding.smallImage.visibility = View.VISIBLE
                viewBinding.countdownLayout.visibility = View.INVISIBLE
                viewBinding.closeBtn.visibility = View.INVISIBLE
            }
            // Dismiss comes before the callback, so a callback that opens another dialog does so
            // after this one is gone.
            override fun onAnimationEnd(animation: Animation?) {
                dismiss()
                if (bool){
                    mCallBack?.ok()
                }else{
                    mCallBack?.close()
                }
            }
            override fun onAnimationRepeat(animation: Animation?) {
            }
        })

        viewBinding.layout3.setOnClickListener {
            bool = true
            // Stored before the animation starts, so from then on show() refuses for every
            // vipTypeCode.
            FufeiCommonDataUtil.saveIsGetRedPacket(context, true)
            viewBinding.image.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fufeicommon_dialog_redpacket_close))
            viewBinding.smallImage.startAnimation(animation)
        }
        viewBinding.closeBtn.setOnClickListener {
            bool = false
            viewBinding.image.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fufeicommon_dialog_redpacket_close))
            viewBinding.smallImage.startAnimation(animation)
        }
    }
    fun addCallBack(callBack: CallBack){
        mCallBack = callBack
    }

    /**
     * Returns true only when it actually showed. The per-code key is saved after showing, so
     * show(2) shows once and a second show(2) returns false.
     */
    fun show(vipTypeCode: Int): Boolean{
        if (!Storage.getBoolean(context, "showRedPacketState_$vipTypeCode")
                && !FufeiCommonDataUtil.isgetRedPacket(context)
        ){
            show()
            Storage.saveBoolean(context, "showRedPacketState_$vipTypeCode", true)
            return true
        }
        return false
    }

    interface CallBack{
        fun close()
        fun ok()
    }
}
