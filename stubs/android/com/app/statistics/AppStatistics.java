package com.app.statistics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the AppStatistics analytics SDK, not served here: it sends nothing anywhere and
 * only writes the calls to the log.
 */
public class AppStatistics {
    private static final String TAG = "AppStatistics";

    public static void init(Context context, String soft, String channel, boolean debug) {
        Log.d(TAG, "init soft=" + soft + " channel=" + channel + " debug=" + debug);
    }

    public static void initBD(Application application, Activity activity) {
        Log.d(TAG, "initBD " + activity.getClass().getSimpleName());
    }

    public static void statistics(Context context, String fatherNode, String childNode) {
        Log.d(TAG, "statistics " + fatherNode + "/" + childNode);
    }
}
