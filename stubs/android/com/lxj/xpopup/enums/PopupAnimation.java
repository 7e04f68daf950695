package com.lxj.xpopup.enums;

/**
 * Part of the XPopup stand-in (not served here): the show animations; the stand-in shows every
 * popup without one.
 */
public enum PopupAnimation {
    /**
     * XPopup has many animations; this stub keeps only the one the app names.
     */
    ScrollAlphaFromBottom
}
