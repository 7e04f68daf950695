package com.mobile.auth.gatewayauth;

import android.util.Log;

/**
 * Stand-in for the exception sink of Alibaba Cloud's number-authentication SDK
 * (com.mobile.auth.gatewayauth, shipped by Umeng as uverify-main), not served here: it logs what
 * the SDK's classes catch.
 */
public final class ExceptionProcessor {
    private ExceptionProcessor() {
    }

    public static void processException(Throwable t) {
        Log.e("gatewayauth", "caught", t);
    }
}
