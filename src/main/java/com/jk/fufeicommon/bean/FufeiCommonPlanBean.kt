package com.jk.fufeicommon.bean

import com.google.gson.annotations.SerializedName

/**
 * The plan catalogue: the "data" list of the config reply. Prices are in fen.
 */
class FufeiCommonPlanBean {
    var data: List<PlanData>? = null

    class PlanData {
        var id: Int = 0
        var name: String = ""
        var hw_show_name: String = ""
        var slogan: String = ""
        /** Pay button text. */
        var explain: String = ""
        /** '#'-separated texts of the pay view: [0] subscription note, [2] coupon, [3] description. */
        var pay_infos: String = ""
        var hw_pay_infos: String = ""
        var hw_product_id: String = ""
        /**
         * For example, price 1990 means 19.90 yuan. The other amounts below use the same unit.
         */
        var price: Int = 0
        var original_price: Int = 0
        var first_month_price: Int = 0
        var trial_price: Int = 0
        var hw_show_amt: Int = 0
        var trial_days: Int = 0
        var trial_hours: Int = 0
        /** 2 Huawei subscription. */
        var hw_price_type: Int = 0
        /** Pay type chosen at first: 0 WeChat, 1 Alipay, 2 bank card. */
        var pay_default: Int = 0
        /** Pay types offered for this plan, codes as pay_default. */
        var pay_list: List<Int> = emptyList()

        /**
         * Maps the JSON key is_default onto the private field, which is read only through
         * is_default().
         */
        @SerializedName("is_default")
        private var isDefault: Int = 0

        /** 1 for the plan selected when the list opens. */
        fun is_default(): Int = isDefault
    }
}
