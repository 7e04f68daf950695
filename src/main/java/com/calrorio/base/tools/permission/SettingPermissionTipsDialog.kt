/*
 * Builds a centered dialog with a transparent background that tells the user how to enable one
 * permission from system settings, with cancel and settings buttons. The constructor does all the
 * work. It sets the content view and sizes the window, fills the title and tip texts for the
 * camera, storage, location or audio type, and wires both buttons. Cancel calls the optional
 * OnItemClickListener and then dismisses. Settings passes the same permissionType to
 * RequestPermissionDialogUtils.goToSetting and then dismisses.
 */
package com.calrorio.base.tools.permission

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.calrorio.base.R
import com.calrorio.base.databinding.DialogSettingPermissionTipsBinding
import com.calrorio.base.tools.enums.PermissionTypeEnum
import com.calrorio.base.tools.utils.ScreenUtils

/**
 * Shows setting-screen guidance for one permission type; permissionType holds a
 * PermissionTypeEnum type value, and any other value leaves the layout's default texts.
 */
class SettingPermissionTipsDialog(context: Context, permissionType: Int) : Dialog(context) {

    /**
     * Inflated on first access with the dialog's own inflater; that first access happens in init
     * through setContentView.
     */
    private val viewBinding: DialogSettingPermissionTipsBinding by lazy {
        DialogSettingPermissionTipsBinding.inflate(layoutInflater)
    }

    interface OnItemClickListener {
        fun onCancelBtn()
    }

    /**
     * Read only when cancel is clicked, so it can be set at any time after construction; when it
     * is null, cancel just dismisses.
     */
    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    init {
        setContentView(viewBinding.root)
        // The back key dismisses the dialog, but a tap outside it does not.
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        window!!.setBackgroundDrawableResource(android.R.color.transparent) // 去掉背景
        // Width is four fifths of the screen width in integer math, e.g. 1080 px gives 864 px;
        // height wraps the content.
        window!!.attributes.width = ScreenUtils.getScreenWidth(context) * 4 / 5
        window!!.attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.attributes.gravity = Gravity.CENTER
        if (permissionType == PermissionTypeEnum.CAMERA.type) {
            // Each title string takes the app name as its format argument.
            viewBinding.title.text = String.format(context.getString(R.string.str_setting_camera_permission_title), context.getString(R.string.app_name))
            // Camera guidance uses one block: the first tip view is hidden, and both tip strings
            // are joined into the second view at 16 sp with 20 px of extra line spacing.
            viewBinding.tvTipsOne.visibility = View.GONE
            val buffer = StringBuffer()
            buffer.append(context.getString(R.string.str_setting_camera_permission_tips_one)).append(context.getString(R.string.str_setting_camera_permission_tips_two))
            viewBinding.tvTipsTwo.text = buffer.toString()
            viewBinding.tvTipsTwo.textSize = 16f
            viewBinding.tvTipsTwo.setLineSpacing(20f, 1f)
        } else if (permissionType == PermissionTypeEnum.STORAGE.type) {
            viewBinding.title.text = String.format(context.getString(R.string.str_setting_storage_permission_title), context.getString(R.string.app_name))
            viewBinding.tvTipsOne.text = context.getString(R.string.str_setting_storage_permission_tips_one)
            viewBinding.tvTipsTwo.text = context.getString(R.string.str_setting_storage_permission_tips_two)
        } else if (permissionType == PermissionTypeEnum.LOCATION.type) {
            viewBinding.title.text = String.format(context.getString(R.string.str_setting_location_permission_title), context.getString(R.string.app_name))
            viewBinding.tvTipsOne.text = context.getString(R.string.str_setting_location_permission_tips_one)
            viewBinding.tvTipsTwo.text = context.getString(R.string.str_setting_location_permission_tips_two)
        } else if (permissionType == PermissionTypeEnum.AUDIO.type) {
            viewBinding.title.text = String.format(context.getString(R.string.str_setting_audio_permission_title), context.getString(R.string.app_name))
            viewBinding.tvTipsOne.text = context.getString(R.string.str_setting_audio_permission_tips_one)
            viewBinding.tvTipsTwo.text = context.getString(R.string.str_setting_audio_permission_tips_two)
        }

        viewBinding.cancelBtn.setOnClickListener {
            if (listener != null) {
                listener!!.onCancelBtn()
            }
            dismiss()
        }
        viewBinding.settingBtn.setOnClickListener {
            RequestPermissionDialogUtils().goToSetting(context, permissionType)
            dismiss()
        }
    }
}
