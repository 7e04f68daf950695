/*
 * Describes a board that draws strokes over a picture and counts the strokes undo and redo can
 * reach.
 */
package com.calrorio.base.tools.doodle.core

import android.graphics.Bitmap

/**
 * 涂鸦画板：在一张图片上按笔画涂抹，可撤销、重做、清空
 */
interface IDoodle {
    /** 原图加上当前笔画的结果图 */
    val doodleBitmap: Bitmap

    /** 可撤销的笔画数 */
    val itemCount: Int

    /** 可重做的笔画数 */
    val redoItemCount: Int

    fun undo(): Boolean

    fun redo(step: Int): Boolean

    fun clear()
}
