/*
 * Lets the user crop, rotate and paint over a photo loaded from a file path, then uploads that
 * file with the crop rectangle and shows the count result. The crop view, the doodle view and the
 * file at filePath must agree, so each rotate or mask save updates mBitmap, writes it over
 * filePath and takes a new doodle checkpoint. Only then is startCount's signature valid, since it
 * hashes the bytes on disk. The upload answer comes back on countVM.flowDistinguish, which the
 * collector in initListener turns into a CountResultActivity launch. A retake arrives as a
 * "reTake" event that reloads everything through setCrop.
 */
package com.calrorio.countai.ui.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import cn.forward.androids.ScaleGestureDetectorApi27
import com.calrorio.base.base.BaseActivity
import com.calrorio.base.tools.doodle.DoodleColor
import com.calrorio.base.tools.doodle.DoodleOnTouchGestureListener
import com.calrorio.base.tools.doodle.DoodlePen
import com.calrorio.base.tools.doodle.DoodleShape
import com.calrorio.base.tools.doodle.DoodleTouchDetector
import com.calrorio.base.tools.doodle.DoodleView
import com.calrorio.base.tools.doodle.IDoodleListener
import com.calrorio.base.tools.doodle.core.IDoodle
import com.calrorio.base.tools.doodle.core.IDoodleItemListener
import com.calrorio.base.tools.doodle.core.IDoodleSelectableItem
import com.calrorio.base.tools.utils.AppKitUtil
import com.calrorio.base.tools.utils.BitmapUtil
import com.calrorio.base.tools.utils.MD5ToolsUtil
import com.calrorio.base.tools.utils.ScreenUtils
import com.calrorio.base.tools.utils.StartActivityUtil
import com.calrorio.base.tools.utils.dialog.CommonDialog
import com.calrorio.base.tools.utils.event.BindEventBus
import com.calrorio.base.tools.utils.event.EventBusMessage
import com.calrorio.base.vip.VipManager
import com.calrorio.countai.MyApplication
import com.calrorio.countai.R
import com.calrorio.countai.databinding.ActivityCropBinding
import com.calrorio.countai.databinding.LayoutBrushBinding
import com.calrorio.countai.db.CountDBModel
import com.calrorio.countai.model.SteelTubeBean
import com.calrorio.countai.viewmodel.CountViewModel
import com.google.gson.Gson
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import kotlinx.coroutines.launch
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Screen that holds the shared editing state. mBitmap is the edited image that is shown and saved,
 * mOriginalBitmap is the unpainted base the doodle view is built on, and savedCheckpoint is the
 * doodle state the user last kept.
 */
@BindEventBus
class CropActivity : BaseActivity<ActivityCropBinding>() {
    /**
     * Image file that is read at start, overwritten after every rotate or mask save, hashed and
     * uploaded, and stored as originalPath of the result record.
     */
    var filePath: String = ""
    private val countVM: CountViewModel by viewModels()
    /**
     * Set only after the user confirms the leave dialog, so the next finish() call closes the
     * screen.
     */
    private var isBack: Boolean = false
    /**
     * Edited image shown in the crop view and written to filePath; when the doodle view becomes
     * ready, it is replayed onto it with restoreSavedEdit.
     */
    private var mBitmap: Bitmap? = null
    /**
     * Unpainted image, rotated along with mBitmap so the doodle base stays aligned with what the
     * crop view shows.
     */
    private var mOriginalBitmap: Bitmap? = null

    private var doodleView: DoodleView? = null
    /**
     * Undo and redo stack sizes that changeState uses to enable the brush panel buttons.
     */
    private var undoCount: Int = 0
    private var redoCount: Int = 0
    /**
     * Bound in initData to the switcher's empty view, which holds the brush panel; reading it
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var brushViewBinding: LayoutBrushBinding
    /**
     * Doodle state at the last ready, rotate or save; cancelling or reopening the mask panel
     * restores it, which drops strokes that were never saved.
     */
    private var savedCheckpoint: DoodleView.EditCheckpoint? = null
    override fun viewBinding(): ActivityCropBinding {
        return ActivityCropBinding.inflate(layoutInflater)
    }

    /**
     * Reads the path under key "data" of the "bundle" extra; if decoding fails both bitmaps stay
     * null and setCrop does nothing.
     */
    override fun initData() {
        super.initData()
        brushViewBinding = LayoutBrushBinding.bind(viewBinding.switchContent.emptyView)
        setToolbarUp(viewBinding.included.toolbar, getString(R.string.str_crop))
        applySystemBarBottomInsets(viewBinding.main)
        val bundle = intent.getBundleExtra("bundle")
        if (bundle != null) {
            filePath = bundle.getString("data") ?: ""
            mOriginalBitmap = BitmapFactory.decodeFile(filePath)
            // Immutable ARGB_8888 copy, so later edits to mBitmap never touch mOriginalBitmap.
            mBitmap = mOriginalBitmap?.copy(Bitmap.Config.ARGB_8888, false)
            setCrop()
        }

    }

    override fun initListener() {
        super.initListener()
        viewBinding.tvAllCrop.setOnClickListener {
            // Resets the crop corners to cover the whole image.
            viewBinding.ivCrop.setFullImgCrop()
            //是否启用拖拽
            viewBinding.ivCrop.setDragLimit(false)
        }
        //旋转
        viewBinding.tvRotate.setOnClickListener {
            viewBinding.ivCrop.rotate()
            // Read the bitmap back from the crop view after rotating it so mBitmap matches what is
            // shown; writeBitmapToFile below writes this bitmap over filePath.
            mBitmap = viewBinding.ivCrop.bitmap
            // Rotates the base by 90 degrees as well, and the new checkpoint keeps cancel from
            // restoring strokes laid on the unrotated image.
            mOriginalBitmap = mOriginalBitmap?.let { BitmapUtil.rotateBitmap(it, 90f) }
            mOriginalBitmap?.let { doodleView?.rotateEditing90(it) }
            savedCheckpoint = doodleView?.createEditCheckpoint()
            writeBitmapToFile()
        }
        //重拍
        viewBinding.tvRetake.setOnClickListener {
            // Opens the camera in retake mode; the new photo comes back through the "reTake" event
            // in onEventMsg.
            val bundle = Bundle()
            bundle.putBoolean("is_retake", true)
            StartActivityUtil.startActivity(mContext, CameraActivity::class.java, bundle, fatherNode)
        }

        //涂抹
        viewBinding.tvMask.setOnClickListener {
            // The first open builds the doodle view; later opens roll back to the last kept state.
            if (doodleView == null) {
                initBrush()
            } else {
                restoreToSavedCheckpoint()
            }
            val cropPoints = viewBinding.ivCrop.cropPoints
            if (cropPoints != null) {
                // Limits drawing to the crop box: left and top from corner 0, right from corner 1,
                // bottom from corner 3, so corners (100,200), x 500 and y 800 give 100,200 to
                // 500,800.
                doodleView?.setRect(
                    cropPoints[0].x,
                    cropPoints[0].y,
                    cropPoints[1].x,
                    cropPoints[3].y
                )
            }
            // Switches to the brush panel held in the empty view.
            viewBinding.switchContent.showEmpty()
        }

        brushViewBinding.ivCancel.setOnClickListener {
            restoreToSavedCheckpoint()
            viewBinding.switchContent.showContent()
        }
        brushViewBinding.ivSave.setOnClickListener {
            // Keeps the painted result as an immutable copy, shows it, saves it to filePath and
            // then makes it the new restore point.
            mBitmap = doodleView?.doodleBitmap?.copy(Bitmap.Config.ARGB_8888, false)
            viewBinding.ivCrop.setImageBitmap(mBitmap)
            writeBitmapToFile()
            savedCheckpoint = doodleView?.createEditCheckpoint()
            viewBinding.switchContent.showContent()
        }
        brushViewBinding.cbBrush.setOnClickListener {
            // The chosen tool is checked and disabled so tapping it again cannot uncheck it, which
            // makes brush and eraser behave as a pair of radio buttons.
            brushViewBinding.cbBrush.isChecked = true
            brushViewBinding.cbBrush.isEnabled = false
            brushViewBinding.cbEraser.isChecked = false
            brushViewBinding.cbEraser.isEnabled = true
            doodleView?.pen = DoodlePen.BRUSH
        }
        brushViewBinding.cbEraser.setOnClickListener {
            brushViewBinding.cbEraser.isChecked = true
            brushViewBinding.cbEraser.isEnabled = false
            brushViewBinding.cbBrush.isChecked = false
            brushViewBinding.cbBrush.isEnabled = true
            doodleView?.pen = DoodlePen.ERASER

        }
        brushViewBinding.cbReset.setOnClickListener {
            val dialog = CommonDialog(
                mContext,
                getString(R.string.str_mask_reset_content)
            ) { dialog, isSure ->
                if (isSure) {
                    // Clears strokes only after the user confirms the dialog.
                    doodleView?.clear()
                }
            }
            dialog.setTitle(getString(R.string.str_mask_reset_tip))
            dialog.show()
        }
        brushViewBinding.cbLeft.setOnClickListener {
            doodleView?.undo()
        }
        brushViewBinding.cbRight.setOnClickListener {
            // Redoes a single step.
            doodleView?.redo(1)
        }
        brushViewBinding.seekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress is read as dp and turned into pixels for the stroke width, so the same
                // value looks alike on any screen density.
                doodleView?.size = ScreenUtils.dip2px(mContext, progress).toFloat()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
        viewBinding.tvStartCount.setOnClickListener {
            // If VipManager.isMade() is false, the count starts only from the onVip callback of
            // setVipOperation.
            if (VipManager.isMade()) {
                startCount()
            } else {
                VipManager.setVipOperation(mContext, fatherNode, object : VipManager.VipCallBack {
                    override fun onVip() {
                        startCount()
                    }
                })
            }
        }
        lifecycleScope.launch {
            // Collects while the screen is at least CREATED; each emission builds a result record
            // and opens CountResultActivity.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                countVM.flowDistinguish.collect {
                    val application = MyApplication.application
                    val curModel = application?.curModel
                    val cropPoints = viewBinding.ivCrop.cropPoints
                    val dbModel = CountDBModel()
                    dbModel.originalPath = filePath
                    dbModel.type = curModel?.id ?: ""
                    dbModel.typeName = curModel?.name ?: ""
                    // Traced from the code: x of corner 0, y of corner 1, x of corner 2, y of
                    // corner 3; for example 100, 200, 500 and 800 give "100_200_500_800".
                    dbModel.pointStr = "${cropPoints[0].x}_${cropPoints[1].y}_${cropPoints[2].x}_${cropPoints[3].y}"
                    val bundle = Bundle()
                    bundle.putSerializable("data", dbModel)
                    // putParcelableArrayList needs an ArrayList, so the result list is copied into
                    // one.
                    bundle.putParcelableArrayList("steel_old_list", ArrayList(it.data))
                    StartActivityUtil.startActivity(
                        mContext,
                        CountResultActivity::class.java,
                        bundle,
                        fatherNode
                    )
                }

            }
        }
    }

    /**
     * Sends the crop box and the file to the count service; the answer arrives on flowDistinguish.
     */
    fun startCount() {
        val application = MyApplication.application
        val curModel = application?.curModel
        val map: MutableMap<String, RequestBody> = HashMap()
        val cropPoints = viewBinding.ivCrop.cropPoints
        val bean = SteelTubeBean()
        bean.x = cropPoints[0].x
        bean.y = cropPoints[0].y
        // Width and height come from the corner spans; corners (100,200), x 500 and y 800 give w
        // 400 and h 600.
        bean.w = cropPoints[1].x - cropPoints[0].x
        bean.h = cropPoints[3].y - cropPoints[0].y
        // The sign is the MD5 of the file's MD5 plus a salt, so it is tied to the exact bytes in
        // filePath; writeBitmapToFile must run before this after any edit.
        val fileMD5 = MD5ToolsUtil.getFileMD5(File(filePath))
        val sign = MD5ToolsUtil.getMD5(fileMD5 + "YOUR_SIGN_SALT")
        // Read from the app's manifest meta-data under "SOFT".
        val soft = AppKitUtil.getAppMetaData(mContext, "SOFT")
        val json = Gson().toJson(bean)
        // Each form field is a plain RequestBody with no media type.
        map["sign"] = sign.toRequestBody(null)
        map["soft"] = soft.toRequestBody(null)
        map["mode_type"] = (curModel?.id ?: "").toRequestBody(null)
        map["main_body"] = json.toRequestBody(null)
        countVM.distinguish(mContext, map, File(filePath))
    }

    override fun finish() {
        // Does nothing unless isClickBack() allows it; otherwise the leave dialog is shown first.
        if (isClickBack()) {
            setClickBack(true)
            if (isBack) {
                super.finish()
            } else {
                val dialog = CommonDialog(
                    mContext,
                    getString(R.string.str_crop_back_tips)
                ) { dialog, isSure ->
                    if (isSure) {
                        // Marks the leave as confirmed so that calling finish() again goes to
                        // super.finish().
                        isBack = true;
                        dialog.dismiss();
                        finish()
                    }
                }
                dialog.setTitle(getString(R.string.str_back_title))
                // Skips the dialog when the screen is already closing.
                if (!isFinishing) {
                    dialog.show()
                }
            }
        }
    }

    private fun setCrop() {
        // Needs a decoded bitmap; it sets up the crop view for the whole image and then builds a
        // new doodle view for it.
        if (mBitmap != null) {
            viewBinding.ivCrop.setImageBitmap(mBitmap)
            viewBinding.ivCrop.setPointAloneMove(false)
            viewBinding.ivCrop.setAutoScanEnable(true)
            viewBinding.ivCrop.setFullImgCrop()
            viewBinding.ivCrop.setDragLimit(false)
            // Starts with four empty corner slots.
            viewBinding.ivCrop.cropPoints = arrayOfNulls<Point>(4)
            initBrush()
        }
    }

    private lateinit var mTouchGestureListener: DoodleOnTouchGestureListener
    private fun initBrush() {
        // Builds on the unpainted base if there is one, else on mBitmap, and stops if neither
        // exists.
        val originalBitmap = mOriginalBitmap ?: mBitmap ?: return
        // Removes any older doodle view so the panel only ever holds one.
        brushViewBinding.flContainer.removeAllViews()
        doodleView = DoodleView(
            mContext,
            originalBitmap, true,
            object : IDoodleListener {
                override fun onReady(doodle: IDoodle?) {
                    // Replays the last kept image onto the new view and takes the first
                    // checkpoint; this uses mTouchGestureListener, so it depends on onReady
                    // running after that field is assigned below.
                    mBitmap?.let { doodleView?.restoreSavedEdit(it) }
                    savedCheckpoint = doodleView?.createEditCheckpoint()
                    doodleView?.pen = DoodlePen.BRUSH
                    // Default tool is a 15 dp white freehand brush.
                    doodleView?.size = ScreenUtils.dip2px(mContext, 15f).toFloat()
                    doodleView?.shape = DoodleShape.HAND_WRITE
                    doodleView?.color = DoodleColor(Color.parseColor("#FFFFFF"))
                    doodleView?.setZoomerScale(1f);//设置默认缩放大小
                    doodleView?.setDoodleMinScale(0.25f) //设置最小缩放比比
                    doodleView?.setDoodleMaxScale(100f) //设置最大缩放比例
                    mTouchGestureListener.supportScaleItem = true
                }

                override fun onSaved(doodle: IDoodle?, doodleBitmap: Bitmap?, callback: Runnable?) {

                }
            })


        doodleView?.setIsDrawRect(true)
        doodleView?.setOnRedoListener(
            object : DoodleView.OnRedoListener {
                // The view reports its undo stack size through onLeft and its redo stack size
                // through onRight; each report refreshes the buttons.
                override fun onLeft(size: Int) {
                    undoCount = size
                    changeState()
                }

                override fun onRight(size: Int) {
                    redoCount = size
                    changeState()
                }
            }
        )
        val selectionListener: DoodleOnTouchGestureListener.ISelectionListener =
            object : DoodleOnTouchGestureListener.ISelectionListener {
                override fun onCreateSelectableItem(
                    doodle: IDoodle?,
                    touchX: Float,
                    touchY: Float
                ) {
                }

                var mIDoodleItemListener: IDoodleItemListener =
                    object : IDoodleItemListener {

                        override fun onPropertyChanged(property: Int) {
                            mTouchGestureListener.selectedItem
                        }
                    }

                override fun onSelectedItem(
                    doodle: IDoodle?,
                    selectableItem: IDoodleSelectableItem,
                    selected: Boolean
                ) {
                    // An item listener is attached while an item is selected and removed when it
                    // is deselected.
                    if (selected) {
                        selectableItem.addItemListener(mIDoodleItemListener)

                    } else {
                        selectableItem.removeItemListener(mIDoodleItemListener)
                        mTouchGestureListener.selectedItem
                    }
                }
            }


        mTouchGestureListener =
            object : DoodleOnTouchGestureListener(doodleView, selectionListener) {
                override fun setSupportScaleItem(supportScaleItem: Boolean) {
                    super.setSupportScaleItem(supportScaleItem)
                }

                override fun onScaleEnd(detector: ScaleGestureDetectorApi27?) {
                    super.onScaleEnd(detector)
                }
            }

        // Touch gestures on the doodle view are sent to mTouchGestureListener.
        doodleView?.setDefaultTouchDetector(
            DoodleTouchDetector(
                mContext,
                mTouchGestureListener
            )
        )
        doodleView?.setIsDrawableOutside(false)
        // Fills the brush panel container.
        brushViewBinding.flContainer.addView(doodleView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        doodleView?.setDoodleMinScale(0.25f) //设置最小缩放比比
        doodleView?.setDoodleMaxScale(100f) //设置最大缩放比例

        // A new view has no history, so the counters start at zero.
        resetBrushUi()
    }

    private fun restoreToSavedCheckpoint() {
        // With no checkpoint yet, only the buttons and tool are refreshed.
        savedCheckpoint?.let { doodleView?.restoreEditCheckpoint(it) }
        syncBrushUiState()
    }

    private fun syncBrushUiState() {
        // Unlike resetBrushUi, reads the real stack sizes after a restore, and switches back to
        // the brush.
        undoCount = doodleView?.itemCount ?: 0
        redoCount = doodleView?.redoItemCount ?: 0
        changeState()
        brushViewBinding.cbBrush.isChecked = true
        brushViewBinding.cbBrush.isEnabled = false
        brushViewBinding.cbEraser.isChecked = false
        brushViewBinding.cbEraser.isEnabled = true
        doodleView?.pen = DoodlePen.BRUSH
    }

    private fun resetBrushUi() {
        undoCount = 0
        redoCount = 0
        changeState()
        brushViewBinding.cbBrush.isChecked = true
        brushViewBinding.cbBrush.isEnabled = false
        brushViewBinding.cbEraser.isChecked = false
        brushViewBinding.cbEraser.isEnabled = true
        doodleView?.pen = DoodlePen.BRUSH
    }

    /**
     * Overwrites filePath with mBitmap as JPEG at quality 100, so mBitmap must be non-null. Only
     * FileNotFoundException is caught; it happens when the stream is opened, before any bytes are
     * written, so the file stays as it was.
     */
    private fun writeBitmapToFile() {
        try {
            val outputStream =
                BufferedOutputStream(FileOutputStream(File(filePath)))
            // Closing flushes the buffered bytes to the file
            outputStream.use {
                mBitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, it)
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
    }

    private fun changeState() {
        Log.e("wwww", "left===" + undoCount + "   right ==" + redoCount)
        // Undo is enabled when undoCount > 0, redo when redoCount > 0, and reset when either is;
        // undo 0 and redo 2 enables redo and reset only.
        if (undoCount > 0) {
            brushViewBinding.cbLeft.isChecked = true
            brushViewBinding.cbLeft.isEnabled = true
        } else {
            brushViewBinding.cbLeft.isChecked = false
            brushViewBinding.cbLeft.isEnabled = false
        }
        if (redoCount > 0) {
            brushViewBinding.cbRight.isChecked = true
            brushViewBinding.cbRight.isEnabled = true
        } else {
            brushViewBinding.cbRight.isChecked = false
            brushViewBinding.cbRight.isEnabled = false
        }
        if (undoCount > 0 || redoCount > 0) {
            brushViewBinding.cbReset.isChecked = true
            brushViewBinding.cbReset.isEnabled = true
        } else {
            brushViewBinding.cbReset.isChecked = false
            brushViewBinding.cbReset.isEnabled = false
        }
    }

    /**
     * Runs on the main thread; message.ext must be a String path, or the cast throws. It reloads
     * both bitmaps, clears the strokes and rebuilds the crop and doodle views through setCrop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMsg(message: EventBusMessage) {
        if ("reTake" == message.type) {
            filePath = message.ext as String
            mOriginalBitmap = BitmapFactory.decodeFile(filePath)
            mBitmap = mOriginalBitmap?.copy(Bitmap.Config.ARGB_8888, false)
            doodleView?.clear()
            setCrop()
        }
    }
}
