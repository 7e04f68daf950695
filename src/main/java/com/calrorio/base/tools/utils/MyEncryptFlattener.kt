/*
 * Formats each XLog record as one line of fields separated by pipes.
 */
package com.calrorio.base.tools.utils

import com.elvishew.xlog.LogLevel
import com.elvishew.xlog.flattener.Flattener2

class MyEncryptFlattener : Flattener2 {

    override fun flatten(timeMillis: Long, logLevel: Int, tag: String?, message: String?): CharSequence {
        // For example, 123|I|HTTP|done; a null tag or message appears as null.
        return timeMillis.toString() + "|" +
                LogLevel.getShortLevelName(logLevel) + "|" +
                tag + "|" +
                message
    }
}
