package com.jk.fufeicommon.event

/**
 * Every code must be distinct, since subscribers compare FufeiCommonEventMessage.code with these
 * values. A new code needs an unused number.
 */
object FufeiCommonEventbusCode {
    /** WeChat auth returned a code; data is the code. */
    const val LOGIN = 1000
    const val LOGIN_CANCEL = 1001
    /** data is the error text. */
    const val LOGIN_ERROR = 1002
    /** A login stored the user; sent by FufeiCommonLoginUtils.loginSuccess. */
    const val LOGIN_SUCCESS = 1003
    /** Tells every open login screen to close. */
    const val LOGIN_SUCCESS_FINISH_ACTIVITY = 1004
    /** The server no longer accepts the stored JWT; the session was cleared. */
    const val LOGIN_OVERDUE = 1005
    const val LOGOUT = 1006
    const val BIND_PHONE_SUCCESS = 1007
    /** The user's membership has run out (sticky). */
    const val VIP_EXPIRED = 1008
    /** The mine screen asks for the paywall. */
    const val MINE_GOVIP = 1009
}
