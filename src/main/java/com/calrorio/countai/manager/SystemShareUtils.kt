/*
 * Passes one image file, or a list of them, by path to FufeiCommonShareUtils, which opens the
 * system share sheet.
 */
package com.calrorio.countai.manager

import android.content.Context
import com.jk.fufeicommon.utils.FufeiCommonShareUtils
import java.io.File

/**
 * 系统分享：图片经 FileProvider 转成 content:// 地址，交给系统分享面板（FufeiCommonShareUtils 的系统分享）。
 */
object SystemShareUtils {

    fun shareImage(context: Context, file: File) = FufeiCommonShareUtils.shareOneImage(context, file.path)

    /**
     * Each file becomes its path, kept in list order.
     */
    fun shareImages(context: Context, files: List<File>) =
        FufeiCommonShareUtils.shareImages(context, null, files.map { it.path })
}
