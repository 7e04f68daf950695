/*
 * Shows the user's login and membership state and the settings list, reading both from VipManager
 * and the locally stored data in onResume, so the header and list are refilled each time the
 * screen comes to the front. Taps on list rows go to onRowClick, and a tap on the card goes to
 * onCardClick. The subscription row starts a chain of steps: getDingyueList, then the
 * dingyueListBean observer, then a confirmation dialog, then cancelDingyue, and finally a toast
 * from cancelDingyueBean. The one ViewModel carries these replies and the errors, and only the
 * errors of those two calls are shown here.
 */
package com.jk.fufeicommon.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.calrorio.base.base.BaseActivity
import com.calrorio.base.vip.VipManager
import com.calrorio.countai.BuildConfig
import com.calrorio.countai.R
import com.calrorio.countai.databinding.ActivitySettingBinding
import com.calrorio.countai.manager.DialogManager
import com.calrorio.countai.ui.adapter.SettingAdapter
import com.calrorio.countai.ui.adapter.SettingRowId
import com.calrorio.countai.ui.adapter.SettingUiModel
import com.ixneren.utils.QxqToastUtil
import com.ixneren.utils.QxqUtils
import com.jk.fufeicommon.dialog.FufeiCommonLoginDialog
import com.jk.fufeicommon.dialog.FufeiCommonTsDialog
import com.jk.fufeicommon.event.FufeiCommonEventBusUtils
import com.jk.fufeicommon.event.FufeiCommonEventMessage
import com.jk.fufeicommon.event.FufeiCommonEventbusCode
import com.jk.fufeicommon.livedata.FufeiCommonHttpRequest
import com.jk.fufeicommon.utils.FufeiCommonDataUtil
import com.jk.fufeicommon.utils.MyClickSpan

/**
 * The mine/settings screen: the user header (avatar, user id, VIP or basic badge), then the
 * settings list of SettingAdapter: the membership card and the rows by SettingRowId. Everything is
 * read again on resume, so a login, logout or purchase made elsewhere shows on return.
 */
class FufeiCommonMineActivity : BaseActivity<ActivitySettingBinding>() {
    companion object {
        /**
         * @param isShowVip  whether the membership card heads the list
         * @param title      the screen title, the app's "settings" when null
         * @param requestCode the code the caller's onActivityResult gets back
         */
        fun launchActivity(activity: Activity, isShowVip: Boolean, title: String?, requestCode: Int) {
            // The extra keys must stay the same as the ones read back in initData and buildList.
            val intent = Intent(activity, FufeiCommonMineActivity::class.java)
            intent.putExtra("isShowVip", isShowVip)
            intent.putExtra("title", title)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * The row callback is passed as a function reference and the card callback as a lambda; the
     * adapter shows nothing until onResume submits the first list.
     */
    private val adapter = SettingAdapter(::onRowClick) { onCardClick() }
    /**
     * The ViewModel is fetched lazily, on first use in initListener, after the activity has been
     * created.
     */
    private val httpRequest by lazy { ViewModelProvider(this).get(FufeiCommonHttpRequest::class.java) }

    override fun viewBinding(): ActivitySettingBinding = ActivitySettingBinding.inflate(layoutInflater)

    override fun initData() {
        super.initData()
        initStatus(false)
        setToolbarUp(viewBinding.included.toolbar, intent.getStringExtra("title") ?: getString(R.string.str_setting))
        // The adapter is attached here but stays empty until onResume calls submit.
        viewBinding.rvSetting.adapter = adapter
    }

    override fun initListener() {
        super.initListener()
        viewBinding.clUserHeader.setOnClickListener {
            // A tap on the header opens the user info screen only for a logged-in user; otherwise
            // it opens the login.
            if (VipManager.isLogin()) FufeiCommonUserInfoActivity.launchActivity(this) else login()
        }
        // Null or empty data gives the not-found toast; otherwise the number of returned
        // subscriptions goes into the confirmation text.
        httpRequest.dingyueListBean.observe(this) { bean ->
            if (bean.data.isNullOrEmpty()) {
                QxqToastUtil.toast(this, getString(R.string.str_orders_not_found))
            } else {
                // data is non-null here, because isNullOrEmpty returned false.
                confirmCancelSubscription(bean.data!!.size)
            }
        }
        httpRequest.cancelDingyueBean.observe(this) { cancelled ->
            QxqToastUtil.toast(this, if (cancelled) "已取消自动续费" else "取消失败，请稍后再试！")
        }
        // errorEvent carries the failures of every request of this ViewModel, so the method name
        // filters it down to the two subscription calls.
        httpRequest.errorEvent.observe(this) {
            if (it.methodName == "getDingyueList" || it.methodName == "cancelDingyue") {
                QxqToastUtil.toast(this, "网络异常，请稍后再试！（${it.error}）")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so a login, logout or purchase made on another screen shows
        // up on return.
        showUser()
        adapter.submit(buildList())
    }

    private fun showUser() {
        val isVip = VipManager.isVip()
        viewBinding.tvUserId.text = if (VipManager.isLogin()) VipManager.getUserId(this) else getString(R.string.str_no_login)
        // The two badges are exclusive: exactly one of the VIP icon and the basic text is visible.
        viewBinding.ivBadgeVip.visibility = if (isVip) View.VISIBLE else View.GONE
        viewBinding.tvBadgeBasic.visibility = if (isVip) View.GONE else View.VISIBLE
        val avatar = FufeiCommonDataUtil.getUserAvatar(this)
        // An empty stored avatar shows the built-in image; any other value is loaded by Glide and
        // cropped to a circle.
        if (avatar.isNotEmpty()) {
            Glide.with(this).load(avatar).apply(RequestOptions.bitmapTransform(CircleCrop())).into(viewBinding.ivUserAvatar)
        } else {
            viewBinding.ivUserAvatar.setImageResource(R.mipmap.ic_setting_avatar)
        }
    }

    private fun buildList(): List<SettingUiModel> {
        val list = mutableListOf<SettingUiModel>()
        // When the extra is missing, the card is shown by default.
        if (intent.getBooleanExtra("isShowVip", true)) {
            // A VIP gets a card with the expiry text and no chevron; anyone else gets the upgrade
            // card.
            list += if (VipManager.isVip()) {
                SettingUiModel.Card(getString(R.string.str_vip_activated), VipManager.getVipExpireDateText(this),
                    showChevron = false, isVip = true)
            } else {
                SettingUiModel.Card(getString(R.string.str_upgrade_to_membership), getString(R.string.str_get_vip))
            }
        }
        // A value of 0 means no login time is stored, and the row then shows the no-login text
        // instead of a time formatted as yyyy-MM-dd HH:mm.
        val lastLogin = FufeiCommonDataUtil.getLastLoginTime(this)
        list += SettingUiModel.Section(getString(R.string.str_user))
        list += row(R.mipmap.ic_setting_subscription_management, SettingRowId.SUBSCRIPTION_MANAGEMENT, R.string.str_subscription_management)
        list += row(R.mipmap.ic_setting_history_login, SettingRowId.HISTORY_LOGIN, R.string.str_history_login,
            if (lastLogin == 0L) getString(R.string.str_no_login) else QxqUtils.longToTime(lastLogin, "yyyy-MM-dd HH:mm"))
        list += SettingUiModel.Section(getString(R.string.str_more_information))
        list += row(R.mipmap.ic_setting_privacy_policy, SettingRowId.PRIVACY_POLICY, R.string.str_privacy_policy)
        list += row(R.mipmap.ic_setting_user_agreement, SettingRowId.USER_AGREEMENT, R.string.str_terms_of_use)
        list += row(R.mipmap.ic_setting_rate_us, SettingRowId.RATE_US, R.string.str_rate_us)
        // The version row has end text, so row() gives it no chevron and onRowClick ignores it,
        // the same as the last-login row.
        list += row(R.mipmap.ic_setting_version, SettingRowId.CURRENT_VERSION, R.string.str_current_version, BuildConfig.VERSION_NAME)
        return list
    }

    /** A row with an end text shows a value and has no chevron; the others open something. */
    private fun row(icon: Int, id: SettingRowId, title: Int, endText: String? = null) =
        SettingUiModel.Row(ContextCompat.getDrawable(this, icon)!!, id, getString(title), endText == null, endText)

    private fun onRowClick(row: SettingUiModel.Row) {
        when (row.id) {
            // Managing subscriptions needs a logged-in user; the list reply is handled by the
            // dingyueListBean observer.
            SettingRowId.SUBSCRIPTION_MANAGEMENT -> if (VipManager.isLogin()) httpRequest.getDingyueList(this) else login()
            // The privacy row and the agreement row reuse MyClickSpan's onClick: code 1 for the
            // privacy row, code 2 for the agreement row, with rvSetting as the click target.
            SettingRowId.PRIVACY_POLICY -> MyClickSpan(this, 1).onClick(viewBinding.rvSetting)
            SettingRowId.USER_AGREEMENT -> MyClickSpan(this, 2).onClick(viewBinding.rvSetting)
            SettingRowId.RATE_US -> DialogManager.showInAppReviewOrStore(this)
            else -> {}
        }
    }

    /** The user's running subscriptions renew until cancelled here, after asking once more. */
    private fun confirmCancelSubscription(count: Int) {
        // btn1 only declines. btn2 sends cancelDingyue, and its result arrives at the
        // cancelDingyueBean observer.
        FufeiCommonTsDialog(this)
            .setBtn1Visibility(View.VISIBLE)
            .setBtn2Visibility(View.VISIBLE)
            .setMessage("您有${count}个自动续费订阅，取消后到期将不再续费，是否取消？")
            .setBtn1Text("暂不取消")
            .setBtn2Text("取消订阅")
            .setCallBack(object : FufeiCommonTsDialog.TsDialogCallBack {
                override fun btn1() {
                }

                override fun btn2() {
                    httpRequest.cancelDingyue(this@FufeiCommonMineActivity)
                }
            })
            .show()
    }

    /** Logged out the card leads to the login; a user without membership gets the app's paywall. */
    private fun onCardClick() {
        // A logged-in VIP passes through both branches, so a tap on their card does nothing.
        if (!VipManager.isLogin()) {
            login()
        } else if (!VipManager.isVip()) {
            FufeiCommonEventBusUtils.post(FufeiCommonEventMessage(FufeiCommonEventbusCode.MINE_GOVIP, null))
        }
    }

    private fun login() {
        // The login is opened with "settings" as its source tag.
        FufeiCommonLoginDialog.launchActivity(this, "settings")
    }
}
