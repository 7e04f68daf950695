package com.calrorio.base.tools.doodle

/**
 * 画笔类型：BRUSH 用当前颜色涂抹，ERASER 擦掉涂抹，露出原图
 */
enum class DoodlePen {
    BRUSH,
    /**
     * Paints back the original's pixels, not a saved result's, even after restoreSavedEdit.
     */
    ERASER
}
