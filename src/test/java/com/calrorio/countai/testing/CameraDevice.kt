package com.calrorio.countai.testing

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.media.ExifInterface
import android.os.Handler
import android.os.Looper
import android.util.Range
import android.util.Size
import android.view.Surface
import android.view.TextureView
import com.calrorio.camera.CameraView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowCameraDeviceImpl
import org.robolectric.shadows.ShadowImageReader
import org.robolectric.shadows.StreamConfigurationMapBuilder
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.nio.ByteBuffer

/**
 * The camera device for tests: a back camera in Robolectric's CameraManager, and three small
 * shadows where Robolectric's own fall short (use with NATIVE graphics and ShadowImageReader):
 * Camera2 passes no handler when it makes the session, `abortCaptures` has no shadow, and an
 * ImageReader yields no JPEG, so [jpeg] is what the sensor "took".
 */
object CameraDevice {
    /**
     * This is read when an image's planes are made, so set it before the capture.
     */
    var jpeg = ByteArray(0)

    /** The preview request last set repeating, as the session got it. */
    var repeating: CaptureRequest? = null

    /** Grants the camera and adds a back camera with what Camera2 reads from it. */
    fun install() {
        val app = RuntimeEnvironment.getApplication()
        // The camera is granted up front, so the screen opens the camera without asking.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The back camera has a 4000×3000 active array and a sensor turned 90°. It has one default
        // output size of 1440×1080, and 4000×3000 for format 0x21.
        val ch = ShadowCameraCharacteristics.newCameraCharacteristics()
        Shadow.extract<ShadowCameraCharacteristics>(ch).apply {
            set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_FULL)
            set(CameraCharacteristics.LENS_FACING, CameraMetadata.LENS_FACING_BACK)
            set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
            set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, Rect(0, 0, 4000, 3000))
            set(CameraCharacteristics.LENS_INFO_AVAILABLE_APERTURES, floatArrayOf(1.8f))
            set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 4f)
            set(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES, arrayOf(Range(15, 30)))
            set(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES, intArrayOf(CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE))
            set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(Size(1440, 1080)).addOutputSize(0x21, Size(4000, 3000)).build())
        }
        // The camera is registered under id "0".
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", ch)
    }

    /** The preview's surface appears, as the window would give it. */
    fun showPreview(camera: CameraView) {
        val view = camera.findViewById<TextureView>(com.calrorio.camera.R.id.texture_view)!!
        val texture = SurfaceTexture(false)
        view.setSurfaceTexture(texture)
        // The listener is called by hand because no window gives the view a surface here.
        // 1080×1440 is the 1440×1080 output size stood upright.
        view.surfaceTextureListener!!.onSurfaceTextureAvailable(texture, 1080, 1440)
        // This lets the camera open and the session start.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A 40×30 JPEG, left half red, stored sideways with EXIF orientation 6 (turn 90° to view). */
    fun sidewaysJpeg(dir: File): ByteArray {
        // The picture is 40 wide and 30 high, and its red part covers x 0 to 20.
        val bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
        Canvas(bmp).apply {
            drawColor(Color.BLUE)
            drawRect(0f, 0f, 20f, 30f, Paint().apply { color = Color.RED })
        }
        val f = File(dir, "sideways.jpg")
        f.outputStream().use { bmp.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        // The orientation is written after compress and the bytes are read only after
        // saveAttributes rewrites the file.
        ExifInterface(f.path).apply { setAttribute(ExifInterface.TAG_ORIENTATION, "6"); saveAttributes() }
        return f.readBytes()
    }
}

@Implements(className = "android.hardware.camera2.impl.CameraDeviceImpl", isInAndroidSdk = false)
class SessionOnMainLooper : ShadowCameraDeviceImpl() {
    @Implementation
    override fun createCaptureSession(outputs: List<Surface>, callback: CameraCaptureSession.StateCallback, handler: Handler?) {
        // Camera2 passes a null handler here. The main looper's handler keeps the session
        // callbacks on the thread tests idle.
        super.createCaptureSession(outputs, callback, handler ?: Handler(Looper.getMainLooper()))
    }
}

/**
 * A capture posts a frame to each target surface that can take one, so the JPEG reader gets its
 * image; the repeating request is kept in [CameraDevice.repeating].
 */
@Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl", isInAndroidSdk = false)
class Capture : ShadowCameraCaptureSessionImpl() {
    /**
     * This does nothing, so an abort before a capture neither throws nor cancels anything.
     */
    @Implementation
    protected fun abortCaptures() {}

    @Implementation
    override fun setRepeatingRequest(request: CaptureRequest, cb: CameraCaptureSession.CaptureCallback?, handler: Handler?): Int {
        CameraDevice.repeating = request
        // Every request gets sequence id 1.
        return 1
    }

    @Implementation
    override fun capture(request: CaptureRequest, cb: CameraCaptureSession.CaptureCallback?, handler: Handler?): Int {
        // getTargets is hidden, so it is called by reflection.
        for (t in ReflectionHelpers.callInstanceMethod<Collection<Surface>>(request, "getTargets")) {
            // The preview's surface, made from a SurfaceTexture, has no native surface here.
            try { t.unlockCanvasAndPost(t.lockCanvas(null)) } catch (e: IllegalStateException) {}
        }
        return 1
    }
}

@Implements(className = "android.media.ImageReader\$SurfaceImage")
class JpegPlane : ShadowImageReader.ShadowSurfaceImage() {
    @RealObject
    lateinit var image: Any

    @Implementation
    protected fun nativeCreatePlanes(numPlanes: Int, readerFormat: Int, readerUsage: Long): Any {
        val planeClass = Class.forName("android.media.ImageReader\$SurfaceImage\$SurfacePlane")
        val plane = planeClass.getDeclaredConstructor(image.javaClass, Int::class.java, Int::class.java, ByteBuffer::class.java)
            .apply { isAccessible = true }
            .newInstance(image, 0, 0, ByteBuffer.wrap(CameraDevice.jpeg))
        return java.lang.reflect.Array.newInstance(planeClass, 1).also { java.lang.reflect.Array.set(it, 0, plane) }
    }
}
