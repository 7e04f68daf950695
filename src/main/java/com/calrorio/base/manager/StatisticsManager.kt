/*
 * Collects the node names used for analytics events and passes each event, as a parent node and a
 * child node, to AppStatistics together with the application context.
 */
package com.calrorio.base.manager

import com.app.statistics.AppStatistics
import com.calrorio.base.base.BaseApplication

/**
 * 埋点统计管理
 */
object StatisticsManager {

    /**
     * Top-level nodes for the main, settings and history screens, passed as fatherNode to
     * statistics.
     */
    const val MAIN_NODE = "main"
    const val SETTING_NODE = "settings"
    const val HISTORY_NODE = "history"

    /**应用行为**/
    const val APPLICATION_NODE = "application"
    const val AF_PURCHASE = "af_purchase"
    const val AF_SUBSCRIBE = "af_subscribe"

    /**
     * 引导页-登陆点击
     */
    const val GUIDE_PAY_LOGIN_NODE = "guide_pay_login"

    /**
     * 引导页-点击跳过
     */
    const val GUIDE_PAY_NODE = "guide_pay"

    /**
     * 订阅页-登陆点击
     */
    const val MAIN_PAY_LOGIN_NODE = "main_pay_login"

    /**
     * 订阅页-点击
     */
    const val MAIN_PAY_NODE = "main_pay"

    /**
     * 主页-订阅
     */
    const val MAIN_ICON_NODE = "main_vip"

    /**
     * 点击条目增加订阅弹窗
     */
    const val MAIN_VIP_NODE = "main_vip"

    /**
     * 功能点击-登陆
     */
    const val FUNCTION_PAY_LOGIN_NODE = "function_pay_login"

    /**
     * 功能点击-解锁
     */
    const val POINT_NODE = "point_vip"

    /**自动溯源**/
    const val AUTO_CLICK = "auto_click"

    /**文图生视频**/
    const val DRAW_CLICK = "draw_click"

    /**图片扫描**/
    const val SCAN_CLICK = "scan_click"

    /**水印添加**/
    const val WATERMARK_CLICK = "watermark_click"

    /**SOD视频**/
    const val SOD_CLICK = "sod_click"

    /**创意神图**/
    const val CREATION_CLICK = "creation_click"

    /**
     * 事件统计
     * @param fatherNode String
     * @param childNode String
     */
    fun statistics(fatherNode: String, childNode: String) {
        // Call this only after BaseApplication.application is set; while that field is null the !!
        // throws a NullPointerException.
        AppStatistics.statistics(
            BaseApplication.application?.applicationContext!!,
            fatherNode, childNode
        )
    }

}
