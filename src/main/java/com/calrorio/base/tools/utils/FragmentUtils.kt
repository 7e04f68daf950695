package com.calrorio.base.tools.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import java.lang.ref.WeakReference

object FragmentUtils {
    /**
     * Holds the last container and activity for the single-argument start; the activity is held
     * weakly, so a destroyed one can be collected.
     */
    var containerViewId: Int? = null
    var fragmentActivity: WeakReference<FragmentActivity>? = null

    /**
     * 对Activity里的Fragment进行切换
     */
    fun start(
        fragment: Fragment,
        containerViewId: Int,
        fragmentActivity: FragmentActivity,
    ) {
        // Remembered before committing so later calls reuse the same container.
        this.containerViewId = containerViewId
        this.fragmentActivity = WeakReference(fragmentActivity)
        val transaction: FragmentTransaction =
            fragmentActivity.supportFragmentManager.beginTransaction().replace(
                containerViewId, fragment
            )
        // commit throws if called after the activity state is saved.
        transaction.commit()
    }

    fun start(fragment: Fragment) {
        // Does nothing until the three-argument start has run once, nor once its activity is
        // destroyed.
        val fragmentActivity = fragmentActivity?.get()?.takeIf { !it.isDestroyed }
        if (containerViewId != null && fragmentActivity != null) {
            val transaction: FragmentTransaction =
                fragmentActivity.supportFragmentManager.beginTransaction()
            transaction.replace(containerViewId!!, fragment).commit()
        }
    }
}
