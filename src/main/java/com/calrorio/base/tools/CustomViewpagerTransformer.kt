/*
 * Page transformer for ViewPager2 whose transform leaves each page untouched.
 */
package com.calrorio.base.tools

import android.view.View

import androidx.viewpager2.widget.ViewPager2

/**
 * 自定义切换动画
 */
class CustomViewpagerTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {

    }
}
