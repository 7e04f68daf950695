/*
 * Robolectric tests of the app start: the agreement dialog, the config and login requests, the
 * guide, and the routing to MainActivity or VipActivity. Each test points the hosts at StandIns
 * before it runs, sets the spUtils flags isAgreeUserAgreement and isGuide it needs, and then
 * drives the start through AppStart.launch, follow and dialog. The route depends on those flags,
 * on the JWT and config saved by FufeiCommonDataUtil, and on VipManager.configBean. Expected
 * config values come from the settings object of StandIns.fufei's config JSON. The last two tests
 * cover JsonUtils and ManualLiveData.
 */
package com.calrorio.countai

import android.view.View
import com.calrorio.base.base.ManualLiveData
import com.calrorio.base.tools.utils.JsonUtils
import com.calrorio.base.vip.ConfigBean
import com.calrorio.base.vip.VipManager
import com.calrorio.countai.testing.AppStart
import com.calrorio.countai.testing.StandIns
import com.calrorio.countai.testing.idle
import com.calrorio.countai.ui.activity.GuideActivity
import com.calrorio.countai.ui.activity.MainActivity
import com.calrorio.countai.ui.activity.VipActivity
import com.jk.fufeicommon.dialog.FufeiCommonXYDialog
import com.jk.fufeicommon.utils.FufeiCommonDataUtil
import java.net.ServerSocket
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.spUtils

/** The app start: agreement, config and login check, guide, pay-guide routing (J2–J5). */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * The served settings are parsed again on every access, so they always reflect the config JSON
     * of the moment.
     */
    private val served get() = JSONObject(StandIns.fufei.configJson()).getJSONObject("settings")

    @Before
    fun hosts() = StandIns.pointHosts()

    /**
     * Storing the agreement flag makes a start skip the agreement dialog.
     */
    private fun agreed() = spUtils.putBoolean("isAgreeUserAgreement", true)

    @Test
    fun firstStartAsksForTheAgreementAndYesStoresIt() {
        AppStart.launch()
        val dialog = AppStart.dialog()
        assertTrue(dialog is FufeiCommonXYDialog)
        // The flag stays false while the dialog is showing and only the "yes" button sets it. The
        // start then goes on to the guide.
        assertFalse(spUtils.getBoolean("isAgreeUserAgreement", false))
        dialog!!.findViewById<View>(com.jk.fufeicommon.R.id.xyYes)!!.performClick()
        assertTrue(spUtils.getBoolean("isAgreeUserAgreement", false))
        assertTrue(AppStart.follow() is GuideActivity)
    }

    @Test
    fun configIsStoredThenTheFirstStartGoesToTheGuide() {
        agreed()
        // configBean is reset first, so vip being true afterwards must come from the config
        // fetched during this start.
        VipManager.configBean = ConfigBean()
        AppStart.launch()
        assertTrue(AppStart.follow() is GuideActivity)
        assertEquals(served.getString("qidian_url"), FufeiCommonDataUtil.getQidian(context))
        assertTrue(FufeiCommonDataUtil.getTimeLimitIndexPay(context))
        assertTrue(FufeiCommonDataUtil.getTimeLimitStartTime(context) > 0)
        assertEquals(true, VipManager.configBean.vip)
    }

    @Test
    fun withTheServiceDownTheCachedConfigIsUsed() {
        agreed()
        // The cached copy differs from the served config only in qidian_url, so reading the cached
        // URL shows which copy was used.
        val cached = StandIns.fufei.configJson().replace(served.getString("qidian_url"), "https://cached.example/")
        FufeiCommonDataUtil.saveConfigJson(context, cached)
        // A port is taken from a socket that is opened and closed at once, so nothing listens on
        // it. Both hosts point there and every request fails to connect.
        val closed = ServerSocket(0).use { it.localPort }
        System.setProperty("countai.hosts", "api.example=127.0.0.1:$closed,fufei.example=127.0.0.1:$closed")
        AppStart.launch()
        assertTrue(AppStart.follow() is GuideActivity)
        assertEquals("https://cached.example/", FufeiCommonDataUtil.getQidian(context))
    }

    @Test
    fun continueThroughTheGuideEndsAtTheRouting() {
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        val pager = guide.viewBinding.guideViewPager
        // Two clicks move the pager from page 0 to page 2. The third click, on the last page,
        // finishes the guide and opens MainActivity.
        repeat(2) { guide.viewBinding.tvContinue.performClick() }
        assertEquals(2, pager.currentItem)
        guide.viewBinding.tvContinue.performClick()
        assertTrue(guide.isFinishing)
        assertTrue(AppStart.follow() is MainActivity)
    }

    @Test
    fun aLaterStartOffersThePaywallToNonMembersWhenTheConfigSaysSo() {
        agreed()
        // isGuide skips the guide, and a non-member with the served config is sent to VipActivity.
        // The default of 0 in getIntExtra tells a missing "type" extra apart from 1.
        spUtils.putBoolean("isGuide", true)
        AppStart.launch()
        val vip = AppStart.follow()
        assertTrue(vip is VipActivity)
        assertEquals(1, vip!!.intent.getIntExtra("type", 0))
    }

    @Test
    fun aMemberGoesToTheMainScreenOnALaterStart() {
        // The user is made a member on the server and its JWT is saved before launch, so the login
        // check during start sees the membership.
        val user = StandIns.fufei.createUser("member")
        StandIns.fufei.setVip(user.id, "1", 30)
        FufeiCommonDataUtil.saveJWT(context, StandIns.fufei.issueJwt(user.id))
        agreed()
        spUtils.putBoolean("isGuide", true)
        AppStart.launch()
        assertTrue(AppStart.follow() is MainActivity)
        assertTrue(FufeiCommonDataUtil.isVip(context))
    }

    @Test
    fun jsonReadsIntoAClassWithoutANoArgConstructor() {
        // Pair has no no-arg constructor, so JsonUtils has to fill first and second in some other
        // way.
        assertEquals("a" to "b", JsonUtils.fromJson("""{"first":"a","second":"b"}""", Pair::class.java))
    }

    @Test
    fun aValuePostedAfterAManualUpdateReachesTheLiveData() {
        val data = ManualLiveData<String>()
        // The value set by hand comes first, and the later postValue must still be delivered once
        // the main looper has run.
        data.setValueManual("a")
        data.postValue("b")
        idle()
        assertEquals("b", data.value)
    }
}
