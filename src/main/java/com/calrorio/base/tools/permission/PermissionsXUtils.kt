package com.calrorio.base.tools.permission

import androidx.appcompat.app.AppCompatActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

/**
 * Asks for a set of permissions at once through XXPermissions.
 */
object PermissionsXUtils {

    /**
     * onSuccess once every permission is granted; otherwise onFail with the granted and the
     * denied ones.
     */
    fun showPermissionsRequired(act: AppCompatActivity, perms: Array<String>, listener: OnResultListener) {
        // A fresh list per request, filled across callbacks so that onFail can also report what
        // was granted.
        val granted = ArrayList<String>()
        XXPermissions.with(act)
            .permission(perms.toList())
            .request(object : OnPermissionCallback {
                // A partial grant only records the granted ones here; onDenied then reports them
                // together with the denied.
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    granted.addAll(permissions)
                    if (allGranted) listener.onSuccess()
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    // granted holds only what onGranted delivered before this call; if onDenied
                    // arrives first it is empty.
                    listener.onFail(granted, permissions)
                }
            })
    }

    interface OnResultListener {
        fun onSuccess()
        fun onFail(grantedList: List<String>, deniedList: List<String>)

        /**
         * Not called by showPermissionsRequired: a denial, even a lasting one, goes to onFail,
         * where the caller offers the settings page.
         */
        fun onSetting()
    }
}
