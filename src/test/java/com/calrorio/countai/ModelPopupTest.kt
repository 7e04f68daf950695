/*
 * Robolectric tests for the model popup that DialogManager.showCountDialog opens over a
 * MainActivity, and for ModelManagerActivity, which is reached from the popup's settings icon. The
 * popup's views are looked up under the host window's decor view, and its lists are read through
 * the testing helpers items and cell. Favourites live in CountManager and are shared by the popup,
 * the manager screen and the assertions. A pause and resume of the host is the event after which
 * the popup is expected to show changed favourites. Touch drags are sent to the activity as real
 * MotionEvents to reorder the manager's rows.
 */
package com.calrorio.countai

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.calrorio.countai.manager.CountManager
import com.calrorio.countai.manager.DialogManager
import com.calrorio.countai.model.CountModel
import com.calrorio.countai.testing.cell
import com.calrorio.countai.testing.idle
import com.calrorio.countai.testing.items
import com.calrorio.countai.testing.view
import com.calrorio.countai.ui.activity.MainActivity
import com.calrorio.countai.ui.activity.ModelManagerActivity
import com.calrorio.countai.ui.dialog.ChangeModelPopup
import com.calrorio.countai.view.GeneralEditView
import com.google.android.material.tabs.TabLayout
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.SimpleCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.put
import unnamed.spUtils

/** J17 choosing a model in the popup, J18 managing the favourites and their order. */
@RunWith(RobolectricTestRunner::class)
class ModelPopupTest {
    private val app get() = MyApplication.application!!
    /**
     * JUnit makes a new instance for each test method, so every test gets its own resumed
     * MainActivity here.
     */
    private val host = Robolectric.buildActivity(MainActivity::class.java).setup()

    /** Opens the popup the way the camera screen does. */
    private fun popup(): View {
        // An empty SimpleCallback is passed, because these tests react to nothing the popup
        // reports. The popup's views are then found under the host's decor view.
        DialogManager.showCountDialog(host.get(), object : SimpleCallback() {})
        idle()
        return host.get().window.decorView
    }

    /**
     * Every item is cast to Model, so a list holding anything else fails with a
     * ClassCastException.
     */
    private fun ids(list: RecyclerView) = list.items().map { (it as CountModel.Data.Category.Model).id }

    @Test
    fun searchNarrowsTheListAndFavouritesAndSelectingWork() {
        val popup = popup()
        val models = popup.view<RecyclerView>(R.id.rv_model)
        assertEquals(app.allList, models.items())
        for (keyword in listOf("管", "医疗")) {
            popup.view<EditText>(R.id.et_content).setText(keyword)
            // The expected list is every model whose name or category contains the keyword. The
            // size check makes sure each keyword narrows the list and still matches at least two
            // models; !! fails if a model has no name or category.
            val expected = app.allList.filter { keyword in it.name!! || keyword in it.category!! }
            assertTrue(expected.size in 2 until app.allList.size)
            // No idle() runs between setText and this check, so the filter must apply as soon as
            // the text changes.
            assertEquals(expected, models.items())
        }
        idle()
        // This is the second match of the last keyword. Its cb_collection toggles the favourite
        // flag in CountManager.
        val picked = models.items()[1] as CountModel.Data.Category.Model
        models.cell(1).view<View>(R.id.cb_collection).performClick()
        assertTrue(CountManager.isFavorite(picked.id))

        // Tab 1 shows the favourites list, which then holds only the picked model.
        popup.view<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        idle()
        val favourites = popup.view<RecyclerView>(R.id.rv_favorites)
        assertEquals(listOf(picked), favourites.items())
        favourites.cell(0).performClick()
        assertEquals(picked, app.curModel)
        // Choosing a favourite sets app.curModel and closes the popup, so rv_model is no longer
        // under the decor view.
        assertNull(popup.findViewById<View>(R.id.rv_model))
    }

    @Test
    fun searchFieldTakesTextLongerThanItsLimit() {
        // setMaxLength(3) then setText("steel") must keep the first three characters, "ste",
        // without throwing.
        val field = GeneralEditView(host.get()).apply { setMaxLength(3); setText("steel") }
        assertEquals("ste", field.getContent())
    }

    /** Drags the row at [from] by its handle onto the row at [to]. */
    private fun drag(activity: AppCompatActivity, list: RecyclerView, from: Int, to: Int) {
        val handle = list.cell(from).view<View>(R.id.iv_drag)
        // x and y are the centre of the handle in window coordinates, because the events go to
        // activity.dispatchTouchEvent and not to the list.
        val at = IntArray(2).also { handle.getLocationInWindow(it) }
        val x = at[0] + handle.width / 2f
        val y = at[1] + handle.height / 2f
        // dy is the distance between the tops of the two rows.
        val dy = (list.cell(to).top - list.cell(from).top).toFloat()
        val t = SystemClock.uptimeMillis()
        fun send(action: Int, yy: Float) {
            // Every event shares the down time t, so all of them form one gesture.
            activity.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, x, yy, 0))
            idle()
        }
        send(MotionEvent.ACTION_DOWN, y)
        // Ten moves split the distance dy, and the extra 2 px takes the row just past the target's
        // top so the swap happens. idle() after each event lets the list lay out between steps.
        for (step in 1..10) send(MotionEvent.ACTION_MOVE, y + dy * step / 10 + 2)
        send(MotionEvent.ACTION_UP, y + dy + 2)
    }

    @Test
    fun managerTogglesAndReordersFavouritesAndThePopupShowsTheOrder() {
        // A favourite id the catalogue no longer has (a model dropped from home.json) stays stored.
        spUtils.put("count_model_favorite_ids", listOf("gone", "nut", "capsule", "screw"))
        val popup = popup()
        popup.view<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        // The settings icon on the favourites tab starts ModelManagerActivity through the host, so
        // the screen is built from that intent.
        popup.view<View>(R.id.iv_setting).performClick()
        val manager = Robolectric.buildActivity(ModelManagerActivity::class.java,
            shadowOf(host.get()).nextStartedActivity).setup().get()
        idle()
        val list = manager.view<RecyclerView>(R.id.rv_model)
        assertEquals(listOf("nut", "capsule", "screw"), ids(list).take(3))

        // Dragging row 0 onto row 1 swaps nut and capsule.
        drag(manager, list, 0, 1)
        assertEquals(listOf("capsule", "nut", "screw"), ids(list).take(3))
        // Unfavouriting row 2 (screw) keeps the rows where they are but drops screw from the
        // stored favourites, leaving capsule and then nut.
        list.cell(2).view<View>(R.id.iv_favorite).performClick()
        idle()
        assertEquals(listOf("capsule", "nut", "screw"), ids(list).take(3))
        assertEquals(listOf("capsule", "nut"), CountManager.getFavoriteModels(app.allList).map { it.id })

        // The popup is expected to reload its favourites when its host resumes, and to show them
        // in the order set in the manager.
        host.pause().resume()
        idle()
        assertEquals(listOf("capsule", "nut"), ids(popup.view(R.id.rv_favorites)))
    }

    @Test
    fun aPopupShownAgainStillRefreshesWhenItsScreenResumes() {
        // The popup is built directly and shown, dismissed and shown again, to check that the
        // second show still refreshes when the host resumes.
        val popup = XPopup.Builder(host.get()).asCustom(ChangeModelPopup(host.get()))
        popup.show()
        popup.dismiss()
        popup.show()
        popup.view<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        // This favourite is added after the popup is showing, so only the refresh on resume can
        // bring it into the list.
        CountManager.setFavorite("nut", true)
        host.pause().resume()
        idle()
        assertEquals(listOf("nut"), ids(popup.view(R.id.rv_favorites)))
    }
}
