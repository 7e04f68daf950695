/*
 * Robolectric tests of the history list over iSessionProvider. Rows are inserted straight into the
 * store with record(). Then HistoryActivity, or a HistoryFragment inside Host, is driven through
 * its views and checked against the store and the rows. setUp empties the store so each test sees
 * only its own records. row() idles the main looper before looking up a holder, so changes made by
 * clicks are bound before they are read.
 */
package com.calrorio.countai

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.calrorio.base.tools.utils.FileCommonUtils
import com.calrorio.base.tools.utils.ui.SwitchContentLayout
import com.calrorio.countai.db.CountDBModel
import com.calrorio.countai.db.iSessionProvider
import com.calrorio.countai.model.SteelTubeBean
import com.calrorio.countai.testing.StandIns
import com.calrorio.countai.testing.forgetFileProviderRoots
import com.calrorio.countai.testing.waitUntil
import com.calrorio.countai.ui.activity.HistoryActivity
import com.calrorio.countai.ui.activity.VipActivity
import com.calrorio.countai.ui.fragment.HistoryFragment
import com.calrorio.countai.view.HistoryView
import com.google.gson.Gson
import com.jk.fufeicommon.livedata.FufeiCommonHttpRequest
import com.jk.fufeicommon.utils.FufeiCommonDataUtil
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J10–J14 on the record store (J45): the history list follows the database. */
@RunWith(RobolectricTestRunner::class)
class HistoryTest {

    /** The tab's host: takes the selection state the History tab forwards (EXTERNAL bar). */
    class Host : FragmentActivity(), HistoryView.OnSelectionBarListener {
        /**
         * Stays at -1 until onSelectionChanged is first called.
         */
        var sum = -1
        override fun onSelectionChanged(inSelection: Boolean, selectedCount: Int, selectedSum: Int) {
            // Only the sum is kept, because that is what the tab test checks.
            sum = selectedSum
        }
    }

    @Before
    fun setUp() {
        // The store outlives a test in this JVM: start each one empty.
        iSessionProvider.delete(iSessionProvider.queryAll())
        forgetFileProviderRoots()
    }

    private fun points(n: Int): String {
        // nanoTime keeps each JSON file's name apart from the others.
        val file = File(FileCommonUtils.getJsonRootPath() + System.nanoTime() + ".json")
        // Writes n points 20 px apart; the tests check only the length of the list.
        file.writeText(Gson().toJson(List(n) { SteelTubeBean().apply { x = it * 20; w = 10; h = 10 } }))
        return file.path
    }

    private fun record(name: String, count: Int, time: Long) {
        iSessionProvider.insert(CountDBModel().apply {
            fileName = name; typeName = "钢管"; this.count = count; this.time = time
            // originalStr gets count points and targetStr one point, so opening a row yields lists
            // of sizes count and 1.
            originalStr = points(count); targetStr = points(1)
            // The cover only has to exist as a file under the image root.
            cover = File(FileCommonUtils.getImageRootPath(), "$name.jpg").apply { writeBytes(ByteArray(8)) }.path
        })
    }

    /**
     * Runs the main-looper tasks that fall due within 50 ms.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    private fun history() = Robolectric.buildActivity(HistoryActivity::class.java).setup().visible().get()

    private fun View.row(i: Int): View {
        idle()
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, and the !!
        // then fails the test.
        return findViewById<RecyclerView>(R.id.rv_history)!!.findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun View.title(i: Int) = row(i).findViewById<TextView>(R.id.tv_title)!!.text.toString()

    private fun HistoryActivity.root() = window.decorView

    @Test
    fun listsNewestFirstAndOpensWithBothPointLists() {
        record("旧", 3, 1_000)
        record("新", 5, 2_000)
        val activity = history()
        // The times are 1000 and 2000, so the newer record, 新, must be row 0.
        assertEquals(listOf("新", "旧"), listOf(activity.root().title(0), activity.root().title(1)))
        activity.root().row(0).performClick()
        val bundle = shadowOf(activity).nextStartedActivity.getBundleExtra("bundle")!!
        // The 5 comes from the originalStr of 新, and the 1 from its targetStr.
        assertEquals(5, bundle.getParcelableArrayList<SteelTubeBean>("steel_old_list")!!.size)
        assertEquals(1, bundle.getParcelableArrayList<SteelTubeBean>("steel_new_list")!!.size)
    }

    @Test
    fun selectionShowsTheSumOfTheSelectedCounts() {
        record("a", 3, 1_000)
        record("b", 5, 2_000)
        val root = history().root()
        root.findViewById<View>(R.id.tv_select)!!.performClick()
        root.row(0).performClick()
        root.row(1).performClick()
        // The selected counts add up to 3 + 5 = 8.
        assertEquals("8", root.findViewById<TextView>(R.id.tv_selected_total)!!.text.toString())
        assertTrue(root.findViewById<View>(R.id.include_selection_bar)!!.isShown)
    }

    @Test
    fun theHistoryTabForwardsTheSelectionToItsHost() {
        record("a", 3, 1_000)
        record("b", 5, 2_000)
        val host = Robolectric.buildActivity(Host::class.java).setup().visible().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, HistoryFragment()).commitNow()
        val root = host.window.decorView
        root.findViewById<View>(R.id.tv_select)!!.performClick()
        // Rows run newest first, so row 1 is record a, with count 3.
        root.row(1).performClick()
        assertEquals(3, host.sum)
    }

    @Test
    fun deleteAsksThenRemovesTheRecordAndShowsTheEmptyPage() {
        record("a", 3, 1_000)
        val root = history().root()
        root.row(0).findViewById<View>(R.id.iv_delete)!!.performClick()
        // tv_delete confirms the delete that the row's icon asked for.
        root.findViewById<View>(R.id.tv_delete)!!.performClick()
        assertTrue(iSessionProvider.queryAll().isEmpty())
        assertTrue(root.findViewById<SwitchContentLayout>(R.id.switch_content)!!.emptyView.isShown)
    }

    @Test
    fun renameUpdatesTheRecordAndTheRow() {
        record("a", 3, 1_000)
        val root = history().root()
        root.row(0).findViewById<View>(R.id.iv_edit)!!.performClick()
        root.findViewById<EditText>(R.id.et_file_name)!!.setText("一号仓")
        root.findViewById<View>(R.id.tv_ok)!!.performClick()
        assertEquals("一号仓", iSessionProvider.queryAll().single().fileName)
        assertEquals("一号仓", root.title(0))
    }

    @Test
    fun shareOpensThePaywallForANonVipUserAndTheChooserWithTheCoverForAVipUser() {
        StandIns.pointHosts()
        val context = RuntimeEnvironment.getApplication()
        record("a", 3, 1_000)
        val activity = history()
        activity.root().row(0).findViewById<View>(R.id.iv_share)!!.performClick()
        // Without VIP, tapping share opens VipActivity instead of sharing.
        assertEquals(VipActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        val user = StandIns.fufei.createUser("历史")
        StandIns.fufei.setVip(user.id, "1", 30)
        FufeiCommonDataUtil.saveJWT(context, StandIns.fufei.issueJwt(user.id))
        val check = FufeiCommonHttpRequest()
        check.checkVip(context)
        // checkVip runs with the saved JWT, and the test waits for its result before sharing
        // again.
        waitUntil { check.checkVipData.value != null }
        activity.root().row(0).findViewById<View>(R.id.iv_share)!!.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        // With VIP, sharing opens the chooser, and its stream must be a content URI.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val uri = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
    }
}
