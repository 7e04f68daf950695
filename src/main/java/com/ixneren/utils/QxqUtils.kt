package com.ixneren.utils

import android.content.Context

import com.calrorio.base.tools.utils.DateUtils
import com.calrorio.base.tools.utils.ScreenUtils
import com.calrorio.camera.Utils
import com.jk.fufeicommon.utils.FufeiCommonUtil

import java.text.SimpleDateFormat
import java.util.Date

object QxqUtils {

    /** Screen width in pixels. */
    @JvmStatic
    fun getWidth(context: Context): Int = Utils.getScreenWidth(context)

    /** Screen height in pixels. */
    @JvmStatic
    fun getHeight(context: Context): Int = Utils.getScreenHeight(context)

    @JvmStatic
    fun dip2px(context: Context, dpValue: Float): Int = ScreenUtils.dip2px(context, dpValue)

    /**
     * Parses a date text in the given pattern to epoch milliseconds; text that does not parse
     * gives 0.
     */
    @JvmStatic
    fun date2TimeStamp(date: String, pattern: String): Long {
        return try {
            // This uses the default locale and time zone. A new formatter per call avoids sharing
            // a non-thread-safe one. Trailing text after a valid date is ignored.
            SimpleDateFormat(pattern).parse(date)?.time ?: 0L
        } catch (e: Exception) {
            // A text that parses to the epoch also gives 0, so callers cannot tell it from a
            // failure.
            0L
        }
    }

    @JvmStatic
    fun longToTime(time: Long, pattern: String): String = DateUtils.getUserDate(Date(time), pattern)

    @JvmStatic
    fun copyText(context: Context, text: String) = FufeiCommonUtil.setClipboard(context, text)
}
