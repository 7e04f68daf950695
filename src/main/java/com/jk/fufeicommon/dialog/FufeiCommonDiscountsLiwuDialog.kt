/*
 * A payment dialog for a gift-bundled discount offer. It shows a plan's price, the struck-through
 * original price, a slogan, a countdown, the pay-method rows and the agreement text, then reports
 * the user's choice to a listener. Callers must call setAgency with a plan before show: show does
 * nothing while no plan is stored. Construction builds the agreement prompt in tsDialog and runs a
 * delayed fade that swaps the gift image for the pay layout. mAgency and xufeixieyiState are
 * shared by the pay-row clicks, setAgency, the agreement toggles and both confirm paths (tvOpen
 * and the prompt's agree button).
 */
package com.jk.fufeicommon.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.core.content.ContextCompat

import com.jk.fufeicommon.R
import com.jk.fufeicommon.bean.FufeiCommonPlanBean
import com.jk.fufeicommon.databinding.FufeicommonDialogDiscounts4Binding
import com.jk.fufeicommon.utils.FufeiCommonDataUtil
import com.jk.fufeicommon.utils.FufeiCommonUtil
import com.jk.fufeicommon.utils.MyClickSpan
import com.ixneren.utils.QxqUtils

// vip弹窗中的有赠优惠
class FufeiCommonDiscountsLiwuDialog(private val mContext: Context, checkboxButton: Int) :
    Dialog(mContext, R.style.MyDialog) {
    /**
     * Inflated on first access, which is the setContentView call in init, using the Dialog's own
     * layoutInflater.
     */
    private val viewBinding by lazy {
        FufeicommonDialogDiscounts4Binding.inflate(layoutInflater)
    }

    //当前选中的价格对象
    private var planData: FufeiCommonPlanBean.PlanData? = null

    private var listener: OnDiscountsDialogClickListener? = null
    /**
     * Pay-method code passed to onConfirm: "0", "1" or "2" from the wx, ali and bank row clicks,
     * or pay_default as text from setAgency; it starts as "0".
     */
    private var mAgency = "0"
    /**
     * True lets tvOpen confirm at once; false makes tvOpen show tsDialog instead.
     */
    private var xufeixieyiState = true
    /**
     * Created in init before setXufeixieyiTsDialog runs, which dereferences it with !! and fills
     * its text and buttons.
     */
    private var tsDialog: FufeiCommonTsDialog? = null
    private var subscribeDialog: FufeiCommonSubscribeDialog? = null
    /**
     * Runs only the delayed show; dismiss clears every pending callback on it.
     */
    private val handler = Handler()

    init {
        setContentView(viewBinding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        tsDialog = FufeiCommonTsDialog(mContext)
        subscribeDialog = FufeiCommonSubscribeDialog(mContext)
        // Width is 4.2/5 = 0.84 of the screen width, e.g. 1080 px gives 907.2, truncated to 907.
        window!!.attributes.width = (QxqUtils.getWidth(mContext) * 4.2 / 5).toInt()
        window!!.attributes.gravity = Gravity.CENTER
        viewBinding.payListView.wx.setButtonDrawable(R.drawable.fufeicommon_pay_wanliu_checkbox)
        viewBinding.payListView.ali.setButtonDrawable(R.drawable.fufeicommon_pay_wanliu_checkbox)
        viewBinding.payListView.bank.setButtonDrawable(R.drawable.fufeicommon_pay_wanliu_checkbox)
        viewBinding.payListView.hw.setButtonDrawable(R.drawable.fufeicommon_pay_wanliu_checkbox)

        // OR-ing in the strike-through flag keeps the paint's existing flags.
        viewBinding.tvYj.paint.flags =
            viewBinding.tvYj.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG //中划线


        // Must come after tsDialog is created above, or the !! in setXufeixieyiTsDialog would
        // throw.
        setXufeixieyiTsDialog()

        viewBinding.countdownLayout.visibility = View.GONE
        //隐藏动画
        viewBinding.payLayout.visibility = View.INVISIBLE
        viewBinding.liwuImage.visibility = View.VISIBLE
        val hide = AnimationUtils.loadAnimation(context, R.anim.alpha_close_500)
        hide.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            // When the fade ends, the pay layout becomes visible and the gift image is hidden, so
            // only one of them shows at a time.
            override fun onAnimationEnd(animation: Animation?) {
                viewBinding.payLayout.visibility = View.VISIBLE
                viewBinding.liwuImage.visibility = View.INVISIBLE
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        // This post is on the view, not on handler, so dismiss does not cancel it.
        viewBinding.liwuImage.postDelayed(Runnable {
            viewBinding.liwuImage.startAnimation(hide)
        }, 500)
        initListener()
    }

    /**
     * Fills the price fields and starts the countdown, then picks the agreement line: subscription
     * plans get setAliPrice, with both agreements and a price, and other plans get setUserText,
     * with the service agreement only.
     */
    private fun setPlanData(planData: FufeiCommonPlanBean.PlanData) {
        setCurrentPrice(planData)
        postTime()
        val isDingyue = FufeiCommonUtil.isDingyue(mContext, planData)
        if (isDingyue) {
            setAliPrice(planData)
        } else {
            setUserText()
        }
    }

    //替换当前价格信息
    private fun setCurrentPrice(currentData: FufeiCommonPlanBean.PlanData) {
        val originalPriceStr: String =
            FufeiCommonUtil.formatCents(currentData.original_price)
        // The big price comes from getShowPrice rather than a raw field, while the struck-through
        // price uses original_price; both go through formatCents.
        val price: Int = FufeiCommonUtil.getShowPrice(mContext, currentData)

        //赋值
        viewBinding.vipType.text = FufeiCommonUtil.getShowName(mContext, currentData)
        viewBinding.tvPrice.text = FufeiCommonUtil.formatCents(price)
        //设置原价
        viewBinding.tvYj.text = "原价￥$originalPriceStr"


        if (currentData.slogan.isNotEmpty()) {
            viewBinding.slogan.visibility = View.VISIBLE
            viewBinding.slogan.text = currentData.slogan
        } else {
            viewBinding.slogan.visibility = View.GONE
        }

        // Huawei plans read hw_pay_infos and others read pay_infos; both are '#'-separated
        // strings.
        val info = if (FufeiCommonUtil.isHuawei(mContext, currentData)) {
            currentData.hw_pay_infos
        } else {
            currentData.pay_infos
        }

        // Field index 3 is an optional description: "a#b#c#d" shows "d", while "a#b#c" (three
        // fields) or "a#b#c#" (empty fourth field) hides deschand.
        val split = info.split("#")
        if (split.size > 3 && split[3].isNotEmpty()) {
            viewBinding.deschand.visibility = View.VISIBLE
            viewBinding.deschand.text = split[3]
        } else {
            viewBinding.deschand.visibility = View.GONE
        }


        //有特殊文字显示当前的特殊文字 没有显示默认的

        viewBinding.tvOpen.text =
            if (currentData.explain.isNullOrEmpty()) "立享优惠" else currentData.explain

    }

    private fun initListener() {

        // The listener hears close before the dialog is dismissed.
        viewBinding.ivClose.setOnClickListener {
            if (null != listener) listener!!.close()
            dismiss()
        }
        // Each row click stores its code and checks only its own box among wx, ali and bank; the
        // hw box is left as it was.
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
        viewBinding.xufeixieyi.setOnClickListener {
            setXieYiImage()
        }
        // With the box ticked and a listener set, an empty JWT calls login and returns with the
        // dialog still open; otherwise onConfirm gets mAgency and the plan, then the dialog
        // closes. With no listener set, it only dismisses.
        viewBinding.tvOpen.setOnClickListener {
            if (xufeixieyiState) {
                if (null != listener) {
                    if (FufeiCommonDataUtil.getJWT(mContext).isEmpty()) {
                        //未登录
                        listener!!.login()
                        return@setOnClickListener
                    }
                    listener!!.onConfirm(mAgency, planData)
                }
                dismiss()
            } else {
                tsDialog?.show()
            }
        }

    }

    /**
     * Keeps the flag and the checkbox in step; it is reached from the checkbox and from the
     * clickable phrases in the agreement text.
     */
    private fun setXieYiImage() {
        // 取反
        xufeixieyiState = !xufeixieyiState
        viewBinding.xufeixieyi.isChecked = xufeixieyiState

    }

    //是否是华为支付
    private fun setPayMethodIsShow(planData: FufeiCommonPlanBean.PlanData) {
        // Huawei plans show only the hw row. Otherwise all three rows start visible, and each is
        // hidden when its code (0 wx, 1 ali, 2 bank) is absent from pay_list: [1,2] hides wx, and
        // an empty list hides all three.
        val huawei = FufeiCommonUtil.isHuawei(mContext, planData)
        if (huawei) {
            viewBinding.payListView.wxLayout.visibility = View.GONE
            viewBinding.payListView.aliLayout.visibility = View.GONE
            viewBinding.payListView.bankLayout.visibility = View.GONE
            viewBinding.payListView.hwLayout.visibility = View.VISIBLE

        } else {
            viewBinding.payListView.wxLayout.visibility = View.VISIBLE
            viewBinding.payListView.aliLayout.visibility = View.VISIBLE
            viewBinding.payListView.bankLayout.visibility = View.VISIBLE
            viewBinding.payListView.hwLayout.visibility = View.GONE

            if (planData.pay_list.none { it == 0 }) {
                viewBinding.payListView.wxLayout.visibility = View.GONE
            }
            if (planData.pay_list.none { it == 1 }) {
                viewBinding.payListView.aliLayout.visibility = View.GONE
            }
            if (planData.pay_list.none { it == 2 }) {
                viewBinding.payListView.bankLayout.visibility = View.GONE
            }
        }


    }

    fun setXieyiTextColor(color: Int) {
        viewBinding.xieyiText.setTextColor(color)
    }

    fun setAgency(
        planData: FufeiCommonPlanBean.PlanData?,
        xufeixieyiState: Boolean,
    ) {
        // A null plan closes the dialog, so planData stays unset and show stays a no-op.
        if (planData == null) {
            dismiss()
            return
        }
        this.xufeixieyiState = xufeixieyiState
        // Stored before setPlanData so that show and both confirm paths see this plan.
        this.planData = planData
        setPlanData(planData)
        viewBinding.xufeixieyi.isChecked = this.xufeixieyiState


        //渠道支付设置
        setPayMethodIsShow(planData)

        //是否默认支付方式
        mAgency = planData.pay_default.toString()
        val huawei = FufeiCommonUtil.isHuawei(mContext, planData)
        if (huawei) {
            viewBinding.payListView.hw.isChecked = true
            viewBinding.payListView.wx.isChecked = false
            viewBinding.payListView.ali.isChecked = false
            viewBinding.payListView.bank.isChecked = false
        } else {
            viewBinding.payListView.hw.isChecked = false
            viewBinding.payListView.wx.isChecked = planData.pay_default == 0
            viewBinding.payListView.ali.isChecked = planData.pay_default == 1
            viewBinding.payListView.bank.isChecked = planData.pay_default == 2
        }
    }


    fun setOnDialogClickListener(listener: OnDiscountsDialogClickListener) {
        this.listener = listener
    }

    override fun show() {
        if (planData == null) return
        // Shows nothing until setAgency has stored a plan. Showing is then delayed 500 ms; a
        // dismiss in the meantime cancels it, and a closing screen drops it.
        handler.postDelayed({
            // With a non-Activity Context the safe cast yields null, which is not true, so
            // super.show runs.
            if ((mContext as? Activity)?.run { isFinishing || isDestroyed } != true) super.show()
        }, 500)
    }

    override fun dismiss() {
        // A null token removes every callback and message on this handler, including a pending
        // delayed show.
        handler.removeCallbacksAndMessages(null)
        super.dismiss()
    }

    //显示倒计时
    private fun postTime() {
        //计算时间差
        val timeLimitStartTime = FufeiCommonDataUtil.getTimeLimitStartTime(mContext)
        val timeLimitDuration =
            FufeiCommonDataUtil.getIndexPayTimeLimitDuration(mContext).toLong()
        // End time is start plus duration; once it has passed, a new end is set 86,400,000 ms (24
        // h) from now. Example: start 1,000,000 and duration 600,000 give an end of 1,600,000; at
        // now 1,200,000 the countdown gets 400,000 ms, and at now 1,700,000 it runs a full day.
        var domainTime = timeLimitStartTime + timeLimitDuration
        //如果超出截止时间，则用第二天的一个新周期
        if (domainTime < System.currentTimeMillis()) {
            domainTime = System.currentTimeMillis() + 86400000L
        }
        viewBinding.tvCountdown.start(domainTime - System.currentTimeMillis())
    }

    private fun setUserText() {
        val aliTips = mContext.resources.getString(R.string.str_ali_tips3)
        val spannableString = SpannableStringBuilder(aliTips)
        // 设置规则
        var startIndex = aliTips.indexOf("《会员服务协议》")
        var length = "《会员服务协议》".length
        // Code 2 goes with the service agreement and code 3 with the subscription agreement, the
        // same in all three span builders.
        spannableString.setSpan(MyClickSpan(mContext, 2),
            startIndex, startIndex + length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        startIndex = aliTips.indexOf("购买即同意")
        length = "购买即同意".length
        // Tapping "购买即同意" toggles the agreement like the checkbox does, and draws with no
        // underline.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                setXieYiImage()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        },
            startIndex, startIndex + length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        viewBinding.xieyiText.highlightColor =
            ContextCompat.getColor(mContext, R.color.transparent)
        // LinkMovementMethod is what routes taps to the ClickableSpans; the transparent highlight
        // hides the tap flash.
        viewBinding.xieyiText.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.xieyiText.setHintTextColor(ContextCompat.getColor(mContext,
            R.color.transparent))
        viewBinding.xieyiText.text = spannableString
    }

    // 阿里支付描述
    private fun setAliPrice(currentPriceBean: FufeiCommonPlanBean.PlanData) {
        val info = if (FufeiCommonUtil.isHuawei(mContext, currentPriceBean)) {
            currentPriceBean.hw_pay_infos
        } else {
            currentPriceBean.pay_infos
        }
        val split = info.split("#")
        // The first '#' field is appended after the tips text, e.g. "19.9#..." appends "19.9"; the
        // phrase searches below run on the combined text.
        val price: String = split[0]
        val text = mContext.resources.getString(R.string.str_ali_tips5) + price
        val spannableString = SpannableStringBuilder(text)

        var startIndex = text.indexOf("《会员订阅协议》")
        var length = "《会员订阅协议》".length
        spannableString.setSpan(MyClickSpan(mContext, 3),
            startIndex, startIndex + length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Each agreement title gets both a click span and the xufeixieyiTextColor colour over the
        // same range.
        spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext,
            R.color.xufeixieyiTextColor)),
            startIndex, startIndex + length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        startIndex = text.indexOf("《会员服务协议》")
        length = "《会员服务协议》".length
        spannableString.setSpan(MyClickSpan(mContext, 2),
            startIndex, startIndex + length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext,
            R.color.xufeixieyiTextColor)),
            startIndex, startIndex + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        startIndex = text.indexOf("我已阅读并同意")
        length = "我已阅读并同意".length
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                setXieYiImage()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        },
            startIndex, startIndex + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        viewBinding.xieyiText.highlightColor =
            ContextCompat.getColor(mContext, R.color.transparent)
        viewBinding.xieyiText.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.xieyiText.text = spannableString
    }

    /*设置协议弹窗*/
    private fun setXufeixieyiTsDialog() {
        // Fixed text, so both titles are always found by the indexOf calls below.
        val xufeixieyi =
            "为了更好的保护您的合法权益，请您阅读并同意《会员服务协议》和《会员订阅协议》后购买会员。"
        val tipsText = SpannableStringBuilder(xufeixieyi)

        var startIndex = xufeixieyi.indexOf("《会员订阅协议》")
        var length = "《会员订阅协议》".length
        tipsText.setSpan(MyClickSpan(mContext, 3),
            startIndex, startIndex + length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tipsText.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext,
            R.color.xufeixieyiTextColor)),
            startIndex, startIndex + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        startIndex = xufeixieyi.indexOf("《会员服务协议》")
        length = "《会员服务协议》".length
        tipsText.setSpan(MyClickSpan(mContext, 2),
            startIndex, startIndex + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        tipsText.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext,
            R.color.xufeixieyiTextColor)), startIndex, startIndex + length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The setters are chained on the dialog; choosing 不同意 runs nothing extra in this class.
        tsDialog!!
            .setMessage(tipsText)
            .setMessageColor(Color.parseColor("#333333"))
            .setTitle("协议确认")
            .setBtn1Text("不同意")
            .setBtn1TextColor(ContextCompat.getColor(mContext, R.color.black9))
            .setBtn2Text("同意")
            .setBtn2TextColor(ContextCompat.getColor(mContext,
                R.color.xufeixieyiButtonTextColor))
            .setCallBack(object : FufeiCommonTsDialog.TsDialogCallBack {
                override fun btn1() {}
                // Agreeing ticks the box and then runs the same login-or-confirm path as tvOpen;
                // an empty JWT returns before this dialog is dismissed.
                override fun btn2() {
                    xufeixieyiState = true
                    viewBinding.xufeixieyi.isChecked = xufeixieyiState
                    if (null != listener) {
                        if (FufeiCommonDataUtil.getJWT(mContext).isEmpty()) {
                            //未登录
                            listener!!.login()
                            return
                        }
                        listener!!.onConfirm(mAgency, planData)
                    }
                    dismiss()
                }

            })
    }

    /**
     * 接口
     */
    interface OnDiscountsDialogClickListener {
        /**
         * Called only by the close button, just before dismiss.
         */
        fun close()
        /**
         * Called in place of onConfirm whenever the stored JWT is empty; the dialog stays open.
         */
        fun login()

        /**
         *@param agency 支付方式
         *@param bean 当前支付对象
         */
        fun onConfirm(agency: String, bean: FufeiCommonPlanBean.PlanData?)
    }
}
