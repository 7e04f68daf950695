/*
 * Forwards permission requests to the Activity requestPermission extension and exposes permission
 * names as JvmStatic properties for Java callers.
 */
package com.calrorio.base.manager

import android.Manifest
import android.app.Activity
import com.calrorio.base.tools.extend.requestPermission as requestPermissionX

object PermissionManager {
    /**
     * These are var, so code can reassign the permission strings at runtime.
     */
    @JvmStatic
    var PER_WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE
    @JvmStatic
    var PER_READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE
    @JvmStatic
    var PER_CAMERA = Manifest.permission.CAMERA

    @JvmStatic
    fun requestPermission(
            activity: Activity,
            list: List<String>,
            onSuccess: () -> Unit,
            onFailed: (deniedPermis: List<String>, noPromission: Boolean) -> Unit
    ) {
        activity.requestPermissionX(list, onSuccess, onFailed)
    }
}
