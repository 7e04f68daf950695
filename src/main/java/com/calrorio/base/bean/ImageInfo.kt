/*
 * Pairs an image path with two epoch-millisecond timestamps and formats either as a date and
 * 12-hour time.
 */
package com.calrorio.base.bean

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class ImageInfo(var path: String, var createTime: Long, val lastModified:Long) {
    fun getFormattedCreateTime():String{
        // The hh and a fields give a 12-hour clock with AM/PM, which Locale.US keeps in English;
        // the default time zone applies.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.US)
        return dateFormat.format(Date(createTime))
    }

    fun getFormattedLastModified():String{
        val dateFormat = SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.US)
        return dateFormat.format(Date(lastModified))
    }
}
