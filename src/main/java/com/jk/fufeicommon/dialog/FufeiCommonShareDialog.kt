/*
 * Bottom sheet that shares or saves one video, a list of images, one image or one file, whichever
 * path a setter stored. Each setter stores its path, sets which of the save-image and more buttons
 * are visible, and shows the dialog. The two app buttons either hand off to a ShareButtonCallback
 * or run clickWx/clickQQ, which pick a source by a fixed precedence and then dismiss. Dismissing
 * clears every stored path, so a setter must be called again before each showing, while the
 * callback stays set.
 */
package com.jk.fufeicommon.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.jk.fufeicommon.R
import com.jk.fufeicommon.databinding.FufeicommonDialogShareBinding
import com.jk.fufeicommon.utils.FufeiCommonShareUtils
import com.ixneren.utils.QxqToastUtil

class FufeiCommonShareDialog(context: Context) : Dialog(context, R.style.MyDialog) {
    private val viewBinding: FufeicommonDialogShareBinding by lazy {
        FufeicommonDialogShareBinding.inflate(layoutInflater)
    }

    /**
     * An empty string means unset; the click handlers test isNotEmpty rather than null.
     */
    private var videoPath: String = ""
    private var filePath: String = ""
    private var imagePath: String = ""

    /**
     * Null means unset; when non-null it wins over imagePath in every handler.
     */
    private var imagePaths: List<String>? = null

    /**
     * When set, the two app buttons call it instead of the built-in clickWx/clickQQ; the dismiss
     * listener does not clear it.
     */
    private var mCallback: ShareButtonCallback? = null
    fun setCallBack(callback: ShareButtonCallback) {
        mCallback = callback
    }

    init {
        setContentView(viewBinding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        window!!.attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        window!!.attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes.gravity = Gravity.BOTTOM
        window!!.setWindowAnimations(R.style.bottomToTopAnim)

        // Paths from one showing must not carry into the next: because imagePaths is checked
        // first, a later setImagePath after setImagePaths would otherwise still share the old
        // list.
        setOnDismissListener {
            videoPath = ""
            filePath = ""
            imagePath = ""
            imagePaths = null
        }

        viewBinding.tvWeixin.setOnClickListener {
            if (mCallback != null) {
                mCallback!!.clickWx()
            } else {
                clickWx()
            }
        }
        viewBinding.tvQq.setOnClickListener {
            if (mCallback != null) {
                mCallback!!.clickQQ()
            } else {
                clickQQ()
            }
        }
        // Saves without dismissing and passes each index i along with its path; a null list with
        // an empty imagePath does nothing and shows no toast.
        viewBinding.tvImg.setOnClickListener {
            if (imagePaths != null) {
                for (i in imagePaths!!.indices){
                    FufeiCommonShareUtils.saveImageToPhoto(getContext(), imagePaths!![i], i)
                }
                QxqToastUtil.toast(context, "保存成功！请在相册中查看")
            } else {
                if (imagePath.isNotEmpty()) {
                    FufeiCommonShareUtils.saveImageToPhoto(getContext(), imagePath, 0)
                    QxqToastUtil.toast(context, "保存成功！请在相册中查看")
                }
            }
        }
        // Picks imagePaths, then a one-element list of imagePath, then filePath; videoPath is
        // never read here, and setVideoPath hides this button.
        viewBinding.tvMore.setOnClickListener {
            if (imagePaths != null) {
                FufeiCommonShareUtils.shareMultipleFile(getContext(), imagePaths!!)
            } else {
                if (imagePath.isNotEmpty()) {
                    FufeiCommonShareUtils.shareMultipleFile(getContext(), ArrayList<String>().apply {
                        add(imagePath)
                    })
                } else {
                    FufeiCommonShareUtils.shareFile(getContext(), filePath)
                }
            }
        }
    }

    /**
     * Precedence is videoPath, then imagePaths, then imagePath, then filePath, so with nothing set
     * it calls shareFile with an empty path. dismiss comes last because it clears all paths.
     */
    fun clickWx() {
        if (videoPath.isNotEmpty()) {
            FufeiCommonShareUtils.shareOneVideo(context, "com.tencent.mm", videoPath)
        } else {
            if (imagePaths == null) {
                if (imagePath.isNotEmpty()) {
                    FufeiCommonShareUtils.shareOneImage(context, imagePath)
                } else {
                    FufeiCommonShareUtils.shareFile(context, "com.tencent.mm", filePath)
                }
            } else {
                FufeiCommonShareUtils.shareImages(context, "com.tencent.mm", imagePaths!!)
            }
        }
        dismiss()
    }

    /**
     * Same precedence as clickWx, but a single image goes through shareImage with the package id
     * instead of shareOneImage.
     */
    fun clickQQ() {
        if (videoPath.isNotEmpty()) {
            FufeiCommonShareUtils.shareOneVideo(
                context,
                "com.tencent.mobileqq",
                videoPath
            )
        } else {
            if (imagePaths == null) {
                if (imagePath.isNotEmpty()) {
                    FufeiCommonShareUtils.shareImage(
                        context,
                        "com.tencent.mobileqq",
                        imagePath
                    )
                } else {
                    FufeiCommonShareUtils.shareFile(
                        context,
                        "com.tencent.mobileqq",
                        filePath
                    )
                }
            } else {
                FufeiCommonShareUtils.shareImages(
                    context,
                    "com.tencent.mobileqq",
                    imagePaths!!
                )
            }
        }
        dismiss()
    }

    /**
     * Adds only its own path to what is stored; if the dialog is already showing, show() does
     * nothing and only the state and button visibility change.
     */
    @JvmOverloads
    fun setImagePaths(list: List<String>, showSaveImage: Boolean = false) {
        imagePaths = list
        viewBinding.tvImg.visibility = if (showSaveImage) View.VISIBLE else View.GONE
        viewBinding.tvMore.visibility = View.VISIBLE
        show()
    }

    fun setFilePath(path: String) {
        filePath = path
        viewBinding.tvImg.visibility = View.GONE
        viewBinding.tvMore.visibility = View.VISIBLE
        show()
    }

    @JvmOverloads
    fun setImagePath(path: String, showSaveImage: Boolean = false) {
        imagePath = path
        viewBinding.tvImg.visibility = if (showSaveImage) View.VISIBLE else View.GONE
        viewBinding.tvMore.visibility = View.VISIBLE
        show()
    }

    /**
     * Hides both the save and more buttons, leaving only the two app buttons, whose handlers check
     * videoPath first.
     */
    fun setVideoPath(path: String) {
        videoPath = path
        viewBinding.tvImg.visibility = View.GONE
        viewBinding.tvMore.visibility = View.GONE
        show()
    }

    /**
     * Shows the dialog with whatever paths are already stored; it sets button visibility but no
     * path.
     */
    fun show(showSaveImage: Boolean) {
        viewBinding.tvImg.visibility = if (showSaveImage) View.VISIBLE else View.GONE
        viewBinding.tvMore.visibility = View.VISIBLE
        show()
    }

    /**
     * The isShowing guard lets every setter call show() without re-showing a dialog that is
     * already visible.
     */
    override fun show() {
        if (!isShowing) {
            super.show()
        }
    }

    /**
     * Implementers can still call the dialog's public clickWx or clickQQ to get the built-in
     * behaviour.
     */
    interface ShareButtonCallback {
        fun clickWx()
        fun clickQQ()
    }
}
