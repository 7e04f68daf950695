package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for XXPermissions (com.github.getActivity:XXPermissions), not served here. A request
 * goes through the activity's own runtime-permission request, so the system (or the test host)
 * decides what is granted; the settings page is the system's app-details screen.
 */
public final class XXPermissions {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(List<String> permissions) {
        this.permissions.addAll(permissions);
        return this;
    }

    /** The context must be a ComponentActivity: the result comes through its result registry. */
    public void request(OnPermissionCallback callback) {
        ComponentActivity activity = (ComponentActivity) context;
        final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register(
                "XXPermissions#" + NEXT_KEY.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    List<String> granted = new ArrayList<>();
                    List<String> denied = new ArrayList<>();
                    for (String permission : permissions) {
                        if (Boolean.TRUE.equals(result.get(permission))) {
                            granted.add(permission);
                        } else {
                            denied.add(permission);
                        }
                    }
                    if (!granted.isEmpty()) {
                        callback.onGranted(granted, denied.isEmpty());
                    }
                    if (!denied.isEmpty()) {
                        // Denied without a rationale to show means the system no longer asks.
                        boolean doNotAskAgain = false;
                        for (String permission : denied) {
                            if (!activity.shouldShowRequestPermissionRationale(permission)) {
                                doNotAskAgain = true;
                            }
                        }
                        callback.onDenied(denied, doNotAskAgain);
                    }
                });
        launcher[0].launch(permissions.toArray(new String[0]));
    }

    public static void startPermissionActivity(Activity activity, String... permissions) {
        startPermissionActivity((Context) activity, permissions);
    }

    /** Opens the app's page in the system settings, where the permissions can be switched on. */
    public static void startPermissionActivity(Context context, String[]... permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
