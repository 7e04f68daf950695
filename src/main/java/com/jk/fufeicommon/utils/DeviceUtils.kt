package com.jk.fufeicommon.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

import java.util.UUID

object DeviceUtils {
    /**
     * The device's ANDROID_ID; where there is none, an id made once and kept. Sent as "mn" (machine
     * number) with every request.
     */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context): String {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // ANDROID_ID can be null or empty, and then the stored id is used instead.
        if (!androidId.isNullOrEmpty()) return androidId
        var id = Storage.getString(context, "deviceId")
        if (id.isEmpty()) {
            // The id is 32 hex characters, kept under "deviceId", so later calls return the same
            // value until the app's data is cleared.
            id = UUID.randomUUID().toString().replace("-", "")
            Storage.saveString(context, "deviceId", id)
        }
        return id
    }
}
