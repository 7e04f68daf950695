/*
 * Drives the settings screen of the shared mine activity under Robolectric, opened with isShowVip
 * set. Each test reads the items its SettingAdapter lists and clicks the row views RecyclerView
 * has laid out. It then checks the intents the click recorded or the event-bus messages it posted.
 * findViewHolderForAdapterPosition only finds laid-out rows, so the screen gets the h1200dp
 * height. The first test runs with no saved login. The second saves a JWT and user id first, so
 * the card posts a membership event instead of opening the login.
 */
package com.calrorio.countai.mine

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.calrorio.countai.BuildConfig
import com.calrorio.countai.testing.waitUntil
import com.calrorio.countai.R
import com.calrorio.countai.ui.activity.WebActivity
import com.calrorio.countai.ui.adapter.SettingAdapter
import com.calrorio.countai.ui.adapter.SettingRowId
import com.calrorio.countai.ui.adapter.SettingUiModel
import com.jk.fufeicommon.activity.FufeiCommonMineActivity
import com.jk.fufeicommon.event.FufeiCommonEventMessage
import com.jk.fufeicommon.event.FufeiCommonEventbusCode
import com.jk.fufeicommon.utils.FufeiCommonDataUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J9: the mine/settings screen that HomeFragment's settings icon opens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class MineActivityTest {

    /**
     * Builds the activity and runs it through create, start and resume with isShowVip true,
     * returning the live instance.
     */
    private fun open() = Robolectric.buildActivity(FufeiCommonMineActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), FufeiCommonMineActivity::class.java).putExtra("isShowVip", true))
        .setup().get()

    /**
     * Looks up the first adapter item matching pick and returns its row view. A missing match
     * (index -1) or a row that is not laid out has no holder, so the !! fails the test.
     */
    private fun itemView(activity: FufeiCommonMineActivity, pick: (SettingUiModel) -> Boolean) =
        activity.viewBinding.rvSetting.let { rv ->
            rv.findViewHolderForAdapterPosition((rv.adapter as SettingAdapter).items.indexOfFirst(pick))!!.itemView
        }

    /**
     * Only Row items carry a SettingRowId, so the Card is never matched here.
     */
    private fun row(activity: FufeiCommonMineActivity, id: SettingRowId) =
        itemView(activity) { it is SettingUiModel.Row && it.id == id }

    @Test
    fun listsTheRowsAndOpensThePrivacyPolicyAndTheLogin() {
        val activity = open()
        val items = (activity.viewBinding.rvSetting.adapter as SettingAdapter).items
        // The membership card comes before every row.
        assertTrue(items[0] is SettingUiModel.Card)
        // The row order is checked exactly: these six rows, in this order, and no others.
        assertEquals(
            listOf(SettingRowId.SUBSCRIPTION_MANAGEMENT, SettingRowId.HISTORY_LOGIN, SettingRowId.PRIVACY_POLICY,
                SettingRowId.USER_AGREEMENT, SettingRowId.RATE_US, SettingRowId.CURRENT_VERSION),
            items.filterIsInstance<SettingUiModel.Row>().map { it.id })
        // The version row's end text shows the build's version name.
        assertEquals(BuildConfig.VERSION_NAME,
            row(activity, SettingRowId.CURRENT_VERSION).findViewById<TextView>(R.id.tv_end)!!.text.toString())

        row(activity, SettingRowId.PRIVACY_POLICY).performClick()
        // The click only records the intent, so WebActivity is built from it to run its setup and
        // show its title and WebView.
        val web = Robolectric.buildActivity(WebActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals("隐私政策", web.findViewById<TextView>(com.calrorio.base.R.id.toolbar_title)!!.text.toString())
        // The WebView shadow records the loaded URL without fetching it, and only its prefix is
        // checked.
        assertTrue(shadowOf(web.viewBinding.webView).lastLoadedUrl.startsWith("https://docs.example/policy/countai/"))

        // logged out, the card leads to the login
        itemView(activity) { it is SettingUiModel.Card }.performClick()
        // With no JWT saved, the card starts an activity whose class name contains Login.
        assertTrue(shadowOf(activity).nextStartedActivity.component!!.className.contains("Login"))

        // rate us: with no Play Store here the review flow fails and the store page opens instead
        row(activity, SettingRowId.RATE_US).performClick()
        var store: Intent? = null
        // The store intent is recorded after asynchronous work, so waitUntil idles the main looper
        // until one appears.
        waitUntil { store = shadowOf(activity).nextStartedActivity; store != null }
        assertEquals(Intent.ACTION_VIEW, store!!.action)
        // The store page must name the app's own package.
        assertTrue(store!!.dataString!!.endsWith("details?id=" + activity.packageName))
    }

    @Test
    fun theCardOpensThePaywallForAUserWithoutMembership() {
        val context = RuntimeEnvironment.getApplication()
        // A saved JWT and user id make the screen treat the user as logged in.
        FufeiCommonDataUtil.saveJWT(context, "jwt-of-a-user")
        FufeiCommonDataUtil.saveUserId(context, "u42")
        val posted = mutableListOf<Int>()
        // Collects the code of every FufeiCommonEventMessage posted on the default bus while it is
        // registered.
        val subscriber = object {
            @Subscribe
            fun on(message: FufeiCommonEventMessage<Any>) {
                posted += message.code
            }
        }
        EventBus.getDefault().register(subscriber)
        try {
            val activity = open()
            // The header shows the saved user id after a fixed label.
            assertEquals("用户ID：u42", activity.viewBinding.tvUserId.text.toString())
            itemView(activity) { it is SettingUiModel.Card }.performClick()
            // Runs any work the click posted to the main looper before the collected codes are
            // checked.
            shadowOf(Looper.getMainLooper()).idle()
            // MINE_GOVIP must be posted once, and no other code.
            assertEquals(listOf(FufeiCommonEventbusCode.MINE_GOVIP), posted)
        } finally {
            // Unregistering in finally keeps this subscriber off the bus for later tests even when
            // an assertion fails.
            EventBus.getDefault().unregister(subscriber)
        }
    }
}
