package com.umeng.umverify.listener;

/**
 * Stand-in for U-Verify's result listener (com.umeng.umsdk:uverify), not served here. Both
 * methods get the result as JSON, read with UMTokenRet.fromJson.
 */
public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
