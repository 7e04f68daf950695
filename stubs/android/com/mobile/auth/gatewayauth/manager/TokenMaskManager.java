package com.mobile.auth.gatewayauth.manager;

import android.util.Log;

/**
 * Stand-in for the token manager of Alibaba Cloud's number-authentication SDK, not served here:
 * only its logger, which writes to logcat.
 */
public class TokenMaskManager {
    private final Logger logger = new Logger();

    public Logger getLogger() {
        return logger;
    }

    public static class Logger {
        public void info(String... msg) {
            Log.i("gatewayauth", String.join(" ", msg));
        }

        public void e(String... msg) {
            Log.e("gatewayauth", String.join(" ", msg));
        }
    }
}
