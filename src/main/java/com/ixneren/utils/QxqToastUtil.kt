/*
 * Shows a message as a short toast through the application context of the given context.
 */
package com.ixneren.utils

import android.content.Context
import android.widget.Toast

object QxqToastUtil {
    @JvmStatic
    fun toast(context: Context, msg: String) {
        Toast.makeText(context.applicationContext, msg, Toast.LENGTH_SHORT).show()
    }
}
