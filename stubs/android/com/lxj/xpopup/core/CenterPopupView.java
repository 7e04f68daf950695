package com.lxj.xpopup.core;

import android.content.Context;

/**
 * Part of the XPopup stand-in (not served here): a popup in the middle of the window.
 */
public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }
}
