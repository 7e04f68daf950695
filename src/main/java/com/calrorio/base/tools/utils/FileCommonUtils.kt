package com.calrorio.base.tools.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.IOException

/**
 * App file places, all under the app's own storage; the folder paths end with "/" so a file name
 * can be appended directly.
 */
object FileCommonUtils {

    /**
     * Extensions include the dot, so they can be appended straight to a name.
     */
    const val JPEG = ".jpg"
    const val PNG = ".png"

    fun getJPEG(): String = JPEG

    /**
     * 应用文件根目录（内部存储 files），总是存在
     */
    fun getRootPath(): String = ApplicationUtils.context().filesDir.path

    /**
     * Photos taken or picked before they are saved; clearCacheFile empties it.
     */
    fun getCacheRootPath(): String = dir(ApplicationUtils.context().cacheDir.path, "photo")

    fun getImageRootPath(): String = dir(getRootPath(), "image")

    fun getJsonRootPath(): String = dir(getRootPath(), "json")

    /**
     * mkdirs on every call makes sure the folder exists; its result is ignored because an existing
     * folder also returns false.
     */
    private fun dir(parent: String, name: String): String {
        val dir = File(parent, name)
        dir.mkdirs()
        return dir.path + "/"
    }

    /**
     * Copies over any file at dst; a failure is logged and leaves dst as it was.
     */
    fun copyFile(src: String, dst: String) {
        try {
            // true overwrites dst; a missing src throws NoSuchFileException, an IOException, which
            // is logged below.
            File(src).copyTo(File(dst), true)
        } catch (e: IOException) {
            logger.error("文件复制失败:$src", e)
        }
    }

    fun saveDataToFile(path: String, data: String) = JsonUtils.saveDataToFile(path, data)

    fun readJsonFromAssets(context: Context, name: String): String = JsonUtils.readAssetsJson(name)

    /**
     * 保存图片到系统相册 (Pictures)。A name ending in .png is stored as PNG, any other as JPEG.
     * Returns false when the picture could not be written.
     */
    fun saveBitmapToGallery(context: Context, bitmap: Bitmap, fileName: String): Boolean {
        // Case-insensitive: "a.PNG" is also stored as PNG.
        val isPng = fileName.endsWith(PNG, true)
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, if (isPng) "image/png" else "image/jpeg")
            // From Android 10 MediaStore places the file by RELATIVE_PATH, so no file path is
            // given.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            } else {
                // Before Android 10 the picture is placed by its file path.
                @Suppress("DEPRECATION")
                val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                pictures.mkdirs()
                @Suppress("DEPRECATION")
                put(MediaStore.Images.Media.DATA, File(pictures, fileName).path)
            }
        }
        val resolver = context.contentResolver
        return try {
            // insert gives null when the row cannot be made; nothing is written then.
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
            val written = resolver.openOutputStream(uri)?.use {
                // Quality 100 applies to JPEG; PNG ignores the quality value.
                bitmap.compress(if (isPng) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, 100, it)
            } ?: false
            // Removes the gallery entry again, so a failed write leaves no blank picture behind.
            if (!written) resolver.delete(uri, null, null)
            written
        } catch (e: Exception) {
            logger.error("保存相册失败", e)
            false
        }
    }

    /**
     * 清理拍照/选图缓存
     */
    fun clearCacheFile() {
        // listFiles is null when the folder cannot be listed; nothing is deleted then.
        File(getCacheRootPath()).listFiles()?.forEach { it.deleteRecursively() }
    }
}
