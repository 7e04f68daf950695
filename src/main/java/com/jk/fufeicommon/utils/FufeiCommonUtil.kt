/*
 * Gathers app-wide helpers for a paid-feature module: startup flag resets, a phone-binding check,
 * scheduling of a periodic login-check worker, update checks, and display helpers for plans and
 * prices. Most getters read one key from the application's manifest meta-data and return a fixed
 * default when the key is absent or the lookup throws. The phone-binding check passes three local
 * gates before an asynchronous server call, and its success callback may open the bind-phone
 * screen. The plan helpers build on one another: getShowName, getShowPrice and isDingyue all
 * consult isHuawei, which depends on a stored Huawei environment flag.
 */
package com.jk.fufeicommon.utils

import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat
import androidx.work.Constraints
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import com.jk.fufeicommon.R
import com.jk.fufeicommon.activity.FufeiCommonLoginBindPhoneActivity
import com.jk.fufeicommon.activity.FufeiCommonPayLiwuActivity
import com.jk.fufeicommon.bean.FufeiCommonCheckLoginBean
import com.jk.fufeicommon.bean.FufeiCommonPlanBean
import com.jk.fufeicommon.interfaces.FufeiCommonHttpCallback
import com.jk.fufeicommon.livedata.FufeiCommonHttpRequest
import com.jk.fufeicommon.update.UpdateMainManager
import com.jk.fufeicommon.update.UpdateManager
import com.jk.fufeicommon.work.FufeiCommonCheckLoginWork

import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

object FufeiCommonUtil {
    @JvmStatic
    fun init(context: Application, isDebug: Boolean) {
        FufeiCommonLogUtil.init(isDebug)
        // Resets the stored env-ready flag and the VIP flag to false on each call. Until something
        // sets VIP again, checkBindPhone returns before its network call.
        FufeiCommonDataUtil.saveIsCheckEnvReady(context,false)
        FufeiCommonDataUtil.setIsVip(context,false)
    }

    @JvmField
    val APIDOMAIN = "https://api.example/"

    @JvmField
    val LOGIN_SUCCESS = "xlogin_success"

    @JvmField
    val REDPACKETDIALOG_USE = "redpacket_use"

    @JvmStatic
    fun checkPay(activity: Activity, httpRequest: FufeiCommonHttpRequest) {
    }


    @JvmStatic
    fun checkBindPhone(context: Context) {
        // Three gates run in order, and any failure returns before the network call: a non-empty
        // stored JWT, the stored VIP flag, and the BINDPHONE meta-data flag.
        var JWT = FufeiCommonDataUtil.getJWT(context)
        if (JWT.isEmpty()) {
            return
        }
        if (!FufeiCommonDataUtil.isVip(context)) {
            return
        }
        if (!getBindPhone(context)) {
            return
        }
        // The result arrives through the callback, so this method returns before the check
        // completes.
        FufeiCommonApiUtil.apiCheckLogin(context, object : FufeiCommonHttpCallback {
            override fun success(json: String) {
                var bean = FufeiCommonGsonUtils.fromJson(json, FufeiCommonCheckLoginBean::class.java)
                // The bind-phone screen opens only when LOGIN_SHOW_PHONE is also true and the
                // server reports a login source other than "PHONE" together with an empty notice
                // phone number.
                if (getLoginShowPhone(context)) {
                    if (bean.data!!.source != "PHONE" && bean.data!!.notice_phone_no.isEmpty()) {
                        FufeiCommonLoginBindPhoneActivity.launchActivity(context, "")
                    }
                }
            }

            // A failed request is ignored, so no screen opens and there is no retry.
            override fun fail(error: String) {
            }
        })
    }

    @JvmStatic
    fun startCheckLoginWork(context: Context) {
        // Cancelling by the same tag before enqueueing keeps repeated calls from stacking several
        // periodic jobs.
        WorkManager.getInstance(context).cancelAllWorkByTag("fufeicommonCheckLogin")
        // Runs the worker every 30 minutes and delays the first run by 30 minutes as well.
        // Constraints.NONE means it needs no network or charging state, and 30 minutes is above
        // WorkManager's 15-minute minimum period.
        val request: PeriodicWorkRequest = PeriodicWorkRequest.Builder(
            FufeiCommonCheckLoginWork::class.java,
            30,  // repeatInterval (the period cycle)
            TimeUnit.MINUTES  // repeatIntervalTimeUnit (the period cycle time unit)
        ) // Constraints
            .setInitialDelay(30, TimeUnit.MINUTES).setConstraints(Constraints.NONE)
            .addTag("fufeicommonCheckLogin")
            .build()
        WorkManager.getInstance(context).enqueue(request)
    }


    @JvmStatic
    fun checkUpdate(context: Activity) {
        // The query takes the SOFT meta-data value. If that key is missing, getSoftName returns ""
        // and the URL ends in "soft=".
        UpdateManager.init().setContext(context)
            .setUpdateUrl("${APIDOMAIN}api/soft/apk-update-v2?soft=${getSoftName(context)}")
            .check()
    }

    fun showLiwuDialog(context: Context, checkboxButton: Int, xieyiTextColor: Int) {
        // Without a stored limit plan bean, the method returns and shows no UI. The two Int
        // arguments are passed to the gift payment screen unchanged.
        if (FufeiCommonDataUtil.getLimitWanliuLiwuPlanBean(context) == null)
            return
        FufeiCommonPayLiwuActivity.launch(
            context, checkboxButton, xieyiTextColor
        )
    }

    fun checkUpdate(context: Activity, isShowProgressDialog: Boolean) {
        // true selects UpdateManager and false selects UpdateMainManager. Both use the same URL
        // and download into the "apkUpdate" folder of the app-specific external files directory.
        // Both end with getVersion, unlike the one-argument overload, which calls check.
        if (isShowProgressDialog) {
            UpdateManager.init().setContext(context)
                .setUpdateUrl("${APIDOMAIN}api/soft/apk-update-v2?soft=${getSoftName(context)}")
                .setUpdateFilePath(context.getExternalFilesDir("apkUpdate")!!.absolutePath).getVersion()
        } else {
            UpdateMainManager.init().setContext(context)
                .setUpdateUrl("${APIDOMAIN}api/soft/apk-update-v2?soft=${getSoftName(context)}")
                .setUpdateFilePath(context.getExternalFilesDir("apkUpdate")!!.absolutePath).getVersion()
        }
    }


    @JvmStatic
    fun getSoftName(context: Context): String {
        // Any exception is swallowed and "" is returned. This includes the one raised when the
        // manifest has no meta-data bundle. Bundle.getString also returns null for a value the
        // manifest stores as a number, which leads to the same fallback.
        try {
            val appInfo = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            if (appInfo.metaData.getString("SOFT") != null) {
                return appInfo.metaData.getString("SOFT")!!
            }
        } catch (e: Exception) {
        }
        return ""
    }

    @JvmStatic
    fun getCompanyChannel(context: Context): String {
        // Returns "page" in three cases: the key is missing, the value is empty, or the lookup
        // throws.
        try {
            val appInfo = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            if (appInfo.metaData.getString("COMPANY_CHANNEL") != null) {
                var channel = appInfo.metaData.getString("COMPANY_CHANNEL")
                // An empty value is turned into null here so that it also falls back to "page".
                if (channel.isNullOrEmpty())
                    channel = null
                if (channel == null) {
                    channel = "page"
                }
                return channel
            }
        } catch (e: Exception) {
        }
        return "page"
    }

    @JvmStatic
    fun getChannelName(context: Context): String {
        try {
            val appInfo = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            if (appInfo.metaData.getString("UMENG_CHANNEL") != null) {
                return appInfo.metaData.getString("UMENG_CHANNEL").toString()
            }
        } catch (e: Exception) {
        }
        return ""
    }

    @JvmStatic
    fun getConfigName(context: Context): String {
        try {
            val appInfo = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            if (appInfo.metaData.getString("CONFIG_NAME") != null) {
                return appInfo.metaData.getString("CONFIG_NAME").toString()
            }
        } catch (e: Exception) {
        }
        return "cominit"
    }

    @JvmStatic
    fun getWxAppId(context: Context): String {
        try {
            val appInfo = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            if (appInfo.metaData.getString("WX_APPID") != null) {
                return appInfo.metaData.getString("WX_APPID")!!
            }
        } catch (e: Exception) {
        }
        return ""
    }

    @JvmStatic
    fun getIsPhoneLogin(context: Context): Boolean {
        try {
            val appInfo = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            return appInfo.metaData.getBoolean("IS_PHONE_LOGIN")
        } catch (e: Exception) {
        }
        return false
    }

    @JvmStatic
    fun isWxLogin(context: Context): Boolean {
        try {
            val appInfo = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            return appInfo.metaData.getBoolean("IS_WX_LOGIN")
        } catch (e: Exception) {
        }
        return true
    }

    fun getPhoneLoginKey(context: Context): String {
        try {
            val appInfo = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            if (appInfo.metaData.getString("PHONE_LOGIN_KEY") != null) {
                return appInfo.metaData.getString("PHONE_LOGIN_KEY")!!
            }
        } catch (e: Exception) {
        }
        return ""
    }

    fun getPhoneLoginToken(context: Context): String {
        try {
            val appInfo = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            if (appInfo.metaData.getString("PHONE_LOGIN_TOKEN") != null) {
                return appInfo.metaData.getString("PHONE_LOGIN_TOKEN")!!
            }
        } catch (e: Exception) {
        }
        return ""
    }

    @JvmStatic
    fun getAppName(context: Context): String {
        try {
            val appInfo = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            if (appInfo.metaData.getString("APP_NAME") != null) {
                return appInfo.metaData.getString("APP_NAME")!!
            }
        } catch (e: Exception) {
        }
        return ""
    }


    ///获取是否是华为
    @JvmStatic
    fun getIsHuaweiPay(context: Context): Boolean {
        try {
            val appInfo = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            return appInfo.metaData.getBoolean("IS_HUAWEI_PAY")
        } catch (e: Exception) {
        }
        return false
    }


    @JvmStatic
    fun getLoginShowPhone(context: Context): Boolean {
        try {
            val appInfo = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            return appInfo.metaData.getBoolean("LOGIN_SHOW_PHONE")
        } catch (e: Exception) {
        }
        return false
    }

    @JvmStatic
    fun getBindPhone(context: Context): Boolean {
        try {
            val appInfo = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            return appInfo.metaData.getBoolean("BINDPHONE")
        } catch (e: Exception) {
        }
        return false
    }

    fun getVersion(context: Context): String {
        // If versionName is null, the !! throws. The catch prints the stack trace and leaves the
        // "" initial value as the result.
        var version = ""
        try {
            version = context.packageManager.getPackageInfo(context.packageName, 0).versionName!!
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return version
    }

    fun getXySB(mContext: Context, contentText: String): SpannableStringBuilder {
        // The link color comes from the module's xieyi_dialog_color resource.
        val xieyi_dialog_color = ContextCompat.getColor(mContext, R.color.xieyi_dialog_color)

        val privacyTitle = "《隐私政策》"
        val agreementTitle = "《用户协议》"
        val spannableStringBuilder = SpannableStringBuilder(contentText)
        // indexOf finds only the first occurrence of each bracketed title, and the span covers the
        // full title, brackets included. If the text contains neither title, it is returned
        // without spans.
        val privacyStart = contentText.indexOf(privacyTitle)
        if (privacyStart != -1) {
            // The click span receives 1 for the privacy-policy title and 2 for the user-agreement
            // title. EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge outside the
            // style.
            spannableStringBuilder.setSpan(
                MyClickSpan(mContext, 1), privacyStart, privacyTitle.length + privacyStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(xieyi_dialog_color), privacyStart, privacyTitle.length + privacyStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        val agreementStart = contentText.indexOf(agreementTitle)
        if (agreementStart != -1) {
            spannableStringBuilder.setSpan(
                MyClickSpan(mContext, 2), agreementStart, agreementTitle.length + agreementStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(xieyi_dialog_color), agreementStart, agreementTitle.length + agreementStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableStringBuilder
    }


    @JvmStatic
    fun formatCents(cents: Int): String {
        // Whole amounts print with no decimals, and trailing zeros are dropped. For example, 1500
        // gives "15", 150 gives "1.5", 155 gives "1.55" and 0 gives "0". DecimalFormat uses the
        // default locale's decimal separator.
        return if (cents % 100 == 0) {
            "${cents / 100}"
        } else {
            if (cents % 10 == 0) {
                DecimalFormat("0.0").format((cents / 100f))
            } else {
                DecimalFormat("0.00").format((cents / 100f))
            }
        }

    }

    @JvmStatic
    fun toHexEncoding(i: Int): String {
        var r: String? = null
        var g: String? = null
        var b: String? = null
        var sb = StringBuffer()
        // Alpha is dropped, and each channel is padded to two lowercase hex digits. For example,
        // 0xFF0A80FF gives red "a" padded to "0a", green "80" and blue "ff", so the result is
        // "#0a80ff".
        r = Integer.toHexString(Color.red(i))
        g = Integer.toHexString(Color.green(i))
        b = Integer.toHexString(Color.blue(i))

        r = if (r.length == 1) "0$r" else r
        g = if (g.length == 1) "0$g" else g
        b = if (b.length == 1) "0$b" else b
        return sb.append("#")
            .append(r)
            .append(g)
            .append(b).toString()
    }


    fun isDingyue(context: Context, data: FufeiCommonPlanBean.PlanData): Boolean {
        // On the Huawei path, a plan counts as a subscription only with a non-empty hw_product_id
        // and hw_price_type 2. Otherwise any trial days, trial hours or positive first-month price
        // count. For example, trial_days 0, trial_hours 0 and first_month_price 990 give true.
        if (this.isHuawei(context, data)) {
            return data.hw_product_id.isNotEmpty() && data.hw_price_type == 2
        }
        return data.trial_days > 0 || data.trial_hours > 0 || data.first_month_price > 0
    }

    fun isHuawei(context: Context, data: FufeiCommonPlanBean.PlanData):Boolean {
        // Both conditions must hold, and the stored environment flag must equal exactly 1.
        return data.hw_product_id.isNotEmpty() && FufeiCommonDataUtil.getHuaweiIsEnvReady(context) == 1
    }

    fun getShowName(mContext: Context, data: FufeiCommonPlanBean.PlanData):String {
        // On a non-Huawei device the plain name is shown even when isHuawei holds.
        return if (FufeiCommonHuaweiPayUtils.isHuaweiDevice() && this.isHuawei(mContext, data)) data.hw_show_name else data.name
    }

    fun getShowPrice(mContext: Context, data: FufeiCommonPlanBean.PlanData): Int {
        // Prices are checked in this order: the Huawei display amount on a Huawei device, then the
        // trial or first-month price for subscriptions, then the plain price. For example,
        // trial_days 3 with trial_price 100 returns 100 whatever price is. isDingyue can still
        // take its Huawei branch when the device check failed but isHuawei holds.
        if (FufeiCommonHuaweiPayUtils.isHuaweiDevice() && this.isHuawei(mContext, data) ) {
            return data.hw_show_amt
        }
        if (this.isDingyue(mContext, data)) {
            return if (data.trial_days > 0 || data.trial_hours > 0) data.trial_price else data.first_month_price
        }
        return data.price
    }

    fun setClipboard(context: Context, content:String) {
        // The as? cast yields null if the service is not a ClipboardManager, and then nothing is
        // copied.
        var cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        // 创建普通字符型ClipData
        val mClipData = ClipData.newPlainText("Label", content)
        // 将ClipData内容放到系统剪贴板里。
        if(cm != null)
            cm.setPrimaryClip(mClipData)
    }

}
