/*
 * Callback that gets an Int code for a watched item's changed property.
 */
package com.calrorio.base.tools.doodle.core

/**
 * 涂鸦条目属性变化监听
 */
interface IDoodleItemListener {
    fun onPropertyChanged(property: Int)
}
