/*
 * Chooses the screen to open from the pay-guide entry. VipActivity opens only when
 * VipManager.isVipIntercept and the time-limit pay flag are both true, otherwise MainActivity
 * opens.
 */
package com.calrorio.countai.manager

import android.content.Context
import android.os.Bundle
import com.calrorio.base.tools.utils.StartActivityUtil
import com.calrorio.base.vip.VipManager
import com.calrorio.countai.ui.activity.MainActivity
import com.calrorio.countai.ui.activity.VipActivity
import com.jk.fufeicommon.utils.FufeiCommonDataUtil

object VipIntentUtils {
    fun lunchVipActivity(context: Context,fatherNode:String){
    }
    /**
     * 满足限时支付条件时进入 VIP 页，否则进入主页。
     */
    fun lunchPayGuideActivity(context: Context) {
        if (VipManager.isVipIntercept() && FufeiCommonDataUtil.getTimeLimitIndexPay(context)) {
            val bundle = Bundle()
            // The "type" extra is 2 when getUserIsRenew returns true and 1 otherwise.
            bundle.putInt(
                "type",
                if (FufeiCommonDataUtil.getUserIsRenew(context)) 2 else 1
            )
            StartActivityUtil.startActivity(context, VipActivity::class.java, bundle, "application")
        } else {
            StartActivityUtil.startActivity(context, MainActivity::class.java, "")
        }
    }


}
