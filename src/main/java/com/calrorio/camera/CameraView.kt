package com.calrorio.camera

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * The camera widget of the camera screen: a Camera2 camera taking JPEG pictures, previewed in a
 * TextureView (a SurfaceView when the window is not hardware accelerated).
 *
 * setActivity must come first; it makes the camera and ties it to the screen's lifecycle, so the
 * camera is let go while the screen is paused and opened again when it resumes after start().
 */
class CameraView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Kept in the order added; each picture goes to every callback in turn.
     */
    private val mCallbacks = ArrayList<Callback>()

    /**
     * Any call before setActivity throws UninitializedPropertyAccessException.
     */
    private lateinit var mImpl: CameraViewImpl

    /**
     * start() was asked for and stop() was not, so a resumed screen reopens the camera.
     */
    private var mStarted = false

    fun setActivity(activity: Activity, owner: LifecycleOwner) {
        // Infix and binds tighter than !=, so this tests the flag bit.
        val hardware = activity.window.attributes.flags and
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED != 0
        // TextureView needs a hardware-accelerated window, so without one a SurfaceView is used.
        val preview = if (hardware) TextureViewPreview(this) else SurfaceViewPreview(this)
        // Camera type 0 takes JPEG pictures (1 would stream YUV frames for scanning).
        mImpl = Camera2(CallbackBridge(), preview, context, 0)
        mImpl.setActivity(activity)
        // ON_RESUME reopens only after start(); ON_PAUSE always lets go, but mStarted stays set so
        // the next resume reopens.
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && mStarted) {
                mImpl.start()
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                mImpl.stop()
            }
        })
    }

    /**
     * Opens the camera; without the camera permission nothing opens.
     */
    fun start() {
        mStarted = true
        mImpl.start()
    }

    fun stop() {
        // Cleared so the next ON_RESUME does not reopen the camera.
        mStarted = false
        mImpl.stop()
    }

    /**
     * The JPEG arrives later in Callback.onPictureTaken. A camera not yet ready takes no picture.
     */
    fun takePicture() {
        mImpl.takePicture()
    }

    /**
     * 0 off, 1 torch (see CameraViewImpl.setFlash).
     */
    fun setFlash(flash: Int) {
        mImpl.flash = flash
    }

    /**
     * 0 back, 1 front.
     */
    val facing: Int
        get() = mImpl.facing

    /**
     * Adding the same callback twice makes it receive each picture twice.
     */
    fun addCallback(callback: Callback) {
        mCallbacks.add(callback)
    }

    open class Callback {

        /**
         * data is the JPEG file as the camera wrote it; its EXIF orientation says how to turn it.
         */
        open fun onPictureTaken(camera: CameraView?, data: ByteArray) {}
    }

    interface OnReadyListener {

        /**
         * Key "focalLengths": a value worked out from the lens aperture, with one decimal.
         */
        fun onReady(map: HashMap<String, String>)
    }

    interface CameraResolutionCallback {

        /**
         * The picture size chosen, in the camera's landscape terms.
         */
        fun getCameraResolution(w: Int, h: Int)
    }

    private inner class CallbackBridge : CameraViewImpl.Callback {

        /**
         * Open and close events are not passed on to callers.
         */
        override fun onCameraOpened() {}

        override fun onCameraClosed() {}

        override fun onPictureTaken(data: ByteArray) {
            for (callback in mCallbacks) {
                callback.onPictureTaken(this@CameraView, data)
            }
        }
    }
}
