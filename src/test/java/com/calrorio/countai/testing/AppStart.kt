package com.calrorio.countai.testing

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Starts the app as the launcher does and follows it: under Robolectric a started activity is
 * only recorded, so [follow] creates the next one the app asked for.
 */
object AppStart {

    /** The activity the manifest declares for MAIN/LAUNCHER. */
    fun launcherIntent(): Intent {
        val app = RuntimeEnvironment.getApplication()
        // The !! fails when the manifest declares no launcher activity.
        return app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    }

    fun launch(intent: Intent = launcherIntent()): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The dialog on top of the screen, if one is showing. */
    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** The activity the app starts next (within [timeoutMs]), created and resumed, or null. */
    fun follow(timeoutMs: Long = 10_000): Activity? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var next: Intent? = null
        try {
            // The intent is kept as it is taken, because nextStartedActivity removes it.
            waitUntil(timeoutMs) { app.nextStartedActivity?.also { next = it } != null }
        } catch (e: AssertionError) {
            return null
        }
        return launch(next!!)
    }
}
