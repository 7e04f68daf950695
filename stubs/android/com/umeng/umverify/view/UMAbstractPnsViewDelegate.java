package com.umeng.umverify.view;

import android.view.View;

/**
 * Stand-in for U-Verify's delegate of an extra layout on the auth page (com.umeng.umsdk:uverify),
 * not served here.
 */
public abstract class UMAbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);
}
