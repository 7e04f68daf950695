package com.calrorio.base.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * 页面栈管理：BaseApplication registers it for the activity callbacks, so every FragmentActivity
 * is on the stack from its creation to its destruction.
 */
class StackManager private constructor() : Application.ActivityLifecycleCallbacks {

    companion object {
        /**
         * Made with the class; the private constructor keeps it the only instance.
         */
        private val instance = StackManager()

        @JvmStatic
        fun getActivityManager(): StackManager = instance
    }

    /**
     * Only FragmentActivity instances; touched from the lifecycle callbacks, which run on the main
     * thread.
     */
    private val activityStack = ArrayList<FragmentActivity>()

    /**
     * The activity created last that is not destroyed yet; throws when there is none.
     */
    fun currentActivity(): FragmentActivity = activityStack.last()

    /**
     * The stack is emptied before the activities are finished, so a finish() that calls back in
     * here finds nothing left to finish.
     */
    fun finishAllActivity() {
        val activities = ArrayList(activityStack)
        activityStack.clear()
        // Activities already finishing are skipped, so finish is not called twice.
        activities.forEach { if (!it.isFinishing) it.finish() }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is FragmentActivity) activityStack.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Removing an activity never added, such as a non-FragmentActivity, does nothing.
        activityStack.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
