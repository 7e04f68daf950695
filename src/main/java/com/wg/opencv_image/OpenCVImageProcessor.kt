/*
 * Exposes native image operations as a singleton; every method hands a Bitmap to native code and
 * gets a Bitmap back, and the two crop methods also take corner coordinates. The object's init
 * block runs on first access, so the native library is loaded before any of these external calls
 * can run.
 */
package com.wg.opencv_image

import android.graphics.Bitmap

object OpenCVImageProcessor {

    // 用于加载 libOpenCV-Image.so
    init {
        // The library must be loaded before any external method is called; if it cannot be found,
        // first access to this object throws UnsatisfiedLinkError.
        System.loadLibrary("OpenCV-Image")
    }

    /**
     * 原生方法：获取 OpenCV 版本信息
     */
    external fun getOpenCVVersion(): String

    /**
     * 原生方法：签名图片处理
     */
    external fun nativeNameSignPic(bitmap: Bitmap): Bitmap

    /**
     * 原生方法：透明背景转白色
     */
    external fun transparentToWhite(bitmap: Bitmap): Bitmap

    /**
     * 原生方法：图像增强
     */
    external fun enhanceImage(bitmap: Bitmap): Bitmap

    /**
     * 原生方法：图像增强与锐化
     */
    external fun enhanceAndSharpen(bitmap: Bitmap): Bitmap

    /**
     * 原生方法：提取图像主体
     */
    external fun extractSubject(bitmap: Bitmap): Bitmap

    /**
     * 原生方法：转换为灰度图
     */
    external fun convertToGray(bitmap: Bitmap): Bitmap

    /**
     * 原生方法：转换为黑白二值图
     */
    external fun convertToBW(bitmap: Bitmap): Bitmap

    /**
     * 原生方法：根据四组坐标裁剪图片（支持自定义角度/梯形）
     */
    external fun cropQuadrilateral(
        bitmap: Bitmap,
        x1: Float, y1: Float,
        x2: Float, y2: Float,
        x3: Float, y3: Float,
        x4: Float, y4: Float
    ): Bitmap

    /**
     * 原生方法：根据两组坐标裁剪图片（适用于裁剪框固定为矩形）
     */
    external fun cropRect(
        bitmap: Bitmap,
        x1: Float, y1: Float,
        x2: Float, y2: Float
    ): Bitmap
}
