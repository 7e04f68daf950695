/*
 * A FrameLayout that inflates a plan-picker payment screen, lists plans in a horizontal
 * RecyclerView and hands each pay attempt to a PayViewCallback. The host calls setValue first,
 * which stores the colours, wires every listener through setLayout and attaches the inflated view.
 * It then calls setPlanList, which seeds payListMap with each plan's default pay code, picks
 * defaultData and currentData, builds or updates the adapter, starts the countdown and creates the
 * two discount dialogs. Item clicks and the pay-method rows change currentData, payStateSelected
 * and payListMap, and the saving, agreement text and visible pay rows are recomputed from the
 * selected plan. startPay sends the user to login when no JWT is stored, and
 * checkShowDiscountsDialog chooses between the red packet dialog and the retention dialogs.
 */
package com.jk.fufeicommon.views

import android.app.Activity
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import cn.iwgang.countdownview.CountdownView

import com.app.statistics.AppStatistics
import com.jk.fufeicommon.R
import com.jk.fufeicommon.adapter.FufeiComonPlanAdapter5
import com.jk.fufeicommon.bean.FufeiCommonPlanBean
import com.jk.fufeicommon.dialog.FufeiCommonDingyueConfirmDialog
import com.jk.fufeicommon.dialog.FufeiCommonDiscountsDialog4
import com.jk.fufeicommon.dialog.FufeiCommonDiscountsLiwuDialog
import com.jk.fufeicommon.dialog.pay_dialog.FufeiCommonPayRedPacketDialog
import com.jk.fufeicommon.utils.FufeiCommonDataUtil
import com.jk.fufeicommon.utils.FufeiCommonUtil
import com.jk.fufeicommon.utils.MyClickSpan

/**
 * 开通新会员布局
 */
class FufeiCommonPayViewChildren5 constructor(
    context: Context,vipTypeCode:Int
) : FrameLayout(context),
    FufeiCommonPayViewInterface {
    private val mContext: Context
    private var payView: View
    /**
     * Chooses which time-limit settings postTime and isShowTimeLayout read: 0 and 1 each have
     * their own branch, and any other value leaves the countdown hidden; the constructor argument
     * overwrites this default in init.
     */
    private var vipTypeCode = 1
    private var mPayViewCallback: FufeiCommonPayView.PayViewCallback? = null
    private var mPayViewInsideListener:FufeiCommonPayView.PayViewInsideListener?= null
    /**
     * Kept in step with xufeixieyiCheckBox by hand. The pay button only pays directly while this
     * is true, and setLayout loads its first value from FufeiCommonDataUtil.getXufeixieyiState,
     * where 0 means checked.
     */
    private var xufeixieyiState:Boolean = false // 续费协议勾选状态
    /**
     * Null until setPlanList runs; the pay button, the confirm dialog and postTime dereference it
     * with !!, so they rely on setPlanList having run first.
     */
    private var currentData:FufeiCommonPlanBean.PlanData? = null // 当前选中的商品详细信息
    private var defaultData:FufeiCommonPlanBean.PlanData? = null // 默认商品详细信息
    /**
     * These item colours reach the adapter only when setAdapter builds it, so a later setValue
     * call does not restyle an adapter that already exists.
     */
    private var itemNameTextColor = 0
    private var itemNameSelectedTextColor = 0
    private var itemPriceTextColor = 0
    private var itemPriceSelectedTextColor = 0
    private var itemKuangPressedColor = 0
    private var itemKuangNormalColor = 0
    private var itemPressedBgColor = 0
    private var itemNormalBgColor = 0
    private var payButtonBackground = 0
    private var payButtonTextColor = 0
    private var itemBottomNormalBgColor = 0
    private var itemBottomPressedBgColor = 0
    private var itemBottomTextNormalColor = 0
    private var itemBottomTextPressedColor = 0
    private var xieyiTextColor = 0
    private var payViewBackgroundColor = 0
    private var payTypeTextColor = 0
    private var yhqVisibility = 0
    private var checkboxButton = 0
    private var xieyiCheckboxButton = 0
    private var planMessageTextColor = 0
    private var planMessageEnabled = false
    /**
     * Holds "0", "1" or "2", written by the three pay rows and by setPayTypeLayout to match
     * whichever checkbox is ticked.
     */
    private var payStateSelected = ""

    /**
     * Passed as the parent node to AppStatistics when the red packet is used; it stays empty until
     * setStatisticsFatherNode is called.
     */
    private var statisticsFatherNode = ""
    /**
     * Both discount dialogs are built only once, on the first setPlanList, using the
     * checkboxButton value current at that moment.
     */
    private var discountsDialog:FufeiCommonDiscountsDialog4? = null
    private var discountsLiwuDialog:FufeiCommonDiscountsLiwuDialog? = null
    private var xufeixieyiLayout: LinearLayout
    private var xufeixieyiCheckBox: CheckBox
    private var payViewBackGround: LinearLayout
    private var planRecyclerView: RecyclerView
    private var payLayout: LinearLayout
    private var payText: TextView
    private var tv_count_down_tips: TextView
    private var wxCheckBox: CheckBox
    private var aliCheckBox: CheckBox
    private var hwCheckBox: CheckBox
    private var wxLayout: LinearLayout
    private var aliLayout: LinearLayout
    private var hwLayout: LinearLayout
    private var time_layout: LinearLayout
    private var tvCountDown: CountdownView
    private var payTypeTitle: TextView
    private var wxPayText: TextView
    private var aliPayText: TextView
    private var hwPayText: TextView
    private var bankPayText: TextView
    private var bankCheckBox: CheckBox
    private var bankLayout: LinearLayout
    private var topLayout: LinearLayout
    private var planMessage: TextView
    private var tv_payinfo: TextView
    private var payinfo_layout: LinearLayout
    private var tv_yhPrice: TextView
    private var tv_yhqMessage: TextView
    private var yhqLayout: RelativeLayout
    private var adapter:FufeiComonPlanAdapter5? = null
    /**
     * Position of the last clicked plan, compared with the next click to choose the scroll
     * direction.
     */
    private var vipCountIndex = 0
    /**
     * Maps a plan id to its pay code (0, 1 or 2). setPlanList seeds it from each plan's
     * pay_default and the pay rows overwrite it, so every plan keeps its own choice when the user
     * switches plans and comes back.
     */
    private var payListMap:MutableMap<Int,Int> = mutableMapOf()
    private var xieyiText:TextView? = null
    private var confirmDialog:FufeiCommonDingyueConfirmDialog? = null
    private var payAnimLayout: RelativeLayout? = null
    private var redPacketDialog: FufeiCommonPayRedPacketDialog
    private var deschand:TextView? = null
    /**
     * deschand and button_jg are shown or hidden together, depending on whether the pay info
     * string has a fourth part.
     */
    private var button_jg:View? = null
    /**
     * 设置数据
     */
    init {
        mContext=context
        // Inflated with no parent, so nothing is visible until setValue adds payView to this
        // FrameLayout.
        payView=LayoutInflater.from(context).inflate(R.layout.fufeicommon_pay_children5_layout,null)
        statisticsFatherNode = ""
        this.vipTypeCode = vipTypeCode
        // These four lookups stay nullable and are used with ?., while the lookups below use !!
        // and fail at construction if the layout lacks the id.
        xieyiText = payView.findViewById(R.id.xieyiText)
        payAnimLayout = payView.findViewById(R.id.payAnimLayout)
        deschand = payView.findViewById(R.id.deschand)
        button_jg = payView.findViewById(R.id.button_jg)
        xufeixieyiLayout = payView.findViewById(R.id.xufeixieyiLayout)!!
        xufeixieyiCheckBox = payView.findViewById(R.id.xufeixieyi)!!
        payViewBackGround = payView.findViewById(R.id.payViewBackGround)!!
        planRecyclerView = payView.findViewById(R.id.planRecyclerView)!!
        payLayout = payView.findViewById(R.id.payLayout)!!
        payText = payView.findViewById(R.id.payText)!!
        tv_count_down_tips = payView.findViewById(R.id.tv_count_down_tips)!!
        wxCheckBox = payView.findViewById(R.id.wx)!!
        aliCheckBox = payView.findViewById(R.id.ali)!!
        hwCheckBox = payView.findViewById(R.id.hw)!!
        wxLayout = payView.findViewById(R.id.wxLayout)!!
        aliLayout = payView.findViewById(R.id.aliLayout)!!
        hwLayout = payView.findViewById(R.id.hwLayout)!!
        time_layout = payView.findViewById(R.id.time_layout)!!
        tvCountDown = payView.findViewById(R.id.tv_count_down)!!
        payTypeTitle = payView.findViewById(R.id.pay_type_title)!!
        wxPayText = payView.findViewById(R.id.wx_pay_text)!!
        aliPayText = payView.findViewById(R.id.ali_pay_text)!!
        hwPayText = payView.findViewById(R.id.hw_pay_text)!!
        bankPayText = payView.findViewById(R.id.bank_pay_text)!!
        bankCheckBox = payView.findViewById(R.id.bank)!!
        bankLayout = payView.findViewById(R.id.bankLayout)!!
        topLayout = payView.findViewById(R.id.topLayout)!!
        planMessage = payView.findViewById(R.id.planMessage)!!
        tv_payinfo = payView.findViewById(R.id.payinfo)!!
        payinfo_layout = payView.findViewById(R.id.payinfo_layout)!!
        tv_yhPrice = payView.findViewById(R.id.yhPrice)!!
        tv_yhqMessage = payView.findViewById(R.id.yhqMessage)!!
        yhqLayout = payView.findViewById(R.id.yhqLayout)!!
        // The red packet dialog is built here, but its callback is only attached later in
        // setLayout.
        redPacketDialog = FufeiCommonPayRedPacketDialog(context)
    }

    /**
     * Call this once and before setPlanList: setAdapter reads the item colours stored here, and
     * the discount dialogs take checkboxButton. A second call would add payView again although it
     * already has a parent, which Android rejects.
     */
    override fun setValue(
        itemNameTextColor: Int,
        itemNameSelectedTextColor: Int,
        itemPriceTextColor: Int,
        itemPriceSelectedTextColor: Int,
        itemKuangPressedColor: Int,
        itemKuangNormalColor: Int,
        itemPressedBgColor: Int,
        itemNormalBgColor: Int,
        itemBottomNormalBgColor: Int,
        itemBottomPressedBgColor: Int,
        itemBottomTextNormalColor: Int,
        itemBottomTextPressedColor: Int,
        payButtonBackground: Int,
        payButtonTextColor: Int,
        xieyiTextColor: Int,
        payViewBackgroundColor: Int,
        payTypeTextColor: Int,
        yhqVisibility: Int,
        checkboxButton: Int,
        xieyiCheckboxButton: Int,
        planMessageTextColor: Int,
        planMessageEnabled: Boolean,
    ) {
        this.itemNameTextColor = itemNameTextColor
        this.itemNameSelectedTextColor = itemNameSelectedTextColor
        this.itemPriceTextColor = itemPriceTextColor
        this.itemPriceSelectedTextColor = itemPriceSelectedTextColor
        this.itemKuangPressedColor = itemKuangPressedColor
        this.itemKuangNormalColor = itemKuangNormalColor
        this.itemPressedBgColor = itemPressedBgColor
        this.itemNormalBgColor = itemNormalBgColor
        this.payButtonBackground = payButtonBackground
        this.payButtonTextColor = payButtonTextColor
        this.itemBottomNormalBgColor = itemBottomNormalBgColor
        this.itemBottomPressedBgColor = itemBottomPressedBgColor
        this.itemBottomTextNormalColor = itemBottomTextNormalColor
        this.itemBottomTextPressedColor = itemBottomTextPressedColor
        this.xieyiTextColor = xieyiTextColor
        this.payViewBackgroundColor = payViewBackgroundColor
        this.payTypeTextColor = payTypeTextColor
        this.yhqVisibility = yhqVisibility
        this.checkboxButton = checkboxButton
        this.xieyiCheckboxButton = xieyiCheckboxButton
        this.planMessageTextColor = planMessageTextColor
        this.planMessageEnabled = planMessageEnabled
        // 设置续费协议弹框
        setXufeixieyiTsDialog()
        // 设置样式
        setLayout()
        // payView is attached only after it has been styled and wired.
        addView(payView)
    }

    override fun getView(): View {
        // Returns the wrapper FrameLayout, not payView, so the host adds the whole view.
        return this
    }

    /**
     * 设置续费协议提示框
     */
    private fun setXufeixieyiTsDialog() {
        confirmDialog = FufeiCommonDingyueConfirmDialog(mContext)
        confirmDialog?.setCallBack(object: FufeiCommonDingyueConfirmDialog.ConfirmDialogCallback{
            // Reached when the user confirms in the agreement dialog: the checked state is set and
            // mirrored to the box, and payment continues with the selected plan. The dialog is
            // only shown from a branch where currentData is non-null.
            override fun confirm() {
                xufeixieyiState = true
                xufeixieyiCheckBox?.isChecked = xufeixieyiState
                val currentData1 = currentData!!
                startPay(currentData1)
            }
        })
    }

    /**
     * 设置提示框消息内容
     */
    private fun setXufeixieyiTsDialogMessage(contentText: String) {
        // Marks each agreement title in the text with a MyClickSpan and a colour span. The
        // subscription title is optional and is checked against -1; the service title is taken as
        // present, which holds for the text built by the pay button because that text always
        // contains it. Example: for "我已阅读并同意《会员服务协议》" indexOf gives 7 and the title length is 8,
        // so both spans cover 7 to 15.
        val builder = SpannableStringBuilder(contentText)
        var i = contentText.indexOf("《会员订阅协议》")
        if (i != -1){
            val startIndex0 = i
            val endIndex0 = startIndex0 + "《会员订阅协议》".length
            // The two titles get MyClickSpan with different codes, 3 here and 2 below.
            val clickableSpan0 = MyClickSpan(mContext, 3)
            builder.setSpan(clickableSpan0, startIndex0, endIndex0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // 设置文本颜色
            val colorSpan0 = ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.xufeixieyiTextColor))
            builder.setSpan(colorSpan0, startIndex0, endIndex0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        i = contentText.indexOf("《会员服务协议》")
        val startIndex = i
        val endIndex = startIndex + "《会员服务协议》".length
        val clickableSpan = MyClickSpan(mContext, 2)
        builder.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // 设置文本颜色
        val colorSpan = ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.xufeixieyiTextColor))
        builder.setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The message is set before show so the dialog opens with the spanned text.
        confirmDialog?.setMessage(builder)
        confirmDialog?.show()
    }

    /**
     * 设置样式
     */
    private fun setLayout() {
        // A stored value of 0 starts the agreement box checked; any other value leaves it
        // unchecked.
        if (FufeiCommonDataUtil.getXufeixieyiState(mContext) == 0){
            xufeixieyiState = true
        }else{
            xufeixieyiState = false
        }
        xufeixieyiCheckBox.isChecked = xufeixieyiState
        payLayout.setBackgroundResource(payButtonBackground)
        payText.setTextColor(payButtonTextColor)
        wxCheckBox.setButtonDrawable(checkboxButton)
        aliCheckBox.setButtonDrawable(checkboxButton)
        bankCheckBox?.setButtonDrawable(checkboxButton)
        hwCheckBox?.setButtonDrawable(checkboxButton)
        xufeixieyiCheckBox.setButtonDrawable(xieyiCheckboxButton)
        xieyiText?.setTextColor(xieyiTextColor)
        tv_payinfo.setTextColor(xieyiTextColor)
        payTypeTitle.setTextColor(payTypeTextColor)
        wxPayText.setTextColor(payTypeTextColor)
        aliPayText.setTextColor(payTypeTextColor)
        bankPayText?.setTextColor(payTypeTextColor)
        hwPayText?.setTextColor(payTypeTextColor)
        planMessage.setTextColor(planMessageTextColor)

        if (planMessageEnabled){
            planMessage.visibility = View.VISIBLE
        }else{
            planMessage.visibility = View.GONE
        }
        payViewBackGround.setBackgroundColor(payViewBackgroundColor)

        // 微信支付选中
        wxLayout.setOnClickListener {
            // The three checkboxes behave as a radio group set by hand, and hwCheckBox is not
            // touched here. The code "0" goes to the callback and is stored under the current
            // plan's id in payListMap.
            wxCheckBox.isChecked = true
            aliCheckBox.isChecked = false
            bankCheckBox?.isChecked = false
            payStateSelected = "0"
            mPayViewCallback?.getAgency("0")
            currentData?.apply {
                payListMap[id] = 0
            }
        }

        // 支付宝支付选中
        aliLayout.setOnClickListener {
            // Same as the row above, but for code "1".
            wxCheckBox.isChecked = false
            aliCheckBox.isChecked = true
            bankCheckBox?.isChecked = false
            payStateSelected = "1"
            mPayViewCallback?.getAgency("1")
            currentData?.apply {
                payListMap[id] = 1
            }
        }

        // 银行卡支付选中
        bankLayout?.setOnClickListener {
            // Same as the rows above, but for code "2".
            wxCheckBox.isChecked = false
            aliCheckBox.isChecked = false
            bankCheckBox?.isChecked = true
            payStateSelected = "2"
            mPayViewCallback?.getAgency("2")
            currentData?.apply {
                payListMap[id] = 2
            }
        }

        // 立即支付
        payLayout.setOnClickListener {
            // With the agreement checked, payment starts at once. Otherwise the confirm dialog
            // lists the service title, and adds the subscription title when
            // FufeiCommonUtil.isDingyue says the plan is one. Both branches need currentData to be
            // set by setPlanList.
            if(xufeixieyiState){
                val currentData1 = currentData!!
                startPay(currentData1)
            }else{
                // 提示用户勾选协议
                currentData?.apply {
                    var content = "我已阅读并同意《会员服务协议》"
                    if (FufeiCommonUtil.isDingyue(mContext,this)){
                        content += " 和《会员订阅协议》"
                    }
                    setXufeixieyiTsDialogMessage(content)
                }

            }
        }

        // 计数器结束监听
        tvCountDown.setOnCountdownEndListener {
            // When the countdown ends the time row is hidden and the callback is told.
            time_layout.visibility = View.GONE
            if (mPayViewCallback != null){
                mPayViewCallback?.countdownEnd()
            }
        }

        // The text and the box toggle the same flag. A click on the box flips its own checked
        // state first, and setXufeixieyiImage then writes the flipped flag back, so the two end up
        // agreeing.
        xieyiText?.setOnClickListener {
            setXufeixieyiImage()
        }

        xufeixieyiCheckBox.setOnClickListener {
            setXufeixieyiImage()
        }

        redPacketDialog.addCallBack(object: FufeiCommonPayRedPacketDialog.CallBack{
            // When the red packet is used, the event is logged, the inside listener is told, and
            // the plan list is reloaded from FufeiCommonDataUtil (passing vipTypeCode == 0) and
            // redrawn through setPlanList. That call reuses the existing adapter and seeds
            // payListMap again. The cast requires this view to be built with an Activity context.
            override fun ok() {
                AppStatistics.statistics(mContext,statisticsFatherNode,"redpacket_use")
                mPayViewInsideListener?.useRedPacket()
                val planList = FufeiCommonDataUtil.getPlanList(mContext, vipTypeCode == 0)
                if (planList != null) {
                    setPlanList(mContext as Activity,planList)
                }
            }

            override fun close() {

            }

        })
        // Does nothing while currentData is still null, which is the normal state when setValue
        // runs before setPlanList.
        setPayTypeLayout()
    }

    private fun setXufeixieyiImage() {
        // Flips the flag and mirrors it onto the checkbox; the click listeners on xieyiText and on
        // the box both route here.
        xufeixieyiState = !xufeixieyiState
        xufeixieyiCheckBox.isChecked = xufeixieyiState
    }

    override fun setStatisticsFatherNode(fatherNode: String) {
        this.statisticsFatherNode = fatherNode
    }

    /**
     * Every plan marked is_default() == 1 is reported through defaultItem and becomes both
     * defaultData and currentData, so the last marked plan wins. Example: with is_default values
     * 0, 1, 1, defaultItem fires twice and the third plan is selected. payListMap is seeded for
     * every plan, including ones already present.
     */
    override fun setPlanList(activity: Activity,priceList: MutableList<FufeiCommonPlanBean.PlanData>) {
        // 记录每个商品的默认支付方式，并选中默认商品
        priceList.forEach {
            it?.apply {
                payListMap[id] = pay_default
                if (it.`is_default`() == 1){
                    mPayViewCallback?.let {
                        it.defaultItem(this)
                    }
                    defaultData = this
                    currentData = this
                }
            }
        }
        // With no item marked default the first one is, as the adapter selects it.
        if (priceList.none { it.`is_default`() == 1 }) {
            defaultData = priceList.first()
            currentData = defaultData
        }
        defaultData?.apply {
            // An empty explain falls back to the built-in button label; item clicks apply the same
            // rule.
            payText.text = explain.takeIf { it.isNotEmpty() } ?: "立即购买"
            // The first tips text uses a fixed word, while item clicks put the plan name into the
            // same format string.
            tv_count_down_tips.text = String.format(mContext.getString(R.string.tv_count_down_tips),"优惠")
        }
        // The first call builds the adapter and later calls only refresh its data.
        if (adapter == null){
            setAdapter(priceList)
        }else{
            adapter?.update(priceList)
        }
        // Starts the countdown if one applies and sets the agreement text for the default plan.
        postTime()
        // The list is never empty, so defaultData is set; postTime above also reads currentData
        // with !!.
        setYhPrice(defaultData!!)
        // Built once. onConfirm ignores the confirmation when no callback is set; otherwise it
        // reports the chosen agency and pays with the plan the dialog passes back, not with
        // currentData. close ends the activity. showLiwuDialog chains to the gift dialog, or ends
        // the activity when there is no gift plan.
        if (discountsDialog == null){
            discountsDialog = FufeiCommonDiscountsDialog4(mContext,checkboxButton)
            discountsDialog?.setOnDialogClickListener(object: FufeiCommonDiscountsDialog4.OnDiscountsDialogClickListener{
                override fun onConfirm(agency: String,bean: FufeiCommonPlanBean.PlanData?) {
                    if(mPayViewCallback == null)return
                    if (bean != null){
                        mPayViewCallback?.getAgency(agency)
                        startPay(bean)
                    }
                }

                override fun login() {
                    mPayViewCallback?.login()
                }

                override fun close() {
                    mPayViewCallback?.finishActivity()
                }

                override fun showLiwuDialog() {
                    val limitWanliuLiwuPlanBean =
                        FufeiCommonDataUtil.getLimitWanliuLiwuPlanBean(mContext)
                    if (limitWanliuLiwuPlanBean != null) {
                        discountsLiwuDialog?.setXieyiTextColor(xieyiTextColor)
                        discountsLiwuDialog?.setAgency(limitWanliuLiwuPlanBean, xufeixieyiState)
                        discountsLiwuDialog?.show()
                    } else {
                        if (mPayViewCallback != null) {
                            mPayViewCallback?.finishActivity()
                        }
                    }
                }
            })
        }
        // Built once, with the same confirm, login and close handling as above but without a
        // further chained dialog.
        if (discountsLiwuDialog == null){
            discountsLiwuDialog = FufeiCommonDiscountsLiwuDialog(mContext,checkboxButton)
            discountsLiwuDialog?.setOnDialogClickListener(object : com.jk.fufeicommon.dialog.FufeiCommonDiscountsLiwuDialog.OnDiscountsDialogClickListener{
                override fun onConfirm(agency: String, bean: FufeiCommonPlanBean.PlanData?) {
                    if(mPayViewCallback == null)return
                    if (bean != null){
                        mPayViewCallback?.getAgency(agency)
                        startPay(bean)
                    }
                }

                override fun login() {
                    mPayViewCallback?.login()
                }

                override fun close() {
                    mPayViewCallback?.finishActivity()
                }
            })
        }
    }

    /**
     * 设置优惠价格
     */
    private fun setYhPrice(data:FufeiCommonPlanBean.PlanData) {
        // Saving shown = original price minus the paid price. Huawei plans use hw_show_amt in
        // place of price. Example: 298 - 198 = 100, shown as "-￥100" in the format formatCents gives.
        var yHprice = ""
        if(FufeiCommonUtil.isHuawei(mContext,data)){
            yHprice = FufeiCommonUtil.formatCents(data.original_price - data.hw_show_amt)
        }else{
            yHprice = FufeiCommonUtil.formatCents(data.original_price - data.price)
        }
        var yHQmessage = ""
        // The pay info string is split on "#": part 2 fills the coupon row and part 3 fills
        // deschand. Example: "a#b#c" shows "c" and hides deschand, while "a#b##d" hides the coupon
        // row and shows "d".
        val infos: Array<String>
        if (FufeiCommonUtil.isHuawei(mContext,data)){
            // 预计年省xxx元#低至xxx元/月#红包msg
            infos = data.hw_pay_infos.split("#").toTypedArray()
        }else{
            // 预计年省xxx元#低至xxx元/月#红包msg
            infos = data.pay_infos.split("#").toTypedArray()
        }
        if (infos.size >= 3 && infos[2].isNotEmpty()) {
            yHQmessage = infos[2]
            tv_yhqMessage.text = yHQmessage
            yhqLayout.visibility = View.VISIBLE
        } else {
            // 隐藏优惠券布局
            yhqLayout.visibility = View.GONE
        }
        // The saving line is written even when the coupon row is hidden.
        tv_yhPrice.text = "-￥$yHprice"
        if (infos.size > 3 && infos[3].isNotEmpty()){
            deschand?.visibility = View.VISIBLE
            button_jg?.visibility = View.VISIBLE
            deschand?.text = infos[3]
        }else{
            deschand?.visibility = View.GONE
            button_jg?.visibility = View.GONE
        }
    }

    /**
     * 设置适配器
     */
    private fun setAdapter(priceList: MutableList<FufeiCommonPlanBean.PlanData>) {
        val linearLayoutManager: LinearLayoutManager = object : LinearLayoutManager(mContext,RecyclerView.HORIZONTAL,false) {
            // super already starts a LinearSmoothScroller toward the position; a second
            // LinearSmoothScroller is then started for the same target through startSmoothScroll.
            override fun smoothScrollToPosition(
                recyclerView: RecyclerView,
                state: RecyclerView.State,
                position: Int
            ) {
                super.smoothScrollToPosition(recyclerView, state, position)
                val smoothScroller: RecyclerView.SmoothScroller = object : LinearSmoothScroller(mContext) {}
                smoothScroller.targetPosition = position
                startSmoothScroll(smoothScroller)
            }
        }
        planRecyclerView.layoutManager = linearLayoutManager
        // The colours are captured here, so this has to run after setValue.
        adapter = FufeiComonPlanAdapter5(
            mContext, itemNameTextColor, itemNameSelectedTextColor, itemPriceTextColor, itemPriceSelectedTextColor,
            itemKuangPressedColor, itemKuangNormalColor, itemPressedBgColor, itemNormalBgColor, itemBottomNormalBgColor,
            itemBottomPressedBgColor,itemBottomTextNormalColor,itemBottomTextPressedColor
        )
        // currentData was set by setPlanList before setAdapter runs, so the slogan of the default
        // plan shows at once.
        setPlanMessage(currentData)// 设置planMessage
        adapter?.apply {
            setOnRecyclerViewListener(object : FufeiComonPlanAdapter5.OnRecyclerViewListener{
                // currentData is assigned before setDingyueView because that method calls
                // setPayTypeLayout, which reads currentData rather than its argument. The label,
                // tips, saving, agreement text, time row and slogan are then all recomputed for
                // the clicked plan.
                override fun onItemClick(view: View, position: Int, item: FufeiCommonPlanBean.PlanData) {
                    mPayViewCallback?.let {
                        it.clickItem(item)
                    }
                    currentData = item
                    payText.text = item.explain.takeIf { it.isNotEmpty() } ?: "立即购买"
                    tv_count_down_tips.text = String.format(mContext.getString(R.string.tv_count_down_tips),item.name)
                    setYhPrice(item)
                    setDingyueView(item)
                    isShowTimeLayout(item)
                    // 设置planMessage
                    setPlanMessage(currentData)
                    // Posted so the scroll runs after the click's layout pass. Moving right
                    // scrolls one past the click to show the next plan, the first and last
                    // positions scroll to themselves, and moving left scrolls one before. Example:
                    // with 5 plans and a previous index of 1, clicking 3 targets 4, then clicking
                    // 2 targets 1, and clicking 0 targets 0.
                    planRecyclerView.post {
                        if (position > vipCountIndex){
                            planRecyclerView.smoothScrollToPosition(position + 1)
                        } else if (position == 0 || position == priceList.size - 1) {
                            planRecyclerView.smoothScrollToPosition(position)
                        } else {
                            planRecyclerView.smoothScrollToPosition(position - 1)
                        }
                        // Updated inside the posted block, so a quick second click compares
                        // against the index from before the first post ran.
                        vipCountIndex = position
                    }

                }

            })
            planRecyclerView.adapter = this
            // Fills the adapter with the list once it is attached to the RecyclerView.
            update(priceList)
        }
    }

    private fun setPlanMessage(data: FufeiCommonPlanBean.PlanData?) {
        // The slogan shows only when planMessageEnabled is set and the slogan is non-empty. The
        // text is read from currentData, which callers set to the same plan before calling.
        if (data != null){
            if (data.slogan.isNotEmpty() && planMessageEnabled){
                planMessage.visibility = View.VISIBLE
                planMessage.text = currentData?.slogan
            }else{
                planMessage.visibility = View.GONE
            }
        }else{
            planMessage.visibility = View.GONE
        }
    }

    /**
     * 设置支付方式布局
     */
    private fun setPayTypeLayout() {
        // Each of the three rows stays visible only if the plan's pay_list contains its code, and
        // the Huawei row is always hidden here. The stored code for the plan is then reported and
        // its box ticked. Any value other than 0 or 1 selects the bank row; if the id is missing
        // from payListMap, getAgency receives the text "null".
        currentData?.apply {
            wxLayout.visibility = View.VISIBLE
            aliLayout.visibility = View.VISIBLE
            bankLayout?.visibility = View.VISIBLE
            hwLayout?.visibility = View.GONE
            var list = pay_list.find { it == 0 }
            if(list == null){
                wxLayout.visibility = View.GONE
            }
            list = pay_list.find { it == 1}
            if(list == null){
                aliLayout.visibility = View.GONE
            }
            list = pay_list.find { it == 2 }
            if (list == null){
                bankLayout?.visibility = View.GONE
            }
            mPayViewCallback?.getAgency(payListMap[id].toString())
            when(payListMap[id]){
                0->{
                    wxCheckBox.isChecked = true
                    aliCheckBox.isChecked = false
                    bankCheckBox?.isChecked = false
                    payStateSelected = "0"
                }
                1->{
                    wxCheckBox.isChecked = false
                    aliCheckBox.isChecked = true
                    bankCheckBox?.isChecked = false
                    payStateSelected = "1"
                }
                else->{
                    wxCheckBox.isChecked = false
                    aliCheckBox.isChecked = false
                    bankCheckBox?.isChecked = true
                    payStateSelected = "2"
                }
            }
        }
    }

    /**
     * 开启计时器
     */
    private fun postTime() {
        // For code 0 the countdown runs to start time plus the index duration whenever that limit
        // is not over, and the pay button animation plays in either case. For code 1 it also
        // requires the user not to have renewed. Example: a start of 1,000,000 ms, a duration of
        // 600,000 and a current time of 1,300,000 start a 300,000 ms countdown.
        val currentData1 = currentData!!
        isShowTimeLayout(currentData1)
        when(vipTypeCode){
            0->{
                // 判断首页弹框优惠是否结束
                if (!FufeiCommonDataUtil.getIndexPayTimeLimitIsOver(mContext)){
                    val time = FufeiCommonDataUtil.getTimeLimitStartTime(mContext) + FufeiCommonDataUtil.getIndexPayTimeLimitDuration(mContext)
                    tvCountDown.start(time - System.currentTimeMillis())
                }
                payAnimLayout?.startAnimation(
                    AnimationUtils.loadAnimation(mContext, R.anim.fufeicommon_pay_button_anim))
            }
            1->{
                if (!FufeiCommonDataUtil.getTimeLimitIsOver(mContext) && !FufeiCommonDataUtil.getUserIsRenew(mContext)){ // 判断优惠时间是否结束
                    val time = FufeiCommonDataUtil.getTimeLimitStartTime(mContext) + FufeiCommonDataUtil.getTimeLimitDuration(mContext)
                    tvCountDown.start(time - System.currentTimeMillis())
                }
            }
            else->{

            }
        }
        // Here defaultData is the same plan as currentData, since setPlanList just set both.
        setDingyueView(defaultData)
    }

    /**
     * 是否显示优惠计时器
     */
    private fun isShowTimeLayout(data:FufeiCommonPlanBean.PlanData) {
        // Only plans whose name contains 终身 (hw_show_name for Huawei plans) can show the time row.
        // The row then follows the same time-limit flags as postTime, and for code 0 it is also
        // hidden once the user has renewed.
        var nameContains = false
        if (FufeiCommonUtil.isHuawei(mContext,data)){
            if (data.hw_show_name.indexOf("终身") != -1) {
                nameContains = true
            }
        }else{
            if (data.name.indexOf("终身") != -1) {
                nameContains = true
            }
        }
        if(nameContains){ // 终身会员才有优惠倒计时
            when(vipTypeCode){
                0->{ // 判断首页弹框优惠是否结束
                    if (!FufeiCommonDataUtil.getIndexPayTimeLimitIsOver(mContext) && !FufeiCommonDataUtil.getUserIsRenew(mContext)){
                        time_layout.visibility = View.VISIBLE
                    }else{
                        time_layout.visibility = View.GONE
                    }
                }
                1->{
                    if (!FufeiCommonDataUtil.getTimeLimitIsOver(mContext) && !FufeiCommonDataUtil.getUserIsRenew(mContext)){ // 判断优惠时间是否结束
                        time_layout.visibility = View.VISIBLE
                    }else{
                        time_layout.visibility = View.GONE
                    }
                }
                else->{
                    time_layout.visibility = View.GONE
                }
            }
        }else{
            time_layout.visibility = View.GONE
        }
    }

    /**
     * 设置订阅布局
     */
    private fun setDingyueView(data:FufeiCommonPlanBean.PlanData?) {
        // Null data changes nothing. For Huawei plans the second "#" part becomes the pay info
        // line, only the Huawei row is shown, and it is checked. Other plans hide the pay info and
        // the Huawei row and rebuild the pay rows from currentData. Subscription plans get
        // setAliPrice text. Non-subscription plans get setUserText, except non-Huawei plans with
        // vipTypeCode 2, which keep whatever text is already there.
        if (data != null){
            if(FufeiCommonUtil.isHuawei(mContext,data)){
                val infos = data.hw_pay_infos.split("#").toTypedArray()
                var msg = ""
                // Example: "x" with no "#" gives a single part, so msg stays empty and the pay
                // info line is hidden.
                if (infos.size > 1){
                    msg = infos[1]
                }
                if (msg.isNotEmpty()) {
                    tv_payinfo.text = msg
                    payinfo_layout.visibility = View.VISIBLE
                } else {
                    payinfo_layout.visibility = View.GONE
                }
                hwLayout?.visibility = View.VISIBLE
                wxLayout.visibility = View.GONE
                aliLayout.visibility = View.GONE
                bankLayout?.visibility = View.GONE
                hwCheckBox?.isChecked = true
                if(FufeiCommonUtil.isDingyue(mContext,data)){
                    setAliPrice(data)
                } else {
                    setUserText()
                }
            }else{
                payinfo_layout.visibility = View.GONE
                hwLayout?.visibility = View.GONE
                setPayTypeLayout()
                if (FufeiCommonUtil.isDingyue(mContext,data)){
                    setAliPrice(data)
                }else{
                    if (vipTypeCode != 2){
                        setUserText()
                    }
                }
            }
        }
    }

    /**
     * 设置用户协议文本
     */
    private fun setUserText() {
        // Builds the agreement line from a string resource and makes the service title clickable.
        // LinkMovementMethod lets the ClickableSpan receive taps, and the transparent highlight
        // removes the tint a tap would otherwise leave.
        val content = mContext.getString(R.string.str_ali_tips3)
        val builder = SpannableStringBuilder(content)
        val i = content.indexOf("《会员服务协议》")
        val startIndex = i
        val endIndex = startIndex + "《会员服务协议》".length
        val clickableSpan = MyClickSpan(mContext, 2)
        builder.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // 设置文本颜色
        val colorSpan = ForegroundColorSpan(mContext.getColor(R.color.payXieyiColor))
        builder.setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        xieyiText?.highlightColor = ContextCompat.getColor(mContext,R.color.transparent)
        xieyiText?.movementMethod = LinkMovementMethod.getInstance()
        xieyiText?.text = builder
    }

    /**
     * 设置支付宝价格
     */
    private fun setAliPrice(currentPriceBean: FufeiCommonPlanBean.PlanData) {
        var pays: String = if (FufeiCommonUtil.isHuawei(mContext, currentPriceBean)) {
            //华为
            currentPriceBean.hw_pay_infos
        } else {
            // 预计年省xxx元#低至xxx元/月#红包msg
            currentPriceBean.pay_infos
        }
        // split always returns at least one element, so infos[0] exists even without a "#"; for
        // example, "abc" becomes ["abc"].
        val infos = pays.split("#").toTypedArray()
        // The first pay info part is appended after the resource text, and both agreement titles
        // are then searched for within this combined text.
        val content = mContext.getString(R.string.str_ali_tips2) + infos[0]
        val builder = SpannableStringBuilder(content)
        var i = content.indexOf("《会员订阅协议》")
        val startIndex0 = i
        val endIndex0 = startIndex0 + "《会员订阅协议》".length
        val clickableSpan0 = MyClickSpan(mContext, 3)
        builder.setSpan(clickableSpan0, startIndex0, endIndex0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // 设置文本颜色
        val colorSpan0 = ForegroundColorSpan(mContext.getColor(R.color.payXieyiColor))
        builder.setSpan(colorSpan0, startIndex0, endIndex0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        i = content.indexOf("《会员服务协议》")
        val startIndex = i
        val endIndex = startIndex + "《会员服务协议》".length
        val clickableSpan = MyClickSpan(mContext, 2)
        builder.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // 设置文本颜色
        val colorSpan = ForegroundColorSpan(mContext.getColor(R.color.payXieyiColor))
        builder.setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        xieyiText?.highlightColor = ContextCompat.getColor(mContext,R.color.transparent)
        xieyiText?.movementMethod = LinkMovementMethod.getInstance()
        xieyiText?.text = builder
    }


    /**
     * 检测是否需要显示优惠弹框
     */
    override fun checkShowDiscountsDialog(): Boolean {
        // Returns whether a dialog was shown. Members and screens where setPlanList has not run
        // get false, and a set red packet state takes priority over the retention dialogs.
        if (FufeiCommonDataUtil.isVip(mContext))return false // 是会员就不弹
        if (defaultData == null)return false
        if (FufeiCommonDataUtil.getRedPacketState(mContext)){ // 优先显示红包弹框
            return redPacketDialog.show(vipTypeCode)
        }else{
            return showDiscountsDialog()
        }
    }

    /**
     * 发送支付请求去调起支付
     */
    private fun startPay(data: FufeiCommonPlanBean.PlanData) {
        // Without a callback nothing happens. With no stored JWT the user is sent to login, and
        // this class keeps no pending plan to retry afterwards.
        if (mPayViewCallback == null)return
        if (FufeiCommonDataUtil.getJWT(mContext).isEmpty()) { // 登录情况判断
            mPayViewCallback?.login()
        } else {
            mPayViewCallback?.clickPayButton(data)
        }
    }

    /**
     * 设置回调
     */
    override fun setPayViewCallback(callback: FufeiCommonPayView.PayViewCallback) {
        this.mPayViewCallback = callback
    }

    override fun setPayViewInsideListener(callback: FufeiCommonPayView.PayViewInsideListener) {
        this.mPayViewInsideListener = callback
    }

    override fun setVipTypeCode(vipTypeCode: Int) {
        // Only later reads see the new code; the countdown and time row already set up are not
        // recomputed.
        this.vipTypeCode = vipTypeCode
    }

    /**
     * 显示优惠弹框
     */
    private fun showDiscountsDialog():Boolean {
        // For code 0 the index retention plan opens the discount dialog in guide mode. Other codes
        // try the retention plan without guide mode, then fall back to the gift dialog. The method
        // returns false when no plan is available and true once show has been called.
        when(vipTypeCode){
            0->{
                val limitIndexpayWanliuPlanBean =
                    FufeiCommonDataUtil.getLimitIndexpayWanliuPlanBean(mContext)
                if (limitIndexpayWanliuPlanBean != null) {
                    discountsDialog?.setXieyiTextColor(xieyiTextColor)
                    discountsDialog?.setAgency(limitIndexpayWanliuPlanBean,xufeixieyiState)
                    discountsDialog?.setIsGuide(true)
                    discountsDialog?.show()
                }else{
                    return false
                }
            }
            else->{
                val limitWanliuPlanBean = FufeiCommonDataUtil.getLimitWanliuPlanBean(mContext)
                if (limitWanliuPlanBean != null) { // 挽留弹框
                    discountsDialog?.setXieyiTextColor(xieyiTextColor)
                    discountsDialog?.setAgency(limitWanliuPlanBean,xufeixieyiState)
                    discountsDialog?.setIsGuide(false)
                    discountsDialog?.show()
                }else{
                    // 挽留礼物弹框
                    val limitWanliuLiwuPlanBean = FufeiCommonDataUtil.getLimitWanliuLiwuPlanBean(mContext)
                    if (limitWanliuLiwuPlanBean != null) {
                        discountsLiwuDialog?.setXieyiTextColor(xieyiTextColor)
                        discountsLiwuDialog?.setAgency(limitWanliuLiwuPlanBean,xufeixieyiState)
                        discountsLiwuDialog?.show()
                    }else{
                        return false
                    }
                }
            }
        }
        return true
    }

    override fun release() {
        // Stops the countdown timer; call this when the screen goes away so the timer no longer
        // ticks.
        tvCountDown.stop()
    }

}
