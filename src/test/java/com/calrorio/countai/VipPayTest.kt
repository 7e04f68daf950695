/*
 * Robolectric tests of the VipManager gate, the VipActivity paywall, the fufeicommon pay pages and
 * the offers shown on leaving the paywall, all run against the StandIns.fufei server. login()
 * creates a user, saves its JWT and waits until the config and login requests have answered;
 * gateToPaywall() then calls setVipOperation with gate, whose onVip sets gateRan. Pay clicks
 * create orders on the server, and tests read them back through orders() as maps with plan_id,
 * checks, id and reported. Status polling is driven by advancing the main looper with passTime.
 * Every activity built through open() is kept in opened and destroyed in tearDown.
 */
package com.calrorio.countai

import android.app.Activity
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Looper
import android.text.TextPaint
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.calrorio.base.tools.CustomVerticalCenterSpan
import com.calrorio.base.vip.VipManager
import com.calrorio.countai.testing.StandIns
import com.calrorio.countai.testing.waitUntil
import com.calrorio.countai.ui.activity.VipActivity
import com.jk.fufeicommon.R
import com.jk.fufeicommon.activity.FufeiCommonLoginNoWxActivity
import com.jk.fufeicommon.activity.FufeiCommonPayLiwuActivity
import com.jk.fufeicommon.activity.FufeiCommonPhoneLoginActivity
import com.jk.fufeicommon.dialog.FufeiCommonBankInfoDialog
import com.jk.fufeicommon.dialog.FufeiCommonDiscountsDialog4
import com.jk.fufeicommon.dialog.pay_dialog.FufeiCommonPayRedPacketDialog
import com.jk.fufeicommon.dialog.pay_dialog.FufeiCommonProDialog
import com.jk.fufeicommon.livedata.FufeiCommonHttpRequest
import com.jk.fufeicommon.utils.FufeiCommonDataUtil
import com.teldalix.pad.ui.utils.TimerUtils
import java.time.Duration
import java.util.TimerTask
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * The VIP gate, the pay flow with the billing stand-in and the offers on leaving the paywall
 * (J26-J29). Users are the stand-in's; only its setVip / markPaid make anyone a member.
 */
@RunWith(RobolectricTestRunner::class)
class VipPayTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * These controllers are destroyed after the test, so screens built here stop receiving events.
     */
    private val opened = mutableListOf<ActivityController<*>>()
    /**
     * Set only by gate's onVip, so it tells whether the gated action ran.
     */
    private var gateRan = false
    private val gate = object : VipManager.VipCallBack {
        override fun onVip() {
            gateRan = true
        }
    }

    @Before
    fun pointHosts() = StandIns.pointHosts()

    /** Screens stay subscribed to the EventBus, which outlives the test, until destroyed. */
    @After
    fun tearDown() = opened.forEach { it.pause().stop().destroy() }

    /**
     * A null intent builds the activity with a default intent. The controller is put in opened
     * before setup() runs.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).also { opened.add(it) }.setup().get()

    /** A logged-in user of the stand-in, with the config (plans) stored as the app start does. */
    private fun login(vipDays: Int = 0): String {
        val user = StandIns.fufei.createUser("pay")
        // Membership is granted only when vipDays is positive; the default of 0 leaves the user a
        // non-member.
        if (vipDays > 0) StandIns.fufei.setVip(user.id, "3", vipDays)
        FufeiCommonDataUtil.saveJWT(app, StandIns.fufei.issueJwt(user.id))
        val request = FufeiCommonHttpRequest()
        request.getConfig(app)
        request.checkLogin(app)
        // getConfig and checkLogin answer asynchronously, so waitUntil blocks until both LiveData
        // hold a value. Only then are the plans stored for the paywall.
        waitUntil { request.configData.value != null && request.checkLoginData.value != null }
        return user.id
    }

    /** The gate's request for the paywall (route /app/vip). */
    private fun gateToPaywall(): Intent {
        // For a non-member the gate starts VipActivity, and that intent is read from the
        // application's shadow.
        VipManager.setVipOperation(open(AppCompatActivity::class.java), "count", gate)
        return shadowOf(app).nextStartedActivity
    }

    private fun openPaywall(): Activity = open(VipActivity::class.java, gateToPaywall())

    /**
     * Advances the main looper's clock by ms and runs every task that falls due within that time.
     */
    private fun passTime(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun orders(user: String) = StandIns.fufei.orders(user)

    /**
     * !! fails at once if the id is not in this activity's layout.
     */
    private fun Activity.click(id: Int) = findViewById<View>(id)!!.performClick()

    @Test
    fun vipUserRunsTheGatedActionAtOnce() {
        login(vipDays = 30)
        // For a member onVip runs synchronously inside setVipOperation, and no activity is
        // started, so the next started intent is null.
        VipManager.setVipOperation(open(AppCompatActivity::class.java), "count", gate)
        assertTrue(gateRan)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun nonVipUserIsSentToThePaywall() {
        login()
        val intent = gateToPaywall()
        assertEquals("com.calrorio.countai.ui.activity.VipActivity", intent.component!!.className)
        // The gate's key "count" reaches the paywall as father_node inside the "bundle" extra.
        assertEquals("count", intent.getBundleExtra("bundle")!!.getString("father_node"))
        assertFalse(gateRan)
    }

    @Test
    fun giftPagePaysItsPlanOnceTheStandInSaysPaidAndTheGatedActionRuns() {
        val user = login()
        gateToPaywall()
        val page = open(FufeiCommonPayLiwuActivity::class.java)
        // The gift dialog only appears after the page's delay, so one second passes before it is
        // read.
        passTime(1000)
        val gift = ShadowDialog.getLatestDialog()
        assertEquals("68", gift.findViewById<TextView>(R.id.tv_price)!!.text.toString())
        // The clicks choose the payment method, tick the renewal agreement and then pay.
        gift.findViewById<View>(R.id.aliLayout)!!.performClick()
        gift.findViewById<View>(R.id.xufeixieyi)!!.performClick()
        gift.findViewById<View>(R.id.tv_open)!!.performClick()
        // Each poll moves the clock on 500 ms. The loop waits until exactly one order exists and
        // has been checked at least twice, which shows the page keeps polling while the order is
        // unpaid.
        waitUntil { passTime(500); orders(user).singleOrNull()?.let { it["checks"] as Int >= 2 } == true }
        val order = orders(user).single()
        assertEquals("7", order["plan_id"])
        // While the order is unpaid, the page stays open, the gate does not run and the user is
        // not a member.
        assertFalse(page.isFinishing || gateRan || FufeiCommonDataUtil.isVip(app))

        StandIns.fufei.markPaid(order["id"] as String, 365)
        // After markPaid the next poll sees the payment; the page then finishes, the gate runs and
        // membership is stored, and the order is later marked reported.
        waitUntil { passTime(500); page.isFinishing }
        assertTrue(gateRan && FufeiCommonDataUtil.isVip(app))
        waitUntil { orders(user).single()["reported"] == true }
    }

    @Test
    fun theGiftOfferKeepsAnAgreementGivenInItsPromptAndStaysAwayOnceClosed() {
        val config = FufeiCommonHttpRequest()
        config.getConfig(app)
        waitUntil { config.configData.value != null }
        val page = open(FufeiCommonPayLiwuActivity::class.java)
        passTime(1000)
        val gift = ShadowDialog.getLatestDialog()
        // With no agreement ticked, tv_open shows a prompt. The prompt's tsBtn2 accepts and
        // continues to the login, since no user is logged in.
        gift.findViewById<View>(R.id.tv_open)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tsBtn2)!!.performClick()
        assertNotNull(shadowOf(page).nextStartedActivity) // the login
        // The agreement given in the prompt is kept, so a second tv_open goes straight to the
        // login.
        gift.findViewById<View>(R.id.tv_open)!!.performClick()
        assertNotNull(shadowOf(page).nextStartedActivity) // the login again, not the prompt

        gift.dismiss()
        gift.show()
        gift.dismiss()
        // After the gift is dismissed, the latest dialog is the prompt. A page that is finished at
        // once and then given a second must not show its own offer, so the prompt stays the latest
        // dialog.
        val prompt = ShadowDialog.getLatestDialog()
        open(FufeiCommonPayLiwuActivity::class.java).finish()
        passTime(1000)
        assertFalse(gift.isShowing)
        assertSame(prompt, ShadowDialog.getLatestDialog()) // nor the offer of a page closed at once
    }

    @Test
    fun aPaywallWithoutADefaultPlanTakesTheFirst() {
        val shipped = StandIns.fufei.configJson()
        // Every plan's is_default is set to 0, so the paywall falls back to the first plan, whose
        // discount text is "-￥10". The finally block restores the shipped config for the tests
        // that follow.
        StandIns.fufei.setConfigJson(shipped.replace("\"is_default\": 1", "\"is_default\": 0"))
        try {
            login()
            assertEquals("-￥10", openPaywall().findViewById<TextView>(R.id.yhPrice)!!.text.toString())
        } finally {
            StandIns.fufei.setConfigJson(shipped)
        }
    }

    @Test
    fun thePaymentWaitTakesASecondMessageAndTheBankFormReleasesItsClip() {
        val screen = open(AppCompatActivity::class.java)
        // Setting a second message on the payment wait dialog before it is shown must not throw.
        FufeiCommonProDialog(screen).apply { setMessage("a", true); setMessage("b", true); show(); dismiss() }

        val players = mutableListOf<ShadowMediaPlayer>()
        // Every MediaPlayer reports a 100 ms clip, and each player created is recorded. After a
        // second, the single player the bank form made must be in END, the state a MediaPlayer
        // reaches after release().
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        ShadowMediaPlayer.setCreateListener { _, player -> players.add(player) }
        FufeiCommonBankInfoDialog(screen).show()
        passTime(1000)
        assertEquals(ShadowMediaPlayer.State.END, players.single().state)
    }

    @Test
    fun paywallShowsTheConfiguredPlansAndClosesOncePaid() {
        val user = login()
        val vip = openPaywall()
        // the "vip" plans of the config, the default one (终身会员, 立即开通) chosen
        val plans = vip.findViewById<RecyclerView>(R.id.planRecyclerView)!!
        // Three plans are listed, and the default plan sets the pay button's text.
        assertEquals(3, plans.adapter!!.itemCount)
        assertEquals("连续包月", plans.getChildAt(0).findViewById<TextView>(R.id.planName)!!.text.toString())
        assertEquals("立即开通", vip.findViewById<TextView>(R.id.payText)!!.text.toString())

        vip.click(R.id.aliLayout)
        vip.click(R.id.xufeixieyi)
        vip.click(R.id.payLayout)
        // Paying with the default plan creates one order, and the polling loop waits until it has
        // been checked at least twice.
        waitUntil { passTime(500); orders(user).singleOrNull()?.let { it["checks"] as Int >= 2 } == true }
        val order = orders(user).single()
        assertEquals("3", order["plan_id"])
        assertFalse(vip.isFinishing || gateRan)

        StandIns.fufei.markPaid(order["id"] as String, 365)
        // After markPaid the gate runs. tsBtn2 of the dialog then shown closes the paywall.
        waitUntil { passTime(500); gateRan }
        assertTrue(FufeiCommonDataUtil.isVip(app))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tsBtn2)!!.performClick()
        assertTrue(vip.isFinishing)
    }

    @Test
    fun aLoggedOutPayGoesThroughTheSmsLoginThenPaysAsThatUser() {
        val config = FufeiCommonHttpRequest()
        config.getConfig(app)
        waitUntil { config.configData.value != null }
        // No user is logged in, so paying opens the no-WeChat login screen. After 2 s that screen
        // starts the SMS login.
        val vip = openPaywall()
        vip.click(R.id.aliLayout)
        vip.click(R.id.xufeixieyi)
        vip.click(R.id.payLayout)
        val oneKey = open(FufeiCommonLoginNoWxActivity::class.java, shadowOf(vip).nextStartedActivity)
        passTime(2000)
        val sms = open(FufeiCommonPhoneLoginActivity::class.java, shadowOf(oneKey).nextStartedActivity)
        val phone = "13800000009"
        sms.findViewById<EditText>(R.id.phoneEdit)!!.setText(phone)
        sms.click(R.id.yzmBtn)
        // The code sent is read back from the server, and the checkbox agreement must be ticked
        // before logging in.
        waitUntil { StandIns.fufei.sentCaptcha(phone) != null }
        sms.click(R.id.checkbox)
        sms.findViewById<EditText>(R.id.phoneCode)!!.setText(StandIns.fufei.sentCaptcha(phone))
        sms.click(R.id.loginBtn)
        waitUntil { sms.isFinishing }
        // The new user is found from the JWT saved by the login. The pay that was interrupted then
        // goes on for that user, with the default plan "3".
        val user = StandIns.fufei.state().userOf(FufeiCommonDataUtil.getJWT(app))!!
        waitUntil { passTime(500); orders(user.id).isNotEmpty() }
        assertEquals("3", orders(user.id).single()["plan_id"])
    }

    @Test
    fun leavingThePaywallOffersTheRedPacketFirst() {
        login()
        val vip = openPaywall()
        vip.click(com.calrorio.countai.R.id.iv_vip_close)
        // Closing the paywall shows the red-packet dialog first and leaves the paywall open.
        assertTrue(ShadowDialog.getLatestDialog() is FufeiCommonPayRedPacketDialog)
        assertFalse(vip.isFinishing)
    }

    @Test
    fun withoutRedPacketPlansLeavingOffersTheRetentionPlanAndConfirmPaysIt() {
        val shipped = StandIns.fufei.configJson()
        // Renaming the "redpacket" key removes the red-packet plans, so closing the paywall shows
        // the retention dialog instead. Paying from that dialog orders plan 6, shown at 88.
        StandIns.fufei.setConfigJson(shipped.replace("\"redpacket\"", "\"redpacket_off\""))
        try {
            val user = login()
            val vip = openPaywall()
            vip.click(com.calrorio.countai.R.id.iv_vip_close)
            val offer = ShadowDialog.getLatestDialog() as FufeiCommonDiscountsDialog4
            assertFalse(vip.isFinishing)
            // the "wanliu" plan 6 at 88
            assertEquals("88", offer.findViewById<TextView>(R.id.tv_price)!!.text.toString())
            offer.findViewById<View>(R.id.aliLayout)!!.performClick()
            offer.findViewById<View>(R.id.xufeixieyi)!!.performClick()
            offer.findViewById<View>(R.id.tv_open)!!.performClick()
            waitUntil { orders(user).isNotEmpty() }
            assertEquals("6", orders(user).single()["plan_id"])
        } finally {
            StandIns.fufei.setConfigJson(shipped)
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aSmallerSpanSitsInTheMiddleOfTheLine() {
        val line = TextPaint().apply { textSize = 60f }
        var baseline = 0f
        // This Canvas only records the y at which text is drawn, that is the span's baseline.
        val canvas = object : Canvas() {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) { baseline = y }
        }
        // The span is drawn with top 0, baseline 100 and bottom 150 under a 60 px line paint. The
        // assertion checks that the 20 px text's vertical centre, baseline + (ascent + descent) /
        // 2, matches the line's centre about baseline 100 to within 0.5 px.
        CustomVerticalCenterSpan(20f, 0).draw(canvas, "¥", 0, 1, 0f, 0, 100, 150, line)
        val big = line.fontMetrics
        val small = TextPaint(line).apply { textSize = 20f }.fontMetrics
        assertEquals(100 + (big.ascent + big.descent) / 2, baseline + (small.ascent + small.descent) / 2, 0.5f)
    }

    @Test
    fun aTimerWithoutAPeriodRunsItsTask() {
        val ran = CountDownLatch(1)
        // The timer is given only a task; the latch waits up to 5 s for it to run, and the timer
        // is cancelled afterwards.
        val timer = TimerUtils(task = object : TimerTask() { override fun run() = ran.countDown() })
        assertTrue(ran.await(5, TimeUnit.SECONDS))
        timer.cancel()
    }
}
