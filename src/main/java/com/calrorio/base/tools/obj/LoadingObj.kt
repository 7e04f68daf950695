/*
 * Shows XPopup spinner loading dialogs over a context that defaults to the current activity from
 * StackManager, and keeps the latest popup so hideLoad can dismiss it. Each show variant blocks
 * back press and destroys the popup on dismiss. They differ in title, dim color, navigation bar
 * style, touch-outside behaviour and layout. hideLoad only acts after some show call has stored a
 * popup.
 */
package com.calrorio.base.tools.obj

import android.content.Context
import android.graphics.Color
import com.calrorio.base.R
import com.calrorio.base.manager.StackManager
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView

/**
 * Holds only the most recent popup, so a new showLoad replaces the reference and hideLoad can no
 * longer dismiss an earlier one.
 */
object LoadingObj {
    private var loadingPopup: LoadingPopupView? = null

    /**
     * Back press cannot close this loader; only hideLoad or a touch outside can dismiss it.
     */
    fun showLoad(context: Context? = StackManager.getActivityManager().currentActivity()){
        loadingPopup = XPopup.Builder(context)
            .dismissOnBackPressed(false)
            .isDestroyOnDismiss(true)
            .isLightNavigationBar(true)
            .shadowBgColor(Color.parseColor("#B3000001"))
            .hasBlurBg(false)
            .asLoading(null, R.layout.dialog_loading, LoadingPopupView.Style.Spinner)
            .show() as LoadingPopupView
    }

    /**
     * Titled variant that neither back press nor a touch outside can close, with a lighter dim
     * than the untitled one. Because context comes first and has a default, a caller that omits it
     * must pass title by name.
     */
    fun showLoad(context: Context? = StackManager.getActivityManager().currentActivity(),title: String){
        loadingPopup = XPopup.Builder(context)
            .dismissOnBackPressed(false)
            .isDestroyOnDismiss(true)
            .isLightNavigationBar(false)
            .shadowBgColor(Color.parseColor("#66000000"))
            .hasBlurBg(false)
            .dismissOnTouchOutside(false)
            .asLoading(title, R.layout.dialog_loading, LoadingPopupView.Style.Spinner)
            .show() as LoadingPopupView
    }

    /**
     * Same as the titled variant, except that isDismiss decides whether a touch outside closes the
     * popup.
     */
    fun showLoad(context: Context? = StackManager.getActivityManager().currentActivity(),title: String,isDismiss: Boolean){
        loadingPopup = XPopup.Builder(context)
            .dismissOnBackPressed(false)
            .isDestroyOnDismiss(true)
            .isLightNavigationBar(false)
            .shadowBgColor(Color.parseColor("#66000000"))
            .hasBlurBg(false)
            .dismissOnTouchOutside(isDismiss)
            .asLoading(title, R.layout.dialog_loading, LoadingPopupView.Style.Spinner)
            .show() as LoadingPopupView
    }

    /**
     * Uses the dialog_video_merge_loading layout and returns the popup so the caller can work with
     * it directly. The same popup stays the one hideLoad dismisses until another show call
     * replaces it.
     */
    fun showMakingLoad(context: Context? = StackManager.getActivityManager().currentActivity(),title: String): LoadingPopupView {
        loadingPopup =  XPopup.Builder(context)
            .dismissOnBackPressed(false)
            .isDestroyOnDismiss(true)
            .isLightNavigationBar(false)
            .shadowBgColor(Color.parseColor("#66000000"))
            .hasBlurBg(false)
            .dismissOnTouchOutside(false)
            .asLoading(title, R.layout.dialog_video_merge_loading, LoadingPopupView.Style.Spinner)
            .show() as LoadingPopupView
        // The field was just assigned the non-null result of the cast, so the assertion holds
        // here.
        return loadingPopup!!
    }

    /**
     * Does nothing when no popup has been shown. The field is not cleared, so later calls act on
     * the same stored reference.
     */
    fun hideLoad() {
        loadingPopup?.dismiss()
    }
}
