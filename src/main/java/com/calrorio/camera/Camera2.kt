/*
 * Drives a Camera2 device for preview, still capture and scan frames behind the CameraViewImpl
 * interface. start() picks a non-legacy camera matching mFacing, collects its preview and JPEG
 * sizes, builds an ImageReader sized from the picture sizes and asks to open the device on a
 * main-looper handler. onOpened then calls startCaptureSession, and the session callback installs
 * the repeating preview request. mPreviewRequestBuilder is shared state: focus, flash, zoom and
 * tap-to-focus all change it and then resubmit it, so they only take effect once a session exists.
 * Captured frames reach mCallback.onPictureTaken through the ImageReader listener, and stop()
 * closes the session, then the device, then the reader.
 */
package com.calrorio.camera

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.hardware.camera2.params.MeteringRectangle
import android.hardware.camera2.params.StreamConfigurationMap
import android.media.ImageReader
import android.os.Handler
import android.util.Log
import android.util.SparseIntArray
import android.view.Surface
import androidx.core.app.ActivityCompat
import java.util.Arrays
import java.util.Collections
import java.util.SortedSet

/**
 * cameraType picks the ImageReader setup. The value 1 gives YUV scan frames that also ride on the
 * repeating preview request, and any other value gives JPEG stills taken on demand. The preview
 * collaborator supplies the output surface and is told about zoom and orientation, while callback
 * receives open, close and picture events.
 */
@SuppressLint("NewApi")
@Suppress("DEPRECATION")
open class Camera2(callback: CameraViewImpl.Callback, preview: PreviewImpl, context: Context, cameraType: Int) :
    CameraViewImpl(callback, preview) {

    //相机视频录制 预览 拍照
    private val mCameraDeviceCallback = object : CameraDevice.StateCallback() {
        // Runs on mHandler's looper because openCamera is given mHandler. mCamera must be stored
        // before startCaptureSession, since that method returns early while isCameraOpened() is
        // false.
        override fun onOpened(camera: CameraDevice) {
            // stop() may have come while the camera was opening; the device is then let go.
            if (!isStart) {
                camera.close()
                return
            }
            mCamera = camera
            mCallback.onCameraOpened()
            Log.e("CameraLog", "onOpened")
            startCaptureSession()
        }

        // Fires after the device finishes closing, including the close from stop() and the early
        // close in onOpened, so listeners can see onCameraClosed without a matching
        // onCameraOpened.
        override fun onClosed(camera: CameraDevice) {
            mCallback.onCameraClosed()
        }

        // Disconnect and error both go through stop(), which clears isStart so that a later
        // start() opens the camera again instead of returning early as a repeat.
        override fun onDisconnected(camera: CameraDevice) {
            stop()
        }

        override fun onError(camera: CameraDevice, error: Int) {
            Log.e(TAG, "onError: ${camera.id} ($error)")
            stop()
        }

    }
    private val EXECUTION_FREQUENCY = 10
    private var PREVIEW_RETURN_IMAGE_COUNT = 0
    /**
     * Guards against a repeated start() and is what onOpened checks to drop a device that opened
     * after stop(). It is set when the open is requested, not when the open succeeds.
     */
    private var isStart: Boolean = false
    private val mContext: Context
    /**
     * Holds 0, 1 or 2 as written by setCameraType. Only the value 1 changes behaviour here: it
     * selects the YUV reader and adds the reader to the repeating preview.
     */
    private var mCameraType: Int
    private val mCameraManager: CameraManager
    /**
     * Filled by chooseCameraIdByFacing. Most methods dereference it with !!, so they must run
     * after a successful start().
     */
    private var mCameraCharacteristics: CameraCharacteristics? = null
    private var mCameraId: String? = null

    /**
     * Handler on the main looper, used for openCamera and the ImageReader listener, so device
     * state callbacks and picture delivery arrive on the main thread.
     */
    private val mHandler: Handler
    /**
     * Size of the ImageReader buffers, chosen in prepareImageReader. It also fixes the preview
     * aspect in startCaptureSession and is the frame that triggerFocusArea maps taps through.
     */
    private var largestSize: Size? = null

    /**
     * Key into INTERNAL_FACINGS: 0 maps to the back lens and Constants.FACING_FRONT to the front
     * lens.
     */
    private var mFacing: Int = 0

    private var mActivity: Activity? = null

    /**
     * Rotation provided by the UI
     */
    private var mDisplayOrientation = 0

    /**
     * Sensor orientation minus the display rotation, in degrees within 0..359, computed by
     * initRotateDegree. triggerFocusArea swaps axes when it is 90 or 270.
     */
    private var mDisplayRotate = 0

    private var mCameraResolutionCallback: CameraView.CameraResolutionCallback? = null

    /**
     * Normalised zoom position in 0..1, reset to 0 when start() opens a camera. applyZoom maps it
     * linearly onto 1..maxZoom.
     */
    private var mZoomValue = 0f

    var mOnReadyListener: CameraView.OnReadyListener? = null

    /**
     * Starts the repeating preview request once the session is configured.
     */
    private val mSessionCallback = object : CameraCaptureSession.StateCallback() {

        // The session is kept only while a device is still open, so a session configured after
        // stop() is not stored. Auto focus and flash are written into the builder before the first
        // repeating request, so the preview starts with the current settings.
        override fun onConfigured(session: CameraCaptureSession) {
            if (mCamera == null) {
                return
            }
            mCaptureSession = session
            updateAutoFocus()
            updateFlash()
            try {
                mCaptureSession!!.setRepeatingRequest(mPreviewRequestBuilder!!.build(), mCaptureCallback, null)
            } catch (e: CameraAccessException) {
                Log.e(TAG, "Failed to start camera preview because it couldn't access camera", e)
            } catch (e: IllegalStateException) {
                Log.e(TAG, "Failed to start camera preview.", e)
            }

        }

        override fun onConfigureFailed(session: CameraCaptureSession) {
            Log.e(TAG, "Failed to configure capture session.")
        }

        // Clears the field only when the closing session is the current one, so the late close of
        // a replaced session does not wipe a newer one.
        override fun onClosed(session: CameraCaptureSession) {
            if (mCaptureSession != null && mCaptureSession == session) {
                mCaptureSession = null
            }
        }

    }

    var mCamera: CameraDevice? = null

    var mCaptureSession: CameraCaptureSession? = null

    var mPreviewRequestBuilder: CaptureRequest.Builder? = null

    /**
     * Empty callback passed with preview requests; it reacts to no capture events.
     */
    var mCaptureCallback: CameraCaptureSession.CaptureCallback = object : CameraCaptureSession.CaptureCallback() {}

    private var mImageReader: ImageReader? = null

    /**
     * Flash mode that start() passes to setFlash.
     */
    private var mSavedFlash: Int = 0

    private var mFlash: Int = 0

    /**
     * Copies plane 0 of each image into a new array and hands it to mCallback.onPictureTaken. For
     * the JPEG reader plane 0 holds the whole compressed picture, and for the YUV scan reader it
     * is the luminance plane only. Closing the image returns it to the reader, which holds at most
     * 2 (JPEG) or 10 (YUV) images.
     */
    private val mOnImageAvailableListener = ImageReader.OnImageAvailableListener { reader ->
        val image = reader.acquireNextImage()
        if (image != null) {
            val planes = image.planes
            if (planes != null && planes.size != 0) {
                val buffer = planes[0].buffer
                // Resets position to 0 so that the copy covers the buffer from its start up to
                // limit.
                buffer.rewind()
                val data = ByteArray(buffer.limit())
                buffer.get(data, 0, data.size)
                mCallback.onPictureTaken(data)
            }
            image.close()

        }
    }

    /**
     * Preview sizes for the preview's output class, capped at MAX_PREVIEW_WIDTH x
     * MAX_PREVIEW_HEIGHT and grouped by aspect ratio. collectCameraInfo removes ratios that have
     * no matching picture ratio.
     */
    private val mPreviewSizes = SizeMap()

    private val mPictureSizes = SizeMap()

    private var mAspectRatio = Constants.DEFAULT_ASPECT_RATIO

    private var mAutoFocus: Boolean = false

    /**
     * Fallback sensor region for tap-to-focus when the preview request has no crop region.
     * chooseCameraIdByFacing overwrites it for each camera it inspects, so on success it belongs
     * to the chosen camera.
     */
    private var mActiveArraySize: Rect? = Rect(0, 0, 1, 1)

    /**
     * The preview callback rebuilds the session whenever the surface changes, but only once a
     * device is open; before that, onOpened starts the session.
     */
    init {
        this.mContext = context
        mCameraType = cameraType
        mCameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        mPreview.setCallback {
            Log.e("CameraLog", "onSurfaceChanged")
            if (mCamera != null) {
                startCaptureSession()
            }
        }
        mHandler = Handler(context.mainLooper)
    }

    override fun setActivity(activity: Activity) {
        this.mActivity = activity
    }

    /**
     * Returns true without doing anything on a repeated call. When no device is open it selects a
     * camera, reads its sizes, builds the ImageReader and requests the open; the device arrives
     * later in onOpened. It returns false only when no matching camera is found.
     */
    override fun start(): Boolean {
        if (isStart) {
            Log.e(this.javaClass.name, "Please do not repeat start!")
            return true
        }
        isStart = true
        if (mCamera == null) {
            if (!chooseCameraIdByFacing()) {
                return false
            }
            collectCameraInfo()
            prepareImageReader()
            startOpeningCamera()
            mZoomValue = 0f
        }
        // Flash is reapplied from mSavedFlash. setFlash returns early when the value is unchanged,
        // so this only writes when mFlash differs.
        setFlash(mSavedFlash)
        return true
    }

    /**
     * Maps the enum onto the integer mCameraType and calls start(). If the camera is already
     * started, start() returns early, so the reader keeps its old format until the camera is
     * opened again.
     */
    override fun setCameraType(cameraType: CameraType) {
        if (cameraType === CameraType.PICTURE) {
            mCameraType = 0
        } else if (cameraType === CameraType.SCAN) {
            mCameraType = 1
        } else if (cameraType === CameraType.VIDEO) {
            mCameraType = 2
        }
        start()
    }

    /**
     * Closes in dependency order: the session first, then the device, then the reader whose
     * surface the session used. Clearing isStart first lets onOpened close a device that finishes
     * opening afterwards.
     */
    override fun stop() {
        isStart = false
        if (mCaptureSession != null) {
            mCaptureSession!!.close()
            mCaptureSession = null
        }

        if (mCamera != null) {
            mCamera!!.close()
            mCamera = null
        }
        if (mImageReader != null) {
            mImageReader!!.close()
            mImageReader = null
        }
    }

    override fun isCameraOpened(): Boolean {
        return mCamera != null
    }

    /**
     * Changing facing while open restarts through stop() and start(), which picks a new camera id.
     * While closed, the value is only stored for the next start().
     */
    override fun setFacing(facing: Int) {
        if (this.mFacing == facing) {
            return
        }
        this.mFacing = facing

        if (isCameraOpened()) {
            stop()
            start()
        }
    }

    override fun getFacing(): Int {
        return mFacing
    }

    override fun getSupportedAspectRatios(): Set<AspectRatio> {
        return mPreviewSizes.ratios()
    }

    /**
     * Returns false when the ratio is unchanged. The reader is rebuilt at once for the new ratio,
     * and any existing session is closed and rebuilt so that the new reader surface and preview
     * buffer size are used. If no picture sizes exist for the ratio, prepareImageReader falls back
     * to 1440x1080.
     */
    override fun setAspectRatio(ratio: AspectRatio): Boolean {
        if (ratio == mAspectRatio) {
            return false
        }

        mAspectRatio = ratio

        prepareImageReader()

        if (mCaptureSession != null) {
            mCaptureSession!!.close()
            mCaptureSession = null
            startCaptureSession()
        }
        return true
    }

    override fun getAspectRatio(): AspectRatio {
        return mAspectRatio
    }

    /**
     * Stores the flag and, when a builder exists, rewrites the AF mode and resubmits the repeating
     * request. On CameraAccessException the flag is flipped back. updateAutoFocus may itself clear
     * mAutoFocus when the camera cannot focus.
     */
    override fun setAutoFocus(autoFocus: Boolean) {
        if (mAutoFocus == autoFocus) {
            return
        }
        mAutoFocus = autoFocus
        if (mPreviewRequestBuilder != null) {
            updateAutoFocus()
            if (mCaptureSession != null) {
                try {
                    mCaptureSession!!.setRepeatingRequest(mPreviewRequestBuilder!!.build(),
                            mCaptureCallback, null)
                } catch (e: CameraAccessException) {
                    mAutoFocus = !mAutoFocus // Revert
                }

            }
        }
    }

    override fun getAutoFocus(): Boolean {
        return mAutoFocus
    }

    /**
     * Writes mFlash and mSavedFlash. If a builder exists, it then applies the mode through
     * updateFlash and resubmits the preview with no capture callback.
     */
    override fun setFlash(flash: Int) {
        if (mFlash == flash) {
            return
        }
        val saved = mFlash
        mFlash = flash
        // Saved so that start() reapplies the chosen mode.
        mSavedFlash = flash
        if (mPreviewRequestBuilder != null) {
            updateFlash()
            if (mCaptureSession != null) {
                try {
                    mCaptureSession!!.setRepeatingRequest(mPreviewRequestBuilder!!.build(),
                            null, null)
                } catch (e: CameraAccessException) {
                    mFlash = saved // Revert
                }

            }
        }
    }

    override fun getFlash(): Int {
        return mFlash
    }

    /**
     * When the session, reader, device or builder is missing, it calls start() instead and takes
     * no picture. Otherwise both branches end in captureStillPicture, because lockFocus only
     * delegates to it. The picture bytes arrive later through the ImageReader listener.
     */
    override fun takePicture() {
        if (mCaptureSession == null || mImageReader == null || mCamera == null ||
                mPreviewRequestBuilder == null) {
            start()
            return
        }
        if (mAutoFocus) {
            lockFocus()
            mSavedFlash = mFlash
        } else {
            captureStillPicture()
        }
    }

    /**
     * Resubmits the current builder as the repeating request; zoom uses it after changing the crop
     * region. It expects a session to exist whenever a builder does.
     */
    override fun startRepeating() {
        mPreviewRequestBuilder?.let {
            val request = mPreviewRequestBuilder!!.build()
            try {
                mCaptureSession!!.setRepeatingRequest(request, mCaptureCallback, null)
            } catch (e: CameraAccessException) {
                e.printStackTrace()
            }
        }
    }

    override fun setDisplayOrientation(displayOrientation: Int) {
        mDisplayOrientation = displayOrientation
        mPreview.setDisplayOrientation(mDisplayOrientation)
    }


    override fun setLevelsValues(zAngle: Float, yAngle: Float) {
        mPreview.setLevelsValues(zAngle, yAngle)
    }

    override fun setVerticalValues(angle: Float) {
        mPreview.setVerticalValues(angle)
    }

    override fun jujiaoAnim(x: Float, y: Float) {
        mPreview.jujiaoAnim(x, y)
    }

    /**
     * Chooses a camera ID by the specified camera facing ([mFacing]).
     *
     *
     * This rewrites [mCameraId] and [mCameraCharacteristics].
     */
    private fun chooseCameraIdByFacing(): Boolean {
        // Walks the ids in the manager's order, skips cameras with no hardware level or a LEGACY
        // level, and takes the first whose LENS_FACING equals the internal facing. A camera that
        // reports no LENS_FACING ends the search with false.
        try {
            // For a key that was not put in the companion init, SparseIntArray.get returns 0,
            // which equals CameraCharacteristics.LENS_FACING_FRONT.
            val internalFacing = INTERNAL_FACINGS.get(mFacing)
            val ids = mCameraManager.cameraIdList
            if (ids.size == 0) { // No camera
                return false
            }
            for (id in ids) {
                val characteristics = mCameraManager.getCameraCharacteristics(id)
                // initRotateDegree runs for every camera inspected, so on success mDisplayRotate
                // reflects the chosen camera. It reads the activity's display, so setActivity must
                // be called before start().
                initRotateDegree(characteristics)
                mActiveArraySize=characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE)
                val level = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
                if (level == null || level == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
                    //android level-1以下
                    continue
                }
                val lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING) ?: return false
                if (lensFacing == internalFacing) {
                    mCameraId = id
                    mCameraCharacteristics = characteristics
                    return true
                }
            }

        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * 搜集每个相机支持的预览尺寸 拍照尺寸
     */
    private fun collectCameraInfo() {
        // Fills both size maps from the chosen camera's stream configuration, then removes each
        // preview ratio that has no JPEG size of the same ratio, so a chosen ratio has both kinds
        // of size. If the current ratio does not survive, the first remaining ratio from the set's
        // iterator is used, and an empty preview map makes next() throw.
        val map = mCameraCharacteristics!!.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)

        mPreviewSizes.clear()

        for (size in map!!.getOutputSizes(mPreview.getOutputClass())) {
            val width = size.width
            val height = size.height
            // Sizes above 1920x1080 in either dimension are left out. The cap does not depend on
            // orientation, so 1080x1920 is dropped because its height exceeds 1080.
            if (width <= MAX_PREVIEW_WIDTH && height <= MAX_PREVIEW_HEIGHT) {
                mPreviewSizes.add(Size(width, height))
            }
        }
        //拍照尺寸
        mPictureSizes.clear()
        collectPictureSizes(mPictureSizes, map)

        for (ratio in mPreviewSizes.ratios()) {
            if (!mPictureSizes.ratios().contains(ratio)) {
                mPreviewSizes.remove(ratio)
            }
        }

        if (!mPreviewSizes.ratios().contains(mAspectRatio)) {
            mAspectRatio = mPreviewSizes.ratios().iterator().next()
        }

    }

    /**
     * Overridable hook. This version adds every JPEG output size straight to mPictureSizes, which
     * is the map that collectCameraInfo passes in.
     */
    protected open fun collectPictureSizes(sizes: SizeMap?, map: StreamConfigurationMap?) {
        for (size in map!!.getOutputSizes(ImageFormat.JPEG)) {
            mPictureSizes.add(Size(size.width, size.height))
        }
    }

    /**
     * Picks the smallest-area size whose width is at least w, or else the largest-area size; null
     * choices give 1440x1080. Example: from 1280x720, 1920x1080 and 4000x3000 with w 1600 it
     * returns 1920x1080, and with w 5000 none qualify, so it returns 4000x3000. prepareImageReader
     * passes the screen height as w.
     */
    private fun chooseOptimalSize(choices: SortedSet<Size>?, w: Int): Size {
        val bigEnough = ArrayList<Size>()
        val arrays = ArrayList<Size>()
        if (choices != null) {
            for (option in choices) {
                arrays.add(option)
                if (option.width >= w) {
                    bigEnough.add(option)
                }
            }
            val last: Size = choices.last()
            return if (bigEnough.size > 0) {
                Collections.min(bigEnough, CompareSizesByArea())
            } else {
                Collections.max(arrays, CompareSizesByArea())
            }
        }
        return Size(1440, 1080)
    }

    /**
     * Orders sizes by width*height. The product is formed as an Int before widening, and only its
     * sign is used.
     */
    inner class CompareSizesByArea : Comparator<Size> {

        override fun compare(lhs: Size, rhs: Size): Int {
            return java.lang.Long.signum((lhs.width * lhs.height - rhs.width * rhs.height).toLong())
        }
    }

    /**
     * Among sizes whose height exactly equals width*aspectRatio as a float, it returns the first
     * one whose height is dstSize, or else the one whose height is closest to dstSize. If no size
     * matches the ratio, the set's last element is returned. Example: ratio 0.75, sizes 640x480
     * and 1440x1080, and dstSize 1080 return 1440x1080 at once. startCaptureSession passes the
     * screen width as dstSize, and it is compared against heights.
     */
    fun chooseOptimalSize(sizes: SortedSet<Size>?, dstSize: Int, aspectRatio: Float): Size {
        if (sizes == null || sizes.size <= 0) {
            Log.e("CAMERA", "chooseOptimalSize failed, input sizes is empty")
            return Size(1440, 1080)
        }
        var tempDiff: Int
        var minDiff = Integer.MAX_VALUE
        var bestSelect: Size = sizes.last()
        // when compare w : width, h : height
        for (choice in sizes) {
            if (choice.width * aspectRatio == choice.height.toFloat()) {
                tempDiff = Math.abs(dstSize - choice.height)
                if (tempDiff == 0) {
                    return choice
                } else if (minDiff > tempDiff) {
                    minDiff = tempDiff
                    bestSelect = choice
                }
            }
        }
        return bestSelect
    }


    /**
     * Keeps sizes whose height is at least half of targetWidth and returns the smallest of them by
     * area; null gives 1440x1080. Example: targetWidth 1080 keeps heights of 540 and up, so from
     * 640x480, 960x540 and 1280x720 it returns 960x540. When no size qualifies, Collections.min on
     * the empty list throws NoSuchElementException.
     */
    private fun chooseScanSize(sizes: SortedSet<Size>?, targetWidth: Int): Size {
        val arrays = ArrayList<Size>()
        if (sizes != null) {
            for (option in sizes) {
                if (option.height >= targetWidth / 2) {
                    arrays.add(option)
                }
            }
            return Collections.min(arrays, CompareSizesByArea())
        }
        return Size(1440, 1080)
    }

    /**
     * Has a value only after prepareImageReader has run, that is after start() has found a camera.
     */
    override fun getLargestSize(): Size {
        return largestSize!!
    }

    /**
     * Closes any previous reader first, so a session built on the old surface can no longer
     * deliver to it; setAspectRatio therefore rebuilds the session afterwards. Scan mode (type 1)
     * uses a YUV reader of up to 10 images sized by chooseScanSize against the screen width, and
     * the other modes use a JPEG reader of 2 images sized by chooseOptimalSize against the screen
     * height.
     */
    private fun prepareImageReader() {
        if (mImageReader != null) {
            mImageReader!!.close()
        }
        if (mCameraType == 1) {
            largestSize = chooseScanSize(mPictureSizes.sizes(mAspectRatio), Camera2.getScreenWidth(mContext))
            mImageReader = ImageReader.newInstance(largestSize!!.width, largestSize!!.height,
                    ImageFormat.YUV_420_888, 10)
        } else {
            largestSize = chooseOptimalSize(mPictureSizes.sizes(mAspectRatio), Camera2.getScreenHeight(mContext))
            mImageReader = ImageReader.newInstance(largestSize!!.width, largestSize!!.height,
                    ImageFormat.JPEG, 2)
        }
        // The listener runs on mHandler, so onPictureTaken is delivered on the main looper.
        mImageReader!!.setOnImageAvailableListener(mOnImageAvailableListener, mHandler)
    }

    /**
     * 根据相机ID 来open 相机
     */
    @SuppressLint("MissingPermission")
    private fun startOpeningCamera() {
        // Reports the square root of the first available aperture, formatted to one decimal, to
        // mOnReadyListener before the permission check, so the listener fires even when the open
        // is skipped. Example: an aperture of 1.8 gives "1.3". String.format uses the default
        // locale, so some locales produce a decimal comma.
        try {
            val apertures = mCameraCharacteristics!!.get(CameraCharacteristics.LENS_INFO_AVAILABLE_APERTURES)
            val focalLengths = String.format("%.1f", Math.sqrt(apertures!![0].toDouble()))
            val map = HashMap<String, String>()
            map["focalLengths"] = focalLengths
            mOnReadyListener?.onReady(map)

            // Without the CAMERA permission the method returns silently: no callback reports it
            // and mCamera stays null.
            if (ActivityCompat.checkSelfPermission(mContext,
                            Manifest.permission.CAMERA
                    ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Camera permission not granted
                return
            }

            // The result arrives asynchronously in mCameraDeviceCallback on mHandler's looper.
            mCameraManager.openCamera(mCameraId!!, mCameraDeviceCallback, mHandler)
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
    }

    /**
     * Starts a capture session for camera preview.
     */
    fun startCaptureSession() {
        // Does nothing until the device is open, the preview surface is ready and a reader exists.
        // Whichever of onOpened and the preview's surface callback comes last is the one that
        // starts the session.
        if (!isCameraOpened() || !mPreview.isReady() || mImageReader == null) {
            return
        }
        if (mCameraResolutionCallback != null) {
            mCameraResolutionCallback!!.getCameraResolution(largestSize?.width!!, largestSize?.height!!)
        }
        // The preview size is matched to the reader's height/width ratio, so preview and capture
        // share the same framing. Example: a 4000x3000 reader gives 0.75, and among the 4:3
        // preview sizes the one whose height is closest to the screen width is chosen.
        val previewSize = chooseOptimalSize(mPreviewSizes.sizes(mAspectRatio),
                Camera2.getScreenWidth(mContext),
                largestSize!!.height * 1f / largestSize!!.width)

        // Only a SurfaceTexture-backed preview gets its buffer size set; other preview types keep
        // their own sizing.
        if (mPreview.getSurfaceTexture() is SurfaceTexture) {
            (mPreview.getSurfaceTexture() as SurfaceTexture).setDefaultBufferSize(
                previewSize.getWidth(), previewSize.getHeight())
        }
        val surface = mPreview.getSurface()
        try {
            // Each call builds a fresh builder, so AF regions, crop region and triggers set
            // earlier are dropped. Focus and flash are reapplied in onConfigured.
            mPreviewRequestBuilder = mCamera!!.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
            //设置数字缩放
            val maxZoom = mCameraCharacteristics!!.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM)
            // The preview is told zoom level 1 together with the camera's maximum digital zoom
            // truncated to an Int.
            mPreview.setZoomValue(1f, maxZoom!!.toInt())
            //帧率
            val fpsRanges = mCameraCharacteristics!!.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES)
            // Uses the last AE frame-rate range in the order the camera reports its ranges.
            mPreviewRequestBuilder!![CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE] = fpsRanges!![fpsRanges.size - 1]

            mPreviewRequestBuilder!!.addTarget(surface)

            // In scan mode the reader is also a repeating target, so each preview frame yields a
            // YUV image and an onPictureTaken call. Other modes receive images only from
            // captureStillPicture.
            if (mCameraType == 1) {
                mPreviewRequestBuilder!!.addTarget(mImageReader!!.surface)
            }
            // Both surfaces are session outputs in every mode, because captureStillPicture targets
            // the reader surface.
            mCamera!!.createCaptureSession(Arrays.asList(surface, mImageReader!!.surface),
                    mSessionCallback, null)
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }

    }

    /**
     * Needs mPreviewRequestBuilder and mCameraCharacteristics. When the camera lists no AF modes,
     * or only OFF, it clears mAutoFocus and sets AF off, so getAutoFocus then reports false;
     * otherwise it uses continuous-picture focus.
     */
    fun updateAutoFocus() {
        if (mAutoFocus) {
            val modes = mCameraCharacteristics!!.get(
                CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES
            )
            // Auto focus is not supported
            if (modes == null || modes.size == 0 ||
                    (modes.size == 1 && modes[0] == CameraCharacteristics.CONTROL_AF_MODE_OFF)) {
                mAutoFocus = false
                mPreviewRequestBuilder!!.set(CaptureRequest.CONTROL_AF_MODE,
                        CaptureRequest.CONTROL_AF_MODE_OFF)
            } else {
                mPreviewRequestBuilder!!.set(CaptureRequest.CONTROL_AF_MODE,
                        CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
            }
        } else {
            mPreviewRequestBuilder!!.set(CaptureRequest.CONTROL_AF_MODE,
                    CaptureRequest.CONTROL_AF_MODE_OFF)
        }
    }

    @JvmOverloads
    fun updateFlash(flash: Int = mFlash) {
        when (flash) {
            0 -> {
                mPreviewRequestBuilder!!.set(CaptureRequest.CONTROL_AE_MODE,
                        CaptureRequest.CONTROL_AE_MODE_ON)
                mPreviewRequestBuilder!!.set(CaptureRequest.FLASH_MODE,
                        CaptureRequest.FLASH_MODE_OFF)
            }
            1, 2 -> {
                mPreviewRequestBuilder!!.set(CaptureRequest.CONTROL_AE_MODE,
                        CaptureRequest.CONTROL_AE_MODE_ON)
                mPreviewRequestBuilder!!.set(CaptureRequest.FLASH_MODE,
                        CaptureRequest.FLASH_MODE_TORCH)
            }
            3 -> {
                mPreviewRequestBuilder!!.set(CaptureRequest.CONTROL_AE_MODE,
                        CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH)
                mPreviewRequestBuilder!!.set(CaptureRequest.FLASH_MODE,
                        CaptureRequest.FLASH_MODE_OFF)
            }
            4 -> {
                mPreviewRequestBuilder!!.set(CaptureRequest.CONTROL_AE_MODE,
                        CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH_REDEYE)
                mPreviewRequestBuilder!!.set(CaptureRequest.FLASH_MODE,
                        CaptureRequest.FLASH_MODE_OFF)
            }
        }

    }

    private fun lockFocus() {
        captureStillPicture()
    }

    /**
     * Builds a one-shot still request that targets only the reader and copies the AF mode and crop
     * region from the preview builder, so zoom carries over to the picture. The repeating preview
     * is stopped and in-flight captures are aborted before the capture. onCaptureCompleted calls
     * unlockFocus to restart the preview, while the JPEG bytes arrive separately through the
     * reader listener.
     */
    fun captureStillPicture() {
        Log.e(TAG, "captureStillPicture")
        try {
            val captureRequestBuilder = mCamera!!.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE)
            captureRequestBuilder.addTarget(mImageReader!!.surface)

            captureRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE,
                    mPreviewRequestBuilder!!.get(CaptureRequest.CONTROL_AF_MODE))

            // Follows the updateFlash mapping, except that 3 and 4 both set only AE auto flash and
            // leave FLASH_MODE at the template value.
            when (mFlash) {
                0 -> {
                    captureRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE,
                            CaptureRequest.CONTROL_AE_MODE_ON)
                    captureRequestBuilder.set(CaptureRequest.FLASH_MODE,
                            CaptureRequest.FLASH_MODE_OFF)
                }
                1, 2 -> {
                    captureRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE,
                            CaptureRequest.CONTROL_AE_MODE_ON)
                    captureRequestBuilder.set(CaptureRequest.FLASH_MODE,
                            CaptureRequest.FLASH_MODE_TORCH)
                }
                3 -> { captureRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE,
                        CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH)
                }
                4 -> {
                    captureRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE,
                            CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH)
                }
            }

            // Calculate JPEG orientation.
            val sensorOrientation = mCameraCharacteristics!!.get(
                CameraCharacteristics.SENSOR_ORIENTATION
            )
            // For the back lens, (sensor + display*359) % 360 equals (sensor - display) mod 360
            // when display is in 0..359, because 359 is -1 mod 360; the front lens adds instead.
            // Example: sensor 90, display 90 and the back lens give (90 + 32310) % 360 = 0, and
            // the front lens gives 180.
            captureRequestBuilder.set(CaptureRequest.JPEG_ORIENTATION,
                    (sensorOrientation!! +
                            mDisplayOrientation *
                            (if (mFacing == Constants.FACING_FRONT) 1 else 359)) % 360)
            val cropRegion = mPreviewRequestBuilder!!.get(
                CaptureRequest.SCALER_CROP_REGION
            )
            if (cropRegion != null) {
                captureRequestBuilder.set(CaptureRequest.SCALER_CROP_REGION,
                    cropRegion
                )
            }

            // Stop preview and capture a still picture.
            mCaptureSession!!.stopRepeating()
            // Discards queued preview requests so that the still request is not waiting behind
            // them.
            mCaptureSession!!.abortCaptures()

            mCaptureSession!!.capture(captureRequestBuilder.build(), object : CameraCaptureSession.CaptureCallback() {
                override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest,
                                                result: TotalCaptureResult) {
                    unlockFocus()
                }
            }, null)
        } catch (e: CameraAccessException) {
            Log.e(TAG, "Cannot capture a still picture.", e)
        }

    }

    /**
     * Sends one request with the AF trigger set to CANCEL to reset focus, then reapplies AF and
     * flash modes, sets the trigger back to IDLE and resumes the repeating preview. The trigger
     * must go back to IDLE first; left at CANCEL in the repeating request, it would cancel focus
     * on every frame.
     */
    fun unlockFocus() {
        if (mCaptureSession == null) {
            return
        }
        // CONTROL_AF_TRIGGER_CANCEL, auto focus state should be CONTROL_AF_STATE_INACTIVE.
        mPreviewRequestBuilder!!.set(CaptureRequest.CONTROL_AF_TRIGGER,
                CaptureRequest.CONTROL_AF_TRIGGER_CANCEL)
        try {
            mCaptureSession!!.capture(mPreviewRequestBuilder!!.build(), mCaptureCallback,
                    null)
            updateAutoFocus()
            updateFlash()
            mPreviewRequestBuilder!!.set(CaptureRequest.CONTROL_AF_TRIGGER,
                    CaptureRequest.CONTROL_AF_TRIGGER_IDLE)
            mCaptureSession!!.setRepeatingRequest(mPreviewRequestBuilder!!.build(), mCaptureCallback, null)
        } catch (e: CameraAccessException) {
            Log.e(TAG, "Failed to restart camera preview.", e)
        }

    }

    /**
     * Maps a tap in preview-view pixels to a metering rectangle in sensor coordinates in three
     * stages: view to picture space, undoing mDisplayRotate, then picture into the current crop
     * region. It then sets the AF and AE regions, switches AF to AUTO and fires the AF and AE
     * precapture triggers. It has no effect unless a session, reader, device and builder all
     * exist.
     */
    override fun triggerFocusArea(eventx: Float, eventy: Float) {
        if (mCaptureSession == null || mImageReader == null || mCamera == null ||
                mPreviewRequestBuilder == null) {
            return
        }
        val w = mPreview.getWidth()
        val h = mPreview.getHeight()
        val tmpx = eventx.toDouble()
        val tmpy = eventy.toDouble()
        if (largestSize == null) {
            largestSize = chooseOptimalSize(
                mPictureSizes.sizes(mAspectRatio), Camera2.getScreenHeight(mContext))
        }
        // Picture size as seen in the view orientation
        var pictureWidth = largestSize!!.width
        var pictureHeight = largestSize!!.height
        if (90 == mDisplayRotate || 270 == mDisplayRotate) {
            pictureWidth = largestSize!!.height
            pictureHeight = largestSize!!.width
        }
        val scale: Double
        val offsetX: Double
        val offsetY: Double
        // Fills the view with the picture: the picture is scaled to the view along one axis and
        // centred with an offset on the other. Example: view 1080x1920 and picture 3000x4000 after
        // the swap give 4000*1080 > 3000*1920, that is 4320000 > 5760000, which is false. So scale
        // = 1920/4000 = 0.48 and offsetX = (3000 - 1080/0.48)/2 = 375.
        if (pictureHeight * w > pictureWidth * h) {
            scale = w * 1.0 / pictureWidth
            offsetY = (pictureHeight - h / scale) / 2
            offsetX = 0.0
        } else {
            scale = h * 1.0 / pictureHeight
            offsetX = (pictureWidth - w / scale) / 2
            offsetY = 0.0
        }
        // Dividing the tap by scale and adding the offset puts it in picture pixels, still in view
        // orientation.
        var tmpFocusAreaPointDiscardWhiteEdge = tmpx / scale + offsetX
        var tmpFocusAreaPointDiscardBlackBar = tmpy / scale + offsetY
        // Undoes the 90 or 270 degree rotation back to sensor orientation by swapping the axes and
        // mirroring one of them.
        if (90 == mDisplayRotate) {
            val tmp = largestSize!!.height - tmpFocusAreaPointDiscardWhiteEdge
            tmpFocusAreaPointDiscardWhiteEdge = tmpFocusAreaPointDiscardBlackBar
            tmpFocusAreaPointDiscardBlackBar = tmp
        } else if (270 == mDisplayRotate) {
            val tmp = largestSize!!.width - tmpFocusAreaPointDiscardBlackBar
            tmpFocusAreaPointDiscardBlackBar = tmpFocusAreaPointDiscardWhiteEdge
            tmpFocusAreaPointDiscardWhiteEdge = tmp
        }

        //得到有效的tmpFocusAreaPointDiscardWhiteEdge ,tmpFocusAreaPointDiscardBlackBar
        //转换到最终大小的底图上，并截取
        var sensorRect = mPreviewRequestBuilder!!.build().get(
            CaptureRequest.SCALER_CROP_REGION
        )
        // The current crop region, set by zoom, is used when present, so the point lands inside
        // the zoomed area; otherwise the active array stored by chooseCameraIdByFacing is used.
        if (sensorRect == null) {
            sensorRect = mActiveArraySize
        }
        val sensorwidth = sensorRect!!.width()
        val sensorheight = sensorRect.height()

        val sensorScale: Double
        val sensorOffsetX: Double
        val sensorOffsetY: Double
        // Fits the picture into the sensor region: the scale makes the picture fill one sensor
        // axis, and the picture is centred along the other. Example: a 4000x3000 picture in a
        // 4000x3000 region gives scale 1 and no offsets.
        if (largestSize!!.height * sensorwidth > largestSize!!.width * sensorheight) {
            sensorScale = sensorheight * 1.0 / largestSize!!.height
            sensorOffsetX = (sensorwidth - largestSize!!.width * sensorScale) / 2
            sensorOffsetY = 0.0
        } else {
            sensorScale = sensorwidth * 1.0 / largestSize!!.width
            sensorOffsetY = (sensorheight - largestSize!!.height * sensorScale) / 2
            sensorOffsetX = 0.0
        }
        tmpFocusAreaPointDiscardWhiteEdge = tmpFocusAreaPointDiscardWhiteEdge * sensorScale + sensorOffsetX + sensorRect.left
        tmpFocusAreaPointDiscardBlackBar = tmpFocusAreaPointDiscardBlackBar * sensorScale + sensorOffsetY + sensorRect.top
        val sensorMeteringRect = Rect()
        // The metering rectangle spans 10% of the crop region's width and height around the point.
        // Each edge is clamped to the crop region, whose offset the point already includes.
        val radius = 0.1
        // Example: a 4000x3000 crop gives a 400x300 rectangle, reaching 200 pixels either side of
        // the point horizontally and 150 vertically.
        sensorMeteringRect.left = clamp((tmpFocusAreaPointDiscardWhiteEdge - radius / 2 * sensorRect.width()).toInt(), sensorRect.left, sensorRect.right)
        sensorMeteringRect.right = clamp((tmpFocusAreaPointDiscardWhiteEdge + radius / 2 * sensorRect.width()).toInt(), sensorRect.left, sensorRect.right)
        sensorMeteringRect.top = clamp((tmpFocusAreaPointDiscardBlackBar - radius / 2 * sensorRect.height()).toInt(), sensorRect.top, sensorRect.bottom)
        sensorMeteringRect.bottom = clamp((tmpFocusAreaPointDiscardBlackBar + radius / 2 * sensorRect.height()).toInt(), sensorRect.top, sensorRect.bottom)
        // The same rectangle, at maximum weight, drives both focus and exposure.
        mPreviewRequestBuilder!!
            .set(CaptureRequest.CONTROL_AF_REGIONS,
                arrayOf(MeteringRectangle(sensorMeteringRect, MeteringRectangle.METERING_WEIGHT_MAX))
            )

        mPreviewRequestBuilder!!
            .set(CaptureRequest.CONTROL_AE_REGIONS,
                arrayOf(MeteringRectangle(sensorMeteringRect, MeteringRectangle.METERING_WEIGHT_MAX))
            )

        // Moves AF from continuous to AUTO so that the START trigger runs a single focus scan on
        // the region. The mode stays in the builder until updateAutoFocus rewrites it, for example
        // in unlockFocus.
        mPreviewRequestBuilder!!
            .set(CaptureRequest.CONTROL_AF_MODE,
                CaptureRequest.CONTROL_AF_MODE_AUTO
            )
        mPreviewRequestBuilder!!
            .set(CaptureRequest.CONTROL_AF_TRIGGER,
                CameraMetadata.CONTROL_AF_TRIGGER_START
            )
        mPreviewRequestBuilder!!
            .set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER,
                CameraMetadata.CONTROL_AE_PRECAPTURE_TRIGGER_START
            )
        try {
            if (mCaptureSession != null) {
                // The triggers go out in one capture; the repeating preview then carries them idle,
                // so focus and precapture start once per tap.
                mCaptureSession!!.capture(mPreviewRequestBuilder!!.build(), null, null)
                mPreviewRequestBuilder!!.set(CaptureRequest.CONTROL_AF_TRIGGER,
                        CaptureRequest.CONTROL_AF_TRIGGER_IDLE)
                mPreviewRequestBuilder!!.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER,
                        CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_IDLE)
                mCaptureSession!!.setRepeatingRequest(mPreviewRequestBuilder!!.build(),
                        null, null)
            }
        } catch (e: CameraAccessException) {
        }

        return
    }

    /**
     * Converts the display's Surface rotation to degrees and stores the sensor orientation minus
     * it, kept in 0..359 by adding 360. Example: sensor 90 with the display at ROTATION_270 gives
     * (90 - 270 + 360) % 360 = 180. mActivity must be set before this runs.
     */
    private fun initRotateDegree(characteristics: CameraCharacteristics) {
        val rotation = mActivity!!.windowManager.defaultDisplay.rotation
        var degree = 0
        degree = when (rotation) {
            Surface.ROTATION_0 -> 0
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
        val sensorOrientation = characteristics
                .get(CameraCharacteristics.SENSOR_ORIENTATION)
        mDisplayRotate = (sensorOrientation!! - degree + 360) % 360
    }

    /**
     * Adds a relative step to the normalised zoom. A step that passes either end clamps the stored
     * value but returns without applying it, so the crop stays at the previous level. Example: at
     * 0.9, a step of +0.2 stores 1.0 and leaves the crop unchanged.
     */
    override fun zoom(zoom: Float) {
        if (mCamera == null || mCameraCharacteristics == null || 
            mPreviewRequestBuilder==null) {
            return
        }
        mZoomValue += zoom
        if (mZoomValue > 1.0f) {
            mZoomValue = 1.0f
            return
        }
        if (mZoomValue < 0.0f) {
            mZoomValue = 0.0f
            return
        }
        if (applyZoom(mPreviewRequestBuilder!!)) {
            startRepeating()
        }
    }

    /**
     * Maps 0..1 linearly onto 1..maxZoom: with maxZoom 4, an mZoomValue of 0.5 gives level 2.5.
     * The preview is told the level, the crop from getZoomRect goes into the given builder, and
     * the method always returns true.
     */
    protected fun applyZoom(builder: CaptureRequest.Builder): Boolean {
        val maxZoom = mCameraCharacteristics!!.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM)!!
        val zoomDelta = mZoomValue * (maxZoom - 1)
        val zoomLevel = 1 + zoomDelta
        mPreview.setZoomValue(zoomLevel, maxZoom.toInt())
        val zoom = getZoomRect(zoomLevel, maxZoom)
        builder.set(CaptureRequest.SCALER_CROP_REGION, zoom)
        return true
    }

    /**
     * The crop shrinks linearly from the full active array at level 1 to array/maxZoom at maxZoom.
     * Example: a 4000x3000 array, maxZoom 4 and level 2 give Rect(500,375,3500,2625).
     */
    private fun getZoomRect(zoomLevel: Float, maxZoom: Float): Rect {
        val sensorSize = mCameraCharacteristics!!.get(
                        CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE)
        val minCropWidth = (sensorSize!!.width() / maxZoom).toInt()
        val minCropHeight = (sensorSize.height() / maxZoom).toInt()
        val widthRange = sensorSize.width() - minCropWidth
        val heightRange = sensorSize.height() - minCropHeight
        val insetX = widthRange * (zoomLevel - 1) / (maxZoom - 1) / 2
        val insetY = heightRange * (zoomLevel - 1) / (maxZoom - 1) / 2

        // The rectangle is in active-array coordinates starting at 0,0, and it stays centred
        // because the same inset is taken from both ends of each axis.
        return Rect(insetX.toInt(), insetY.toInt(), sensorSize.width() - insetX.toInt(), sensorSize.height() - insetY.toInt())
    }

    /**
     * Toggles facing between 0 and 1, so any facing other than 0 becomes 0. If the camera is open,
     * it restarts it and turns auto focus on.
     */
    override fun switchCamera() {
        mFacing = if (mFacing == 0)
            1
        else
            0

        if (isCameraOpened()) {
            stop()
            start()
            setAutoFocus(true)
        }
    }

    override fun setOnReadyListener(listener: CameraView.OnReadyListener) {
        this.mOnReadyListener = listener
    }

    override fun setCameraResolutionCallback(callback: CameraView.CameraResolutionCallback) {
        this.mCameraResolutionCallback = callback
    }

    private fun clamp(x: Int, min: Int, max: Int): Int {
        if (x > max) return max
        if (x < min) return min
        return x
    }


    companion object {

        private const val TAG = "CAMERA"

        /**
         * Maps this class's facing values to CameraCharacteristics LENS_FACING constants; it is
         * filled in the companion init.
         */
        private val INTERNAL_FACINGS = SparseIntArray()

        /**
         * Max preview width
         */
        private const val MAX_PREVIEW_WIDTH = 1920

        /**
         * Max preview height
         */
        private const val MAX_PREVIEW_HEIGHT = 1080

        /**
         * Reads the current display metrics in pixels, so width and height follow the present
         * configuration; a null context gives 0.
         */
        fun getScreenWidth(context: Context?): Int {
            if (context == null) {
                return 0
            }
            return context.resources.displayMetrics.widthPixels
        }

        fun getScreenHeight(context: Context?): Int {
            if (context == null) {
                return 0
            }
            return context.resources.displayMetrics.heightPixels
        }

        init {
            INTERNAL_FACINGS.put(0, CameraCharacteristics.LENS_FACING_BACK)
            INTERNAL_FACINGS.put(Constants.FACING_FRONT, CameraCharacteristics.LENS_FACING_FRONT)
        }
    }


}
