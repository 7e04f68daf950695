package com.umeng.umverify.listener;

import android.content.Context;

/**
 * Stand-in for U-Verify's auth-page click listener (com.umeng.umsdk:uverify), not served here:
 * code says what was tapped (700000 back, 700001 switch, 700002 login, 700003 checkbox).
 */
public interface UMAuthUIControlClickListener {
    void onClick(String code, Context context, String json);
}
