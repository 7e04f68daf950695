/*
 * Exercises the fufeicommon login screens under Robolectric against StandIns.fufei, which hands
 * out captchas, users and JWTs and maps a saved JWT back to its user. Screens are opened through
 * open(), which records each controller so tearDown can destroy it. Tests type into fields and
 * click by view id, then use waitUntil for a toast, a finishing screen or a started intent.
 * Finally they check the saved JWT and the user it belongs to. setUp calls StandIns.pointHosts
 * first; the failed-request test changes the host mapping and calls it again in finally.
 */
package com.jk.fufeicommon

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.calrorio.countai.testing.StandIns
import com.calrorio.countai.testing.waitUntil
import com.calrorio.countai.testing.weChatAnswer
import com.calrorio.countai.wxapi.WXEntryActivity
import com.jk.fufeicommon.activity.FufeiCommonLoginBindPhoneActivity
import com.jk.fufeicommon.activity.FufeiCommonLoginNoWxActivity
import com.jk.fufeicommon.activity.FufeiCommonPhoneLoginActivity
import com.jk.fufeicommon.activity.FufeiCommonUserLoginActivity
import com.jk.fufeicommon.dialog.FufeiCommonLoginDialog
import com.jk.fufeicommon.livedata.FufeiCommonHttpRequest
import com.jk.fufeicommon.utils.FufeiCommonDataUtil
import com.jk.fufeicommon.utils.FufeiCommonUtil
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * A getter rather than a stored value, so each use reads the application of the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Every controller this test opened, so tearDown can run each one through pause, stop and
     * destroy.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() = StandIns.pointHosts()

    /** Screens stay subscribed to the EventBus, which outlives the test, until destroyed. */
    @After
    fun tearDown() = opened.forEach { it.pause().stop().destroy() }

    /**
     * The controller is recorded before setup(), so it is still torn down if setup throws; a null
     * intent is passed on as is.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).also { opened.add(it) }.setup().get()

    /**
     * fatherNode is handed on between screens; the one-key test checks that it reaches the SMS
     * screen unchanged.
     */
    private fun phoneLogin() = open(FufeiCommonPhoneLoginActivity::class.java, Intent().putExtra("fatherNode", "main_pay"))

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id)!!.setText(text)
    private fun Activity.click(id: Int) = findViewById<View>(id)!!.performClick()

    /** Asks for a code for [phone] on this screen and returns the one the server sent. */
    private fun Activity.sendCode(phone: String): String {
        type(R.id.phoneEdit, phone)
        click(R.id.yzmBtn)
        // The request is asynchronous; waiting for the success toast ensures a captcha for this
        // phone exists before it is read back.
        waitUntil { ShadowToast.getTextOfLatestToast() == "验证码已发送!" }
        return StandIns.fufei.sentCaptcha(phone)
    }

    /**
     * Looks up, in StandIns.fufei's state, the user that the currently saved JWT belongs to;
     * callers assert it is not null.
     */
    private fun loggedInUser() = StandIns.fufei.state().userOf(FufeiCommonDataUtil.getJWT(app))

    @Test
    fun smsCodeLogsInAndAWrongCodeIsRefused() {
        val phone = "13800000001"
        val screen = phoneLogin()
        val code = screen.sendCode(phone)
        screen.click(R.id.checkbox)
        // Chooses a code that differs from the real one: 111111 if the server sent 000000,
        // otherwise 000000.
        screen.type(R.id.phoneCode, if (code == "000000") "111111" else "000000")
        screen.click(R.id.loginBtn)
        waitUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        // A refused code keeps the screen open and leaves the stored JWT empty.
        assertFalse(screen.isFinishing)
        assertEquals("", FufeiCommonDataUtil.getJWT(app))

        // Same screen, this time with the code the server actually sent.
        screen.type(R.id.phoneCode, code)
        screen.click(R.id.loginBtn)
        waitUntil { screen.isFinishing }
        // A user who logs in by SMS gets the phone number as nickname and is not VIP.
        assertEquals(phone, loggedInUser()!!.nickname)
        assertFalse(FufeiCommonDataUtil.isVip(app))
    }

    @Test
    fun aFailedCodeRequestClosesTheLoadingDialog() {
        // Both screens are opened while the hosts still point at the normal target; only the code
        // requests made afterwards go to the dead address.
        val screens = listOf(phoneLogin(), open(FufeiCommonLoginBindPhoneActivity::class.java))
        System.setProperty("countai.hosts", "api.example=127.0.0.1:1") // nothing answers there
        try {
            for (screen in screens) {
                screen.type(R.id.phoneEdit, "13800000003")
                screen.click(R.id.yzmBtn)
                // Each screen must show the failure toast and also close its loading dialog, so a
                // spinner left open fails the wait.
                waitUntil { ShadowToast.getTextOfLatestToast() == "验证码发送失败!" && !ShadowDialog.getLatestDialog().isShowing }
            }
        } finally {
            // System properties outlive the test, so the normal host mapping is restored even if
            // an assertion fails.
            StandIns.pointHosts()
        }
    }

    @Test
    fun oneKeyLoginFallsBackToTheSmsScreen() {
        val host = open(Activity::class.java)
        // The dialog helper starts the one-key screen from the host; nextStartedActivity returns
        // that intent.
        FufeiCommonLoginDialog.launchActivity(host, "main_pay")
        val oneKey = shadowOf(host).nextStartedActivity
        assertEquals(FufeiCommonLoginNoWxActivity::class.java.name, oneKey.component!!.className)

        // Reusing the captured intent gives the screen the same extras, fatherNode included.
        val screen = open(FufeiCommonLoginNoWxActivity::class.java, oneKey)
        // Advances two seconds of main-looper time, enough for the one-key screen to hand over to
        // the SMS screen.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val sms = shadowOf(screen).nextStartedActivity
        assertEquals(FufeiCommonPhoneLoginActivity::class.java.name, sms.component!!.className)
        assertEquals("main_pay", sms.getStringExtra("fatherNode"))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun accountLoginAnswersElevenAndClosesTheSmsScreen() {
        // nanoTime makes the account name different on each run.
        val name = "zhang${System.nanoTime()}"
        StandIns.fufei.createUser(name, "secret1")
        val sms = phoneLogin()
        // Opens the login-type switcher, then picks account login.
        sms.click(R.id.loginTypeLayout)
        sms.click(R.id.zhanghaoLogin)
        val started = shadowOf(sms).nextStartedActivityForResult
        // Account login is started for a result, with request code 11.
        assertEquals(11, started.requestCode)

        // Opening it with the captured intent reproduces exactly what the SMS screen sent.
        val screen = open(FufeiCommonUserLoginActivity::class.java, started.intent)
        screen.type(R.id.usernameEdit, name)
        screen.type(R.id.passwordEdit, "secret1")
        screen.click(R.id.loginBtn)
        waitUntil { screen.isFinishing }
        // The account screen answers 11 as its result code too.
        assertEquals(11, shadowOf(screen).resultCode)
        assertEquals(name, loggedInUser()!!.nickname)
        // Success also finishes the SMS screen that started the account login.
        assertTrue(sms.isFinishing)
    }

    @Test
    fun vipWeChatAccountWithoutPhoneIsAskedToBindOne() {
        // Marks the user as a WeChat account; it is created with only a nickname.
        val user = StandIns.fufei.createUser("微信用户").apply { source = "WEIXIN" }
        StandIns.fufei.setVip(user.id, "1", 30)
        FufeiCommonDataUtil.saveJWT(app, StandIns.fufei.issueJwt(user.id))
        // checkLogin loads the session for the saved JWT; checkBindPhone is called only after
        // checkLoginData turns true.
        val signIn = FufeiCommonHttpRequest().apply { checkLogin(app) }
        waitUntil { signIn.checkLoginData.value == true }
        val host = open(Activity::class.java)
        FufeiCommonUtil.checkBindPhone(host)
        // The bind screen is started asynchronously, so the test peeks until an intent appears and
        // only then takes it.
        waitUntil { shadowOf(host).peekNextStartedActivity() != null }
        val bind = shadowOf(host).nextStartedActivity
        assertEquals(FufeiCommonLoginBindPhoneActivity::class.java.name, bind.component!!.className)

        val screen = open(FufeiCommonLoginBindPhoneActivity::class.java, bind)
        // Waits until the phone layout is shown before filling it in.
        waitUntil { screen.findViewById<View>(R.id.phoneLayout)!!.visibility == View.VISIBLE }

        val phone = "13900000002"
        // The code is requested on the bind screen itself and typed straight into phoneCode.
        screen.type(R.id.phoneCode, screen.sendCode(phone))
        screen.click(R.id.checkbox)
        screen.click(R.id.loginBtn)
        // The screen finishes as soon as the button is clicked, but the phone reaches the user
        // later, hence the wait.
        assertTrue(screen.isFinishing)
        waitUntil { user.noticePhoneNo == phone }
    }

    @Test
    fun weChatAnswerLogsIn() {
        val screen = phoneLogin()
        // errCode 0 is WeChat's success code, and nanoTime keeps the auth code distinct on each
        // run.
        val resp = SendAuth.Resp().apply { errCode = 0; code = "wx-${System.nanoTime()}" }
        // Opening WXEntryActivity with resp delivers the answer; the SMS screen opened first must
        // then finish.
        open(WXEntryActivity::class.java, weChatAnswer(app, resp))
        waitUntil { screen.isFinishing }
        // A WeChat login leaves a user whose source is WEIXIN.
        assertEquals("WEIXIN", loggedInUser()!!.source)
    }
}
