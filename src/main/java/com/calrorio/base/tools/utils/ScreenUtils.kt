package com.calrorio.base.tools.utils

import android.content.Context
import com.calrorio.camera.Utils
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object ScreenUtils {

    /**
     * dp 转 px，四舍五入：例如 12 dp 在 density 2.75 时为 33 px
     */
    fun dip2px(context: Context, dpValue: Float): Int =
        (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()

    fun dip2px(context: Context, dpValue: Int): Int = dip2px(context, dpValue.toFloat())

    fun getScreenWidth(context: Context): Int = Utils.getScreenWidth(context)

    fun getScreenHeight(context: Context): Int = Utils.getScreenHeight(context)

    /**
     * Trims trailing zeros and then a bare dot, but only when a dot appears after the first
     * character: "12.50" becomes "12.5" and "3.0" becomes "3". Strings without a dot, such as
     * "100", are left alone.
     */
    fun subZeroAndDot(s: String): String {
        var fixS = s
        // indexOf > 0, so a string starting with a dot, such as ".50", is left as is.
        if (fixS.indexOf(".") > 0) {
            // The lazy 0+? still removes every trailing zero because it must reach the end:
            // "1.200" becomes "1.2".
            fixS = fixS.replace("0+?$".toRegex(), "") // 去掉多余的0
            fixS = fixS.replace("[.]$".toRegex(), "") // 如最后一位是.则去掉
        }
        return fixS
    }

    /**
     * One decimal place with a dot in every locale, then subZeroAndDot: 18 gives "18", 7.5 "7.5".
     */
    fun formatOneDecimal(value: Number): String =
        subZeroAndDot(DecimalFormat("0.0", DecimalFormatSymbols(Locale.US)).format(value))
}
