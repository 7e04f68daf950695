/*
 * Sets up the app's XPopup dialogs and the in-app review request. Each popup is destroyed when
 * dismissed and closes on an outside tap. Results reach callers only through the listener or
 * lambda passed into the popup's constructor. The review path runs asynchronously in three stages:
 * it requests review info, launches the flow with it, and opens the Play Store listing if either
 * stage fails.
 */
package com.calrorio.countai.manager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.calrorio.base.tools.utils.ScreenUtils
import com.calrorio.countai.db.CountDBModel
import com.calrorio.countai.ui.dialog.ChangeModelPopup
import com.calrorio.countai.ui.dialog.EditNoteInfoPopup
import com.calrorio.countai.ui.dialog.HistoryDeletePopup
import com.calrorio.countai.ui.dialog.HistoryRenamePopup
import com.google.android.play.core.review.ReviewManagerFactory
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.interfaces.SimpleCallback

object DialogManager {
    /**
     * The height uses integer division before the multiply, so a 2000 px screen gives 666 * 2 =
     * 1332 px. Keyboard lift is turned off for this popup.
     */
    fun showCountDialog(context: Context, callBack: SimpleCallback) {
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .isCenterHorizontal(true)
            .isViewMode(true)
            .moveUpToKeyboard(false)
            .popupAnimation(PopupAnimation.ScrollAlphaFromBottom)
            .hasShadowBg(false)
            .isLightStatusBar(true)
            .dismissOnTouchOutside(true)
            .popupHeight(ScreenUtils.getScreenHeight(context) / 3 * 2)//这里是手动指定了高度

            .setPopupCallback(callBack)
            .asCustom(ChangeModelPopup(context)).show()
    }

    /** 编辑记录备注信息的弹窗 [EditNoteInfoPopup]。 */
    fun showEditNoteDialog(context: Context, model: CountDBModel, callBack: EditNoteInfoPopup.OnTextChangeListener) {
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .isCenterHorizontal(true)
            .isViewMode(true)
            .popupAnimation(PopupAnimation.ScrollAlphaFromBottom)
            .hasShadowBg(false)
            .isLightStatusBar(true)
            .dismissOnTouchOutside(true)
            .asCustom(EditNoteInfoPopup(context, model, callBack))
            .show()
    }

    /**
     * count is handed to HistoryDeletePopup, and onConfirm runs only if the popup calls it.
     */
    fun showHistoryDeleteDialog(context: Context, count: Int, onConfirm: () -> Unit) {
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .dismissOnTouchOutside(true)
            .asCustom(HistoryDeletePopup(context, count, onConfirm))
            .show()
    }

    fun showHistoryRenameDialog(context: Context, name: String, onConfirm: (newName: String) -> Unit) {
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .dismissOnTouchOutside(true)
            .moveUpToKeyboard(true)
            .popupAnimation(PopupAnimation.ScrollAlphaFromBottom)
            .asCustom(HistoryRenamePopup(context, name, onConfirm))
            .show()
    }

    /**
     * Google 内评（ReviewManager）失败时跳转 Play 商店详情页。
     */
    fun showInAppReviewOrStore(activity: Activity) {
        val reviewManager = ReviewManagerFactory.create(activity)

        val requestTask = reviewManager.requestReviewFlow()

        // Runs later on task completion, so the activity passed in is used after this method
        // returns.
        requestTask.addOnCompleteListener { task ->
            if (task.isSuccessful) {

                // The result is read only inside the success branch, because a failed task has no
                // ReviewInfo.
                val reviewInfo = task.result

                // 启动评价流程
                val flow = reviewManager.launchReviewFlow(activity, reviewInfo)

                flow.addOnCompleteListener { task2 ->
                    // 评价流程失败 → fallback 到商店
                    if (!task2.isSuccessful) {
                        // Only a failed launch task falls back to the store. A successful
                        // completion leads to nothing else.
                        openGooglePlayStore(activity)
                    }
                }

            } else {
                // 失败 → fallback 到商店
                openGooglePlayStore(activity)
            }
        }
    }

    private fun openGooglePlayStore(context: Context) {
        try {
            val uri = Uri.parse("market://details?id=${context.packageName}")
            val intent = Intent(
                Intent.ACTION_VIEW,
                uri
            )
            // Limits the market URI to the Play Store app. If that app is missing, startActivity
            // throws and the catch opens the web URL instead.
            intent.setPackage("com.android.vending")
            // Needed because the context passed in may not be an Activity task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            // 如果没有 Play Store（比如某些定制系统），fallback 浏览器
            val uri = Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}")
            val intent = Intent(
                Intent.ACTION_VIEW,
                uri
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The browser launch is outside any try, so a failure here is thrown to the caller of
            // the completion listener.
            context.startActivity(intent)
        }
    }



}
