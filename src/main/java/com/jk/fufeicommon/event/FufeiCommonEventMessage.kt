package com.jk.fufeicommon.event

/**
 * Event of the pay/login library: code is one of FufeiCommonEventbusCode, data what goes with it
 * (e.g. the WeChat auth code for LOGIN).
 */
class FufeiCommonEventMessage<T>(val code: Int, val data: T?)
