package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

import com.lxj.xpopup.XPopup;

/**
 * Part of the XPopup stand-in (not served here). show() lays this view over the whole activity
 * window (its decor view), shaded, with the layout of getImplLayoutId inside; the first show
 * inflates that layout in onCreate, then every show calls onShow and dismiss calls onDismiss. A
 * touch on the shade and the back key dismiss it as the PopupInfo options say; while it shows the
 * back key never reaches the activity.
 */
public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private View implView;
    private boolean created;
    private boolean showing;
    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (popupInfo.dismissOnBackPressed) {
                dismiss();
            }
        }
    };

    public BasePopupView(Context context) {
        super(context);
        popupInfo.shadowBgColor = XPopup.getShadowBgColor();
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Caps the width of the popup's layout; 0 means no cap. */
    protected int getMaxWidth() {
        return 0;
    }

    /** Where the popup's layout sits over the window. */
    protected int getPopupGravity() {
        return Gravity.CENTER;
    }

    public View getPopupImplView() {
        return implView;
    }

    public boolean isShow() {
        return showing;
    }

    /** Inflates the popup's layout; subclasses call super first and bind the views after it. */
    protected void onCreate() {
        implView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
        LayoutParams params = new LayoutParams(implView.getLayoutParams());
        params.gravity = getPopupGravity();
        if (popupInfo.popupHeight > 0) {
            params.height = popupInfo.popupHeight;
        }
        // Touches inside the popup stay there; only the shade around it dismisses.
        implView.setClickable(true);
        addView(implView, params);
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public BasePopupView show() {
        if (showing) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (popupInfo.hasShadowBg) {
            setBackgroundColor(popupInfo.shadowBgColor);
        }
        setOnClickListener(v -> {
            if (popupInfo.dismissOnTouchOutside) {
                dismiss();
            }
        });
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        if (activity instanceof ComponentActivity) {
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        if (!created) {
            created = true;
            onCreate();
            if (popupInfo.xPopupCallback != null) {
                popupInfo.xPopupCallback.onCreated(this);
            }
        }
        onShow();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onShow(this);
        }
        return this;
    }

    /**
     * Unlike XPopup, where dismiss plays an animation and calls onDismiss only once it ends, this
     * stub removes the view and reports at once.
     */
    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        backCallback.remove();
        ((ViewGroup) getParent()).removeView(this);
        onDismiss();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss(this);
        }
        if (popupInfo.isDestroyOnDismiss) {
            // A destroyed popup starts again from onCreate if it is shown once more.
            removeAllViews();
            implView = null;
            created = false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int maxWidth = getMaxWidth();
        if (implView != null && maxWidth > 0 && implView.getMeasuredWidth() > maxWidth) {
            implView.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(implView.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalStateException("XPopup needs an Activity context");
    }
}
