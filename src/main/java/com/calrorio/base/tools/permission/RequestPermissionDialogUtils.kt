/*
 * Wraps Android runtime permission requests for camera, storage, audio, location and all-files
 * access, reporting each outcome only through OnResultListener.onSuccess. Most request methods
 * first check the current grant state and call onSuccess at once when the permission is already
 * held. Otherwise they hand the permission array, and for single sets a title and tips string, to
 * FufeiPermissionUtils or PermissionsXUtils. A denial leads to one of two follow-ups:
 * SettingPermissionTipsDialog, keyed by a PermissionTypeEnum type, or showCommonDialog, keyed by a
 * small integer code that picks the settings page to open. goToSetting maps the same enum types
 * back to permission arrays.
 */
package com.calrorio.base.tools.permission

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.PermissionUtils
import com.calrorio.base.R
import com.calrorio.base.tools.enums.PermissionTypeEnum
import com.calrorio.base.tools.utils.dialog.CommonDialog
import com.hjq.permissions.XXPermissions
import com.jk.fufeicommon.permission.PermissionListener
import com.jk.fufeicommon.permission.PermissionUtils as FufeiPermissionUtils
import com.jk.fufeicommon.permission.StorePermissionListener
import com.jk.fufeicommon.utils.FufeiCommonKFUtil

/**
 * Holds no per-request state, so one instance can serve several calls; each call builds its own
 * anonymous callback that captures the activity and listener.
 */
class RequestPermissionDialogUtils {

    /**
     * Only success is reported; on denial the listener is never called, so a caller waiting on it
     * must not assume a callback always arrives.
     */
    interface OnResultListener {
        fun onSuccess()
    }

    /**
     * Request code for startActivityForResult when the all-files access screen is opened (case 2
     * of showCommonDialog), so the activity's result handler can recognise the return from that
     * screen.
     */
    val code = 1025

    private var camera = arrayOf(Manifest.permission.CAMERA)
    /**
     * Fine and coarse location are requested together, but requestLocationPermission judges
     * success by the fine entry alone.
     */
    private var location = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
    private var audio =
        arrayOf(Manifest.permission.RECORD_AUDIO)
    private var cameraAndLocation = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
    private var cameraAndLocationAndAudio = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.RECORD_AUDIO
    )
    private var storage = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Media permissions that requestStoragePermission and showCommonDialog use instead of the
     * legacy pair on API 33 (TIRAMISU) and above.
     */
    private var storage33 =
        arrayOf(
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_IMAGES
        )
    /**
     * Adds the user-selected visual media permission; only backStoragePermission picks this set,
     * for API 34 and above.
     */
    private var storage34 = arrayOf(
        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
        Manifest.permission.READ_MEDIA_VIDEO,
        Manifest.permission.READ_MEDIA_IMAGES
    )


    /**
     * Skips the prompt when the camera is already granted, so onSuccess can run synchronously
     * inside this call.
     */
    fun requestCameraPermission(mContext: AppCompatActivity, listener: OnResultListener) {
        if (PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
            listener.onSuccess()
        } else {
            FufeiPermissionUtils.requestPermission(
                mContext,
                arrayOf(Manifest.permission.CAMERA),
                mContext.getString(R.string.str_request_permission_camera),
                mContext.getString(R.string.str_request_permission_camera_tips),
                object : PermissionListener {
                    override fun requestResult(map: Map<String, Boolean>) {
                        // A missing or false camera entry leaves the listener uncalled.
                        if (map[Manifest.permission.CAMERA] != null && map[Manifest.permission.CAMERA] == true) {
                            listener?.onSuccess()
                        }
                    }

                    override fun requestResultIsRefuse(map: Map<String, Boolean>) {
                        if (map[Manifest.permission.CAMERA] != null && map[Manifest.permission.CAMERA] == true) {
                            SettingPermissionTipsDialog(
                                mContext,
                                PermissionTypeEnum.CAMERA.type
                            ).show()
                        }
                    }
                }
            )
        }
    }

    /**
     * Unlike the camera and audio paths there is no pre-check, so the request flow runs even when
     * storage access is already held; the set is storage33 on API 33 and above and the legacy
     * read/write pair below.
     */
    fun requestStoragePermission(mContext: AppCompatActivity, listener: OnResultListener) {
        FufeiPermissionUtils.requestStorePermission(
            mContext,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) storage33 else storage,
            mContext.getString(R.string.str_request_permission_storage),
            mContext.getString(R.string.str_request_permission_storage_tips),
            object : StorePermissionListener {
                override fun requestResult(permissionResultList: Map<String, Boolean>) {
                    // Any single grant counts: with images granted and video denied the map holds
                    // one true value and onSuccess fires.
                    if (permissionResultList.containsValue(true)) {
                        listener?.onSuccess()
                    }
                }

                // Refusal carries no map here, so the storage settings tips dialog is shown for
                // every refusal this callback reports.
                override fun requestResultIsRefuse() {
                    SettingPermissionTipsDialog(
                        mContext,
                        PermissionTypeEnum.STORAGE.type
                    ).show()
                }
            })

    }


    /**
     * 申请录音权限
     */
    fun requestReCordPermission(mContext: AppCompatActivity, listener: OnResultListener) {
        if (PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO)) {
            listener.onSuccess()
        } else {
            FufeiPermissionUtils.requestPermission(
                mContext,
                audio,
                mContext.getString(R.string.str_request_permission_record),
                mContext.getString(R.string.str_request_permission_record_tips),
                object : PermissionListener {
                    override fun requestResult(permissionResultList: Map<String, Boolean>) {
                        permissionResultList.let {
                            if (it[Manifest.permission.RECORD_AUDIO] != null && it[Manifest.permission.RECORD_AUDIO] == true) {
                                listener?.onSuccess()
                            }
                        }

                    }

                    override fun requestResultIsRefuse(permissionResultList: Map<String, Boolean>) {
                        permissionResultList.let {
                            if (it[Manifest.permission.RECORD_AUDIO] != null && it[Manifest.permission.RECORD_AUDIO] == true) {
                                SettingPermissionTipsDialog(
                                    mContext,
                                    PermissionTypeEnum.AUDIO.type
                                ).show()
                            }
                        }
                    }
                }
            )
        }

    }

    fun requestLocationPermission(mContext: AppCompatActivity, listener: OnResultListener) {
        // Fine and coarse must both be held to skip the request; if only coarse is granted, the
        // whole location set is requested again.
        if (PermissionUtils.isGranted(
                Manifest.permission.ACCESS_FINE_LOCATION,
            )
            &&
            PermissionUtils.isGranted(
                Manifest.permission.ACCESS_COARSE_LOCATION
            )

        ) {
            listener.onSuccess()
        } else {
            FufeiPermissionUtils.requestPermission(
                mContext,
                location,
                mContext.getString(R.string.str_request_permission_location),
                mContext.getString(R.string.str_request_permission_location_tips),
                object : PermissionListener {
                    override fun requestResult(permissionResultList: Map<String, Boolean>) {
                        permissionResultList.let {
                            // A result with coarse granted and fine denied leaves the listener
                            // uncalled.
                            if (it[Manifest.permission.ACCESS_FINE_LOCATION] != null && it[Manifest.permission.ACCESS_FINE_LOCATION] == true) {
                                listener?.onSuccess()
                            }
                        }

                    }

                    override fun requestResultIsRefuse(permissionResultList: Map<String, Boolean>) {
                        permissionResultList.let {
                            if (it[Manifest.permission.ACCESS_FINE_LOCATION] != null && it[Manifest.permission.ACCESS_FINE_LOCATION] == true) {
                                SettingPermissionTipsDialog(
                                    mContext,
                                    PermissionTypeEnum.LOCATION.type
                                ).show()
                            }
                        }
                    }
                }
            )
        }

    }

    fun requestCameraAndLocationPermission(
        mContext: AppCompatActivity,
        listener: OnResultListener,
    ) {
        // The spread passes all three permissions as varargs; each must already be granted for the
        // request to be skipped.
        if (PermissionUtils.isGranted(*cameraAndLocation)) {
            listener.onSuccess()
        } else {
            // Combined sets go through PermissionsXUtils, so no title or tips text is passed here.
            PermissionsXUtils.showPermissionsRequired(
                mContext,
                cameraAndLocation,
                object : PermissionsXUtils.OnResultListener {
                    override fun onSuccess() {
                        listener?.onSuccess()
                    }

                    // The granted and denied lists are not read: whichever permission was refused,
                    // the dialog gets code 0, whose positive button opens the camera settings
                    // entry.
                    override fun onFail(grantedList: List<String>, deniedList: List<String>) {
                        if (!(mContext == null || mContext!!.isFinishing))
                            showCommonDialog(mContext, 0)
                    }

                    // Returning from settings in this flow does nothing, so onSuccess is not
                    // called even if the user grants everything there.
                    override fun onSetting() {}

                })
        }
    }

    fun requestCameraAndLocationAndAudioPermission(
        mContext: AppCompatActivity,
        listener: OnResultListener,
    ) {
        // Same all-granted check as the camera-and-location variant, with RECORD_AUDIO added.
        if (PermissionUtils.isGranted(*cameraAndLocationAndAudio)) {
            listener.onSuccess()

        } else {
            PermissionsXUtils.showPermissionsRequired(
                mContext,
                cameraAndLocationAndAudio,
                object : PermissionsXUtils.OnResultListener {
                    override fun onSuccess() {
                        listener?.onSuccess()
                    }

                    // Same fallback as the three-permission flow: code 0 whichever permission,
                    // audio included, was denied.
                    override fun onFail(grantedList: List<String>, deniedList: List<String>) {
                        if (!(mContext == null || mContext!!.isFinishing))
                            showCommonDialog(mContext, 0)
                    }

                    override fun onSetting() {}

                })
        }
    }

    /**
     * No request prompt exists for all-files access; when it is missing the user goes to
     * showCommonDialog with code 2 and onSuccess is not called afterwards, so the caller has to
     * check again on return (request code 1025).
     */
    fun requestManagerPermission(mContext: AppCompatActivity, listener: OnResultListener) {
        if (isGrantedManagePermission()) {
            listener?.onSuccess()
        } else {
            showCommonDialog(mContext, 2)
        }
    }


    /**
     * permissions is a case code, not a permission: 0 camera, 1 storage, 2 all-files access
     * screen, 3 audio; with any other value the positive button does nothing.
     */
    fun showCommonDialog(mContext: AppCompatActivity, permissions: Int) {
        // Returning early avoids building a dialog over an activity that is closing.
        if (mContext.isFinishing) {
            return
        }
        // Dialogs must be built on the main thread, so posting there lets this method be called
        // from any thread.
        mContext.runOnUiThread {
            val dialog = CommonDialog(
                mContext,
                mContext.getString(R.string.str_request_permissions_fail_title)
            ) { _, isPositive ->
                if (isPositive) {
                    when (permissions) {
                        0 -> XXPermissions.startPermissionActivity(
                            mContext,
                            *camera
                        )
                        // Storage uses the same API split as requestStoragePermission rather than
                        // backStoragePermission, so API 34 gets storage33 here.
                        1 -> XXPermissions.startPermissionActivity(
                            mContext,
                            *(if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                storage33
                            } else {
                                storage
                            })
                        )
                        2 -> { // 跳转到设置页面
                            val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                            // The package URI points the all-files access screen at this app.
                            intent.data = Uri.parse("package:" + mContext.packageName)
                            // Started for result with code so the caller can re-check
                            // Environment.isExternalStorageManager when the user comes back.
                            mContext.startActivityForResult(intent, code)
                        }
                        3 -> XXPermissions.startPermissionActivity(
                            mContext,
                            *audio
                        )
                    }
                } else {
                    // The negative branch calls FufeiCommonKFUtil.openCustom instead of opening
                    // any settings page.
                    FufeiCommonKFUtil.openCustom(mContext)
                }
            }

            dialog.setNegativeButton(mContext.getString(R.string.str_request_permissions_fail_kf))
            dialog.setPositiveButton(mContext.getString(R.string.str_request_permissions_fail_setting))
            dialog.setPositiveButtonColor(mContext.resources.getColor(R.color.color_3A82FA))
            dialog.setShowCloseButton(true)
            dialog.show()
        }
    }


    /**
     * 是否已经获得管理的权限
     */
    private fun isGrantedManagePermission(): Boolean {
        // Below API 30 (R) there is no all-files access check, so this reports true and
        // requestManagerPermission succeeds at once.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            true
        }
    }

    /**
     * Picks the storage set by SDK level: 33 uses storage33, 34 and above storage34, and every
     * older level the legacy read/write pair.
     */
    private fun backStoragePermission(): Array<String> {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
            return storage33
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return storage34
        } else {
            return storage
        }
    }

    /**
     * type is matched against PermissionTypeEnum values and an unmatched type opens nothing;
     * storage goes through backStoragePermission, so on API 34 and above the user-selected media
     * entry is included.
     */
    fun goToSetting(mContext: Context, type: Int) {
        if (type == PermissionTypeEnum.CAMERA.type) {
            XXPermissions.startPermissionActivity(mContext, camera)
        } else if (type == PermissionTypeEnum.STORAGE.type) {
            XXPermissions.startPermissionActivity(mContext, backStoragePermission())
        } else if (type == PermissionTypeEnum.LOCATION.type) {
            XXPermissions.startPermissionActivity(mContext, location)
        } else if (type == PermissionTypeEnum.AUDIO.type) {
            XXPermissions.startPermissionActivity(mContext, audio)
        }
    }
}
