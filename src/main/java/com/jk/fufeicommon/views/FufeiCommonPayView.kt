package com.jk.fufeicommon.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.jk.fufeicommon.R
import com.jk.fufeicommon.bean.FufeiCommonPlanBean

/**
 * 支付布局 of the pay screens: shows FufeiCommonPayViewChildren5 with the library's colours and
 * passes the screen's calls on to it. The screen sets the mode (setVipTypeCode) and the callback
 * first; VipBaseActivity then gives it the plans.
 */
class FufeiCommonPayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Which page the view serves; code is the mode number of the pay layout (which plans, offers
     * and countdown it uses).
     */
    enum class VipTypeCode(val code: Int) {
        /** The start pay page after the guide: the "index" plans and offer. */
        GUIDE(0),
        /** The paywall: the "vip" plans and the retention offers. */
        VIP(1)
    }

    interface PayViewCallback {
        /** The chosen pay type: "0" WeChat, "1" Alipay, "2" bank card. */
        fun getAgency(agency: String)
        fun login()
        fun clickItem(data: FufeiCommonPlanBean.PlanData)
        fun defaultItem(data: FufeiCommonPlanBean.PlanData)
        fun clickPayButton(data: FufeiCommonPlanBean.PlanData)
        fun finishActivity()
        fun countdownEnd()
    }

    interface PayViewInsideListener {
        fun useRedPacket()
    }

    /**
     * Starts as VIP, so a guide screen must call setVipTypeCode(GUIDE) before the plans are set.
     */
    private var vipTypeCode = VipTypeCode.VIP
    /**
     * The child is built with the VIP code (1). setVipTypeCode changes it later.
     */
    private val payView: FufeiCommonPayViewInterface = FufeiCommonPayViewChildren5(context, vipTypeCode.code)

    init {
        val color = { id: Int -> ContextCompat.getColor(context, id) }
        // setValue adds the child's layout, so it runs only once, here. The arguments are
        // positional and must follow the interface's order of twenty-two.
        payView.setValue(
            color(R.color.fufeicommon_pay_item_name), color(R.color.fufeicommon_pay_item_name_selected),
            color(R.color.fufeicommon_pay_item_price), color(R.color.fufeicommon_pay_item_price_selected),
            color(R.color.fufeicommon_pay_accent), color(R.color.fufeicommon_pay_item_stroke),
            color(R.color.fufeicommon_pay_item_bg_selected), color(R.color.white),
            color(R.color.fufeicommon_pay_item_bottom_bg), color(R.color.fufeicommon_pay_accent),
            color(R.color.fufeicommon_pay_item_name), color(R.color.white),
            R.drawable.fufeicommon_pay_button_bg, color(R.color.white),
            color(R.color.xufeixieyiTextColor), color(R.color.white), color(R.color.fufeicommon_pay_item_name),
            View.VISIBLE, R.drawable.fufeicommon_pay_wanliu_checkbox, R.drawable.fufeicommon_xieyi_checkbox,
            color(R.color.fufeicommon_pay_accent), true
        )
        // Full width, with the height of the content.
        addView(payView.getView(), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setVipTypeCode(code: VipTypeCode) {
        // Both the stored value and the child are updated, so getVipTypeCode matches what the
        // child shows.
        vipTypeCode = code
        payView.setVipTypeCode(code.code)
    }

    fun getVipTypeCode(): VipTypeCode = vipTypeCode

    fun setPayViewCallback(callback: PayViewCallback) {
        payView.setPayViewCallback(callback)
    }

    fun setStatisticsFatherNode(fatherNode: String) {
        payView.setStatisticsFatherNode(fatherNode)
    }

    fun setPlanList(activity: Activity, list: MutableList<FufeiCommonPlanBean.PlanData>) {
        payView.setPlanList(activity, list)
    }

    fun checkShowDiscountsDialog(): Boolean = payView.checkShowDiscountsDialog()

    fun release() {
        // Passes the release on to the child. Call it when the screen goes away.
        payView.release()
    }
}
