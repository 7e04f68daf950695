package com.ixneren.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import com.calrorio.base.tools.utils.DateUtils
import com.calrorio.camera.Utils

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
    fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * Parses a date text in the given pattern to epoch milliseconds; text that does not parse
     * gives 0.
     */
    @JvmStatic
    fun date2TimeStamp(date: String, pattern: String): Long {
        return try {
            SimpleDateFormat(pattern).parse(date)?.time ?: 0L
        } catch (e: Exception) {
            0L
        }
    }

    @JvmStatic
    fun longToTime(time: Long, pattern: String): String = DateUtils.getUserDate(Date(time), pattern)

    @JvmStatic
    fun copyText(context: Context, text: String) {
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        cm.setPrimaryClip(ClipData.newPlainText("Label", text))
    }
}
