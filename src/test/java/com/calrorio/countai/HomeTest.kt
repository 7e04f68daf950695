/*
 * Robolectric tests for the home screen, the "more" screen, the tab bar and the lists that
 * CountManager stores. Each test builds MainActivity or MoreActivity, clicks views found through
 * the testing helpers view, cell and items, and then checks what activity was started, what
 * app.curModel holds or what CountManager returns. Expected catalogues come from app.categoryList
 * and app.allList rather than fixed counts, so the tests follow whatever catalogue the application
 * loaded. The recent and favourite tests call main() without using the result, so the screen is up
 * before CountManager is used. The last two tests cover the page callbacks of BaseFragment and the
 * wrap-around binding of BaseRecyclerViewAdapter.
 */
package com.calrorio.countai

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.calrorio.base.base.BaseFragment
import com.calrorio.base.base.BaseRecyclerViewAdapter
import com.calrorio.base.tools.utils.FragmentUtils
import com.calrorio.countai.manager.CountManager
import com.calrorio.countai.model.CountModel
import com.calrorio.countai.testing.cell
import com.calrorio.countai.testing.idle
import com.calrorio.countai.testing.items
import com.calrorio.countai.testing.view
import com.calrorio.countai.ui.activity.CameraActivity
import com.calrorio.countai.ui.activity.MainActivity
import com.calrorio.countai.ui.activity.MoreActivity
import com.calrorio.countai.ui.activity.VipActivity
import com.calrorio.countai.ui.fragment.HistoryFragment
import com.calrorio.countai.ui.fragment.HomeFragment
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.jk.fufeicommon.activity.FufeiCommonMineActivity
import com.jk.fufeicommon.event.FufeiCommonEventBusUtils
import com.jk.fufeicommon.event.FufeiCommonEventMessage
import com.jk.fufeicommon.event.FufeiCommonEventbusCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.spUtils

/** J6–J8 main screen, home catalogue and "more" list; J46 the catalogue's stored lists. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * Reads MyApplication.application on every access; the !! makes a missing application fail at
     * once with a NullPointerException instead of later inside an assertion.
     */
    private val app get() = MyApplication.application!!

    /**
     * setup() takes the activity through create, start and resume. idle() then runs before the
     * activity is returned, and the tests rely on that before they read adapters or click cells.
     */
    private fun main(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    /**
     * nextStartedActivity removes the intent it returns, so each call checks a new start. If
     * nothing was started it returns null, and the .component access then throws, which fails the
     * test.
     */
    private fun MainActivity.startedCamera() =
        assertEquals(CameraActivity::class.java.name, shadowOf(this).nextStartedActivity.component?.className)

    @Test
    fun homeShowsTheCatalogueWithRecentFirstAndAModelTapOpensTheCamera() {
        // The recent id is stored before the activity exists, so the first bind of the home list
        // already has a recent row. The expected names are that row's label followed by every
        // category in catalogue order.
        CountManager.addRecentUsed("nut")
        val main = main()
        val list = main.view<RecyclerView>(R.id.rv_count)
        val names = list.items().map { (it as CountModel.Data.Category).name }
        assertEquals(listOf("最近使用") + app.categoryList.map { it.name }, names)
        assertTrue(names.size > 3)

        // Row 0 of the outer list is the recent row, and cell 0 of its nested list is the only
        // recent model, "nut".
        val model = list.cell(0).view<RecyclerView>(R.id.rv_recommend_item).cell(0)
        assertEquals("螺母", model.view<TextView>(R.id.tv_name).text)
        model.performClick()
        // The click must set app.curModel before it starts the camera, because the camera reads
        // the chosen model from there.
        assertEquals("nut", app.curModel?.id)
        main.startedCamera()
    }

    @Test
    fun moreShowsTheCategoryGridAndATapOpensTheCamera() {
        val main = main()
        // With no recent ids stored, the home list is exactly app.categoryList
        // (aMalformedStoredListReadsAsEmpty checks the same), so row 1 is categoryList[1], and its
        // ll_more_right opens the more screen.
        main.view<RecyclerView>(R.id.rv_count).cell(1).view<View>(R.id.ll_more_right).performClick()
        // The more screen is built from the intent the click started, so it gets whatever extras
        // the home row put into it.
        val more = Robolectric.buildActivity(MoreActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idle()
        val category = app.categoryList[1]
        val grid = more.view<RecyclerView>(R.id.rv_count)
        // The grid's items equal category.models in order, which is why cell(2) is expected to
        // choose models[2].
        assertEquals(category.models, grid.items())
        grid.cell(2).performClick()
        assertEquals(category.models[2], app.curModel)
        assertEquals(CameraActivity::class.java.name, shadowOf(more).nextStartedActivity.component?.className)
    }

    @Test
    fun tabSwitchesKeepOneFragmentEach() {
        val main = main()
        // Tapping Mine, Home and then Mine again re-selects a tab that already has a fragment. One
        // HomeFragment and one HistoryFragment at the end shows that a fragment is shown or hidden
        // rather than added a second time, and Home ends hidden because Mine is current.
        for (tab in listOf(R.id.rb_tab_mine, R.id.rb_tab_home, R.id.rb_tab_mine)) {
            main.view<TextView>(tab).performClick()
            idle()
        }
        val fragments = main.supportFragmentManager.fragments
        assertEquals(1, fragments.count { it is HomeFragment })
        assertEquals(1, fragments.count { it is HistoryFragment })
        assertTrue(fragments.first { it is HomeFragment }.isHidden)
    }

    @Test
    fun settingsIconOpensTheMineScreenAndItsGoVipOpensThePaywall() {
        val main = main()
        main.view<View>(R.id.iv_setting).performClick()
        assertEquals(FufeiCommonMineActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        // The go-VIP button of the mine screen is imitated by posting MINE_GOVIP straight onto the
        // event bus. MainActivity is expected to react after idle() by starting VipActivity.
        FufeiCommonEventBusUtils.post(FufeiCommonEventMessage(FufeiCommonEventbusCode.MINE_GOVIP, null))
        idle()
        assertEquals(VipActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun cameraButtonTakesTheLatestRecentModelOrNone() {
        val main = main()
        // With no recent ids stored, the camera button clears a preset curModel to null, so the
        // camera opens with no model.
        app.curModel = app.allList[0]
        main.view<View>(R.id.iv_camera).performClick()
        assertNull(app.curModel)
        main.startedCamera()

        CountManager.addRecentUsed("nut")
        // The recent list is newest first: after "nut" and then "capsule", the button takes
        // "capsule".
        CountManager.addRecentUsed("capsule")
        main.view<View>(R.id.iv_camera).performClick()
        assertEquals("capsule", app.curModel?.id)
        main.startedCamera()
    }

    @Test
    fun favouritesGoFirstNewestFirstAndUnfavouritedModelsComeNext() {
        main()
        // Setting a favourite that is already present moves it to the front without duplicating
        // it. nut gives [nut], capsule gives [capsule, nut], nut again gives [nut, capsule], and
        // screw gives [screw, nut, capsule].
        CountManager.setFavorite("nut", true)
        CountManager.setFavorite("capsule", true)
        CountManager.setFavorite("nut", true)
        CountManager.setFavorite("screw", true)
        assertEquals(listOf("screw", "nut", "capsule"), CountManager.getFavoriteIds())
        // After both are unfavourited only [nut] is stored. The manager list puts nut first and
        // then screw ahead of capsule, the reverse of the order in which they were unfavourited.
        CountManager.setFavorite("capsule", false)
        CountManager.setFavorite("screw", false)
        val ids = CountManager.buildManagerList().map { it.id }
        assertEquals(listOf("nut", "screw", "capsule"), ids.take(3))
        // Comparing the sorted lists shows the manager list holds every catalogue model exactly
        // once, whatever its order.
        assertEquals(app.allList.map { it.id }.sorted(), ids.sorted())
        CountManager.setFavorite("capsule", true)
        assertEquals(listOf("capsule", "nut", "screw"), CountManager.buildManagerList().take(3).map { it.id })
    }

    @Test
    fun recentListIsBoundedAndHoldsEachModelOnce() {
        main()
        // This adds m0 to m1002, each to the front. The cap of 1000 keeps m1002 down to m3 and
        // drops m0, m1 and m2. Re-adding m500 moves it to the front without a second copy, so the
        // size stays 1000 and m3 stays last.
        repeat(1003) { CountManager.addRecentUsed("m$it") }
        CountManager.addRecentUsed("m500")
        val ids = CountManager.getRecentIds()
        assertEquals(1000, ids.size)
        assertEquals(listOf("m500", "m1002"), ids.take(2))
        assertEquals(1, ids.count { it == "m500" })
        assertEquals("m3", ids.last())
    }

    @Test
    fun aMalformedStoredListReadsAsEmpty() {
        main()
        // Non-JSON text is written under the keys CountManager reads. The favourites then read as
        // empty, and with no recent ids buildHomeList returns categoryList without a recent row.
        // The setFavorite that follows writes a fresh list over the broken one.
        spUtils.encode("count_model_favorite_ids", "{not a list")
        spUtils.encode("count_model_recent_ids", "[1,")
        assertEquals(emptyList<String>(), CountManager.getFavoriteIds())
        assertEquals(app.categoryList, CountManager.buildHomeList("最近使用"))
        CountManager.setFavorite("nut", true)
        assertEquals(listOf("nut"), CountManager.getFavoriteIds())
    }

    /** A page that records its page callbacks. */
    class Page : BaseFragment<ViewBinding>() {
        /**
         * The callbacks are recorded in the order they arrive, so the assertion checks order as
         * well as count.
         */
        val calls = ArrayList<String>()
        /**
         * A bare View is enough as the root, because only the page callbacks are under test.
         */
        override fun viewBinding() = ViewBinding { View(requireContext()) }
        override fun onPageResume() { calls.add("resume") }
        override fun onPagePause() { calls.add("pause") }
    }

    @Test
    fun aShownPageIsToldOfEachResumeAndPauseAndAFinishedHostIsLetGo() {
        // The controller is kept, not just the activity, so the test can drive pause, resume and
        // destroy itself.
        val host = Robolectric.buildActivity(MainActivity::class.java).setup()
        val page = Page()
        FragmentUtils.start(page, android.R.id.content, host.get())
        idle()
        // Being shown gives the first "resume", and one pause/resume cycle of the host adds
        // "pause" and "resume".
        host.pause().resume()
        assertEquals(listOf("resume", "pause", "resume"), page.calls)
        host.pause().stop().destroy()
        // The one-argument start is called after the host has been destroyed; the test passes as
        // long as this returns without throwing.
        FragmentUtils.start(Page())
    }

    @Test
    fun anInfiniteListWrapsRoundPastItsLastItem() {
        val bound = ArrayList<String>()
        val adapter = BaseRecyclerViewAdapter<String>(R.layout.adapter_count_model_category)
        adapter.setOnBindViewHolder(object : BaseRecyclerViewAdapter.OnBindViewHolder<String> {
            override fun onResult(helper: QuickViewHolder, position: Int, info: String) { bound.add(info) }
        })
        // setIsItemCount(true) turns on wrap-around, so positions map onto the three items modulo
        // 3: position 1 gives b, 3 gives a (3 mod 3 = 0) and 5 gives c (5 mod 3 = 2).
        adapter.setIsItemCount(true)
        adapter.submitList(listOf("a", "b", "c"))
        // One holder, made with view type 0 under a bare FrameLayout, is reused for every bind,
        // because only the bound data is recorded.
        val holder = adapter.createViewHolder(FrameLayout(app), 0)
        for (position in listOf(1, 3, 5)) adapter.bindViewHolder(holder, position)
        assertEquals(listOf("b", "a", "c"), bound)
    }
}
