package com.umeng.umverify.listener;

/**
 * Stand-in for U-Verify's pre-fetch listener (com.umeng.umsdk:uverify), not served here.
 */
public interface UMPreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
