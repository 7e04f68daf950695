package com.jk.fufeicommon.utils

import android.content.Context

import com.jk.fufeicommon.bean.FufeiCommonPlanBean

import org.json.JSONObject

/**
 * Stored state of the pay/login library: session and user, the settings of the last config and
 * the offers derived from it.
 *
 * The plans come from the stored config reply ("data": the plan catalogue) and are picked by the
 * stored pay plan config (custom data "payplan"), e.g.
 * `{"vip":[1,2,3],"index":[1,2,4],"redpacket":[1,2,5],"wanliu":6,"index_wanliu":6,
 * "wanliu_liwu":7,"time_limit_duration":86400,"indexpay_time_limit_duration":86400}`:
 * plan id lists for the paywall, the start pay page and after a taken red packet; single plan ids
 * for the retention and gift offers; offer durations in seconds from the first config load.
 */
object FufeiCommonDataUtil {

    // session and user
    fun getJWT(context: Context): String = Storage.getString(context, "jwt")
    /**
     * This jwt goes with every request as "jwt" in FufeiCommonApiUtil.params.
     */
    fun saveJWT(context: Context, jwt: String) = Storage.saveString(context, "jwt", jwt)
    fun isVip(context: Context): Boolean = Storage.getBoolean(context, "isVip")
    fun setIsVip(context: Context, isVip: Boolean) = Storage.saveBoolean(context, "isVip", isVip)
    fun getUserId(context: Context): String = Storage.getString(context, "userId")
    fun saveUserId(context: Context, id: String) = Storage.saveString(context, "userId", id)
    fun getUserName(context: Context): String = Storage.getString(context, "userName")
    fun saveUserName(context: Context, name: String) = Storage.saveString(context, "userName", name)
    fun getUserAvatar(context: Context): String = Storage.getString(context, "userAvatar")
    fun saveUserAvatar(context: Context, url: String) = Storage.saveString(context, "userAvatar", url)
    /** End of the membership, "yyyy-MM-dd HH:mm:ss", or "forever". */
    fun getUserVIPEndDate(context: Context): String = Storage.getString(context, "userVipEndDate")
    fun saveUserVIPEndDate(context: Context, date: String) = Storage.saveString(context, "userVipEndDate", date)
    fun saveUserVipTypeName(context: Context, name: String) = Storage.saveString(context, "userVipTypeName", name)
    fun saveUserVipType(context: Context, type: Int) = Storage.saveInt(context, "userVipType", type)
    fun saveUserBindPhoneNo(context: Context, phone: String) = Storage.saveString(context, "userBindPhoneNo", phone)
    /** Set when the user's membership has run out (a history vip). */
    fun saveUserVipExpired(context: Context, expired: Boolean) = Storage.saveBoolean(context, "userVipExpired", expired)
    /** A renewing user is one whose membership has run out. */
    fun getUserIsRenew(context: Context): Boolean = Storage.getBoolean(context, "userVipExpired")
    /** When the last login succeeded, in ms (0: never); kept after logout, for the mine screen. */
    fun getLastLoginTime(context: Context): Long = Storage.getLong(context, "lastLoginTime")
    /**
     * This always stores the current time; no other value can be passed.
     */
    fun saveLastLoginTime(context: Context) = Storage.saveLong(context, "lastLoginTime", System.currentTimeMillis())

    // config
    fun getConfigJson(context: Context): String = Storage.getString(context, "configJson")
    fun saveConfigJson(context: Context, json: String) = Storage.saveString(context, "configJson", json)
    fun savePayPlanConfig(context: Context, json: String) = Storage.saveString(context, "payPlanConfig", json)
    /** Agreement page of the bank-card pay. */
    fun getBankXYUrl(context: Context): String = Storage.getString(context, "bankXYUrl")
    fun saveBankXYUrl(context: Context, url: String) = Storage.saveString(context, "bankXYUrl", url)
    fun getSinglePayPlanIds(context: Context): String = Storage.getString(context, "singlePayPlanIds")
    fun saveSinglePayPlanIds(context: Context, ids: String) = Storage.saveString(context, "singlePayPlanIds", ids)
    /** Customer-service page. */
    fun getQidian(context: Context): String = Storage.getString(context, "qidian")
    fun saveQidian(context: Context, url: String) = Storage.saveString(context, "qidian", url)
    fun saveFilingNum(context: Context, num: String) = Storage.saveString(context, "filingNum", num)
    fun getXufeixieyiState(context: Context): Int = Storage.getInt(context, "xufeixieyiState")
    fun saveXufeixieyiState(context: Context, state: Int) = Storage.saveInt(context, "xufeixieyiState", state)
    fun getTimeLimitIndexPay(context: Context): Boolean = Storage.getBoolean(context, "timeLimitIndexPay")
    fun saveTimeLimitIndexPay(context: Context, b: Boolean) = Storage.saveBoolean(context, "timeLimitIndexPay", b)
    fun isShowRenewPage(context: Context): Boolean = Storage.getBoolean(context, "isShowRenewPage")
    fun saveIsShowRenewPage(context: Context, b: Boolean) = Storage.saveBoolean(context, "isShowRenewPage", b)

    // flags
    fun saveIsCheckEnvReady(context: Context, b: Boolean) = Storage.saveBoolean(context, "isCheckEnvReady", b)
    /** Huawei pay environment: -1 not checked, 1 ready. */
    fun getHuaweiIsEnvReady(context: Context): Int = Storage.getInt(context, "huaweiIsEnvReady")
    fun saveHuaweiIsEnvReady(context: Context, state: Int) = Storage.saveInt(context, "huaweiIsEnvReady", state)
    fun isgetRedPacket(context: Context): Boolean = Storage.getBoolean(context, "isGetRedPacket")
    fun saveIsGetRedPacket(context: Context, b: Boolean) = Storage.saveBoolean(context, "isGetRedPacket", b)

    // offers
    /** Start of the time-limited offers: the first config load, in ms. */
    fun getTimeLimitStartTime(context: Context): Long = Storage.getLong(context, "timeLimitStartTime")
    /**
     * This always stores now, so calling it again restarts the clock of every time-limited offer.
     */
    fun saveTimeLimitStartTime(context: Context) = Storage.saveLong(context, "timeLimitStartTime", System.currentTimeMillis())
    /**
     * The config gives seconds, e.g. 86400 becomes 86,400,000 ms (one day). A missing key gives 0,
     * so the offer is over as soon as it starts.
     */
    fun getTimeLimitDuration(context: Context): Long = payPlan(context).optLong("time_limit_duration") * 1000
    fun getTimeLimitIsOver(context: Context): Boolean = isOver(context, getTimeLimitDuration(context))
    fun getIndexPayTimeLimitDuration(context: Context): Long =
        payPlan(context).optLong("indexpay_time_limit_duration") * 1000
    /**
     * This uses the same start time as getTimeLimitIsOver, with its own duration.
     */
    fun getIndexPayTimeLimitIsOver(context: Context): Boolean = isOver(context, getIndexPayTimeLimitDuration(context))

    /** A red packet is offered when the pay plan config has plans for it. */
    fun getRedPacketState(context: Context): Boolean = planIds(context, "redpacket").isNotEmpty()

    /**
     * The plans of the start pay page (isIndex) or of the paywall; after a taken red packet the
     * red packet plans. Null when the config names none that the catalogue has.
     */
    fun getPlanList(context: Context, isIndex: Boolean): MutableList<FufeiCommonPlanBean.PlanData>? {
        // Red packet plans are used only once a packet was taken and the config lists them.
        // Otherwise, and when that list is empty, the index or vip list applies. With the sample
        // config, isIndex and no packet taken, this gives [1,2,4].
        var ids = if (isgetRedPacket(context)) planIds(context, "redpacket") else emptyList()
        if (ids.isEmpty()) ids = planIds(context, if (isIndex) "index" else "vip")
        val plans = catalogue(context)
        // The order follows the config's ids, not the catalogue's. Ids the catalogue lacks are
        // dropped, and an id listed twice appears twice.
        val list = ids.mapNotNull { id -> plans.find { it.id == id } }.toMutableList()
        // An empty result becomes null, so callers check for null only.
        return list.ifEmpty { null }
    }

    /**
     * Each single offer is null when its key is missing or the catalogue has no plan with that id.
     */
    fun getLimitIndexpayWanliuPlanBean(context: Context): FufeiCommonPlanBean.PlanData? = plan(context, "index_wanliu")
    fun getLimitWanliuPlanBean(context: Context): FufeiCommonPlanBean.PlanData? = plan(context, "wanliu")
    fun getLimitWanliuLiwuPlanBean(context: Context): FufeiCommonPlanBean.PlanData? = plan(context, "wanliu_liwu")

    /**
     * The end is inclusive, e.g. start 1,000,000 ms with duration 86,400,000 is over from
     * 87,400,000 ms on.
     */
    private fun isOver(context: Context, duration: Long): Boolean =
        System.currentTimeMillis() >= getTimeLimitStartTime(context) + duration

    /**
     * A missing or malformed pay plan config reads as empty: every id list is then empty and every
     * single id absent.
     */
    private fun payPlan(context: Context): JSONObject = try {
        JSONObject(Storage.getString(context, "payPlanConfig"))
    } catch (e: Exception) {
        JSONObject()
    }

    private fun planIds(context: Context, key: String): List<Int> {
        val array = payPlan(context).optJSONArray(key) ?: return emptyList()
        // A non-number entry reads as 0 and matches only a plan whose id is 0.
        return (0 until array.length()).map { array.optInt(it) }
    }

    private fun plan(context: Context, key: String): FufeiCommonPlanBean.PlanData? {
        // An absent key gives -1, so no plan is found unless the catalogue has id -1.
        val id = payPlan(context).optInt(key, -1)
        return catalogue(context).find { it.id == id }
    }

    /**
     * The stored config is parsed again on every call. An unreadable one, or one without "data",
     * gives an empty catalogue.
     */
    private fun catalogue(context: Context): List<FufeiCommonPlanBean.PlanData> = try {
        FufeiCommonGsonUtils.fromJson(getConfigJson(context), FufeiCommonPlanBean::class.java).data ?: emptyList()
    } catch (e: Exception) {
        emptyList()
    }
}
