/*
 * Formats a millisecond timestamp, or the current time, with a date pattern by wrapping it in a
 * Date for DateUtils.
 */
package com.calrorio.base.tools

import com.calrorio.base.tools.utils.DateUtils
import java.util.Date

object XTimeUtil {
    /**
     * 毫秒时间戳按 pattern 格式化，例如 yyyyMMdd
     */
    fun longToTime(time: Long, pattern: String): String = DateUtils.getUserDate(Date(time), pattern)

    /**
     * 当前时间按 pattern 格式化
     */
    fun getUserDate(pattern: String): String = DateUtils.getUserDate(Date(), pattern)
}
