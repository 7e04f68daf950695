/*
 * Checks, under a plain Application so the app's own class is not used, that the generated splash
 * binding inflates with the ids from R and that app_name reads "CountAI".
 */
package com.calrorio.countai

import android.app.Application
import android.view.LayoutInflater
import org.robolectric.RuntimeEnvironment
import com.calrorio.countai.databinding.ActivitySplashBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {

    @Test
    fun committedBindingInflatesWithCommittedIds() {
        val context = RuntimeEnvironment.getApplication()
        val binding = ActivitySplashBinding.inflate(LayoutInflater.from(context))
        assertEquals(R.id.iv_icon, binding.ivIcon.id)
        assertEquals(R.id.iv_count_ai, binding.ivCountAi.id)
        assertEquals("CountAI", context.getString(R.string.app_name))
    }
}
