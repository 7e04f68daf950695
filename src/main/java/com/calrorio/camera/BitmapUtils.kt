package com.calrorio.camera

import android.graphics.Bitmap
import android.graphics.Matrix
import com.calrorio.base.tools.utils.BitmapUtil

object BitmapUtils {

    /**
     * Turns a decoded picture upright by the degrees its JPEG recorded. A front-camera picture is
     * then mirrored, so it looks as the mirrored preview did.
     */
    fun rotateBitmapByDegree(bmp: Bitmap, degree: Int, camera: CameraView): Bitmap {
        // degree is the rotation read from the picture's EXIF orientation.
        val upright = BitmapUtil.rotateBitmap(bmp, degree.toFloat())
        if (camera.facing != Constants.FACING_FRONT) {
            return upright
        }
        val mirror = Matrix()
        // Flips left to right; createBitmap with filter true smooths the result.
        mirror.postScale(-1f, 1f)
        return Bitmap.createBitmap(upright, 0, 0, upright.width, upright.height, mirror, true)
    }
}
