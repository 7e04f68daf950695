/*
 * Drives CropActivity under Robolectric with native graphics. Each test writes a small JPEG into
 * the cache and opens the screen on it through the intent's "bundle"/"data" extras. It then checks
 * either the view state or the bytes the activity writes back to that same file. The crop tests
 * press the rotate and full-crop buttons. The mask tests go through maskStroke, which opens the
 * mask page, sets a brush size and feeds one four-event touch stroke to the DoodleView; undo,
 * redo, save and cancel are then clicked on the page held in switchContent.emptyView. The last two
 * tests call FileUtil and BitmapUtil directly.
 */
package com.calrorio.countai.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import com.calrorio.base.tools.doodle.DoodleView
import com.calrorio.base.tools.utils.BitmapUtil
import com.calrorio.base.tools.utils.FileCommonUtils
import com.calrorio.base.tools.utils.file.FileUtil
import com.calrorio.base.tools.utils.dialog.CommonDialog
import com.calrorio.countai.R
import com.calrorio.countai.ui.activity.CropActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CropActivityTest {
    /**
     * Shared by every test: cropScreen writes the photo here, and saved() decodes whatever the
     * activity last wrote to the same path, so assertions read the activity's output rather than
     * the input.
     */
    private val file = File(FileCommonUtils.getCacheRootPath() + "crop_test.jpg")

    /** A 60×40 dark grey photo whose left half is red. */
    private fun cropScreen(): CropActivity {
        val photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888)
        photo.eraseColor(Color.DKGRAY)
        // Columns 0 to 29 over all 40 rows: exactly the left half of the 60-pixel width.
        for (x in 0 until 30) for (y in 0 until 40) photo.setPixel(x, y, Color.RED)
        // JPEG is lossy even at quality 100, which is why the checks below use wide margins such
        // as >200 and <120 instead of exact colours.
        file.outputStream().use { photo.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        val intent = Intent(RuntimeEnvironment.getApplication(), CropActivity::class.java)
            .putExtra("bundle", Bundle().apply { putString("data", file.path) })
        // setup() runs create, start, resume and visible, so the screen has loaded the file before
        // the test clicks anything.
        return Robolectric.buildActivity(CropActivity::class.java, intent).setup().get()
    }

    /**
     * Decodes afresh on every call, so each assertion sees the file as it is after the last
     * action; the !! fails the test if the file no longer decodes.
     */
    private fun saved(): Bitmap = BitmapFactory.decodeFile(file.path)!!

    @Test
    fun rotateTurnsTheFile() {
        val activity = cropScreen()
        activity.viewBinding.tvRotate.performClick()
        // One quarter turn swaps width and height, so 60×40 becomes 40×60.
        assertEquals(40 to 60, saved().width to saved().height)
        // Turned clockwise: the red left half is now on top.
        assertTrue(Color.red(saved().getPixel(20, 10)) > 200 && Color.red(saved().getPixel(20, 50)) < 120)
    }

    @Test
    fun fullCropTakesTheImageCorners() {
        val activity = cropScreen()
        val crop = activity.viewBinding.ivCrop
        // Starts from an inner rectangle, so the assertion can only pass if the full-crop button
        // replaced these points.
        crop.cropPoints = arrayOf(Point(5, 5), Point(30, 5), Point(30, 20), Point(5, 20))
        activity.viewBinding.tvAllCrop.performClick()
        // The corners are in image pixels, clockwise from the top-left, and reach the full 60 and
        // 40 rather than 59 and 39.
        assertEquals(listOf(Point(0, 0), Point(60, 0), Point(60, 40), Point(0, 40)), crop.cropPoints.toList())
    }

    @Test
    fun backAsksFirst() {
        val activity = cropScreen()
        // Back on a screen that is not the task's root ends in finish() (Robolectric's back press
        // finishes the activity without it).
        activity.finish()
        // The finish() call did not end the activity; it showed a confirmation dialog instead.
        assertFalse(activity.isFinishing)
        val dialog = ShadowDialog.getLatestDialog() as CommonDialog
        // Clicking the dialog's submit button is what actually finishes the screen.
        dialog.findViewById<View>(com.calrorio.base.R.id.submit)!!.performClick()
        assertTrue(activity.isFinishing)
    }

    /** Opens the mask page, sets the widest brush and draws one stroke across the middle. */
    private fun maskStroke(activity: CropActivity): DoodleView {
        activity.viewBinding.tvMask.performClick()
        // Runs the main-looper work posted by the tab switch, so the mask page exists before its
        // views are looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val brush = activity.viewBinding.switchContent.emptyView
        // Per the helper's doc, 40 is the widest brush; a wide stroke is sure to cover the middle
        // row sampled later.
        brush.findViewById<SeekBar>(R.id.seekBar)!!.progress = 40
        val doodle = brush.findViewById<FrameLayout>(R.id.fl_container)!!.getChildAt(0) as DoodleView
        val t = SystemClock.uptimeMillis()
        val y = doodle.height / 2f
        // One stroke from 10% to 90% of the view's width at half its height. All events share one
        // timestamp, and UP repeats the last x, so the path ends where the last MOVE did.
        listOf(MotionEvent.ACTION_DOWN to 0.1f, MotionEvent.ACTION_MOVE to 0.5f, MotionEvent.ACTION_MOVE to 0.9f, MotionEvent.ACTION_UP to 0.9f)
            .forEach { (action, x) -> doodle.dispatchTouchEvent(MotionEvent.obtain(t, t, action, doodle.width * x, y, 0)) }
        return doodle
    }

    /**
     * The mask page's buttons live in switchContent.emptyView, the same view maskStroke searches.
     */
    private fun click(activity: CropActivity, id: Int) =
        activity.viewBinding.switchContent.emptyView.findViewById<View>(id)!!.performClick()

    @Test
    fun strokeUndoRedo() {
        val activity = cropScreen()
        val doodle = maskStroke(activity)
        // One finished stroke is one item, with nothing to redo.
        assertEquals(1 to 0, doodle.itemCount to doodle.redoItemCount)
        click(activity, R.id.cb_left)
        // cb_left acts as undo: the item moves to the redo list.
        assertEquals(0 to 1, doodle.itemCount to doodle.redoItemCount)
        click(activity, R.id.cb_right)
        // cb_right redoes it, so the count is back to one item.
        assertEquals(1 to 0, doodle.itemCount to doodle.redoItemCount)
    }

    @Test
    fun saveWritesTheMaskIntoTheFile() {
        val activity = cropScreen()
        maskStroke(activity)
        click(activity, R.id.iv_save)
        // Saving leaves the mask page and shows the crop view again.
        assertEquals(View.VISIBLE, activity.viewBinding.ivCrop.visibility)
        // The white stroke crosses the middle row; the corners keep the photo.
        assertTrue(Color.blue(saved().getPixel(45, 20)) > 200)
        // Blue separates all three colours: the white stroke reads 255, the dark grey right half
        // stays well below 120, and the red left half has none.
        assertTrue(Color.blue(saved().getPixel(45, 2)) < 120)
    }

    @Test
    fun cancelRestoresTheCheckpoint() {
        val activity = cropScreen()
        val doodle = maskStroke(activity)
        click(activity, R.id.iv_cancel)
        // Cancel drops the drawn item from the doodle.
        assertEquals(0, doodle.itemCount)
        // The stroke's pixels are gone too: the right half of the middle row has the photo's low
        // blue again.
        assertTrue(Color.blue(doodle.doodleBitmap.getPixel(45, 20)) < 120)
    }

    @Test
    fun aTallPhotoIsCompressedByItsHeightEachTime() {
        val tall = File(FileCommonUtils.getCacheRootPath() + "tall.jpg")
        // 40×200 is five times taller than it is wide, so a limit of 100 applied to the height
        // gives 20×100.
        tall.outputStream().use { Bitmap.createBitmap(40, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Runs twice on the same source, and the second result must also be 20×100.
        repeat(2) {
            // blockingFirst waits for the observable's first emission, the compressed file, and
            // its path is decoded to read the size.
            val out = BitmapFactory.decodeFile(FileUtil.requestPicCompressObservable(tall, 100).blockingFirst().path)
            assertEquals(20 to 100, out.width to out.height)
        }
    }

    @Test
    fun aRecycledBitmapIsNotValid() {
        val bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
        assertTrue(BitmapUtil.verifyBitmap(bitmap))
        bitmap.recycle()
        // After recycle() the same object is reported as invalid.
        assertFalse(BitmapUtil.verifyBitmap(bitmap))
    }
}
