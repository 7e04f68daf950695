package com.hjq.permissions;

import java.util.List;

/**
 * Stand-in for XXPermissions' result callback (com.github.getActivity:XXPermissions), not served
 * here.
 */
public interface OnPermissionCallback {

    /** Called with the granted permissions; allGranted tells whether every asked one was. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** Called with the denied permissions; doNotAskAgain when the system will not ask again. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
