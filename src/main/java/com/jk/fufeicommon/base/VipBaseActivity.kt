package com.jk.fufeicommon.base

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.app.statistics.AppStatistics
import com.calrorio.base.tools.utils.event.EventBusMessage
import com.calrorio.base.tools.utils.event.EventBusUtils
import com.calrorio.base.tools.utils.event.EventMessageType
import com.ixneren.utils.QxqToastUtil
import com.jk.fufeicommon.bean.FufeiCommonPlanBean
import com.jk.fufeicommon.dialog.FufeiCommonBankInfoDialog
import com.jk.fufeicommon.dialog.FufeiCommonTsDialog
import com.jk.fufeicommon.dialog.pay_dialog.FufeiCommonProDialog
import com.jk.fufeicommon.event.FufeiCommonEventBusUtils
import com.jk.fufeicommon.livedata.FufeiCommonHttpRequest
import com.jk.fufeicommon.utils.FufeiCommonDataUtil
import com.jk.fufeicommon.utils.FufeiCommonUtil
import com.jk.fufeicommon.views.FufeiCommonPayView
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import org.json.JSONObject

/**
 * Base of the pay screens (the paywall, the gift page). The subclass gives its layout in
 * setContentViewId (or sets it there itself and returns 0); init() then runs, in which it hands
 * over its pay view and web view. Subclasses get the library's events with their own @Subscribe
 * method: the screen is registered on the EventBus while it lives.
 *
 * pay(plan) creates the order of the chosen pay type (mAgency: "0" WeChat, "1" Alipay, "2" bank
 * card) at the pay service and hands it to that channel: WeChat through the WeChat SDK, Alipay as
 * the service's pay page (for a subscription plan its sign page) in the web view, the bank card
 * through FufeiCommonBankInfoDialog. The channels are other apps; whether the order was paid comes
 * from the service, which is asked every two seconds while the in-progress dialog shows (it gives
 * up after its time, or when the user cancels, and then asks the user). A paid order is reported,
 * the user's login and VIP state is read again, pay_success is posted (the VIP gate waits for it)
 * and paySuccess() runs.
 */
abstract class VipBaseActivity : AppCompatActivity() {

    private lateinit var httpRequest: FufeiCommonHttpRequest
    private var payView: FufeiCommonPayView? = null
    private var webView: WebView? = null
    private var statisticsFatherNode = ""
    /**
     * The default pay type is "0", WeChat.
     */
    private var agency = "0"

    /** The order (or bank pay id) being checked, "" when none; isPaid once one was paid. */
    private var orderId = ""
    /**
     * Set by orderPaid and cleared by afterPay, so only a checkLogin that follows a payment goes
     * on to paySuccess.
     */
    private var isPaid = false
    private var isBankOrder = false
    private var proDialog: FufeiCommonProDialog? = null
    private var bankInfoDialog: FufeiCommonBankInfoDialog? = null
    /**
     * Main looper: the status checks and their scheduling run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /** The chosen pay type: "0" WeChat, "1" Alipay, "2" bank card. */
    val mAgency: String
        get() = agency

    fun setMAgency(agency: String) {
        this.agency = agency
    }

    /** The layout id, or 0 when the screen sets its view itself. */
    abstract fun setContentViewId(): Int
    abstract fun init()

    /** Runs once the order is paid and the user's state is stored; closes the screen. */
    open fun paySuccess() {
        finish()
    }

    /** How a paid order is told: 1 a toast, 2 a dialog whose button goes on to paySuccess(). */
    open fun setPaySuccessDialogType(): Int {
        return 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before setContentViewId and init, which may already use it.
        httpRequest = ViewModelProvider(this)[FufeiCommonHttpRequest::class.java]
        val layoutId = setContentViewId()
        if (layoutId != 0) {
            setContentView(layoutId)
        }
        // Registered before init so events posted during init reach the subclass.
        FufeiCommonEventBusUtils.register(this)
        initObserve()
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        FufeiCommonEventBusUtils.unregister(this)
        // Removes every pending check so none runs after destruction.
        handler.removeCallbacksAndMessages(null)
        proDialog?.dismiss()
        bankInfoDialog?.release()
    }

    /** Gives the pay view its statistics node and the plans the stored config names for its mode. */
    fun setPayView(payView: FufeiCommonPayView) {
        this.payView = payView
        payView.setStatisticsFatherNode(statisticsFatherNode)
        // Without a stored plan list the pay view is left unchanged.
        FufeiCommonDataUtil.getPlanList(this, isGuide(payView))?.let { payView.setPlanList(this, it) }
    }

    /**
     * The web view opens the pay pages; a link to another app (weixin://, alipays://) is handed to
     * that app.
     */
    fun setWebview(webView: WebView) {
        this.webView = webView
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url
                // Web links stay in the web view. Returning true for other schemes keeps the web
                // view from loading them.
                if (url.scheme == "http" || url.scheme == "https") return false
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, url))
                } catch (e: ActivityNotFoundException) {
                    QxqToastUtil.toast(this@VipBaseActivity, "未找到可以完成支付的应用")
                }
                return true
            }
        }
    }

    fun setStatisticsFatherNode(fatherNode: String) {
        statisticsFatherNode = fatherNode
        payView?.setStatisticsFatherNode(fatherNode)
    }

    /**
     * Reloads the plans from the service: the plans the stored config names, as the service now
     * prices them.
     */
    fun refreshPlanList() {
        httpRequest.getPlanList(this)
    }

    /** Creates the order of plan for the chosen pay type and hands it to the channel. */
    fun pay(plan: FufeiCommonPlanBean.PlanData) {
        // The event name carries the pay type, e.g. "pay_click_1" for Alipay.
        AppStatistics.statistics(this, statisticsFatherNode, "pay_click_$agency")
        val planId = plan.id.toString()
        when (agency) {
            "2" -> {
                // The bank dialog and its callback are created once and reused for later orders.
                val dialog = bankInfoDialog ?: FufeiCommonBankInfoDialog(this).also {
                    bankInfoDialog = it
                    it.setBankInfoDialogCallback { id, realname, idNumber, bankCode, isTrial ->
                        httpRequest.getBankPayId(this, id, realname, idNumber, bankCode, isTrial)
                    }
                }
                dialog.setPlanData("", plan)
                dialog.show()
            }
            "1" -> if (FufeiCommonUtil.isDingyue(this, plan)) {
                // Any trial time counts: trial_days 0 and trial_hours 24 still send "1".
                val isTrial = if (plan.trial_days > 0 || plan.trial_hours > 0) "1" else "0"
                httpRequest.getAlipaySign(this, planId, isTrial, "")
            } else {
                httpRequest.getPayH5(this, planId, agency, null)
            }
            else -> {
                // Checked before ordering, so no order is created when WeChat is missing.
                if (!WXAPIFactory.createWXAPI(this, FufeiCommonUtil.getWxAppId(this)).isWXAppInstalled) {
                    QxqToastUtil.toast(this, "您还没有安装微信，请选择其他支付方式")
                    return
                }
                httpRequest.getWechatPay(this, planId, "")
            }
        }
    }

    private fun isGuide(payView: FufeiCommonPayView) =
        payView.getVipTypeCode() == FufeiCommonPayView.VipTypeCode.GUIDE

    private fun initObserve() {
        httpRequest.planListData.observe(this) { catalogue ->
            val view = payView ?: return@observe
            val plans = FufeiCommonDataUtil.getPlanList(this, isGuide(view)) ?: return@observe
            // Each configured plan is replaced by the service's plan with the same id; the
            // configured order is kept. Stored [A, B] with catalogue [B'] gives [A, B'].
            view.setPlanList(this, plans.map { plan -> catalogue.find { it.id == plan.id } ?: plan }.toMutableList())
        }
        httpRequest.wechatPayBean.observe(this) { json ->
            val reply = JSONObject(json)
            val data = reply.optJSONObject("data")
            // A code other than 200, or no data, fails with the service's message.
            if (reply.optInt("code") != 200 || data == null) return@observe payFail(reply.optString("msg"))
            val req = PayReq()
            req.appId = data.optString("appid")
            req.partnerId = data.optString("partnerid")
            req.prepayId = data.optString("prepayid")
            req.packageValue = data.optString("package")
            req.nonceStr = data.optString("noncestr")
            req.timeStamp = data.optString("timestamp")
            req.sign = data.optString("sign")
            // The SDK is registered with the app id from the order reply.
            val api = WXAPIFactory.createWXAPI(this, req.appId)
            api.registerApp(req.appId)
            // Checking starts only when the SDK accepted the request.
            if (api.sendReq(req)) startCheck(data.optString("order_id"), false) else payFail("微信支付未能打开")
        }
        httpRequest.payH5Data.observe(this) { bean ->
            val data = bean.data ?: return@observe payFail(bean.msg)
            webView?.loadUrl(data.url)
            startCheck(data.order_id, false)
        }
        httpRequest.alipaySignBean.observe(this) { bean ->
            val data = bean.data ?: return@observe payFail(bean.msg)
            webView?.loadUrl(data.sign_url)
            startCheck(data.order_id, false)
        }
        httpRequest.bankPayId.observe(this) { id ->
            if (id.isEmpty()) return@observe payFail("")
            bankInfoDialog?.dismiss()
            startCheck(id, true)
        }
        httpRequest.checkOrderData.observe(this) { bean ->
            if (bean.data?.status == 1 && bean.data?.order_id == orderId) orderPaid()
        }
        httpRequest.checkBankPayComplate.observe(this) { paid ->
            if (paid && isBankOrder && orderId.isNotEmpty()) orderPaid()
        }
        // The error of checkLogin also goes on, so a failed refresh of the user does not stop the
        // paid flow.
        httpRequest.checkLoginData.observe(this) { afterPay() }
        httpRequest.errorEvent.observe(this) { error ->
            when (error.methodName) {
                "getPayH5", "getAlipaySign", "getWechatPay" -> payFail(error.error)
                "checkLogin" -> afterPay()
            }
        }
    }

    private fun payFail(msg: String) {
        // trim drops the trailing space when msg is empty.
        QxqToastUtil.toast(this, "下单失败，请稍后再试 $msg".trim())
    }

    /** Shows the in-progress dialog and asks the service about the order while it shows. */
    private fun startCheck(id: String, isBank: Boolean) {
        // A new order replaces the one being checked; replies for the old one no longer match.
        orderId = id
        isBankOrder = isBank
        val dialog = proDialog ?: FufeiCommonProDialog(this).also {
            proDialog = it
            it.setCallBack(object : FufeiCommonProDialog.ProDialogCallBack {
                // Called from the dialog's timer thread when the wait is over.
                override fun showResultDialog() {
                    runOnUiThread { askResult() }
                }
            })
        }
        dialog.setMessage("正在确认支付结果，请稍候…", true)
        dialog.show()
        // Removed first so repeated calls never run two check loops.
        handler.removeCallbacks(checkOrder)
        handler.postDelayed(checkOrder, CHECK_INTERVAL)
    }

    private val checkOrder = object : Runnable {
        override fun run() {
            // The loop ends without rescheduling once the dialog has closed (timeout or cancel) or
            // the order was cleared.
            if (proDialog?.isShowing != true || orderId.isEmpty()) return
            if (isBankOrder) {
                httpRequest.checkBankPay(this@VipBaseActivity, orderId)
            } else {
                httpRequest.checkOrder(this@VipBaseActivity, orderId)
            }
            // The next check is scheduled every 2 s, whether or not the last reply has come.
            handler.postDelayed(this, CHECK_INTERVAL)
        }
    }

    /** The wait ended unpaid: the user says whether the payment was made (then it checks again). */
    private fun askResult() {
        // Nothing to ask once the screen is finishing, or the order was paid or given up.
        if (isFinishing || orderId.isEmpty()) return
        FufeiCommonTsDialog(this)
            .setTitle("支付结果")
            .setMessage("暂未查询到支付结果。如您已完成支付，请点击“已支付”。")
            .setBtn1Text("未支付")
            .setBtn2Text("已支付")
            .setCallBack(object : FufeiCommonTsDialog.TsDialogCallBack {
                override fun btn1() {
                    // Clearing the id drops any later reply for this order.
                    orderId = ""
                }

                override fun btn2() {
                    // Shows the dialog again and restarts the checks for the same order.
                    startCheck(orderId, isBankOrder)
                }
            })
            .show()
    }

    /** Reports the paid order and reads the user's state again; afterPay goes on. */
    private fun orderPaid() {
        val paidOrder = orderId
        // Cleared before anything else so a second paid reply cannot report the order again.
        orderId = ""
        isPaid = true
        handler.removeCallbacks(checkOrder)
        proDialog?.dismiss()
        // A pay type that is not a number is reported as 0.
        httpRequest.paySuccess(this, paidOrder, agency.toIntOrNull() ?: 0)
        AppStatistics.statistics(this, statisticsFatherNode, "pay_success")
        httpRequest.checkLogin(this)
    }

    private fun afterPay() {
        if (!isPaid) return
        // Reset first so a repeated checkLogin reply does not repeat the success.
        isPaid = false
        EventBusUtils.post(EventBusMessage(EventMessageType.PAY_SUCCESS))
        if (setPaySuccessDialogType() == 2) {
            val dialog = FufeiCommonTsDialog(this)
                .setTitle("支付成功")
                .setMessage("会员已开通，感谢您的支持！")
                .setBtn1Visibility(View.GONE)
                .setBtn2Text("好的")
                .setCallBack(object : FufeiCommonTsDialog.TsDialogCallBack {
                    override fun btn1() {}

                    override fun btn2() {
                        paySuccess()
                    }
                })
            // Not cancelable, so paySuccess runs only through the button.
            dialog.setCancelable(false)
            dialog.show()
        } else {
            QxqToastUtil.toast(this, "支付成功")
            paySuccess()
        }
    }

    companion object {
        private const val CHECK_INTERVAL = 2000L
    }
}
