/*
 * Tests the fufei common account screens against the StandIns.fufei server. Before each test, a
 * new user is created there and a JWT is issued for it. Both are saved locally with the name, as a
 * login stores them. A test clicks a button and confirms the prompt through tsBtn2. It then uses
 * waitUntil to idle the main looper until the HTTP answer has changed local data, and checks both
 * the saved values and the server's state. Started activities are only recorded, so each next
 * screen is built from the recorded intent.
 */
package com.calrorio.countai.mine

import android.view.View
import android.widget.TextView
import com.calrorio.countai.testing.StandIns
import com.calrorio.countai.testing.waitUntil
import com.ixneren.views.ItemLayout
import com.jk.fufeicommon.R
import com.jk.fufeicommon.activity.FufeiCommonLogoffActivity
import com.jk.fufeicommon.activity.FufeiCommonUserInfoActivity
import com.jk.fufeicommon.activity.FufeiCommonUserInfoDetailList1Activity
import com.jk.fufeicommon.utils.FufeiCommonDataUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** J37 user info (restore purchase, logout, deregister) and J38 the personal-info list. */
@RunWith(RobolectricTestRunner::class)
class UserInfoActivityTest {
    /**
     * A getter, so each use reads the application of the test that is running.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Set in signIn and used afterwards to check the server side.
     */
    private lateinit var userId: String
    private lateinit var jwt: String

    /** A user of the pay/login stand-in, signed in as a login stores it. */
    @Before
    fun signIn() {
        StandIns.pointHosts()
        // A new user per test keeps server state, which lives as long as the JVM, from carrying
        // over between tests.
        userId = StandIns.fufei.createUser("小明").id
        jwt = StandIns.fufei.issueJwt(userId)
        FufeiCommonDataUtil.saveJWT(context, jwt)
        FufeiCommonDataUtil.saveUserId(context, userId)
        FufeiCommonDataUtil.saveUserName(context, "小明")
    }

    private fun open() = Robolectric.buildActivity(FufeiCommonUserInfoActivity::class.java).setup().get()

    /**
     * Presses tsBtn2 of the latest dialog, the button that confirms the logout and logoff prompts
     * here.
     */
    private fun confirmLatestDialog() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.tsBtn2)!!.performClick()

    @Test
    fun logoutEndsTheSessionAndClearsTheUser() {
        open().findViewById<View>(R.id.logoutBtn)!!.performClick()
        confirmLatestDialog()
        // The logout answer arrives off the main thread, and the emptied JWT marks that it has
        // been handled.
        waitUntil { FufeiCommonDataUtil.getJWT(context).isEmpty() }
        assertEquals("", FufeiCommonDataUtil.getUserId(context))
        // The server no longer maps the old JWT to a user, so the session ended there as well.
        assertNull(StandIns.fufei.state().userOf(jwt))
    }

    @Test
    fun restorePurchaseReportsTheMembership() {
        // Grants membership on the server first, so the restore has something to find.
        StandIns.fufei.setVip(userId, "1", 30)
        open().findViewById<View>(R.id.checkvipBtn)!!.performClick()
        // Waits for any toast, then checks its text and that membership was stored locally.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("会员权益已恢复", ShadowToast.getTextOfLatestToast())
        assertEquals(true, FufeiCommonDataUtil.isVip(context))
    }

    @Test
    fun deregisterDeletesTheAccountAndClosesTheUserInfo() {
        val userInfo = open()
        userInfo.findViewById<View>(R.id.zhuxiaoBtn)!!.performClick()
        // The deregister button starts the logoff screen for a result, and that request is
        // replayed into a real activity.
        val started = shadowOf(userInfo).nextStartedActivityForResult
        val logoff = Robolectric.buildActivity(FufeiCommonLogoffActivity::class.java, started.intent).setup().get()
        logoff.findViewById<View>(R.id.logoffBtn)!!.performClick()
        confirmLatestDialog()
        // The logoff screen finishes once the server's answer is handled.
        waitUntil { logoff.isFinishing }
        assertNull(StandIns.fufei.state().user(userId))
        assertEquals("", FufeiCommonDataUtil.getJWT(context))
        // The user-info screen closes only after it receives the logoff screen's result code.
        shadowOf(userInfo).receiveResult(started.intent, shadowOf(logoff).resultCode, null)
        assertEquals(true, userInfo.isFinishing)
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun aRowTakesWhatItsXmlGivesAndNeedsNoMore() {
        // A row built with only a title must inflate without throwing, and nothing else is
        // asserted on it.
        ItemLayout(context, Robolectric.buildAttributeSet().addAttribute(R.attr.title, "注销").build())
        val row = ItemLayout(context, Robolectric.buildAttributeSet().addAttribute(R.attr.title, "恢复购买")
            .addAttribute(R.attr.des, "说明").addAttribute(R.attr.title_size, "20sp").build())
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.des)!!.visibility)
        // At xhdpi the density is 2, so 20sp becomes 40 pixels, which is what textSize reports.
        assertEquals(40f, row.findViewById<TextView>(R.id.title)!!.textSize)
    }

    @Test
    fun theNicknameOpensItsEntryOfThePersonalInfoList() {
        val userInfo = open()
        userInfo.findViewById<View>(R.id.userName)!!.performClick()
        val list = Robolectric.buildActivity(FufeiCommonUserInfoDetailList1Activity::class.java,
            shadowOf(userInfo).nextStartedActivity).setup().get()
        // Opened from the nickname, the list hides the avatar entry and shows the saved name.
        assertEquals(View.GONE, list.findViewById<View>(R.id.avatarLayout)!!.visibility)
        assertEquals("小明", list.findViewById<TextView>(R.id.nickname)!!.text.toString())
    }
}
