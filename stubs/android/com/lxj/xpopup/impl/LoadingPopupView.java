package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

/**
 * Part of the XPopup stand-in (not served here): a centred loading popup with the caller's
 * layout; the TextView with id tv_title in it shows the title, or is hidden without one.
 */
public class LoadingPopupView extends CenterPopupView {
    /**
     * XPopup also offers a ProgressBar style; this stub has only Spinner and draws nothing by
     * style.
     */
    public enum Style {
        Spinner
    }

    private final int bindLayoutId;
    private CharSequence title;
    private Style style = Style.Spinner;

    public LoadingPopupView(Context context, int bindLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
    }

    public LoadingPopupView setStyle(Style style) {
        this.style = style;
        return this;
    }

    public LoadingPopupView setTitle(CharSequence title) {
        this.title = title;
        applyTitle();
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        applyTitle();
    }

    private void applyTitle() {
        if (getPopupImplView() == null) {
            return;
        }
        int id = getResources().getIdentifier("tv_title", "id", getContext().getPackageName());
        TextView titleView = getPopupImplView().findViewById(id);
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
    }
}
