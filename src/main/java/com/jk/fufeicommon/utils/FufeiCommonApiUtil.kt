package com.jk.fufeicommon.utils

import android.content.Context

import com.ixneren.http.OnHttpCallBackListener
import com.ixneren.utils.QxqHttpUtil
import com.jk.fufeicommon.interfaces.FufeiCommonHttpCallback

import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * The requests of the pay/login service at FufeiCommonUtil.APIDOMAIN. Each
 * one carries soft, channel, version, mn (device id) and jwt (the stored session, may be empty), the
 * first three from the manifest meta-data SOFT, UMENG_CHANNEL and the version name; reads are GETs with
 * query parameters, the rest POSTs of a form. The reply is JSON with a "code" (200 done, 403 jwt
 * not accepted, other codes with a "msg"), given to cb.success; cb.fail gets the reason when no
 * JSON reply came.
 */
object FufeiCommonApiUtil {

    /**
     * The map keeps insertion order, so the common fields come first. putAll lets an extra with
     * the same key, e.g. "jwt", replace the common value.
     */
    private fun params(context: Context, vararg extra: Pair<String, String>): Map<String, String> {
        val map = linkedMapOf(
            "soft" to FufeiCommonUtil.getSoftName(context),
            "channel" to FufeiCommonUtil.getChannelName(context),
            "version" to FufeiCommonUtil.getVersion(context),
            "mn" to DeviceUtils.getDeviceId(context),
            "jwt" to FufeiCommonDataUtil.getJWT(context)
        )
        map.putAll(extra)
        return map
    }

    /**
     * The "code" is not checked here: every JSON reply goes to success, and only transport errors
     * reach fail.
     */
    private fun listener(cb: FufeiCommonHttpCallback) = object : OnHttpCallBackListener {
        override fun onComplete(json: String) = cb.success(json)
        override fun onError(error: String) = cb.fail(error)
    }

    /**
     * Values are percent-encoded into the query, e.g.
     * api/pay/check-order?soft=…&mn=…&jwt=…&order_id=42. toHttpUrl throws when APIDOMAIN plus path
     * is not a valid http(s) URL.
     */
    private fun get(context: Context, path: String, cb: FufeiCommonHttpCallback, vararg extra: Pair<String, String>) {
        // The paths have no leading slash, so APIDOMAIN must end with "/".
        val url = "${FufeiCommonUtil.APIDOMAIN}$path".toHttpUrl().newBuilder()
        params(context, *extra).forEach { (k, v) -> url.addQueryParameter(k, v) }
        QxqHttpUtil.getInstance().get(url.build().toString(), listener(cb))
    }

    /**
     * The same fields go as a form body; the URL carries no query.
     */
    private fun post(context: Context, path: String, cb: FufeiCommonHttpCallback, vararg extra: Pair<String, String>) {
        QxqHttpUtil.getInstance().post("${FufeiCommonUtil.APIDOMAIN}$path", params(context, *extra), listener(cb))
    }

    /** Settings, custom data and the plan catalogue ("data") of this app. */
    fun apiGetConfig(context: Context, cb: FufeiCommonHttpCallback) =
        get(context, "api/client/config", cb, "config_name" to FufeiCommonUtil.getConfigName(context))

    /** The user the jwt names, with a fresh jwt; 403 when the jwt is unknown or expired. */
    fun apiCheckLogin(context: Context, cb: FufeiCommonHttpCallback) = get(context, "api/client/check-login", cb)

    // login
    fun apiLoginWeixin(context: Context, code: String, cb: FufeiCommonHttpCallback) =
        post(context, "api/client/login/weixin", cb, "code" to code)

    fun apiLoginHuawei(context: Context, code: String, cb: FufeiCommonHttpCallback) =
        post(context, "api/client/login/huawei", cb, "code" to code)

    fun apiUverifyLogin(context: Context, token: String, cb: FufeiCommonHttpCallback) =
        post(context, "api/client/login/uverify", cb, "token" to token)

    fun apiLoginPhone(context: Context, phone: String, captcha: String, cb: FufeiCommonHttpCallback) =
        post(context, "api/client/login/phone", cb, "phone" to phone, "captcha" to captcha)

    fun apiUserLogin(context: Context, username: String, password: String, cb: FufeiCommonHttpCallback) =
        post(context, "api/client/login/password", cb, "username" to username, "password" to password)

    fun apiSendcaptcha(context: Context, phone: String, cb: FufeiCommonHttpCallback) =
        post(context, "api/client/captcha", cb, "phone" to phone)

    fun apiUverifyBindPhone(context: Context, token: String, cb: FufeiCommonHttpCallback) =
        post(context, "api/client/bind-phone/uverify", cb, "token" to token)

    fun apiBindPhone(context: Context, phoneNo: String, captcha: String, cb: FufeiCommonHttpCallback) =
        post(context, "api/client/bind-phone", cb, "phone" to phoneNo, "captcha" to captcha)

    fun apiAgreementMessages(context: Context, cb: FufeiCommonHttpCallback) = get(context, "api/client/agreements", cb)

    /** Deletes the account the jwt names (account deletion screen); the session ends with it. */
    fun apiLogoff(context: Context, cb: FufeiCommonHttpCallback) = post(context, "api/client/logoff", cb)

    // pay
    /** agency: 0 WeChat, 1 Alipay, 2 bank card; map: further fields of the order. */
    fun apiGetPayH5(
        context: Context, planId: String, agency: String, map: HashMap<String, String>?, cb: FufeiCommonHttpCallback
    ) = post(context, "api/pay/h5", cb, "plan_id" to planId, "agency" to agency, *(map ?: HashMap()).toList().toTypedArray())

    /**
     * isTrial and additionPlanIds are sent exactly as the caller formats them.
     */
    fun apiGetAlipaySign(
        context: Context, planId: String, isTrial: String, additionPlanIds: String, cb: FufeiCommonHttpCallback
    ) = post(context, "api/pay/alipay-sign", cb, "plan_id" to planId, "is_trial" to isTrial, "addition_plan_ids" to additionPlanIds)

    /** type: 0 WeChat, 1 Alipay. */
    fun apiGetSdkPay(
        context: Context, planId: String, type: Int, additionPlanIds: String, cb: FufeiCommonHttpCallback
    ) = post(context, "api/pay/sdk-order", cb, "plan_id" to planId, "type" to type.toString(), "addition_plan_ids" to additionPlanIds)

    /**
     * type is sent as its decimal text, e.g. 1 becomes "1".
     */
    fun paySuccess(context: Context, orderId: String, type: Int, cb: FufeiCommonHttpCallback) =
        post(context, "api/pay/success", cb, "order_id" to orderId, "type" to type.toString())

    fun apiCheckOrder(context: Context, orderId: String, cb: FufeiCommonHttpCallback) =
        get(context, "api/pay/check-order", cb, "order_id" to orderId)

    /**
     * Reads are GETs; the cancel below changes state and is a POST.
     */
    fun apiDingyueList(context: Context, cb: FufeiCommonHttpCallback) = get(context, "api/pay/subscriptions", cb)

    fun apiCancelDingyue(context: Context, cb: FufeiCommonHttpCallback) = post(context, "api/pay/subscriptions/cancel", cb)

    /**
     * priceType goes as decimal text like the other numeric fields.
     */
    fun huaweiPaySubscribe(context: Context, id: String, purchaseToken: String, priceType: Int, cb: FufeiCommonHttpCallback) =
        post(context, "api/pay/huawei/subscribe", cb, "id" to id, "purchase_token" to purchaseToken, "price_type" to priceType.toString())

    /**
     * The personal and card fields travel in the POST body, not in the URL.
     */
    fun getBankPayId(
        context: Context, planId: String, realname: String, idNumber: String, bankCode: String, isTrial: String,
        cb: FufeiCommonHttpCallback
    ) = post(
        context, "api/pay/bank", cb, "plan_id" to planId, "realname" to realname, "id_number" to idNumber,
        "bank_code" to bankCode, "is_trial" to isTrial
    )

    fun checkBankPay(context: Context, cacheId: String, cb: FufeiCommonHttpCallback) =
        get(context, "api/pay/bank/check", cb, "cache_id" to cacheId)
}
