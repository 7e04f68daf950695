package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

/**
 * Stand-in for Umeng U-Verify's one-key login helper (com.umeng.umsdk:uverify), not served here.
 * One-key login asks the phone carrier for the number of the SIM in the device; this machine has
 * no SIM and no carrier, so the environment check answers "no SIM card" (600007) on the main
 * thread, as the SDK does, and the callers fall back to their SMS forms. No auth page is ever
 * shown; the page settings are taken and not used.
 */
public class UMVerifyHelper {
    /** Environment check failed: no SIM card detected. */
    public static final String CODE_NO_SIM = "600007";
    /** Pre-fetching the number failed. */
    public static final String CODE_PRELOGIN_FAILED = "600012";
    /** Getting the token failed. */
    public static final String CODE_GET_TOKEN_FAILED = "600011";

    private static UMVerifyHelper instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private UMTokenResultListener listener;

    /** One helper for the app; each call sets the listener that receives the next results. */
    public static synchronized UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        if (instance == null) {
            instance = new UMVerifyHelper();
        }
        instance.listener = listener;
        return instance;
    }

    /**
     * The secret is ignored here; the real SDK needs it before any token request.
     */
    public void setAuthSDKInfo(String secret) {
    }

    public void setAuthListener(UMTokenResultListener listener) {
        this.listener = listener;
    }

    /** Reports through the listener's onTokenFailed that one-key login can't run here. */
    public void checkEnvAvailable(int type) {
        fail(CODE_NO_SIM, "未检测到sim卡");
    }

    public void accelerateLoginPage(int timeout, final UMPreLoginResultListener l) {
        main.post(() -> l.onTokenFailed("", UMTokenRet.toJson(CODE_PRELOGIN_FAILED, "预取号失败", "")));
    }

    public void getLoginToken(Context context, int timeout) {
        fail(CODE_GET_TOKEN_FAILED, "获取token失败");
    }

    private void fail(String code, String msg) {
        final UMTokenResultListener l = listener;
        if (l != null) {
            main.post(() -> l.onTokenFailed(UMTokenRet.toJson(code, msg, "")));
        }
    }

    public void quitLoginPage() {
    }

    public void closeAuthPageReturnBack(boolean closeOnBack) {
    }

    public void setAuthPageUseDayLight(boolean dayLight) {
    }

    public void userControlAuthPageCancel() {
    }

    public void addAuthRegisterXmlConfig(UMAuthRegisterXmlConfig config) {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void setUIClickListener(UMAuthUIControlClickListener l) {
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
    }
}
