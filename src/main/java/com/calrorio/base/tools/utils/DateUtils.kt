/*
 * Converts between date strings, millisecond timestamps and formatted text with SimpleDateFormat,
 * and maps an hour to a period-of-day label.
 */
package com.calrorio.base.tools.utils

import android.util.Log
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

object DateUtils {

    /**
     * 将时间字符串转换为毫秒时间戳
     */
    fun getTimeMillis(time: String?): Long {
        // Expects yyyy-MM-dd HH:mm:ss in the device's default time zone; a ParseException yields
        // 0.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        var date: Date? = null
        try {
            date = format.parse(time)
        } catch (e: ParseException) {
            e.printStackTrace()
            return 0L
        }
        return date!!.time
    }

    /**
     * 不同时区地区对应的时间
     */
    fun getDateTime(timeZoneId: String?, timeMillis: Long) {
        // An unknown id falls back to GMT; the formatted time is only logged and nothing is
        // returned.
        val timeZone = TimeZone.getTimeZone(timeZoneId)
        val tempDisplayName = timeZone.displayName
        val tempId = timeZone.id
        val calendar = Calendar.getInstance(timeZone)
        calendar.timeInMillis = timeMillis
        val date = calendar.time
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        format.calendar = calendar
        format.timeZone = timeZone
        val time = format.format(date)
        Log.e("DateUtils", "$tempDisplayName  $tempId  $time")
    }

    /**
     * 格式化时间
     */
    fun getUserDate(currentTime: Date, pattern: String?): String {
        // The pattern follows SimpleDateFormat syntax and uses the default locale and time zone.
        return SimpleDateFormat(pattern).format(currentTime)
    }

    /**
     * 判断是属于中午还是凌晨还是上午还是下午还是晚上
     */
    fun backAMOrPM(date: Date): String {
        // The hour from 0 to 23, read in the default time zone, picks the label; e.g. 18 has a
        // bucket of its own, while 19 to 23 fall to the else branch.
        val hour = SimpleDateFormat("HH").format(date).toInt()
        return when (hour) {
            in 0..4 -> {
                "凌晨"
            }
            in 5..7 -> {
                "早晨"
            }
            in 8..10 -> {
                "上午"
            }
            in 11..12 -> {
                "中午"
            }
            in 13..17 -> {
                "下午"
            }
            in 18..18 -> {
                "傍晚"
            }
            else -> {
                "晚上"
            }
        }
    }
}
