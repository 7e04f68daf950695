package com.calrorio.base.tools.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction

object FragmentUtils {
    /**
     * Holds the last container and activity for the single-argument start; the activity stays
     * referenced after it is destroyed.
     */
    var containerViewId: Int? = null
    var fragmentActivity: FragmentActivity? = null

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
        this.fragmentActivity = fragmentActivity
        val transaction: FragmentTransaction =
            fragmentActivity.supportFragmentManager.beginTransaction().replace(
                containerViewId, fragment
            )
        // commit throws if called after the activity state is saved.
        transaction.commit()
    }

    fun start(fragment: Fragment) {
        // Does nothing until the three-argument start has run once.
        if (containerViewId != null && fragmentActivity != null) {
            val transaction: FragmentTransaction =
                fragmentActivity!!.supportFragmentManager.beginTransaction()
            val transaction1 = transaction.replace(containerViewId!!, fragment)
            transaction1.commit()
        }
    }
}
