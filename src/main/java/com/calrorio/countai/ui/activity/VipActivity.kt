/*
 * Shows a membership purchase screen built on VipBaseActivity, with a FufeiCommonPayView, a
 * webview and a list of six feature cards. On init the launch mode is read from the intent; it
 * picks the pay view's type code and the statistics nodes, and the pay view callback is wired so
 * that plan selection fills currentData and a pay tap passes it to pay(). Every close goes through
 * finish(), which may first offer a discount dialog unless isBack is set; guide mode also opens
 * MainActivity on the way out. A main-thread EventBus handler closes the screen or retries payment
 * after a login succeeds.
 */
package com.calrorio.countai.ui.activity

import android.util.Log
import com.calrorio.base.manager.StatisticsManager
import com.calrorio.base.tools.utils.ItemDecoration
import com.calrorio.base.tools.utils.StartActivityUtil
import com.calrorio.base.vip.VipManager
import com.calrorio.countai.R
import com.calrorio.countai.databinding.ActivityVipBinding
import com.calrorio.countai.model.CommonModel
import com.calrorio.countai.ui.adapter.VipFeatureAdapter
import com.calrorio.countai.utils.ViewUtils
import com.gyf.immersionbar.ImmersionBar
import com.jk.fufeicommon.base.VipBaseActivity
import com.jk.fufeicommon.bean.FufeiCommonPlanBean
import com.jk.fufeicommon.dialog.FufeiCommonLoginDialog
import com.jk.fufeicommon.event.FufeiCommonEventMessage
import com.jk.fufeicommon.event.FufeiCommonEventbusCode
import com.jk.fufeicommon.views.FufeiCommonPayView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VipActivity : VipBaseActivity() {
    private lateinit var viewBinding: ActivityVipBinding
    private var currentData: FufeiCommonPlanBean.PlanData? = null
    private var defaultData: FufeiCommonPlanBean.PlanData? = null

    /**
     * Statistics parent node passed by the launcher; it falls back to "application" and is only
     * reported for the main pay entry.
     */
    private var curFatherNode = ""

    /**
     * 为 true 时关闭页面不再检查优惠弹窗
     */
    private var isBack = false

    /**
     * 0 付费  1 引导页
     */
    private var type = 0

    /**
     * The view is inflated and set here rather than through a layout id, so 0 is returned; init
     * reads viewBinding and relies on this having run first.
     */
    override fun setContentViewId(): Int {
        viewBinding = ActivityVipBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        return 0
    }

    override fun init() {
        // Must run before setPayView, because it sets the pay view's type code from the launch
        // mode.
        getIntentData()
        setImmersionBar()
        initFeature()
        initListener()
        setPayView(viewBinding.payView)
        setWebview(viewBinding.webview)
    }

    /**
     * 沉浸式状态栏
     */
    private fun setImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .keyboardEnable(false)
            .fitsLayoutOverlapEnable(true)
            .navigationBarColor(com.calrorio.base.R.color.colorBlack)
            .init()
    }

    /**
     * 初始化会员功能
     */
    private fun initFeature() {
        val models = ArrayList<CommonModel>()
        models.add(
            CommonModel(
                getString(R.string.str_vip_title_one),
                getString(R.string.str_vip_desc_one),
                R.mipmap.ic_vip_icon_one
            )
        )
        models.add(
            CommonModel(
                getString(R.string.str_vip_title_two),
                getString(R.string.str_vip_desc_two),
                R.mipmap.ic_vip_icon_two
            )
        )
        models.add(
            CommonModel(
                getString(R.string.str_vip_title_three),
                getString(R.string.str_vip_desc_three),
                R.mipmap.ic_vip_icon_three
            )
        )

        models.add(
            CommonModel(
                getString(R.string.str_vip_title_four),
                getString(R.string.str_vip_desc_four),
                R.mipmap.ic_vip_icon_four
            )
        )
        models.add(
            CommonModel(
                getString(R.string.str_vip_title_five),
                getString(R.string.str_vip_desc_five),
                R.mipmap.ic_vip_icon_five
            )
        )
        models.add(
            CommonModel(
                getString(R.string.str_vip_title_six),
                getString(R.string.str_vip_desc_six),
                R.mipmap.ic_vip_icon_six
            )
        )

        val decoration = ItemDecoration(this, 0, 9f, 9f)
        viewBinding.rvFeatures.addItemDecoration(decoration)
        viewBinding.rvFeatures.adapter = VipFeatureAdapter(models)
    }

    /**
     * A "bundle" extra carries both father_node and type; a plain extra carries only father_node,
     * so type stays 0. Example: a bundle with type 1 selects GUIDE and reports "application" →
     * "guide_pay" whatever father_node held.
     */
    private fun getIntentData() {
        val bundle = intent.getBundleExtra("bundle")
        if (bundle != null) {
            curFatherNode = bundle.getString("father_node") ?: "application"

            type = bundle.getInt("type")

        } else {
            curFatherNode = intent.getStringExtra("father_node") ?: "application"
        }
        if (type == 0) {
            viewBinding.payView.setVipTypeCode(FufeiCommonPayView.VipTypeCode.VIP)

            StatisticsManager.statistics(curFatherNode, "main_pay")
            setStatisticsFatherNode("main_pay")
        } else {
            viewBinding.payView.setVipTypeCode(FufeiCommonPayView.VipTypeCode.GUIDE)

            StatisticsManager.statistics("application", "guide_pay")
            setStatisticsFatherNode("guide_pay")
        }


    }

    private fun initListener() {
        viewBinding.ivVipClose.setOnClickListener { finish() }
        viewBinding.payView.setPayViewCallback(object : FufeiCommonPayView.PayViewCallback {
            override fun getAgency(agency: String) {
                setMAgency(agency)
            }

            override fun login() {
                initLogin()
            }

            override fun clickItem(data: FufeiCommonPlanBean.PlanData) {
                currentData = data
            }

            // The plan the pay view preselects is kept as the current choice, so a payment retried
            // after login has data even if the user never tapped a plan.
            override fun defaultItem(data: FufeiCommonPlanBean.PlanData) {
                currentData = data
                defaultData = data
                Log.e("vvvvip", viewBinding.payView.getVipTypeCode().toString())

            }

            override fun clickPayButton(data: FufeiCommonPlanBean.PlanData) {
                // Repeated taps inside the fast-click window are dropped, so pay is started once
                // per tap burst.
                if (ViewUtils.isFastClick()) {
                    return
                }
                currentData = data
                pay(currentData!!)
            }

            override fun finishActivity() {
                // Set before finish so closing from the pay view skips the discount dialog check.
                isBack = true
                finish()
            }

            override fun countdownEnd() {
                // When the offer countdown ends the plan list is reloaded, which can replace the
                // plans shown.
                refreshPlanList()
            }
        })
    }

    override fun paySuccess() {
        isBack = true
        finish()
    }

    /**
     * The close button and system finishes arrive here with isBack false; if
     * checkShowDiscountsDialog returns true the close is abandoned and the screen stays open.
     */
    override fun finish() {
        if (!isBack && viewBinding.payView.checkShowDiscountsDialog()) {
            return
        }
        // In guide mode the user is sent on to MainActivity rather than back to the previous
        // screen.
        if (type != 0) {
            StartActivityUtil.startActivity(this, MainActivity::class.java, "")
        }

        super.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The pay view is released after the base teardown so its resources end with the screen.
        viewBinding.payView.release()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(code: FufeiCommonEventMessage<Any?>) {
        when (code.code) {
            FufeiCommonEventbusCode.LOGIN_SUCCESS -> {
                // A user who is already VIP needs no payment, so the screen closes without the
                // discount check.
                if (VipManager.isVip()) {
                    isBack = true
                    finish()
                } else {
                    if (mAgency == "2") {
                        return
                    }
                    // The node is tagged "guide_pay_login" in both modes before the selected plan
                    // is paid; currentData!! throws if no plan was ever set.
                    setStatisticsFatherNode("guide_pay_login")
                    pay(currentData!!)
                }
            }

            else -> {}
        }
    }

    /**
     * Reports the login tap under the mode's pay node, then opens login with that same node.
     */
    private fun initLogin() {
        if (type == 0){
            StatisticsManager.statistics("main_pay", "main_pay_login")

        }else{
            StatisticsManager.statistics("guide_pay", "guide_pay_login")

        }
        // 跳转注册登录页面
        FufeiCommonLoginDialog.launchActivity(
            this,
            if (type != 0) "guide_pay" else "main_pay"
        )
    }
    /**
     * Tells the base class which success dialog type to show after payment.
     */
    override fun setPaySuccessDialogType(): Int {
        return 2
    }

}
