/*
 * Lists the stroke shapes; hand-drawn is the only one.
 */
package com.calrorio.base.tools.doodle

/**
 * 笔画形状：HAND_WRITE 为手绘，笔画跟随手指轨迹
 */
enum class DoodleShape {
    HAND_WRITE
}
