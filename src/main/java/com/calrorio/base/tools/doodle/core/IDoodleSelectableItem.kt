/*
 * Lets listeners be attached to or detached from an item that can be selected.
 */
package com.calrorio.base.tools.doodle.core

/**
 * 可被选中的涂鸦条目（文字、贴图等）；画笔和橡皮擦的笔画不可选中
 */
interface IDoodleSelectableItem {
    fun addItemListener(listener: IDoodleItemListener)

    fun removeItemListener(listener: IDoodleItemListener)
}
