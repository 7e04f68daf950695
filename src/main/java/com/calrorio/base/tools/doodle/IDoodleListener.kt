package com.calrorio.base.tools.doodle

import android.graphics.Bitmap
import com.calrorio.base.tools.doodle.core.IDoodle

/**
 * 涂鸦画板回调
 */
interface IDoodleListener {
    /** 画板第一次完成布局、可以开始涂抹时回调 */
    fun onReady(doodle: IDoodle?)

    /** 保存结果图时回调；DoodleView 不自行保存，调用方直接读取 doodleBitmap，所以不会回调 */
    fun onSaved(doodle: IDoodle?, doodleBitmap: Bitmap?, callback: Runnable?)
}
