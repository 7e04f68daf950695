/*
 * Builds a color matrix that turns colors gray and then raises each RGB channel by whiteBright.
 */
package com.calrorio.base.tools.utils

import android.graphics.ColorMatrix

object ColorUtils {
    fun getGrayScaleMatrix(whiteBright: Float = 80f): ColorMatrix {
        val colorMatrix = ColorMatrix()
        val matrix = ColorMatrix(floatArrayOf(
            1f,
            0f,
            0f,
            0f,
            whiteBright,
            0f,
            1f,
            0f,
            0f,
            whiteBright,
            0f,
            0f,
            1f,
            0f,
            whiteBright,
            0f,
            0f,
            0f,
            1f,
            0f
        ))
        // Desaturation runs first, then the offset: with the default 80, gray 100 becomes 180,
        // capped at 255, and alpha is unchanged.
        colorMatrix.setSaturation(0f)
        colorMatrix.postConcat(matrix)
        return colorMatrix
    }
}
