package com.calrorio.countai

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.calrorio.countai.testing.AppStart
import com.calrorio.countai.testing.StandIns
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command: starts the two server stand-ins, launches the manifest's launcher activity
 * under Robolectric, follows the app to the screen it reaches and writes a screenshot of it to
 * target/start-N-<screen>.png. Not part of the test run (surefire does not pick the name up):
 *
 *   mvn -B -o test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.agree=true]
 *
 * A first start stops at the agreement. With -Dstart.agree=true the runner answers "agree" for
 * the user, follows the app to the guide, then starts it a second time, which goes to the screen
 * the config routes to. -Dfufei.config=<file> makes the pay/login stand-in serve another config.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class StartApp {

    /**
     * This count numbers the screenshot files in the order they are taken.
     */
    private var shots = 0

    @Test
    fun start() {
        StandIns.pointHosts()
        followAndShoot(AppStart.launch())
        // With no dialog showing, the screen reached has already been shot and there is nothing to
        // answer.
        val dialog = AppStart.dialog() ?: return
        if (System.getProperty("start.agree") != "true") return
        println("start: answering the agreement with agree")
        // xyYes is the button that stores the agreement (see StartTest).
        dialog.findViewById<TextView>(com.jk.fufeicommon.R.id.xyYes)!!.performClick()
        followAndShoot(AppStart.follow() ?: return)
        println("start: second start")
        // The agreement is stored by now, so the second launch skips the dialog.
        followAndShoot(AppStart.launch())
    }

    /** Follows every activity the app opens from [first]; shoots the last one. */
    private fun followAndShoot(first: Activity) {
        var screen = first
        // Screens are followed until a dialog shows or no new activity starts within 5 s. A screen
        // with a dialog is shot together with it.
        while (AppStart.dialog() == null) {
            screen = AppStart.follow(5_000) ?: break
        }
        val name = screen.javaClass.simpleName + if (AppStart.dialog() != null) "+dialog" else ""
        val file = File("target/start-${++shots}-$name.png")
        shoot(screen, file)
        // Only the last six digits of the millisecond clock are printed.
        println("start: reached $name, screenshot ${file.absolutePath} t=" + System.currentTimeMillis() % 1000000)
    }

    private fun shoot(activity: Activity, file: File) {
        val root = activity.window.decorView
        // The bitmap takes the decor view's laid-out size and is drawn with native graphics.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        AppStart.dialog()?.window?.decorView?.let { view ->
            canvas.drawColor(Color.parseColor("#99000000"))
            layout(view, root.width)
            canvas.save()
            canvas.translate((root.width - view.width) / 2f, (root.height - view.height) / 2f)
            view.draw(canvas)
            canvas.restore()
        }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** A dialog window is not laid out by the host: lay it out at the width it asks for. */
    private fun layout(view: View, screenWidth: Int) {
        // A view that is already laid out keeps its size.
        if (view.width > 0) return
        // MATCH_PARENT and WRAP_CONTENT are negative, so they fall back to the screen width. The
        // height is left to the content.
        val width = view.layoutParams?.width?.takeIf { it > 0 } ?: screenWidth
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }
}
