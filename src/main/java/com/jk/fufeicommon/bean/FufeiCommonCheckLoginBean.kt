package com.jk.fufeicommon.bean

/**
 * Reply of check-login and of every login call: code 200 with the user and a fresh jwt, or 403
 * when the jwt is unknown or expired.
 */
class FufeiCommonCheckLoginBean {
    var code: Int = 0
    /** Why a call was refused, e.g. a wrong code. */
    var msg: String = ""
    var data: Data? = null

    class Data {
        /**
         * Replaces the stored jwt, since each successful reply carries a fresh one.
         */
        var jwt: String = ""
        var user_id: String = ""
        var nickname: String = ""
        var avatar: String = ""
        /** How the account signed up, e.g. "PHONE" or "WEIXIN". */
        var source: String = ""
        var notice_phone_no: String = ""
        /** The running membership, null when there is none. */
        var vip: Vip? = null
        /** The last membership that ran out, sent when there is no running one. */
        var historyVip: Vip? = null
    }

    class Vip {
        /** 1 active. */
        var status: Int = 0
        var plan_id: String = ""
        /** Server time, "yyyy-MM-dd HH:mm:ss", as is expired_at. */
        var now_date: String = ""
        /**
         * Given with now_date and in the same format, so the time left is measured against server
         * time rather than the device clock.
         */
        var expired_at: String = ""
        /**
         * Read together with vipname. Which codes exist is not fixed here.
         */
        var viptype: Int = 0
        var vipname: String = ""
        /** 1 lifetime membership. */
        var forever: Int = 0
    }
}
