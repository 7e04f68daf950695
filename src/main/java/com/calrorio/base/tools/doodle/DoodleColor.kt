package com.calrorio.base.tools.doodle

import androidx.annotation.ColorInt

/**
 * 画笔颜色
 */
class DoodleColor(@ColorInt val color: Int)
