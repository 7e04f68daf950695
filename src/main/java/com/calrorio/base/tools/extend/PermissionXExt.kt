package com.calrorio.base.tools.extend

import android.app.Activity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

/**
 * 申请检查权限
 */
fun Activity.requestPermission(
    //要检查的权限
    permissions: List<String>,
    //权限成功回调
    onSuccess: () -> Unit,
    //权限失败或权限不能申请或被拒绝回调
    onFailed: (denied: MutableList<String>, doNotAskAgain: Boolean) -> Unit
) {
    //申请权限
    XXPermissions.with(this)
        .permission(permissions)
        .request(object : OnPermissionCallback {
            // Only a grant of the whole list is a success; a partial one goes on to onDenied.
            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                // When allGranted is false, nothing runs here even though some permissions were
                // granted; the granted ones are not passed on.
                if (allGranted) onSuccess()
            }
            /**
             @param  permissions – 请求失败的权限组
             @param  doNotAskAgain – 是否勾选了不再询问选项
             */
            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                // The default handling in the permission library runs first, before the caller's
                // own failure callback.
                super.onDenied(permissions, doNotAskAgain)
                // The denied list and the do-not-ask-again flag pass through unchanged from the
                // library's callback.
                onFailed(permissions, doNotAskAgain)
            }
        })
}
