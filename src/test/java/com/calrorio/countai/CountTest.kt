/*
 * Robolectric tests that drive the counting screens end to end and probe the HTTP client. Before
 * each test, setUp calls StandIns.pointHosts, turns on the trial and calls
 * forgetFileProviderRoots. The counting tests draw a synthetic photo with photo(n), start
 * CropActivity and check the intent it starts next. The result tests go through result(), which
 * opens CountResultActivity with three marks that line up with photo(3), then tap, annotate, save,
 * share or reshoot. The last tests run the client against a local HttpServer and count its hits.
 */
package com.calrorio.countai

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import com.calrorio.base.base.BaseResponse
import com.calrorio.base.base.BaseVM
import com.calrorio.base.common.SpecialModule
import com.calrorio.base.http.apiResponse
import com.calrorio.base.http.exceptions.CloudException
import com.calrorio.base.http.main.ApiOkhttpClient
import com.calrorio.base.http.requestApi
import com.calrorio.base.vip.ConfigBean
import com.calrorio.base.vip.VipManager
import com.calrorio.countai.db.CountDBModel
import com.calrorio.countai.db.iSessionProvider
import com.calrorio.countai.model.SteelTubeBean
import com.calrorio.countai.testing.StandIns
import com.calrorio.countai.testing.forgetFileProviderRoots
import com.calrorio.countai.testing.waitUntil
import com.calrorio.countai.ui.activity.CameraActivity
import com.calrorio.countai.ui.activity.CountResultActivity
import com.calrorio.countai.ui.activity.CropActivity
import com.google.gson.Gson
import com.lxj.xpopup.impl.LoadingPopupView
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.File
import java.net.InetSocketAddress
import java.net.SocketTimeoutException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import javax.imageio.ImageIO
import kotlin.math.min
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import retrofit2.Invocation

/**
 * J21–J25: count a photo on the counting stand-in, then review, annotate, save, share, reshoot;
 * J44: the HTTP layer the count goes through.
 */
@RunWith(RobolectricTestRunner::class)
class CountTest {
    /**
     * A getter, so each use reads the application of the test that is currently running.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StandIns.pointHosts()
        // The trial as the config can set it: isMade() holds, so counting and saving need no VIP.
        VipManager.configBean = ConfigBean(text_trial = true)
        forgetFileProviderRoots()
    }

    /** A light 900×400 photo with [n] dark round objects in a row, written as a JPEG. */
    private fun photo(n: Int): String {
        // Objects sit at x = 40 + i·120 with width 80, so their centres fall at 80, 200, 320 and
        // so on; for n = 5 the last oval spans 520–600, inside the 900 width.
        val image = BufferedImage(900, 400, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = java.awt.Color(235, 230, 220)
        g.fillRect(0, 0, 900, 400)
        g.color = java.awt.Color(50, 45, 40)
        repeat(n) { g.fillOval(40 + it * 120, 160, 80, 80) }
        // The name carries only n, so photos with the same n overwrite each other in the cache
        // dir.
        val file = File(context.cacheDir, "photo$n.jpg")
        ImageIO.write(image, "jpg", file)
        return file.path
    }

    /**
     * The bundle goes in the "bundle" extra the screens read; setup() runs create through resume,
     * and visible() attaches the window so views get laid out and take touches.
     */
    private fun <T : Activity> start(type: Class<T>, bundle: Bundle): T =
        Robolectric.buildActivity(type, Intent(context, type).putExtra("bundle", bundle)).setup().visible().get()

    /**
     * Null means no LoadingPopupView is attached directly to the decor view, which the tests read
     * as the loading being closed.
     */
    private fun loading(activity: Activity) =
        (activity.window.decorView as ViewGroup).children.firstOrNull { it is LoadingPopupView }

    /**
     * Turns an object centre into a mark box: mark(200) covers x 160–240 and y 160–240, which is
     * the second oval of photo(3).
     */
    private fun mark(x: Int) = SteelTubeBean().apply { this.x = x - 40; y = 160; w = 80; h = 80 }

    /** The result screen as the count leaves it: 3 found objects, not saved yet. */
    private fun result(): CountResultActivity {
        val model = CountDBModel().apply { originalPath = photo(3); typeName = "钢管"; pointStr = "0_0_900_400" }
        val bundle = Bundle()
        bundle.putSerializable("data", model)
        // The three marks match the three ovals of photo(3), and the tests expect the screen to
        // start from a count of 3.
        bundle.putParcelableArrayList("steel_old_list", arrayListOf(mark(80), mark(200), mark(320)))
        // Waiting for a non-zero cover height keeps taps from landing before layout.
        return start(CountResultActivity::class.java, bundle).also { waitUntil { it.viewBinding.ivCover.height > 0 } }
    }

    /** Taps the cover at image pixel (x, y), mapped the way the view draws the cover. */
    private fun tap(view: com.calrorio.countai.view.CoverImageView, x: Float, y: Float) {
        // Draws the view once into a scratch bitmap before coverBitmap is read and the point is
        // mapped.
        view.draw(Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)))
        val cover = view.coverBitmap
        // The cover is fitted and centred. For example, a 1080×600 view with a 900×400 cover gives
        // scale min(1.2, 1.5) = 1.2, so image point (200, 200) lands at (240, 60 + 240 = 300).
        val scale = min(view.width.toFloat() / cover.width, view.height.toFloat() / cover.height)
        val sx = (view.width - cover.width * scale) / 2 + x * scale
        val sy = (view.height - cover.height * scale) / 2 + y * scale
        // A DOWN followed by an UP at the same spot, sent straight to the view, makes one tap.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, sx, sy, 0))
        }
    }

    /**
     * Clicks the submit button of the newest dialog; the !! fails the test if that dialog has
     * none.
     */
    private fun confirmDialog() = ShadowDialog.getLatestDialog().findViewById<View>(com.calrorio.base.R.id.submit)!!.performClick()

    @Test
    fun countsThePhotoOnTheServerAndOpensTheResult() {
        val crop = start(CropActivity::class.java, Bundle().apply { putString("data", photo(5)) })
        crop.viewBinding.tvStartCount.performClick()
        var next: Intent? = null
        // Polls until CropActivity has started something, and keeps that intent.
        waitUntil { shadowOf(crop).nextStartedActivity?.also { next = it } != null }
        assertEquals(CountResultActivity::class.java.name, next!!.component!!.className)
        // photo(5) holds five ovals, so the count must pass five marks on.
        assertEquals(5, next!!.getBundleExtra("bundle")!!.getParcelableArrayList<SteelTubeBean>("steel_old_list")!!.size)
        assertNull(loading(crop))
    }

    @Test
    fun aFailedRequestClosesTheLoadingAndOpensNothing() {
        // Points the backend host at a local port where the request fails.
        System.setProperty("countai.hosts", "backend.example=127.0.0.1:9")
        val crop = start(CropActivity::class.java, Bundle().apply { putString("data", photo(2)) })
        crop.viewBinding.tvStartCount.performClick()
        // The loading shows first and must close once the request fails, with no next screen
        // started.
        assertTrue(loading(crop) != null)
        waitUntil { loading(crop) == null }
        assertNull(shadowOf(crop).nextStartedActivity)
    }

    @Test
    fun tappingMarksChangesTheTotalAndResetRestoresIt() {
        val activity = result()
        val cover = activity.viewBinding.ivCover
        // A tap inside the middle mark removes it (3 → 2). The same tap adds it back, and a tap on
        // empty x = 700 adds a new mark, giving 4. Reset and confirm then bring back the original
        // 3.
        tap(cover, 200f, 200f)
        assertEquals(2, activity.model.count)
        tap(cover, 200f, 200f)
        tap(cover, 700f, 200f)
        assertEquals(4, activity.model.count)
        activity.menuItemClick(cover)
        confirmDialog()
        assertEquals(3, activity.model.count)
    }

    @Test
    fun notesComputeTheTotalAsCountTimesLength() {
        val activity = result()
        activity.viewBinding.tvNotes.performClick()
        val decor = activity.window.decorView
        // Three objects at 2.5 each give a total of 3 × 2.5 = 7.5.
        decor.findViewById<EditText>(R.id.et_single)!!.setText("2.5")
        assertEquals("7.5", decor.findViewById<TextView>(R.id.tv_total)!!.text.toString())
        decor.findViewById<EditText>(R.id.et_company)!!.setText("一号工地")
        decor.findViewById<View>(R.id.iv_save)!!.performClick()
        assertEquals(2.5f, activity.model.length)
        assertEquals("一号工地", activity.model.company)
    }

    @Test
    fun saveWritesTheRecordAndItsFiles() {
        val activity = result()
        activity.viewBinding.tvSave.performClick()
        // The record is found by the cover path that the save wrote into the model.
        val saved = iSessionProvider.queryAll().first { it.cover == activity.model.cover }
        assertEquals(3, saved.count)
        for (path in listOf(saved.originalPath, saved.cover, saved.originalStr, saved.targetStr)) {
            assertTrue(path, File(path).exists())
        }
        // originalStr holds the marks as a JSON array with one element per object.
        assertEquals(3, Gson().fromJson(File(saved.originalStr).readText(), Array<SteelTubeBean>::class.java).size)
    }

    @Test
    fun shareSavesAndStartsAChooserWithAContentUri() {
        val activity = result()
        activity.viewBinding.tvShare.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The shared stream must be a content URI, not a file path.
        val uri = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        // Sharing saves as well, so the record must also be in the store.
        assertTrue(iSessionProvider.queryAll().any { it.cover == activity.model.cover })
    }

    @Test
    fun reshootAsksOnceThenOpensTheCameraAndLeaves() {
        val activity = result()
        activity.viewBinding.tvReshoot.performClick()
        confirmDialog()
        // Confirming starts CameraActivity and finishes the result screen.
        assertEquals(CameraActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun code20002ReachesTheCallerAsItself() {
        val answer = BaseResponse(20002, "token invalid")
        // Code 20002 must come back unchanged: from requestApi, as the code of the CloudException
        // that apiResponse throws, and through BaseVM's callback.
        assertEquals(20002, requestApi({ answer }).code)
        assertEquals(20002, (runCatching { answer.apiResponse() }.exceptionOrNull() as CloudException).code)
        var got: BaseResponse? = null
        BaseVM().requestApi({ answer }, { got = it })
        waitUntil { got != null }
        assertEquals(20002, got!!.code)
    }

    /** A server on a free port that counts its requests and answers each with [answer] after [delayMs]. */
    private fun server(answer: String, delayMs: Long = 0): Pair<String, AtomicInteger> {
        val hits = AtomicInteger()
        // Port 0 lets the system pick a free port, and the cached pool runs handlers in parallel
        // so one delayed answer does not hold up another.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.executor = Executors.newCachedThreadPool()
        server.createContext("/") {
            // Counted on arrival, before the delay, so a second send shows even when no answer
            // ever gets back.
            hits.incrementAndGet()
            Thread.sleep(delayMs)
            // A length of 0 means a chunked body of any length.
            it.sendResponseHeaders(200, 0)
            it.responseBody.use { out -> out.write(answer.toByteArray()) }
        }
        server.start()
        return "http://127.0.0.1:${server.address.port}/" to hits
    }

    /**
     * Only a method to carry the annotation; the test tags its request with this method's
     * Invocation, as Retrofit does for a service method.
     */
    @SpecialModule("encryption")
    fun encrypted() {}

    @Test
    fun anAnswerThatIsNotEncryptedIsReadAsItCameWithoutAskingAgain() {
        // The server answers plain JSON to a request marked for encryption, so the client must
        // pass the body through unchanged and call only once.
        val (url, hits) = server("{\"code\":500}")
        val request = Request.Builder().url(url)
            .tag(Invocation::class.java, Invocation.of(javaClass.getMethod("encrypted"), listOf<Any>())).build()
        assertEquals("{\"code\":500}", ApiOkhttpClient.getClient().newCall(request).execute().body!!.string())
        assertEquals(1, hits.get())
    }

    @Test
    fun aPostWhoseAnswerTimesOutIsNotSentAgain() {
        val (url, hits) = server("{}", 2000)
        // A 300 ms read timeout against a 2 s delay forces SocketTimeoutException; a single hit
        // shows the POST was not sent again.
        val client = ApiOkhttpClient.getClient().newBuilder().readTimeout(300, TimeUnit.MILLISECONDS).build()
        val post = Request.Builder().url(url).post("x".toRequestBody()).build()
        assertThrows(SocketTimeoutException::class.java) { client.newCall(post).execute() }
        assertEquals(1, hits.get())
    }
}
