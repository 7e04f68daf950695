package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

/**
 * Part of the XPopup stand-in (not served here): a popup along the bottom edge of the window,
 * as tall as its layout or as PopupInfo.popupHeight.
 */
public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getPopupGravity() {
        return Gravity.BOTTOM;
    }
}
