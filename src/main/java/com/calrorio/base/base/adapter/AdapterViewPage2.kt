/*
 * Serves a fixed list of fragments to a ViewPager2: the item count is the list size, and each
 * position returns the fragment instance stored at that index.
 */
package com.calrorio.base.base.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * 将fragmengt 添加到 viewpager中
 */
class AdapterViewPage2(fragmentActivity: FragmentActivity, var fragments: List<Fragment>):
    FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return   fragments[position]
    }
}
