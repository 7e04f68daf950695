package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for UMConfigure of the Umeng common SDK (com.umeng.umsdk:common). The SDK is served,
 * but its classes cannot load on a JVM: they are Java 7 class files without stack map frames
 * (built for dex), so the JVM's verifier rejects UMConfigure ("Expecting a stackmap frame"), with
 * or without Robolectric. This one sends nothing anywhere; it keeps the state the calls set and
 * writes them to the log.
 */
public class UMConfigure {
    private static final String TAG = "UMConfigure";

    public static final int DEVICE_TYPE_PHONE = 1;

    private static String appKey;
    private static String channel;

    /** Before the user agrees: remembers the key and channel, collects nothing. */
    public static void preInit(Context context, String appkey, String channel) {
        appKey = appkey;
        UMConfigure.channel = channel;
        Log.d(TAG, "preInit appkey=" + appkey + " channel=" + channel);
    }

    /** After the user agrees. */
    public static void init(Context context, int deviceType, String pushSecret) {
        Log.d(TAG, "init appkey=" + appKey + " channel=" + channel + " deviceType=" + deviceType);
    }
}
