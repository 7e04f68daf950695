/*
 * Drives the camera screen under Robolectric with native graphics. CameraDevice installs a back
 * camera and a sideways JPEG for the sensor to return. The three listed shadows run sessions on
 * the main looper, make a capture deliver that JPEG through the ImageReader, and keep the
 * repeating request for inspection. Each camera test builds the activity through cameraScreen,
 * hands over the preview surface and presses a control. It then idles the main looper and checks
 * the started intent, the saved file, the posted event or CameraDevice.repeating. The last tests
 * cover the permission helpers: a refused camera, a partial grant, and the storage permissions
 * asked on API 32.
 */
package com.calrorio.countai.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.hardware.camera2.CaptureRequest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.WindowManager
import com.calrorio.base.tools.extend.requestPermission
import com.calrorio.base.tools.permission.RequestPermissionDialogUtils
import com.calrorio.base.tools.permission.SettingPermissionTipsDialog
import com.calrorio.base.tools.utils.FileCommonUtils
import com.calrorio.base.tools.utils.event.EventBusMessage
import com.calrorio.base.tools.utils.event.EventBusUtils
import com.calrorio.camera.Camera2
import com.calrorio.countai.MyApplication
import com.calrorio.countai.model.CountModel
import com.calrorio.countai.testing.CameraDevice
import com.calrorio.countai.testing.Capture
import com.calrorio.countai.testing.JpegPlane
import com.calrorio.countai.testing.SessionOnMainLooper
import com.calrorio.countai.testing.waitUntil
import com.calrorio.countai.ui.activity.CameraActivity
import com.calrorio.countai.ui.activity.CropActivity
import com.calrorio.countai.ui.activity.MainActivity
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowImageReader
import org.robolectric.util.ReflectionHelpers
import java.io.ByteArrayInputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [SessionOnMainLooper::class, Capture::class, JpegPlane::class, ShadowImageReader::class])
class CameraActivityTest {

    @Before
    fun chooseModel() {
        // Sets the application's current model before each test, so every camera screen opens with
        // one chosen.
        MyApplication.application!!.curModel = CountModel.Data.Category.Model(id = "steel", name = "钢筋")
    }

    /**
     * Kept so a test can pause and resume the same activity after setup.
     */
    private lateinit var controller: ActivityController<CameraActivity>

    /**
     * Installs the camera and sets the JPEG the sensor returns before building, so the capture
     * path has both. The extras go under the bundle key and are null when none are given.
     */
    private fun cameraScreen(extras: Bundle? = null): CameraActivity {
        CameraDevice.install()
        CameraDevice.jpeg = CameraDevice.sidewaysJpeg(RuntimeEnvironment.getApplication().cacheDir)
        val intent = Intent(RuntimeEnvironment.getApplication(), CameraActivity::class.java).putExtra("bundle", extras)
        // Robolectric's SurfaceView has no Surface: a hardware accelerated window makes CameraView
        // preview in a TextureView, which can take one.
        controller = Robolectric.buildActivity(CameraActivity::class.java, intent)
        // The flag is added before setup runs onCreate, so it is already set when CameraView is
        // inflated.
        controller.get().window.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        val activity = controller.setup().get()
        // The TextureView's surface is handed over directly, which lets the camera open and set
        // its preview repeating.
        CameraDevice.showPreview(activity.viewBinding.camera)
        return activity
    }

    @Test
    fun shutterSavesAnUprightJpegAndOpensCrop() {
        val activity = cameraScreen()
        activity.viewBinding.ivCapture.performClick()
        // The capture, the save and the start of CropActivity run on the main looper, and idling
        // lets them finish.
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CropActivity::class.java.name, next.component!!.className)
        // The saved path comes under the data key of the bundle extra.
        val path = next.getBundleExtra("bundle")!!.getString("data")!!
        assertTrue(path.startsWith(FileCommonUtils.getCacheRootPath()))
        // The sideways 40×30 picture is saved 30×40, its red left half now on top.
        val saved = BitmapFactory.decodeStream(File(path).inputStream())
        assertEquals(30 to 40, saved.width to saved.height)
        // The upright picture is 30 wide and 40 tall, with red in rows 0 to 19. Row 5 therefore
        // reads red and row 35 blue, and near() snaps JPEG colour noise to pure channels.
        assertEquals(Color.RED, near(saved.getPixel(15, 5)))
        assertEquals(Color.BLUE, near(saved.getPixel(15, 35)))
    }

    @Test
    fun flashStaysOnWhenTheScreenComesBack() {
        // Turning the flash on, then pausing and resuming, reopens the camera. The new repeating
        // preview must still use torch mode.
        cameraScreen().viewBinding.cbFlash.isChecked = true
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(CaptureRequest.FLASH_MODE_TORCH, CameraDevice.repeating!![CaptureRequest.FLASH_MODE])
    }

    @Test
    fun aStopWhileTheCameraOpensLetsItGoSoTheNextStartPreviews() {
        val camera = cameraScreen().viewBinding.camera
        // Stop, start, stop in a row calls stop while the camera is still opening.
        camera.stop()
        camera.start()
        camera.stop()
        shadowOf(Looper.getMainLooper()).idle()
        // Cleared after idling, so only a preview set by the next start counts.
        CameraDevice.repeating = null
        camera.start()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(CameraDevice.repeating)
    }

    @Test
    fun tapToFocusTriggersOnceAndThePreviewRepeatsIdle() {
        // Camera2 is read from CameraView's private mImpl field so that triggerFocusArea can be
        // called directly.
        val camera = ReflectionHelpers.getField<Camera2>(cameraScreen().viewBinding.camera, "mImpl")
        // The point is the preview's centre: the 1080×1440 surface halved.
        camera.triggerFocusArea(540f, 720f)
        // After the one-shot trigger, the preview set repeating uses auto focus with both triggers
        // idle, so no trigger repeats on every frame.
        val preview = CameraDevice.repeating!!
        assertEquals(CaptureRequest.CONTROL_AF_MODE_AUTO, preview[CaptureRequest.CONTROL_AF_MODE])
        assertEquals(CaptureRequest.CONTROL_AF_TRIGGER_IDLE, preview[CaptureRequest.CONTROL_AF_TRIGGER])
        assertEquals(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_IDLE, preview[CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER])
    }

    /**
     * Collects the ext of every reTake message posted while it is registered.
     */
    class Received {
        val paths = ArrayList<Any?>()
        @Subscribe
        fun on(message: EventBusMessage) {
            if (message.type == "reTake") paths.add(message.ext)
        }
    }

    @Test
    fun retakeSendsThePhotoBackAndCloses() {
        val received = Received().also { EventBusUtils.register(it) }
        val activity = cameraScreen(Bundle().apply { putBoolean("is_retake", true) })
        activity.viewBinding.ivCapture.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Unregistered before the checks, so a failed assertion does not leave it on the bus.
        EventBusUtils.unregister(received)
        // Exactly one reTake message, carrying a path under the cache root, and the activity is
        // finishing.
        assertEquals(1, received.paths.size)
        assertTrue((received.paths[0] as String).startsWith(FileCommonUtils.getCacheRootPath()))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun albumPickOpensCropWithACopy() {
        val activity = cameraScreen()
        val picked = Uri.parse("content://media/picked/1")
        // The shadow resolver serves the picked URI with the same JPEG bytes the sensor returns.
        shadowOf(activity.contentResolver).registerInputStream(picked, ByteArrayInputStream(CameraDevice.jpeg))
        activity.viewBinding.ivPhotoAlbum.performClick()
        // The album button asks for ACTION_GET_CONTENT for a result, and the result is fed back
        // with the picked URI.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picked))
        var crop: Intent? = null
        // The copy is made asynchronously, so waitUntil polls, skipping recorded intents that name
        // no component.
        waitUntil { crop = shadowOf(activity).nextStartedActivity?.takeIf { it.component != null }; crop != null }
        assertEquals(CropActivity::class.java.name, crop!!.component!!.className)
        val path = crop!!.getBundleExtra("bundle")!!.getString("data")!!
        assertTrue(path.startsWith(FileCommonUtils.getCacheRootPath()))
        // The copy must match the picked stream byte for byte.
        assertEquals(CameraDevice.jpeg.toList(), File(path).readBytes().toList())
    }

    @Test
    fun refusedCameraShowsTheSettingsTips() {
        // CameraDevice.install is skipped here, so the camera permission is not granted and the
        // screen asks for it.
        val controller = Robolectric.buildActivity(CameraActivity::class.java).setup()
        val activity = controller.get()
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        // -1 is PERMISSION_DENIED, and the refusal must end with the settings tips dialog on top.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(-1))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog() is SettingPermissionTipsDialog)
    }

    /**
     * Snaps each channel to 0 or 255 at a threshold of 200, so a noisy (250, 3, 10) still reads as
     * Color.RED.
     */
    private fun near(c: Int): Int = Color.rgb(
        if (Color.red(c) > 200) 255 else 0, if (Color.green(c) > 200) 255 else 0, if (Color.blue(c) > 200) 255 else 0
    )

    /** The permission helpers asked from a screen that asks for nothing itself. */
    private fun host() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun aPartialGrantIsNoSuccess() {
        val activity = host()
        val calls = ArrayList<String>()
        activity.requestPermission(listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
            { calls.add("success") }) { denied, _ -> calls.addAll(denied) }
        val asked = shadowOf(activity).lastRequestedPermission
        // CAMERA is granted (0) and RECORD_AUDIO denied (-1), so only the denied callback runs,
        // listing just RECORD_AUDIO.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(0, -1))
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), calls)
    }

    @Test
    fun android12IsAskedForTheStoragePermissions() {
        val activity = host()
        val sdk = Build.VERSION.SDK_INT
        // SDK_INT is 32 only while the request is made, and finally restores it for the rest of
        // the JVM.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 32)
        try {
            RequestPermissionDialogUtils().requestStoragePermission(activity,
                object : RequestPermissionDialogUtils.OnResultListener { override fun onSuccess() {} })
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        // On API 32 both the read and the write storage permissions are requested, in this order.
        assertEquals(listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
            shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
    }
}
