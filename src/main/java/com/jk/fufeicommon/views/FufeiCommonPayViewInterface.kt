package com.jk.fufeicommon.views

import android.app.Activity
import android.view.View

import com.jk.fufeicommon.bean.FufeiCommonPlanBean

/**
 * 支付布局: one look of the pay view (plans, pay types, agreement, pay button). FufeiCommonPayView
 * shows one and passes its calls on.
 */
interface FufeiCommonPayViewInterface {
    /**
     * Colours of the plan items (the first twelve go to the plan adapter), the pay button's
     * background drawable and text colour, the agreement and pay-type text colours, the check box
     * drawables; adds the layout to the view, so it is called once.
     */
    fun setValue(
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
    )

    /**
     * FufeiCommonPayView adds this view once, after setValue.
     */
    fun getView(): View
    fun setStatisticsFatherNode(fatherNode: String)
    /**
     * Called after the mode and the callback are set.
     */
    fun setPlanList(activity: Activity, priceList: MutableList<FufeiCommonPlanBean.PlanData>)

    /** Shows the offer for a user who leaves without paying; false when none was shown. */
    fun checkShowDiscountsDialog(): Boolean
    fun setPayViewCallback(callback: FufeiCommonPayView.PayViewCallback)
    fun setPayViewInsideListener(callback: FufeiCommonPayView.PayViewInsideListener)

    /** 0 the start pay page (guide), 1 the paywall; see FufeiCommonPayView.VipTypeCode. */
    fun setVipTypeCode(vipTypeCode: Int)
    /**
     * Called through FufeiCommonPayView.release.
     */
    fun release()
}
