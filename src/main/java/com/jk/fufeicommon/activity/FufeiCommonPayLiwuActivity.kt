package com.jk.fufeicommon.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebView

import androidx.core.content.ContextCompat

import com.ixneren.utils.QxqToastUtil
import com.jk.fufeicommon.R
import com.jk.fufeicommon.base.VipBaseActivity
import com.jk.fufeicommon.bean.FufeiCommonPlanBean
import com.jk.fufeicommon.dialog.FufeiCommonDiscountsLiwuDialog
import com.jk.fufeicommon.event.FufeiCommonEventMessage
import com.jk.fufeicommon.event.FufeiCommonEventbusCode
import com.jk.fufeicommon.utils.FufeiCommonDataUtil

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 礼物支付页: the gift offer (the stored gift plan) as a dialog over a see-through page. Its confirm
 * pays the plan with the pay type chosen in the dialog; closing the dialog closes the page, as does
 * a paid order. Without a stored gift plan the page closes at once.
 */
class FufeiCommonPayLiwuActivity : VipBaseActivity() {

    companion object {
        @JvmStatic
        fun launch(context: Context, checkboxButton: Int, xieyiTextColor: Int) {
            val intent = Intent(context, FufeiCommonPayLiwuActivity::class.java)
            intent.putExtra("checkboxButton", checkboxButton)
            intent.putExtra("xieyiTextColor", xieyiTextColor)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun setContentViewId(): Int {
        // The page itself shows nothing but the dialog; its web view only opens the pay pages.
        val webView = WebView(this)
        webView.visibility = View.GONE
        setContentView(webView)
        setWebview(webView)
        return 0
    }

    override fun init() {
        setStatisticsFatherNode("liwu_pay")
        val plan = FufeiCommonDataUtil.getLimitWanliuLiwuPlanBean(this)
        if (plan == null) {
            finish()
            return
        }
        val dialog = FufeiCommonDiscountsLiwuDialog(this, intent.getIntExtra("checkboxButton", 0))
        dialog.setXieyiTextColor(
            intent.getIntExtra("xieyiTextColor", ContextCompat.getColor(this, R.color.xufeixieyiTextColor))
        )
        dialog.setAgency(plan, FufeiCommonDataUtil.getXufeixieyiState(this) == 0)
        dialog.setOnDialogClickListener(object : FufeiCommonDiscountsLiwuDialog.OnDiscountsDialogClickListener {
            override fun close() {
                finish()
            }

            override fun login() {
                QxqToastUtil.toast(this@FufeiCommonPayLiwuActivity, "请先登录")
            }

            override fun onConfirm(agency: String, bean: FufeiCommonPlanBean.PlanData?) {
                if (bean == null) return
                setMAgency(agency)
                pay(bean)
            }
        })
        dialog.show()
    }

    /** A login that finds the user already a member needs no gift: the page closes. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(message: FufeiCommonEventMessage<Any?>) {
        if (message.code == FufeiCommonEventbusCode.LOGIN_SUCCESS && FufeiCommonDataUtil.isVip(this)) {
            finish()
        }
    }
}
