/*
 * Wraps the membership and payment backend calls in a ViewModel. Each public method sends one
 * FufeiCommonApiUtil request, parses the reply with FufeiCommonGsonUtils or JSONObject, and
 * publishes the result on a MutableLiveData that screens observe. Most failures go into the shared
 * errorEvent, tagged with a methodName so one observer can tell them apart; the bank-pay calls
 * instead report failure as an empty string or false on their own LiveData. Every login, vip-check
 * and subscription reply passes through checkLoginUtil, which writes the jwt and vip state to
 * FufeiCommonDataUtil before the LiveData fires and may post event-bus messages. Running getConfig
 * first matters, because setConfig stores the single-pay plan ids and the renew-page flag that
 * checkLoginUtil reads.
 */
package com.jk.fufeicommon.livedata

import android.app.Activity
import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.app.statistics.AppStatistics
import com.jk.fufeicommon.bean.FufeiCommonAlipayBean
import com.jk.fufeicommon.bean.FufeiCommonBaseBean
import com.jk.fufeicommon.bean.FufeiCommonCheckLoginBean
import com.jk.fufeicommon.bean.FufeiCommonCheckOrderBean
import com.jk.fufeicommon.bean.FufeiCommonDingyueBean
import com.jk.fufeicommon.bean.FufeiCommonHttpErrorBean
import com.jk.fufeicommon.bean.FufeiCommonPayH5Bean
import com.jk.fufeicommon.bean.FufeiCommonPlanBean
import com.jk.fufeicommon.bean.FufeiCommonSignBean
import com.jk.fufeicommon.event.FufeiCommonEventBusUtils
import com.jk.fufeicommon.event.FufeiCommonEventMessage
import com.jk.fufeicommon.event.FufeiCommonEventbusCode
import com.jk.fufeicommon.interfaces.FufeiCommonHttpCallback
import com.jk.fufeicommon.utils.FufeiCommonApiUtil
import com.jk.fufeicommon.utils.FufeiCommonDataUtil
import com.jk.fufeicommon.utils.FufeiCommonGsonUtils
import com.jk.fufeicommon.utils.FufeiCommonUtil
import com.ixneren.utils.QxqUtils

import java.util.HashMap

import org.json.JSONException
import org.json.JSONObject

/**
 * Extending ViewModel lets a screen obtain it through ViewModelProvider, so the LiveData fields
 * below survive configuration changes of that screen.
 */
class FufeiCommonHttpRequest : ViewModel() {

    /**
     * 错误或异常
     **/
    val errorEvent = MutableLiveData<FufeiCommonHttpErrorBean>()
    /**
     * Lets outside code push an error into the same errorEvent stream the request callbacks use.
     * Like every callback here it assigns value, which LiveData allows only on the main thread, so
     * this and all FufeiCommonApiUtil callbacks must run there.
     */
    fun setError(errorBean: FufeiCommonHttpErrorBean) {
        errorEvent.value = errorBean
    }

    /**
     * 获取config
     **/
    val configData = MutableLiveData<String>()
    /**
     * Parses a config reply, copies its settings into FufeiCommonDataUtil, then publishes the
     * version's custom data. The settings, custom_data and pay4 objects are required, as is a
     * custom_data entry for either the version or default: when any is missing, getJSONObject or
     * getString throws JSONException out of this method. Each field wrapped in its own try is
     * optional and is simply skipped when absent.
     */
    private fun setConfig(mContext: Context, json: String) {
        val jsonObject = JSONObject(json)
        val settingsObject = jsonObject.getJSONObject("settings")
        try {
            // xy_url is read from the top level of the reply, not from settings.
            val xyUrl = jsonObject.getString("xy_url")
            FufeiCommonDataUtil.saveBankXYUrl(mContext, xyUrl)
        } catch (e: JSONException) {
        }

        val versionName = FufeiCommonUtil.getVersion(mContext)
        val customData = settingsObject.getJSONObject("custom_data")
        var data = ""
        // Picks the custom_data entry keyed by the running version name, so version "2.1.0" reads
        // custom_data["2.1.0"]. When that key is absent it falls back to custom_data["default"].
        data = try {
            customData.getString(versionName)
        } catch (e: JSONException) {
            customData.getString("default")
        }
        // The chosen entry is itself a JSON string, so it is parsed a second time; a value that is
        // not a JSON object throws here.
        val dataObj = JSONObject(data)
        try {
            // payplan comes from the version entry rather than from settings, so each version can
            // carry its own plan config.
            val payPlanConfig = dataObj.getString("payplan")
            FufeiCommonDataUtil.savePayPlanConfig(mContext, payPlanConfig)
        } catch (e: JSONException) {
        }
        try {
            // These ids are what checkLoginUtil matches a vip plan_id against when it decides that
            // a purchase is a single payment rather than a membership.
            val singlePayPlanIds = settingsObject.getString("singlePay_planid")
            FufeiCommonDataUtil.saveSinglePayPlanIds(mContext, singlePayPlanIds)
        } catch (e: JSONException) {
        }
        try {
            val qidian = settingsObject.getString("qidian_url")
            FufeiCommonDataUtil.saveQidian(mContext, qidian)
        } catch (e: JSONException) {
        }
        try {
            val filing = settingsObject.getString("filing_num")
            FufeiCommonDataUtil.saveFilingNum(mContext, filing)
        } catch (e: JSONException) {
        }
        val pay4Object = settingsObject.getJSONObject("pay4")
        try {
            FufeiCommonDataUtil.saveXufeixieyiState(mContext, pay4Object.getInt("xfxy_state"))
        } catch (e: JSONException) {
        }
        // The start time is written only while the stored value is 0. The first config that
        // reaches this line fixes it, and later configs, including the cached replay in getConfig,
        // leave it alone.
        if (FufeiCommonDataUtil.getTimeLimitStartTime(mContext) == 0L) {
            FufeiCommonDataUtil.saveTimeLimitStartTime(mContext)
        }
        try {
            val timeLimitIndexPay = pay4Object.getBoolean("time_limit_indexpay")
            FufeiCommonDataUtil.saveTimeLimitIndexPay(mContext, timeLimitIndexPay)
        } catch (e: JSONException) {
            // A missing flag resets the stored value to false instead of keeping an earlier true.
            FufeiCommonDataUtil.saveTimeLimitIndexPay(mContext, false)
        }
        try {
            // Any positive number enables the renew page: 2 gives true and 0 gives false.
            // checkLoginUtil reads this flag before it posts VIP_EXPIRED.
            val showRenewPage = pay4Object.getInt("renew_planids_default")
            FufeiCommonDataUtil.saveIsShowRenewPage(mContext, showRenewPage > 0)
        } catch (e: JSONException) {
            FufeiCommonDataUtil.saveIsShowRenewPage(mContext, false)
        }
        // configData receives only the version's custom data string, not the whole reply. It is
        // set last, so observers see it only after every field above has been stored.
        configData.value = data
    }

    /**
     * Fetches config and hands it to setConfig. On failure it rebuilds the stored settings from
     * the last cached reply, and it reports errorEvent only when nothing was cached.
     */
    fun getConfig(mContext: Context) {
        FufeiCommonApiUtil.apiGetConfig(mContext, object : FufeiCommonHttpCallback {
            override fun success(json: String) {
                // The raw reply is cached before it is parsed, so the fail path can replay it; a
                // reply that makes setConfig throw has still been cached by then.
                FufeiCommonDataUtil.saveConfigJson(mContext, json)
                setConfig(mContext, json)
            }

            override fun fail(error: String) {
                // The statistics event is logged on every failed request, whether or not a cached
                // reply exists.
                AppStatistics.statistics(mContext, "application", "config_error")
                val s = FufeiCommonDataUtil.getConfigJson(mContext)
                if (s.isEmpty()) {
                    val errorBean = FufeiCommonHttpErrorBean()
                    errorBean.methodName = "getConfig"
                    errorBean.error = error
                    errorEvent.value = errorBean
                } else {
                    setConfig(mContext, s)
                }
            }
        })
    }

    /**
     * 获取用户vip信息
     *  true 是vip false 不是vip
     **/
    val checkVipData = MutableLiveData<Boolean>()
    /**
     * Without a stored jwt it answers false at once and sends no request. Otherwise the reply goes
     * through checkLoginUtil in vip mode, which stores vip state but neither clears the session on
     * 403 nor posts VIP_EXPIRED.
     */
    fun checkVip(mContext: Context) {
        val jwt = FufeiCommonDataUtil.getJWT(mContext)
        if (jwt.isEmpty()) {
            checkVipData.value = false
            return
        }
        FufeiCommonApiUtil.apiCheckLogin(mContext, object : FufeiCommonHttpCallback {
            override fun success(json: String) {
                val t = FufeiCommonGsonUtils.fromJson(json, FufeiCommonCheckLoginBean::class.java)
                checkVipData.value = checkLoginUtil(mContext, t, isCheckVip = true)
            }

            override fun fail(error: String) {
                val errorBean = FufeiCommonHttpErrorBean()
                errorBean.methodName = "checkVip"
                errorBean.error = error
                errorEvent.value = errorBean
            }
        })
    }

    /**
     * check登录是否失效
     *  true 是vip false 不是vip
     **/
    val checkLoginData = MutableLiveData<Boolean>()
    /**
     * Sends the same request as checkVip but uses login mode. A 403 reply wipes the stored user
     * and posts LOGIN_OVERDUE, and a user holding only a past membership may trigger VIP_EXPIRED;
     * in both cases checkLoginData still receives false.
     */
    fun checkLogin(mContext: Context) {
        val jwt = FufeiCommonDataUtil.getJWT(mContext)
        if (jwt.isEmpty()) {
            checkLoginData.value = false
            return
        }
        FufeiCommonApiUtil.apiCheckLogin(mContext, object : FufeiCommonHttpCallback {
            override fun success(json: String) {
                val t = FufeiCommonGsonUtils.fromJson(json, FufeiCommonCheckLoginBean::class.java)
                checkLoginData.value = checkLoginUtil(mContext, t, isCheckVip = false)
            }

            override fun fail(error: String) {
                val errorBean = FufeiCommonHttpErrorBean()
                errorBean.methodName = "checkLogin"
                errorBean.error = error
                errorEvent.value = errorBean
            }
        })
    }

    /**
     * Applies a login or vip response to stored user state and returns true only when the user
     * holds an active, non-single-pay vip. A null bean, or null data with any code but 403,
     * returns false and leaves stored state untouched. Any code other than 200 or 403 also
     * returns false without changing anything.
     */
    fun checkLoginUtil(
        mContext: Context,
        t: FufeiCommonCheckLoginBean?,
        isCheckVip: Boolean = false
    ): Boolean {
        // A 403 needs no data to clear the session.
        if (t == null || t.data == null && t.code != 403) {
            return false
        }

        // The reply's jwt replaces the stored one before anything else, so a refreshed token is
        // kept even when the user turns out not to be a vip.
        if (t.code == 200) {
            FufeiCommonDataUtil.saveJWT(mContext, t.data!!.jwt)
            var isvip = false
            if (t.data!!.vip != null) {
                // A vip whose status is not 1 leaves the stored vip fields as they were and
                // returns false. The historyVip branch below is skipped as well, because vip is
                // not null.
                if (t.data!!.vip!!.status == 1) {
                    val singlePayPlanIds = FufeiCommonDataUtil.getSinglePayPlanIds(mContext)
                    if (!singlePayPlanIds.contains(t.data!!.vip!!.plan_id)) {
                        // Both dates are parsed with the same pattern and compared as timestamps,
                        // so a now_date equal to expired_at still counts as vip. When now_date is
                        // later, nothing is stored and false is returned.
                        val nowData = QxqUtils.date2TimeStamp(t.data!!.vip!!.now_date, "yyyy-MM-dd HH:mm:ss")
                        val ExpiredData = QxqUtils.date2TimeStamp(t.data!!.vip!!.expired_at, "yyyy-MM-dd HH:mm:ss")
                        if (nowData <= ExpiredData) { //是vip
                            FufeiCommonDataUtil.saveUserVipType(mContext, t.data!!.vip!!.viptype)
                            FufeiCommonDataUtil.saveUserVipTypeName(mContext, t.data!!.vip!!.vipname)
                            // When forever is 1, the literal "forever" is stored in place of an
                            // end date; any other value stores expired_at.
                            FufeiCommonDataUtil.saveUserVIPEndDate(mContext, if (t.data!!.vip!!.forever == 1) "forever" else t.data!!.vip!!.expired_at)
                            FufeiCommonDataUtil.setIsVip(mContext, true)
                            FufeiCommonDataUtil.saveUserVipExpired(mContext, false)
                            isvip = true
                        }
                    } else {
                        // 单次付费的商品不算会员
                        FufeiCommonDataUtil.saveUserVipExpired(mContext, false)
                        // Stored state is reset exactly as for a user with no vip, so a single
                        // purchase leaves no vip fields behind.
                        FufeiCommonDataUtil.saveUserVipType(mContext, 0)
                        FufeiCommonDataUtil.saveUserVipTypeName(mContext, "")
                        FufeiCommonDataUtil.saveUserVIPEndDate(mContext, "")
                        FufeiCommonDataUtil.setIsVip(mContext, false)
                    }
                }
            } else {
                //不是vip
                FufeiCommonDataUtil.saveUserVipExpired(mContext, false)
                FufeiCommonDataUtil.saveUserVipType(mContext, 0)
                FufeiCommonDataUtil.saveUserVipTypeName(mContext, "")
                FufeiCommonDataUtil.saveUserVIPEndDate(mContext, "")
                FufeiCommonDataUtil.setIsVip(mContext, false)
            }

            // Runs after the no-vip reset above and overwrites it. A user who has only a past
            // membership ends up with that membership's type, name and end date stored, the
            // expired flag true and isVip false.
            if (t.data!!.historyVip != null && t.data!!.vip == null) {
                //历史会员
                FufeiCommonDataUtil.saveUserVipExpired(mContext, true)
                FufeiCommonDataUtil.saveUserVipType(mContext, t.data!!.historyVip!!.viptype)
                FufeiCommonDataUtil.saveUserVipTypeName(mContext, t.data!!.historyVip!!.vipname)
                FufeiCommonDataUtil.saveUserVIPEndDate(mContext, if (t.data!!.historyVip!!.forever == 1) "forever" else t.data!!.historyVip!!.expired_at)
                FufeiCommonDataUtil.setIsVip(mContext, false)
                // The expiry notice is posted only in login mode, and only when setConfig enabled
                // the renew page.
                if (!isCheckVip && FufeiCommonDataUtil.isShowRenewPage(mContext)) {
                    FufeiCommonEventBusUtils.postSticky(
                        FufeiCommonEventMessage(
                            FufeiCommonEventbusCode.VIP_EXPIRED,
                            null
                        )
                    )
                }
            }

            // For a PHONE source, the nickname is stored as the bound phone number; any other
            // source stores notice_phone_no.
            if (t.data!!.source == "PHONE") {
                FufeiCommonDataUtil.saveUserBindPhoneNo(mContext, t.data!!.nickname)
            } else {
                FufeiCommonDataUtil.saveUserBindPhoneNo(mContext, t.data!!.notice_phone_no)
            }
            // Only the active, in-date, non-single-pay path above sets isvip, so every other 200
            // reply returns false.
            return isvip
        } else if (t.code == 403) {
            // In vip mode a 403 changes nothing and returns false. In login mode every stored user
            // field is blanked before LOGIN_OVERDUE is posted, so a receiver already finds the
            // signed-out state.
            if (!isCheckVip) {
                FufeiCommonDataUtil.saveJWT(mContext, "")
                FufeiCommonDataUtil.saveUserName(mContext, "")
                FufeiCommonDataUtil.saveUserId(mContext, "")
                FufeiCommonDataUtil.saveUserAvatar(mContext, "")
                FufeiCommonDataUtil.saveUserVIPEndDate(mContext, "")
                FufeiCommonDataUtil.saveUserVipTypeName(mContext, "")
                FufeiCommonDataUtil.saveUserVipType(mContext, 0)
                FufeiCommonDataUtil.saveUserBindPhoneNo(mContext, "")
                FufeiCommonDataUtil.setIsVip(mContext, false)
                FufeiCommonDataUtil.saveUserVipExpired(mContext, false)
                FufeiCommonEventBusUtils.postSticky(
                    FufeiCommonEventMessage(
                        FufeiCommonEventbusCode.LOGIN_OVERDUE,
                        null
                    )
                )
            }
        }
        return false
    }

    /**
     * 获取商品列表
     */
    val planListData = MutableLiveData<List<FufeiCommonPlanBean.PlanData>>()
    /**
     * Sends its own config request instead of reusing the reply from getConfig, so setConfig and
     * the cached config are not updated here.
     */
    fun getPlanList(mActivity: Activity) {
        // The config reply carries the plan catalogue as "data".
        FufeiCommonApiUtil.apiGetConfig(mActivity, object : FufeiCommonHttpCallback {
            override fun success(json: String) {
                val t = FufeiCommonGsonUtils.fromJson(json, FufeiCommonPlanBean::class.java)
                planListData.value = t.data
            }

            override fun fail(error: String) {
                val errorBean = FufeiCommonHttpErrorBean()
                errorBean.methodName = "getPlanList"
                errorBean.error = error
                errorEvent.value = errorBean
            }
        })
    }
    /**
     * 获取支付宝、微信支付h5数据
     **/
    val payH5Data = MutableLiveData<FufeiCommonPayH5Bean>()
    /**
     * planId, agency and the optional extra parameters go straight to apiGetPayH5. The parsed bean
     * is published without any check of its contents.
     */
    fun getPayH5(mContext: Context, planId: String, agency: String, map: HashMap<String, String>?) {
        FufeiCommonApiUtil.apiGetPayH5(mContext, planId, agency, map, object : FufeiCommonHttpCallback {
            override fun success(json: String) {
                val t = FufeiCommonGsonUtils.fromJson(json, FufeiCommonPayH5Bean::class.java)
                payH5Data.value = t
            }

            override fun fail(error: String) {
                val errorBean = FufeiCommonHttpErrorBean()
                errorBean.methodName = "getPayH5"
                errorBean.error = error
                errorEvent.value = errorBean
            }
        })
    }

    /**
     * 获取支付宝签约数据
     **/
    val alipaySignBean = MutableLiveData<FufeiCommonAlipayBean>()
    /**
     * isTrial and additionPlanIds are passed on unchanged as strings. The reply is parsed into the
     * same bean type as getAlipay's but is published on its own alipaySignBean.
     */
    fun getAlipaySign(mContext: Context, planId: String, isTrial: String, additionPlanIds: String) {
        FufeiCommonApiUtil.apiGetAlipaySign(
            mContext,
            planId,
            isTrial,
            additionPlanIds,
            object : FufeiCommonHttpCallback {
                override fun success(json: String) {
                    val t =
                        FufeiCommonGsonUtils.fromJson(json, FufeiCommonAlipayBean::class.java)
                    alipaySignBean.value = t
                }

                override fun fail(error: String) {
                    val errorBean = FufeiCommonHttpErrorBean()
                    errorBean.methodName = "getAlipaySign"
                    errorBean.error = error
                    errorEvent.value = errorBean
                }
            })
    }

    /**
     * 支付宝get订单
     **/
    val alipayBean = MutableLiveData<FufeiCommonAlipayBean>()
    /**
     * getAlipay and getWechatPay call the same apiGetSdkPay. They differ only in the third
     * argument, 1 here and 0 there, and in how the reply is published.
     */
    fun getAlipay(mContext: Context, planId: String, additionPlanIds: String) {
        FufeiCommonApiUtil.apiGetSdkPay(
            mContext,
            planId,
            1,
            additionPlanIds,
            object : FufeiCommonHttpCallback {
                override fun success(json: String) {
                    val t = FufeiCommonGsonUtils.fromJson(json, FufeiCommonAlipayBean::class.java)
                    alipayBean.value = t
                }

                override fun fail(error: String) {
                    val errorBean = FufeiCommonHttpErrorBean()
                    errorBean.methodName = "getAlipay"
                    errorBean.error = error
                    errorEvent.value = errorBean
                }
            })
    }

    /**
     * 微信支付get订单
     **/
    val wechatPayBean = MutableLiveData<String>()
    fun getWechatPay(mContext: Context, planId: String, additionPlanIds: String) {
        FufeiCommonApiUtil.apiGetSdkPay(
            mContext,
            planId,
            0,
            additionPlanIds,
            object : FufeiCommonHttpCallback {
                override fun success(json: String) {
                    // The raw reply is published unparsed, so the observer must parse it.
                    wechatPayBean.value = json
                }

                override fun fail(error: String) {
                    val errorBean = FufeiCommonHttpErrorBean()
                    errorBean.methodName = "getWechatPay"
                    errorBean.error = error
                    errorEvent.value = errorBean
                }
            })
    }
    /**支付成功**/
    fun paySuccess(mContext: Context, orderId: String, type: Int) {
        // Reports a finished payment and ignores the outcome. Both callbacks are empty, so neither
        // errorEvent nor any LiveData changes, even when the report fails.
        FufeiCommonApiUtil.paySuccess(
            mContext,
            orderId,
            type, object : FufeiCommonHttpCallback {
                override fun success(json: String) {
                }

                override fun fail(error: String) {
                }
            }
        )
    }

    /**
     * 获取订单支付状态
     **/
    val checkOrderData = MutableLiveData<FufeiCommonCheckOrderBean>()
    /**
     * Sends one status request per call and publishes the parsed bean without checks, so observers
     * decide from its contents whether the order is paid.
     */
    fun checkOrder(mContext: Context, orderId: String) {
        FufeiCommonApiUtil.apiCheckOrder(mContext, orderId, object : FufeiCommonHttpCallback {
            override fun success(json: String) {
                val t = FufeiCommonGsonUtils.fromJson(json, FufeiCommonCheckOrderBean::class.java)
                checkOrderData.value = t
            }

            override fun fail(error: String) {
                val errorBean = FufeiCommonHttpErrorBean()
                errorBean.methodName = "checkOrder"
                errorBean.error = error
                errorEvent.value = errorBean
            }
        })
    }
    /**
     * 登录
     **/
    val weixinLoginData = MutableLiveData<FufeiCommonCheckLoginBean>()
    fun weixinLogin(mContext: Context, code: String) {
        FufeiCommonApiUtil.apiLoginWeixin(mContext, code, object : FufeiCommonHttpCallback {
            override fun success(json: String) {
                val t = FufeiCommonGsonUtils.fromJson(json, FufeiCommonCheckLoginBean::class.java)
                // checkLoginUtil runs first, so the jwt and vip state are already stored when
                // observers of weixinLoginData react. Its boolean result is dropped, and observers
                // get the whole bean instead.
                checkLoginUtil(mContext, t)
                weixinLoginData.value = t
            }

            override fun fail(error: String) {
                val errorBean = FufeiCommonHttpErrorBean()
                errorBean.methodName = "weixinLogin"
                errorBean.error = error
                errorEvent.value = errorBean
            }
        })
    }
    val huaweiLoginBean = MutableLiveData<FufeiCommonCheckLoginBean>()
    fun huaweiLogin(mContext: Context, code: String) {
        FufeiCommonApiUtil.apiLoginHuawei(mContext, code, object : FufeiCommonHttpCallback {
            override fun success(json: String) {
                val t = FufeiCommonGsonUtils.fromJson(json, FufeiCommonCheckLoginBean::class.java)
                // Same order as weixinLogin: the stored state is updated before huaweiLoginBean
                // fires.
                checkLoginUtil(mContext, t)
                huaweiLoginBean.value = t
            }

            override fun fail(error: String) {
                val errorBean = FufeiCommonHttpErrorBean()
                errorBean.methodName = "huaweiLogin"
                errorBean.error = error
                errorEvent.value = errorBean
            }
        })
    }
    /**
     * uverify登录
     **/
    val uverifyLoginData = MutableLiveData<FufeiCommonCheckLoginBean>()
    /**
     * Like the other logins, checkLoginUtil stores the jwt and vip state before the reply is
     * published.
     */
    fun uverifyLogin(mContext: Context, token: String) {
        FufeiCommonApiUtil.apiUverifyLogin(mContext, token, object : FufeiCommonHttpCallback {
            override fun success(json: String) {
                val t = FufeiCommonGsonUtils.fromJson(json, FufeiCommonCheckLoginBean::class.java)
                checkLoginUtil(mContext, t)
                uverifyLoginData.value = t
            }

            override fun fail(error: String) {
                val errorBean = FufeiCommonHttpErrorBean()
                errorBean.methodName = "uverifyLogin"
                errorBean.error = error
                errorEvent.value = errorBean
            }
        })
    }

    /**uverify绑定手机号**/
    fun uverifyBindPhone(mContext: Context, token: String) {
        // Publishes nothing on a LiveData; success is signalled only by BIND_PHONE_SUCCESS. A
        // reply whose code is not 200 produces neither that event nor an errorEvent.
        FufeiCommonApiUtil.apiUverifyBindPhone(
            mContext,
            token,
            object : FufeiCommonHttpCallback {
                override fun success(json: String) {
                    //更改用户信息: posted only once the server has bound the number
                    if (FufeiCommonGsonUtils.fromJson(json, FufeiCommonBaseBean::class.java).code == 200) {
                        FufeiCommonEventBusUtils.post(FufeiCommonEventMessage(FufeiCommonEventbusCode.BIND_PHONE_SUCCESS, null))
                    }
                }

                override fun fail(error: String) {
                    val errorBean = FufeiCommonHttpErrorBean()
                    errorBean.methodName = "uverifyBindPhone"
                    errorBean.error = error
                    errorEvent.value = errorBean
                }
            })
    }

    /**绑定手机号**/
    fun bindPhone(mContext: Context, phoneNo: String, captcha: String) {
        // The success callback is empty, so a completed bind is not signalled from here; only a
        // failed request reaches errorEvent.
        FufeiCommonApiUtil.apiBindPhone(
            mContext,
            phoneNo,
            captcha,
            object : FufeiCommonHttpCallback {
                override fun success(json: String) {
                }

                override fun fail(error: String) {
                    val errorBean = FufeiCommonHttpErrorBean()
                    errorBean.methodName = "bindPhone"
                    errorBean.error = error
                    errorEvent.value = errorBean
                }
            })
    }

    /**
     * 手机号短信登录
     **/
    val phoneLoginData = MutableLiveData<FufeiCommonCheckLoginBean>()
    fun phoneLogin(mContext: Context, phone: String, captcha: String) {
        FufeiCommonApiUtil.apiLoginPhone(
            mContext,
            phone,
            captcha,
            object : FufeiCommonHttpCallback {
                override fun success(json: String) {
                    val t =
                        FufeiCommonGsonUtils.fromJson(json, FufeiCommonCheckLoginBean::class.java)
                    // As with the other logins, the stored session is refreshed before
                    // phoneLoginData fires.
                    checkLoginUtil(mContext, t)
                    phoneLoginData.value = t
                }

                override fun fail(error: String) {
                    val errorBean = FufeiCommonHttpErrorBean()
                    errorBean.methodName = "phoneLogin"
                    errorBean.error = error
                    errorEvent.value = errorBean
                }
            })
    }

    /**
     * 获取验证码
     **/
    val captchaData = MutableLiveData<String>()
    fun sendCaptcha(mContext: Context, phone: String) {
        FufeiCommonApiUtil.apiSendcaptcha(mContext, phone, object : FufeiCommonHttpCallback {
            override fun success(json: String) {
                // The raw reply is published, so the observer reads the server's status from the
                // JSON string itself.
                captchaData.value = json
            }

            override fun fail(error: String) {
                val errorBean = FufeiCommonHttpErrorBean()
                errorBean.methodName = "sendCaptcha"
                errorBean.error = error
                errorEvent.value = errorBean
            }
        })
    }

    /**密码登录**/
    fun passwordLogin(mContext: Context, username: String, password: String) {
        FufeiCommonApiUtil.apiUserLogin(
            mContext,
            username,
            password,
            object : FufeiCommonHttpCallback {
                override fun success(json: String) {
                    val t =
                        FufeiCommonGsonUtils.fromJson(json, FufeiCommonCheckLoginBean::class.java)
                    checkLoginUtil(mContext, t)
                    weixinLoginData.value = t
                }

                override fun fail(error: String) {
                    val errorBean = FufeiCommonHttpErrorBean()
                    errorBean.methodName = "passwordLogin"
                    errorBean.error = error
                    errorEvent.value = errorBean
                }
            })
    }

    /**协议**/
    val agreementMessages = MutableLiveData<FufeiCommonSignBean>()
    fun getAgreementMessages(mContext: Context) {
        FufeiCommonApiUtil.apiAgreementMessages(mContext, object : FufeiCommonHttpCallback {
            override fun success(json: String) {
                val t = FufeiCommonGsonUtils.fromJson(json, FufeiCommonSignBean::class.java)
                agreementMessages.value = t
            }

            override fun fail(error: String) {
                val errorBean = FufeiCommonHttpErrorBean()
                errorBean.methodName = "uverifyPhoneNo"
                errorBean.error = error
                errorEvent.value = errorBean
            }
        })
    }

    ///************iap订阅 *********************///
    val dingyueListBean = MutableLiveData<FufeiCommonDingyueBean>()
    /**
     * The subscription list is published as parsed, with no code check.
     */
    fun getDingyueList(mContext: Context) {
        FufeiCommonApiUtil.apiDingyueList(mContext, object : FufeiCommonHttpCallback {
            override fun success(json: String) {
                val t = FufeiCommonGsonUtils.fromJson(json, FufeiCommonDingyueBean::class.java)
                dingyueListBean.value = t
            }

            override fun fail(error: String) {
                val errorBean = FufeiCommonHttpErrorBean()
                errorBean.methodName = "getDingyueList"
                errorBean.error = error
                errorEvent.value = errorBean
            }

        })
    }

    val cancelDingyueBean = MutableLiveData<Boolean>()
    fun cancelDingyue(mContext: Context) {
        FufeiCommonApiUtil.apiCancelDingyue(mContext, object : FufeiCommonHttpCallback {
            override fun success(json: String) {
                val t = FufeiCommonGsonUtils.fromJson(json, FufeiCommonBaseBean::class.java)
                // The value is true only for a reply whose code is 200, and false for any other
                // code. A failed request goes to errorEvent instead and leaves cancelDingyueBean
                // unchanged.
                cancelDingyueBean.value = t.code == 200
            }

            override fun fail(error: String) {
                val errorBean = FufeiCommonHttpErrorBean()
                errorBean.methodName = "cancelDingyue"
                errorBean.error = error
                errorEvent.value = errorBean
            }

        })
    }

    val huaweiPaySubscribeBean = MutableLiveData<Boolean>()
    /**
     * The reply is parsed as a login bean, so checkLoginUtil in login mode both refreshes the
     * stored vip state and decides the result. The result is true only for an active,
     * non-single-pay vip, and a 403 signs the user out.
     */
    fun huaweiPaySubscribe(mContext: Context, id: String, purchaseToken: String, priceType: Int) {
        FufeiCommonApiUtil.huaweiPaySubscribe(
            mContext,
            id,
            purchaseToken,
            priceType,
            object : FufeiCommonHttpCallback {
                override fun success(json: String) {
                    val t =
                        FufeiCommonGsonUtils.fromJson(json, FufeiCommonCheckLoginBean::class.java)
                    huaweiPaySubscribeBean.value = checkLoginUtil(mContext, t)
                }

                override fun fail(error: String) {
                    val errorBean = FufeiCommonHttpErrorBean()
                    errorBean.methodName = "huaweiPaySubscribe"
                    errorBean.error = error
                    errorEvent.value = errorBean
                }
            })
    }

    val huaweiOrderRecoveryBean = MutableLiveData<Boolean>()
    fun huaweiOrderRecovery(
        mContext: Context, id: String, purchaseToken: String,
        priceType: Int
    ) {
        // Sends the same request as huaweiPaySubscribe; only the LiveData and the error tag
        // differ, so observers can tell a recovery from a fresh purchase.
        FufeiCommonApiUtil.huaweiPaySubscribe(
            mContext,
            id,
            purchaseToken,
            priceType,
            object : FufeiCommonHttpCallback {
                override fun success(json: String) {
                    val t =
                        FufeiCommonGsonUtils.fromJson(json, FufeiCommonCheckLoginBean::class.java)
                    huaweiOrderRecoveryBean.value = checkLoginUtil(mContext, t)
                }

                override fun fail(error: String) {
                    val errorBean = FufeiCommonHttpErrorBean()
                    errorBean.methodName = "huaweiOrderRecovery"
                    errorBean.error = error
                    errorEvent.value = errorBean
                }
            })
    }

    /**
     * 银行卡支付
     **/
    val bankPayId = MutableLiveData<String>()
    /**
     * Failure is reported as an empty id and never through errorEvent: a non-200 code and a failed
     * request both give "". On 200 the id comes from data.id. A reply that is not JSON, or that
     * lacks those keys, throws from JSONObject inside the callback.
     */
    fun getBankPayId(
        mContext: Context, planId: String, realname: String, idNumber: String,
        bankCode: String, isTrial: String
    ) {
        FufeiCommonApiUtil.getBankPayId(
            mContext,
            planId,
            realname,
            idNumber,
            bankCode,
            isTrial,
            object : FufeiCommonHttpCallback {
                override fun success(json: String) {
                    val jsonObj = JSONObject(json)
                    if (jsonObj.getInt("code") == 200) {
                        bankPayId.value = jsonObj.getJSONObject("data").getString("id")
                    } else {
                        bankPayId.value = ""
                    }
                }

                override fun fail(error: String) {
                    bankPayId.value = ""
                }

            })
    }

    val checkBankPayComplate = MutableLiveData<Boolean>()
    /**
     * The value is true only when the reply code is 200. Any other code, or a failed request,
     * gives false, so false does not distinguish an unfinished payment from an error.
     */
    fun checkBankPay(mContext: Context, cacheId: String) {
        FufeiCommonApiUtil.checkBankPay(mContext, cacheId, object : FufeiCommonHttpCallback {
            override fun success(json: String) {
                val jsonObj = JSONObject(json)
                if (jsonObj.getInt("code") == 200) {
                    checkBankPayComplate.value = true
                } else {
                    checkBankPayComplate.value = false
                }

            }

            override fun fail(error: String) {
                checkBankPayComplate.value = false
            }

        })
    }

}
