/*
 * Holds the route path strings for the app's screens, the extra keys under which some screens
 * return a result, and the request code that sends an intercepted request to login.
 */
package com.calrorio.base.manager

/**
 * 路由路径管理
 */
object RouterManager {

    /**
     * 拦截请求跳转登陆
     */
    const val INTERCEPT_CODE_LOGIN = 101

    object Path {
        const val APP_Welcome = "/app/welcome"
        const val APP_Main = "/app/main"
        const val APP_Login = "/app/login"
        const val APP_VIP = "/app/vip"
        const val APP_WebView = "/app/webview"
        const val APP_Scan = "/app/Scan"
        const val APP_Language = "/app/Language"
        const val APP_NationalFlag = "/app/NationalFlag"
    }

    /**
     * Result extra keys, one for each of the scan, language and national flag screens.
     */
    object Key {
        const val APP_Scan_Result = "Scan_Result"
        const val APP_Language_Result = "Language_Result"
        const val APP_NationalFlag_Result = "NationalFlag_Result"
    }

}
