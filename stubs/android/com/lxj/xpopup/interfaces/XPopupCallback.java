package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Part of the XPopup stand-in (not served here): told when a popup is created, shown and
 * dismissed.
 */
public interface XPopupCallback {
    void onCreated(BasePopupView popupView);

    void onShow(BasePopupView popupView);

    void onDismiss(BasePopupView popupView);
}
