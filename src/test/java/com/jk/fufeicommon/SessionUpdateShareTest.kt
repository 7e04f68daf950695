/*
 * Checks fufeicommon's background session upkeep, its update offer and its share dialog under
 * Robolectric, with StandIns.fufei issuing users and JWTs and serving the update. The login tests
 * save a JWT, then run either the periodic check-login work through WorkManager's test driver or a
 * single checkLogin call. They wait for the stored JWT to change. A refused session must clear the
 * JWT, user name and VIP flag, and must post one LOGIN_OVERDUE event, which the Events subscriber
 * collects. The update test answers the offer and compares the downloaded file byte for byte. The
 * share test captures what the dialog writes to MediaStore through the shadow ContentResolver.
 */
package com.jk.fufeicommon

import android.content.ContentUris
import android.content.DialogInterface
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.calrorio.countai.testing.StandIns
import com.calrorio.countai.testing.waitUntil
import com.jk.fufeicommon.dialog.FufeiCommonShareDialog
import com.jk.fufeicommon.event.FufeiCommonEventBusUtils
import com.jk.fufeicommon.event.FufeiCommonEventMessage
import com.jk.fufeicommon.event.FufeiCommonEventbusCode
import com.jk.fufeicommon.livedata.FufeiCommonHttpRequest
import com.jk.fufeicommon.utils.FufeiCommonDataUtil
import com.jk.fufeicommon.utils.FufeiCommonUtil
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SessionUpdateShareTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Kept so tearDown can destroy the activity opened by activity(); it stays null in tests that
     * open none.
     */
    private var host: ActivityController<AppCompatActivity>? = null

    @Before
    fun setUp() = StandIns.pointHosts()

    @After
    fun tearDown() {
        host?.pause()?.stop()?.destroy()
        // Clears the offered update so later tests find none.
        StandIns.fufei.state().setApkUpdate(null)
    }

    private fun activity() = Robolectric.buildActivity(AppCompatActivity::class.java).also { host = it }.setup().get()

    /**
     * EventBus subscriber that records each message's code in arrival order.
     */
    class Events {
        val codes = mutableListOf<Int>()
        @Subscribe
        fun on(message: FufeiCommonEventMessage<*>) {
            codes.add(message.code)
        }
    }

    @Test
    fun checkLoginWorkRefreshesTheJwtAndEndsARefusedSession() {
        // The first call goes to the WorkManager the app configured itself, only to check that the
        // work gets enqueued under its tag.
        FufeiCommonUtil.startCheckLoginWork(app) // on the app's own WorkManager setup
        // single fails unless exactly one ENQUEUED work carries the tag.
        WorkManager.getInstance(app).getWorkInfosByTag("fufeicommonCheckLogin").get().single { it.state == WorkInfo.State.ENQUEUED }
        // Switches to the test WorkManager, whose driver can mark delays as met; the work is
        // enqueued on it again below.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        val user = StandIns.fufei.createUser("work")
        val jwt = StandIns.fufei.issueJwt(user.id, 60)
        FufeiCommonDataUtil.saveJWT(app, jwt)
        FufeiCommonUtil.startCheckLoginWork(app)
        // On the test WorkManager only the re-enqueued work exists, so single() yields its id.
        val id = WorkManager.getInstance(app).getWorkInfosByTag("fufeicommonCheckLogin").get().single().id
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        // Releases the initial delay so the first run happens now; that run must replace the saved
        // JWT with a new one for the same user.
        driver.setInitialDelayMet(id)
        waitUntil { FufeiCommonDataUtil.getJWT(app) != jwt }
        assertEquals(user.id, StandIns.fufei.state().userOf(FufeiCommonDataUtil.getJWT(app)).id)

        // Next comes a JWT the server refuses, together with a user name that must be cleared
        // along with it.
        FufeiCommonDataUtil.saveJWT(app, StandIns.fufei.issueJwt(user.id, -1))
        FufeiCommonDataUtil.saveUserName(app, "work")
        val events = Events().also { FufeiCommonEventBusUtils.register(it) }
        try {
            // Triggers the next periodic run of the same work id.
            driver.setPeriodDelayMet(id)
            waitUntil { FufeiCommonDataUtil.getJWT(app).isEmpty() }
            assertEquals("", FufeiCommonDataUtil.getUserName(app))
            // Exactly one event is expected, LOGIN_OVERDUE, and no other codes.
            assertEquals(listOf(FufeiCommonEventbusCode.LOGIN_OVERDUE), events.codes)
        } finally {
            // Unregistered in finally so the subscriber does not stay on the bus for later tests.
            FufeiCommonEventBusUtils.unregister(events)
        }
    }

    @Test
    fun aRefusedSignInCheckEndsTheSession() {
        FufeiCommonDataUtil.saveJWT(app, StandIns.fufei.issueJwt(StandIns.fufei.createUser("old").id, -1))
        FufeiCommonDataUtil.setIsVip(app, true)
        // A single checkLogin, without WorkManager, must end the session and reset the VIP flag
        // set above.
        FufeiCommonHttpRequest().checkLogin(app)
        waitUntil { FufeiCommonDataUtil.getJWT(app).isEmpty() }
        assertFalse(FufeiCommonDataUtil.isVip(app))
    }

    @Test
    fun aNewerVersionIsOfferedAndDownloaded() {
        val apk = "apk".toByteArray()
        // Offers version 2.0.0 with the given text and bytes; the version string also appears in
        // the file name checked below.
        StandIns.fufei.setApkUpdate(100, "2.0.0", "新功能", apk)
        val screen = activity()
        FufeiCommonUtil.checkUpdate(screen)
        // checkUpdate asks the server asynchronously, and the offer appears as an AlertDialog
        // whose message is the update text.
        waitUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        val offer = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("新功能", offer.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The download goes to the app's external files dir under apkUpdate, named after the
        // package and the version.
        val file = File(screen.getExternalFilesDir("apkUpdate"), screen.packageName + "_2.0.0.apk")
        // Waits for the latest dialog to close before reading the file.
        waitUntil { !ShadowDialog.getLatestDialog().isShowing }
        assertArrayEquals(apk, file.readBytes())
    }

    @Test
    fun saveToAlbumWritesTheImage() {
        val screen = activity()
        val image = File(screen.cacheDir, "count.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val resolver = shadowOf(screen.contentResolver)
        val album = ByteArrayOutputStream() // Robolectric numbers the rows it is asked to insert from 1
        // Anything written to row 1 of the images table lands in album.
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), album)

        // With setImagePath(..., true), a click on tv_img saves the image to the album.
        FufeiCommonShareDialog(screen).apply { setImagePath(image.absolutePath, true) }
            .findViewById<View>(R.id.tv_img)!!.performClick()
        // The album receives the file's bytes unchanged.
        assertArrayEquals(image.readBytes(), album.toByteArray())
        // single: exactly one row is inserted, and its RELATIVE_PATH must lie under Pictures/.
        val values = resolver.insertStatements.single().contentValues
        assertTrue(values.getAsString(MediaStore.Images.Media.RELATIVE_PATH).startsWith("Pictures/"))
    }
}
