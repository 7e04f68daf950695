/*
 * Shows a non-cancelable dialog at the bottom of the screen with a masked phone number and a
 * consent line holding two clickable agreement links. It reports a confirm tap back to the caller.
 * The layout and links are built once at construction. Callers register a CallBack with
 * setCallback and open the dialog with show(phone), which fills in the number before displaying.
 */
package com.jk.fufeicommon.dialog

import android.app.Dialog
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.jk.fufeicommon.R
import com.jk.fufeicommon.databinding.FufeicommonDialogBindphoneBinding
import com.jk.fufeicommon.utils.MyClickSpan
import com.ixneren.utils.QxqUtils

class FufeiCommonBindPhoneDialog(context:Context) : Dialog(context,R.style.MyDialog){
    private val mContext=context
    /**
     * Stays null until setCallback is called; confirm then only dismisses.
     */
    private var mListener:CallBack?=null

    interface CallBack{
        fun bindphone()
    }

    fun setCallback(listener: CallBack){
        mListener=listener
    }
    private val viewBinding by lazy {
        FufeicommonDialogBindphoneBinding.inflate(layoutInflater)
    }
    init {
        setContentView(viewBinding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window!!.attributes.width= WindowManager.LayoutParams.MATCH_PARENT
        // Multiplies before dividing so integer math keeps precision, e.g. 1800*5/9 = 1000.
        window!!.attributes.height = QxqUtils.getHeight(mContext)*5/9
        window!!.attributes.gravity=Gravity.BOTTOM
        window!!.setWindowAnimations(R.style.bottomToTopAnim)
       //1.创建Builder构造器
        val spannable = SpannableStringBuilder("完善信息即代表同意《用户协议》和《隐私政策》")
        //2.设置点击区域
        val serviceStart=spannable.indexOf("用户协议")
        // indexOf finds the first occurrence; the end index is exclusive, so the span covers
        // exactly the title's characters.
        val serviceEnd=serviceStart+"用户协议".length
        spannable.setSpan(MyClickSpan(mContext,2), serviceStart, serviceEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val privacyStart=spannable.indexOf("隐私政策")
        val privacyEnd=privacyStart+"隐私政策".length
        spannable.setSpan(MyClickSpan(mContext,1), privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        viewBinding.xieyiText.highlightColor = ContextCompat.getColor(context,R.color.transparent)//点击后的背景色修改为透明色
        viewBinding.xieyiText.movementMethod = LinkMovementMethod.getInstance()//开始响应点击事件
        viewBinding.xieyiText.setHintTextColor(ContextCompat.getColor(context,R.color.transparent)) //设置提示色为透明
        viewBinding.xieyiText.text = spannable

        viewBinding.closeBtn.setOnClickListener {
            dismiss()
        }

        // Dismisses first, then notifies the listener if one is set.
        viewBinding.btn.setOnClickListener {
            dismiss()
            mListener?.bindphone()
        }

    }

    fun show(phone:String) {
        viewBinding. phone.text = maskMobile(phone)
        super.show()
    }

    fun maskMobile(mobile: String):String {
        // Only 11-character digit strings are masked, e.g. "13812345678" becomes "138****5678";
        // empty input or any other length is returned unchanged.
        return if (TextUtils.isEmpty(mobile) || mobile.length != 11) {
            mobile
        } else mobile.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2")
    }

}
