/*
 * Helpers for scaling, rotating, saving and checking bitmaps, and for rendering views and
 * drawables into new ARGB_8888 bitmaps. Scaling caps the longer side, and the file writes print
 * and swallow any exception. Drawable conversion scales a BitmapDrawable's own bitmap, or else
 * draws the drawable onto a blank canvas.
 */
package com.calrorio.base.tools.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import java.io.BufferedOutputStream
import java.io.FileOutputStream

/**
 * bitmap相关操作工具类
 */
object BitmapUtil {

    /**
     * 压缩图片
     */
    fun createNewBitmap(image: Bitmap): Bitmap {
        // Caps the longer side at 3000 px.
        return createNewBitmap(image, 3000)
    }

    /**
     * 压缩图片
     */
    fun createNewBitmap(image: Bitmap, newWidth: Int): Bitmap {
        var bitmap: Bitmap
        // The longer side is scaled down to newWidth and the other side keeps the ratio, truncated
        // to Int; e.g. 6000x4000 with 3000 becomes 3000x2000. A square image takes the second
        // branch.
        if (image.width > image.height) { // 宽>高
            if (image.width > newWidth) {
                bitmap = Bitmap.createBitmap(
                    newWidth, (newWidth * 1f / image.width * image.height).toInt(), Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                val src = Rect(0, 0, image.width, image.height)
                val des = Rect(0, 0, newWidth, (newWidth * 1f / image.width * image.height).toInt())
                canvas.drawBitmap(image, src, des, null)
            } else {
                // No scaling is needed, so the same instance is returned, not a copy.
                bitmap = image
            }
        } else { // 宽<=高
            if (image.height > newWidth) {
                bitmap = Bitmap.createBitmap(
                    (newWidth * 1f / image.height * image.width).toInt(), newWidth, Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                val src = Rect(0, 0, image.width, image.height)
                val des = Rect(0, 0, (newWidth * 1f / image.height * image.width).toInt(), newWidth)
                canvas.drawBitmap(image, src, des, null)
            } else {
                bitmap = image
            }
        }
        return bitmap
    }

    /**
     * 将bitmap存为图片
     */
    fun saveBitmapToGalleryPng(filePath: String?, bitmap: Bitmap) {
        try {
            // Exceptions are printed and swallowed, so the caller is not told when a write fails.
            val out = BufferedOutputStream(FileOutputStream(filePath))
            // PNG is lossless, so the quality value 90 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out)
            out.close()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 将bitmap存为图片
     */
    fun saveBitmapToGallery(filePath: String?, bitmap: Bitmap) {
        try {
            val out = BufferedOutputStream(FileOutputStream(filePath))
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
            out.close()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 将bitmap存为图片
     */
    fun saveBitmapToFile(filePath: String?, bitmap: Bitmap) {
        try {
            val out = BufferedOutputStream(FileOutputStream(filePath))
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.close()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     *
     * 旋转Bitmap
     */
    fun rotateBitmap(origin: Bitmap, degrees: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degrees)
        // Rotation is filtered, and the result is sized to the rotated bounds, so 90 degrees on
        // 400x300 yields 300x400.
        return Bitmap.createBitmap(origin, 0, 0, origin.width, origin.height, matrix, true)
    }

    /**
     * @Description: 截取一个View的整个图像,返回一个Bitmap
     */
    fun createViewToBitmap(view: View): Bitmap {
        var width: Int = view.width
        var height: Int = view.height
        // createBitmap rejects a zero size, so an unmeasured view gets a 10x10 bitmap instead.
        if (width == 0 || height == 0) {
            width = 10
            height = 10
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Lays the view out at the origin with its own size before drawing, which moves it to 0,0
        // until the next layout pass.
        view.layout(0, 0, width, height)
        view.draw(canvas)
        return bitmap
    }

    /**
     * 从Drawable获取Bitmap
     */
    fun drawableToBitmap(context: Context?, width: Int, height: Int, @DrawableRes drawableId: Int): Bitmap? {
        // Returns null without touching resources when the context is null, either size is not
        // positive or the id is 0.
        return if (context == null || width <= 0 || height <= 0 || drawableId == 0) {
            null
        } else {
            val drawable = context.resources.getDrawable(drawableId, null)
            drawableToBitmap(width, height, drawable)
        }
    }

    /**
     * 从Drawable获取Bitmap
     */
    fun drawableToBitmap(width: Int, height: Int, drawable: Drawable): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            if (drawable is BitmapDrawable) {
                bitmap = drawable.bitmap
                if (bitmap != null && bitmap.height > 0) {
                    val matrix = Matrix()
                    // Scale factors map the source to the requested size, e.g. 100x50 to 200x200
                    // scales by 2 and 4, so the aspect ratio can change.
                    matrix.postScale(width * 1.0f / bitmap.width, height * 1.0f / bitmap.height)
                    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                }
            }

            // Other drawables, and a BitmapDrawable without a usable bitmap, are drawn stretched
            // over a blank bitmap of the requested size.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // After an exception this may be null, the drawable's own unscaled bitmap, or a bitmap
        // that was never drawn on.
        return bitmap
    }

    /**
     * 检查给出的bitmap是否存在
     */
    fun verifyBitmap(bitmap: Bitmap): Boolean {
        // A recycled bitmap, or one with a side that is not positive, counts as missing.
        return if (bitmap.isRecycled || bitmap.width <= 0 || bitmap.height <= 0) {
            false
        } else {
            true
        }
    }
}
