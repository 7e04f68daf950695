/*
 * Captures a photo or picks one from the album, and hands its file path on for cropping. initData
 * reads a retake flag from the intent bundle, sizes the preview and starts CameraView only after
 * camera permission is granted. The capture and album buttons need a current model on
 * MyApplication; without one they open the count dialog and refresh the model label when it
 * closes. A captured JPEG is decoded, rotated by its orientation, written to a timestamp-named
 * path under the cache root, and passed to goCrop, which either posts the path back over EventBus
 * and finishes (retake) or opens CropActivity.
 */
package com.calrorio.countai.ui.activity

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.calrorio.base.base.BaseActivity
import com.calrorio.base.tools.permission.RequestPermissionDialogUtils
import com.calrorio.base.tools.utils.BitmapUtil
import com.calrorio.base.tools.utils.FileCommonUtils
import com.calrorio.base.tools.utils.ScreenUtils
import com.calrorio.base.tools.utils.StartActivityUtil
import com.calrorio.base.tools.utils.event.EventBusMessage
import com.calrorio.base.tools.utils.event.EventBusUtils
import com.calrorio.camera.BitmapUtils
import com.calrorio.camera.CameraView
import com.calrorio.camera.Utils
import com.calrorio.countai.MyApplication
import com.calrorio.countai.R
import com.calrorio.countai.databinding.ActivityCameraBinding
import com.calrorio.countai.manager.DialogManager
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import kotlinx.coroutines.launch

class CameraActivity : BaseActivity<ActivityCameraBinding>() {

    /**
     * Stays false when the intent has no "bundle" extra, and decides which branch goCrop takes.
     */
    private var isRetake = false

    override fun viewBinding(): ActivityCameraBinding =
        ActivityCameraBinding.inflate(layoutInflater)

    override fun initData() {
        super.initData()
        intent.getBundleExtra("bundle")?.let { bundle ->
            isRetake = bundle.getBoolean("is_retake")
            if (isRetake) {
                // In retake mode the history entry is hidden, so the screen can only return a new
                // photo to its caller.
                viewBinding.ivHistory.visibility = View.GONE
            }
        }

        // Shows the current model's name, or the select-model prompt when no model is set; the
        // dialog callbacks below repeat this same check.
        viewBinding.tvModelName.text =
            if (MyApplication.application?.curModel != null) MyApplication.application?.curModel?.name else getString(
                R.string.str_select_model
            )

        initStatus(true)
        applySystemBarBottomInsets(viewBinding.main)
        viewBinding.camera.setActivity(this, this)
        // Preview height follows a 3:4 ratio of the screen width
        viewBinding.camera.layoutParams = (viewBinding.camera.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Multiplying before dividing keeps integer precision, e.g. a width of 1080 gives 1080
            // * 4 / 3 = 1440.
            height = (ScreenUtils.getScreenWidth(this@CameraActivity) * 4 / 3)
        }
        initCamera()
    }

    fun initCamera() {
        // The permission overlay is hidden and the preview started only in onSuccess, so nothing
        // here starts the camera if permission is not granted.
        RequestPermissionDialogUtils().requestCameraPermission(this, object : RequestPermissionDialogUtils.OnResultListener {
            override fun onSuccess() {
                viewBinding.cameraPermission.visibility = View.GONE
                viewBinding.camera.start()
            }
        })
    }

    override fun initListener() {
        super.initListener()
        viewBinding.ivCameraClose.setOnClickListener { finish() }

        viewBinding.camera.addCallback(object : CameraView.Callback() {
            override fun onPictureTaken(camera: CameraView?, data: ByteArray) {
                super.onPictureTaken(camera, data)
                // The raw bytes are decoded first, then rotated by the angle read from the JPEG
                // data, so the saved bitmap carries the corrected orientation.
                var takenPhoto = BitmapFactory.decodeByteArray(data, 0, data.size)
                val originDegree = Utils.getJpegOrientation(data)
                takenPhoto = BitmapUtils.rotateBitmapByDegree(takenPhoto, originDegree, viewBinding.camera)
                // The work runs in lifecycleScope, and goCrop is called only after the save call
                // returns, so the next screen receives a path that has already been written.
                lifecycleScope.launch {
                    // Cache root plus the current time in milliseconds plus the JPEG suffix gives
                    // a new file name for each capture.
                    val file = FileCommonUtils.getCacheRootPath() + System.currentTimeMillis() + FileCommonUtils.getJPEG()
                    BitmapUtil.saveBitmapToGallery(file, takenPhoto)
                    viewBinding.progress.visibility = View.GONE
                    goCrop(file)
                }
            }
        })
        viewBinding.ivCapture.setOnClickListener {
            if (MyApplication.application?.curModel == null) {
                DialogManager.showCountDialog(mContext, object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView?) {
                        viewBinding.tvModelName.text =
                            if (MyApplication.application?.curModel != null) MyApplication.application?.curModel?.name else getString(
                                R.string.str_select_model
                            )
                    }
                })
            } else {
                viewBinding.camera.takePicture()
                // The progress indicator stays visible until onPictureTaken finishes saving and
                // hides it.
                viewBinding.progress.visibility = View.VISIBLE
            }
        }
        viewBinding.ivPhotoAlbum.setOnClickListener {
            if (MyApplication.application?.curModel == null) {
                DialogManager.showCountDialog(mContext, object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView?) {
                        viewBinding.tvModelName.text =
                            if (MyApplication.application?.curModel != null) MyApplication.application?.curModel?.name else getString(
                                R.string.str_select_model
                            )
                    }
                })
            } else {
                // Asks for at most one image; a null or empty result is ignored, and only the
                // first path is cropped.
                onPhotoImageSelect(1, object : OnPickMediaCallBack {
                    override fun onResult(data: ArrayList<String>?) {
                        if (!data.isNullOrEmpty()) {
                            goCrop(data[0])
                        }
                    }
                })
            }
        }
        // Checked maps to flash mode 1 and unchecked to 0.
        viewBinding.cbFlash.setOnCheckedChangeListener { compoundButton, checked -> viewBinding.camera.setFlash(if (checked) 1 else 0) }
        viewBinding.llModelRoot.setOnClickListener {
            DialogManager.showCountDialog(mContext, object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView?) {
                    viewBinding.tvModelName.text =
                        if (MyApplication.application?.curModel != null) MyApplication.application?.curModel?.name else getString(
                            R.string.str_select_model
                        )
                }
            })
        }
        viewBinding.ivHistory.setOnClickListener {
            StartActivityUtil.startActivity(
                mContext,
                HistoryActivity::class.java,
                fatherNode
            )
        }
    }

    fun goCrop(filePath: String) {
        if (isRetake) {
            // The "reTake" message carries the new path back to whichever screen listens for it;
            // this screen then closes instead of opening the cropper.
            EventBusUtils.post(EventBusMessage("reTake", filePath))
            finish()
        } else {
            val bundle = Bundle()
            // CropActivity receives the image path under the "data" key.
            bundle.putString("data", filePath)
            StartActivityUtil.startActivity(
                mContext,
                CropActivity::class.java,
                bundle,
                fatherNode
            )
        }
    }
}
