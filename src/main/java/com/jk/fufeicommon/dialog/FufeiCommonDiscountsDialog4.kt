/*
 * Shows a discount offer dialog for one membership plan: its name, prices, slogan, an agreement
 * checkbox, a countdown and a choice of payment method, and passes the user's choice to a
 * listener. The constructor builds the views, the agreement confirm dialog and the click handlers.
 * setAgency must then supply a plan, which fills the texts, the countdown, the agreement text, the
 * visible payment methods and the default method; show() does nothing until that has happened. The
 * click handlers share three fields: xufeixieyiState, mAgency and planData. Confirming needs the
 * agreement to be checked and a stored JWT before onConfirm receives mAgency and planData.
 */
package com.jk.fufeicommon.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View

import androidx.core.content.ContextCompat

import com.jk.fufeicommon.R
import com.jk.fufeicommon.bean.FufeiCommonPlanBean
import com.jk.fufeicommon.databinding.FufeicommonDialogDiscounts4Binding
import com.jk.fufeicommon.utils.FufeiCommonDataUtil
import com.jk.fufeicommon.utils.FufeiCommonUtil
import com.jk.fufeicommon.utils.MyClickSpan
import com.ixneren.utils.QxqUtils

/**
 * checkboxButton is accepted but never read here; the checkbox drawables are fixed in init.
 */
class FufeiCommonDiscountsDialog4(context: Context, checkboxButton: Int) :
    Dialog(context, R.style.MyDialog) {
    /**
     * Inflated lazily on first access, which happens in init through setContentView, so every
     * later use sees the same bound views.
     */
    private val viewBinding by lazy { FufeicommonDialogDiscounts4Binding.inflate(layoutInflater) }

    interface OnDiscountsDialogClickListener {
        fun showLiwuDialog()
        fun close()
        fun login()
        fun onConfirm(agency: String, bean: FufeiCommonPlanBean.PlanData?)
    }

    private var isGuide = false
    private val mContext = context
    private var listener: OnDiscountsDialogClickListener? = null
    private var xufeixieyiState = false//协议选中状态
    private var mAgency = "0" //0-微信,1-支付宝,2-银行

    private lateinit var tsDialog: FufeiCommonTsDialog
    private lateinit var subscribeDialog: FufeiCommonSubscribeDialog
    private var planData: FufeiCommonPlanBean.PlanData? = null

    // 显示当前套餐的名称、价格和说明
    private fun setCurrentPrice(currentData: FufeiCommonPlanBean.PlanData) {
        // original_price is formatted through formatCents before it is shown with the "原价￥" prefix.
        val mServicePrice = FufeiCommonUtil.formatCents(currentData.original_price)
        val price = FufeiCommonUtil.getShowPrice(mContext, currentData)
        viewBinding.vipType.text = FufeiCommonUtil.getShowName(mContext, currentData)
        viewBinding.tvPrice.text = FufeiCommonUtil.formatCents(price)
        viewBinding.tvYj.text = "原价￥$mServicePrice"
        if (currentData.slogan.isNotEmpty()) {
            viewBinding.slogan.visibility = View.VISIBLE
            viewBinding.slogan.text = currentData.slogan
        } else {
            viewBinding.slogan.visibility = View.GONE
        }
        // Huawei plans read hw_pay_infos and other plans read pay_infos; both are '#'-separated.
        // Only index 3 is used here. For example "a#b#c#d" splits into four parts and shows "d",
        // while "a#b#c" has three parts and hides deschand.
        val array = if (FufeiCommonUtil.isHuawei(
                mContext,
                currentData
            )
        ) currentData.hw_pay_infos.split("#") else currentData.pay_infos.split("#")
        if (array.size > 3 && array[3].isNotEmpty()) {
            viewBinding.deschand.visibility = View.VISIBLE
            viewBinding.deschand.text = array[3]
        } else {
            viewBinding.deschand.visibility = View.GONE
        }
        // Falls back to the fixed label "立享优惠" when explain is empty.
        viewBinding.tvOpen.text = if (currentData.explain.isNotEmpty()) currentData.explain else "立享优惠"
    }

    private fun setPlanData(data: FufeiCommonPlanBean.PlanData) {
        setCurrentPrice(data) //设置标题 价格等数据
        //设置有效时间的限时优惠
        postTime()
        // Subscription plans get the text with two agreement links plus the plan's first pay-info
        // segment. Other plans get the single service-agreement text.
        if (FufeiCommonUtil.isDingyue(mContext, data)) {
            setAliPrice(data)
        } else {
            setUserText()
        }
    }

    private fun initListener() {
        // With a listener, a guide entry calls close() and any other entry calls showLiwuDialog().
        // The dialog is dismissed in every case, including when no listener is set.
        viewBinding.ivClose.setOnClickListener {
            if (listener != null) {
                if (isGuide) {
                    listener!!.close()
                } else {
                    listener!!.showLiwuDialog()
                }
            }
            dismiss()
        }
        viewBinding.payListView.wxLayout.setOnClickListener {
            mAgency = "0"
            viewBinding.payListView.wx.isChecked = true
            viewBinding.payListView.ali.isChecked = false
            viewBinding.payListView.bank.isChecked = false
        }
        viewBinding.payListView.aliLayout.setOnClickListener {
            mAgency = "1"
            viewBinding.payListView.wx.isChecked = false
            viewBinding.payListView.ali.isChecked = true
            viewBinding.payListView.bank.isChecked = false
        }
        viewBinding.payListView.bankLayout.setOnClickListener {
            mAgency = "2"
            viewBinding.payListView.wx.isChecked = false
            viewBinding.payListView.ali.isChecked = false
            viewBinding.payListView.bank.isChecked = true
        }
        viewBinding.xufeixieyi.setOnClickListener { setXieYiImage() }
        // When the agreement is checked and a listener exists but no JWT is stored, login() is
        // called and the handler returns before dismiss(), so the dialog stays open. When no
        // listener is set, a checked agreement just dismisses the dialog.
        viewBinding.tvOpen.setOnClickListener {
            if (xufeixieyiState) { //如果协议选中了
                if (listener != null) {    //发起支付
                    if (FufeiCommonDataUtil.getJWT(mContext).isNullOrEmpty()) {
                        listener?.login()
                        return@setOnClickListener
                    }
                    listener!!.onConfirm(mAgency, planData)    //开始会员订单
                }
                dismiss() //关闭弹窗
            } else {
                tsDialog?.show() //如果没选中则弹提示
            }
        }
    }

    //切换协议勾选状态
    private fun setXieYiImage() {
        if (!xufeixieyiState) {
            xufeixieyiState = true
        } else {
            xufeixieyiState = false
        }
        viewBinding.xufeixieyi.isChecked = (xufeixieyiState)
    }

    /**
     * pay_list holds the method codes 0, 1 and 2, matching the mAgency values. For example,
     * pay_list [0, 2] leaves WeChat and bank visible and hides Alipay. Huawei plans ignore
     * pay_list and show only the Huawei row.
     */
    private fun setPayMethodIsShow(data: FufeiCommonPlanBean.PlanData) {
        val huawei = FufeiCommonUtil.isHuawei(mContext, data)
        when {
            //华为渠道  隐藏微信，支付宝，银行  显示华为渠道
            huawei -> {
                viewBinding.payListView.wxLayout.visibility = View.GONE
                viewBinding.payListView.aliLayout.visibility = View.GONE
                viewBinding.payListView.bankLayout.visibility = View.GONE
                viewBinding.payListView.hwLayout.visibility = View.VISIBLE
            }
            else -> {
                viewBinding.payListView.wxLayout.visibility = View.VISIBLE
                viewBinding.payListView.aliLayout.visibility = View.VISIBLE
                viewBinding.payListView.bankLayout.visibility = View.VISIBLE
                viewBinding.payListView.hwLayout.visibility = View.GONE

                //隐藏不支持的支付方式
                if (data.pay_list.none { it == 0 }) {
                    viewBinding.payListView.wxLayout.visibility = View.GONE
                }
                if (data.pay_list.none { it == 1 }) {
                    viewBinding.payListView.aliLayout.visibility = View.GONE
                }
                if (data.pay_list.none { it == 2 }) {
                    viewBinding.payListView.bankLayout.visibility = View.GONE
                }
            }
        }
    }

    init {
        setContentView(viewBinding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Both dialogs are created here so the lateinit fields are set before any click handler
        // can read them.
        tsDialog = FufeiCommonTsDialog(context)
        subscribeDialog = FufeiCommonSubscribeDialog(context)
        // Width is 4.2/5, or 84 percent, of QxqUtils.getWidth. For example, 1080 gives 907.2,
        // which toInt truncates to 907.
        window?.attributes?.width = (QxqUtils.getWidth(context) * 4.2 / 5).toInt()
        window?.attributes?.gravity = Gravity.CENTER
        viewBinding.payListView.wx.setButtonDrawable(R.drawable.fufeicommon_pay_wanliu_checkbox)
        viewBinding.payListView.ali.setButtonDrawable(R.drawable.fufeicommon_pay_wanliu_checkbox)
        viewBinding.payListView.bank.setButtonDrawable(R.drawable.fufeicommon_pay_wanliu_checkbox)
        viewBinding.payListView.hw.setButtonDrawable(R.drawable.fufeicommon_pay_wanliu_checkbox)
        viewBinding.tvYj.paint.flags = viewBinding.tvYj.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG //原价显示删除线
        // Builds the confirm dialog's message and buttons once at construction; it does not depend
        // on plan data.
        setXufeixieyiTsDialog()
        viewBinding.countdownLayout.visibility = View.GONE
        viewBinding.payLayout.visibility = View.VISIBLE
        viewBinding.liwuImage.visibility = View.GONE
        initListener()
    }

    // 暂无实现
    fun setXieyiTextColor(xieyiTextColor: Int) {
    }

    /**
     * Suppresses showing until setAgency has stored a non-null plan, so the views are never
     * displayed empty.
     */
    override fun show() {
        if (planData == null) {
            return
        }
        super.show()
    }

    //设置套餐数据和默认支付方式
    fun setAgency(data: FufeiCommonPlanBean.PlanData?, xufeixieyiState: Boolean) {
        // A null plan closes the dialog and leaves the previous planData and state unchanged.
        if (data == null) {
            dismiss()
            return
        }
        this.xufeixieyiState = xufeixieyiState
        planData = data
        // setPlanData runs before the payment rows are configured. It fills the price texts,
        // starts the countdown and picks the agreement text.
        setPlanData(data)
        (if (this.xufeixieyiState) {
            viewBinding.xufeixieyi.isChecked = (true)
        } else {
            viewBinding.xufeixieyi.isChecked = (false)
        })

        //设置支付方式是否显示
        setPayMethodIsShow(data)

        //设置默认支付方式
        mAgency = data.pay_default.toString()
        val huawei = FufeiCommonUtil.isHuawei(mContext, data)
        when {
            //华为渠道
            huawei -> {
                viewBinding.payListView.hw.isChecked = (true)
                viewBinding.payListView.wx.isChecked = (false)
                viewBinding.payListView.ali.isChecked = (false)
                viewBinding.payListView.bank.isChecked = (false)
            }
            //普通渠道
            else -> {
                viewBinding.payListView.hw.isChecked = (false)
                viewBinding.payListView.wx.isChecked = (data.pay_default == 0)
                viewBinding.payListView.ali.isChecked = (data.pay_default == 1)
                viewBinding.payListView.bank.isChecked = (data.pay_default == 2)
            }
        }
    }

    fun setOnDialogClickListener(listener: OnDiscountsDialogClickListener) {
        this.listener = listener
    }

    //设置为引导页入口
    fun setIsGuide(isGuide: Boolean) {
        this.isGuide = isGuide
    }

    private var mStartTime = 0L
    private var mEndTime = 0L

    /**
     * The offer ends one day (86,400,000 ms) after the stored time-limit start. For example, a
     * start of 1,000 gives an end of 86,401,000. If that end has already passed, a new end is set
     * one day from now, so the countdown runs for 24 hours.
     */
    private fun postTime() {
        val startTime = FufeiCommonDataUtil.getTimeLimitStartTime(mContext)
        mStartTime = startTime + 86400000
        mEndTime = mStartTime
        if (mEndTime < System.currentTimeMillis()) {
            // 86400000 * 1 is computed as an Int, which fits within Int range, and is then widened
            // when added to the Long timestamp.
            mEndTime = System.currentTimeMillis() + (86400000 * 1) //再得出限时时间之后的一天的结束时间戳
        }
        // The remaining milliseconds are measured against a fresh currentTimeMillis, so the value
        // stays positive unless the stored start lies in the future past now.
        viewBinding.tvCountdown.start(mEndTime - System.currentTimeMillis())
    }

    private fun setUserText() {
        //处理SpannableString字体点击事件的类
        val tsmsg = mContext.getString(R.string.str_ali_tips3)
        val spannable = SpannableStringBuilder(tsmsg)

        //服务协议
        val start2 = tsmsg.indexOf("《会员服务协议》")
        // The agreement link is both clickable and coloured with payXieyiColor over the same
        // character range.
        val clickableSpan2 = MyClickSpan(mContext, 2)
        spannable.setSpan(clickableSpan2, start2, start2 + "《会员服务协议》".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.payXieyiColor)), start2, start2 + "《会员服务协议》".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        //点击同意的快捷键
        val start3: Int = tsmsg.indexOf("购买即同意")
        // Tapping the consent phrase toggles the checkbox, just as tapping the box does.
        // updateDrawState does not call super, so the phrase keeps its normal text colour and has
        // no underline.
        val clickableSpan3: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                setXieYiImage()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        spannable.setSpan(clickableSpan3, start3, start3 + "购买即同意".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // A transparent highlight hides the background flash when a span is pressed.
        // LinkMovementMethod is what routes taps to the ClickableSpans.
        viewBinding.xieyiText.highlightColor = ContextCompat.getColor(mContext, R.color.transparent)
        viewBinding.xieyiText.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.xieyiText.text = spannable
    }

    private fun setAliPrice(currentPriceBean: FufeiCommonPlanBean.PlanData) {
        val array = if (FufeiCommonUtil.isHuawei(
                mContext,
                currentPriceBean
            )
        ) currentPriceBean.hw_pay_infos.split("#") else currentPriceBean.pay_infos.split("#")
        // split always returns at least one element (an empty string gives [""]), so array[0]
        // exists even when pay infos are blank. It is appended after the tips text.
        val tsmsg = mContext.getString(R.string.str_ali_tips5) + array[0]
        //处理SpannableString字体点击事件的类
        val spannable = SpannableStringBuilder(tsmsg)

        //自动续费协议
        val start1 = tsmsg.indexOf("《会员订阅协议》")
        val clickableSpan1 = MyClickSpan(mContext, 3)
        spannable.setSpan(clickableSpan1, start1, start1 + "《会员订阅协议》".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.payXieyiColor)), start1, start1 + "《会员订阅协议》".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        //服务协议
        val start2 = tsmsg.indexOf("《会员服务协议》")
        val clickableSpan2 = MyClickSpan(mContext, 2)
        spannable.setSpan(clickableSpan2, start2, start2 + "《会员服务协议》".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.payXieyiColor)), start2, start2 + "《会员服务协议》".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        //点击同意的快捷键
        val start3: Int = tsmsg.indexOf("我已阅读并同意")
        // Same no-underline toggle as in setUserText, but bound to the "我已阅读并同意" phrase.
        val clickableSpan3: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                setXieYiImage()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        spannable.setSpan(clickableSpan3, start3, start3 + "我已阅读并同意".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        //设置高亮色和跳转事件方法
        viewBinding.xieyiText.highlightColor = ContextCompat.getColor(mContext, R.color.transparent)
        viewBinding.xieyiText.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.xieyiText.text = spannable
    }

    /**
     * 设置协议
     */
    private fun setXufeixieyiTsDialog() {
        // The fixed text contains both agreement phrases, so both indexOf lookups find a valid
        // start here.
        val xufeixieyitext = "为了更好的保护您的合法权益，请您阅读并同意《会员服务协议》和《会员订阅协议》后购买会员。"

        //处理SpannableString字体点击事件的类
        val spannable = SpannableStringBuilder(xufeixieyitext)

        //自动续费协议
        val start1 = xufeixieyitext.indexOf("《会员订阅协议》")
        // The same two link targets as setAliPrice are used here, but coloured with
        // xufeixieyiTextColor instead of payXieyiColor.
        val clickableSpan1 = MyClickSpan(mContext, 3)
        spannable.setSpan(clickableSpan1, start1, start1 + "《会员订阅协议》".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.xufeixieyiTextColor)), start1, start1 + "《会员订阅协议》".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        //服务协议
        val start2 = xufeixieyitext.indexOf("《会员服务协议》")
        val clickableSpan2 = MyClickSpan(mContext, 2)
        spannable.setSpan(clickableSpan2, start2, start2 + "《会员服务协议》".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.xufeixieyiTextColor)), start2, start2 + "《会员服务协议》".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        //设置提示文案
        tsDialog?.setMessage(spannable)?.setMessageColor(Color.parseColor("#333333"))?.setTitle("协议确认")?.setBtn1Text("不同意")?.setBtn1TextColor(ContextCompat.getColor(mContext, R.color.black9))?.setBtn2Text("同意")?.setBtn2TextColor(ContextCompat.getColor(mContext, R.color.xufeixieyiButtonTextColor))
        tsDialog?.setCallBack(object : FufeiCommonTsDialog.TsDialogCallBack {
            // Declining takes no action here, so the agreement stays unchecked and this dialog
            // remains open.
            override fun btn1() {}
            // Accepting in the confirm dialog ticks the agreement box. Without a JWT it asks the
            // listener to log in and returns before dismiss(), so this dialog stays open.
            override fun btn2() {
                xufeixieyiState = true
                viewBinding.xufeixieyi.isChecked = xufeixieyiState
                if (listener != null) {
                    if (FufeiCommonDataUtil.getJWT(mContext).isNullOrEmpty()) {
                        listener?.login()
                        return
                    }
                    listener!!.onConfirm(mAgency, planData)    //开始会员订单
                }
                dismiss() //关闭弹窗
            }
        })
    }

}
