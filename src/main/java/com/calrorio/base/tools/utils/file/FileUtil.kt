/*
 * Resolves app storage directories from StorageEnum, then creates, deletes, appends to and reads
 * files there, and checks for mounted external storage and write permission. The createFile
 * overloads all end in the File-based one, which deletes first when replacing. The storage-based
 * overload first builds its subdirectory through createFileDir, which also goes through
 * fileDelete. Image compression runs inside an Observable: a bounds-only decode gives the size,
 * then compress subsamples, applies the EXIF rotation and writes a JPEG beside the source.
 * Failures are printed or logged and turned into null, an empty string or false rather than
 * thrown.
 */
package com.calrorio.base.tools.utils.file

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Environment
import androidx.exifinterface.media.ExifInterface
import com.calrorio.base.tools.utils.ApplicationUtils
import com.calrorio.base.tools.utils.logger
import io.reactivex.Observable
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

private fun getLogger() = logger

object FileUtil {

    /**
     * Internal directories come straight from the context. External ones can be null when
     * unavailable, which yields an empty string, so createFile then builds paths such as
     * "/sub/name" from the root. Entries with no branch, the shared media and system ones, fall
     * back to the internal files directory.
     */
    fun getStorePath(storageEnum: StorageEnum): String {
        return when (storageEnum) {
            StorageEnum.STORAGE_DATA_FILES -> ApplicationUtils.context().filesDir.path
            StorageEnum.STORAGE_DATA_CACHE -> ApplicationUtils.context().cacheDir.path
            StorageEnum.STORAGE_SDCARD_ANDROID_FILES -> ApplicationUtils.context()
                .getExternalFilesDir(null)?.path ?: ""
            StorageEnum.STORAGE_SDCARD_ANDROID_CACHE -> ApplicationUtils.context()
                .externalCacheDir?.path ?: ""
            StorageEnum.STORAGE_SDCARD -> Environment.getExternalStorageDirectory().path
            else -> ApplicationUtils.context().filesDir.path
        }
    }

    /**
     * Any exception from building or creating the file is printed and gives null.
     */
    fun createFile(filePath: String, isReplace: Boolean = false): File? {
        return try {
            createFile(File(filePath), isReplace)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun createFile(dirName: String, fileName: String, isReplace: Boolean = false): File? {
        return try {
            val file = File("$dirName/$fileName")
            createFile(file, isReplace)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Returns the file only when createNewFile reports it newly made. An existing file without
     * isReplace gives null, as does one whose deletion failed. A missing parent directory makes
     * createNewFile throw an IOException, which is caught, so that also gives null.
     */
    fun createFile(file: File, isReplace: Boolean = false): File? {
        try {
            if (isReplace) {
                fileDelete(file, isReplace)
            }
            if (file.createNewFile()) {
                return file
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    fun createFile(
        storageEnum: StorageEnum,
        fileName: String,
        subDir: String? = "",
        isReplace: Boolean = false
    ): File? {
        // The subdirectory is created without replacing, so anything already under it is kept.
        if (!subDir.isNullOrEmpty()) {
            createFileDir(storageEnum, subDir)
        }
        // A null or empty subDir adds nothing, while "img" becomes "/img", appended to the store
        // path.
        val sub = "${if (subDir.isNullOrEmpty()) "" else "/${subDir}"}"
        return try {
            createFile(File("${getStorePath(storageEnum)}${sub}", fileName), isReplace)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 创建文件夹
     * @param storageEnum 创建位置
     * @param fileDirName   文件夹名称
     * @param isReplace     是否需要替换
     */
    fun createFileDir(
        storageEnum: StorageEnum,
        fileDirName: String? = "",
        isReplace: Boolean = false
    ): File? {
        return try {
            val dir = File("${getStorePath(storageEnum)}", fileDirName)
            // With isReplace an existing directory is deleted first. File.delete only removes an
            // empty directory, so a non-empty one survives and is returned below.
            fileDelete(dir, isReplace)
            if (!dir.exists()) { //不存在文件夹
                val result = dir.mkdirs()
                if (result) {
                    getLogger().info("目录创建成功:${dir.absolutePath}")
                    dir
                } else {
                    getLogger().info("目录创建失败:${dir.absolutePath}")
                    null
                }
            } else {
                dir
            }
        } catch (e: Exception) {
            getLogger().error(e.message, e)
            e.printStackTrace()
            null
        }

    }

    /**
     * 文件是否存在
     * @param file
     */
    fun fileExist(file: File?): Boolean {
        return file != null && file.exists()
    }

    /**
     * Does nothing when the file is missing or isReplace is false, so callers can pass their flag
     * straight through. Only the outcome of the delete is logged.
     */
    fun fileDelete(file: File?, isReplace: Boolean) {
        when {
            fileExist(file) -> {
                if (!isReplace) {
                    return
                }
                if (file?.delete() == true) {
                    getLogger().info("删除成功:${file.absolutePath}")
                } else {
                    getLogger().info("删除失败:${file?.absolutePath}")
                }
            }
            else -> {
            }
        }
    }

    /**
     * 将字节数组写入文件
     * @param file
     * @param bytes
     */
    fun writeFile(file: File, bytes: ByteArray) {
        try {
            // Opened in append mode, so repeated calls add to the end rather than overwrite. An
            // IOException is printed and swallowed.
            FileOutputStream(file, true).use { fileOutputStream ->
                fileOutputStream.write(bytes)
            }

        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    /**
     * 将字符串写入到文本文件中
     * @param file
     * @param content
     */
    fun writeFile(file: File, content: String) {
        try {
            // Same append behaviour as the byte version, and the string is encoded as UTF-8 by
            // toByteArray.
            FileOutputStream(file, true).use { fileOutputStream ->
                fileOutputStream.write(content.toByteArray())
            }

        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    /**
     * 读取文件内容
     * @param file
     */
    fun readFile(file: File): String {
        var content = ""
        try {
            val instream = FileInputStream(file)
            // The buffer is sized from available() and filled by a single read, then decoded as
            // UTF-8. Any exception leaves the content empty.
            val buffer = ByteArray(instream.available())
            instream.read(buffer)
            content = String(buffer, Charsets.UTF_8)
            instream.close()
        } catch (e: Exception) {
            e.printStackTrace()
            getLogger().error("文件读取异常", e)
        }

        return content
    }

    /**
     * 检测SD卡是否可用
     * @return
     */
    fun checkSdCardExists(): Boolean {
        try {
            val state = Environment.getExternalStorageState()
            // Only the mounted state counts as usable, and every other state returns false.
            if (Environment.MEDIA_MOUNTED != state) {
                getLogger().error("SD卡状态不可用")
                return false
            } else {
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

    }

    /**
     * 检测读写文件权限
     * @return
     */
    fun checkPermissionReadWrite(): Boolean {
        // Only WRITE_EXTERNAL_STORAGE is checked, and read permission is not queried separately.
        return ApplicationUtils.context()
            .checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * 压缩图片
     * @param srcFile       待压缩的图片文件
     * @param threshold     压缩后的目标长度或宽度（单位：像素）
     * @return
     */

    fun requestPicCompressObservable(srcFile: File, threshold: Int): Observable<File> {
        // A missing source fails the stream at once, before flatMap runs.
        if (!srcFile.exists()) return Observable.error(FileNotFoundException("文件路径有误"))
        return Observable.just(srcFile).flatMap { file ->
            val options = BitmapFactory.Options()
            // A bounds-only decode fills outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true
            options.inSampleSize = 1
            FileInputStream(file).use { BitmapFactory.decodeStream(it, null, options) }
            val longSide = maxOf(options.outWidth, options.outHeight)//图片的长（px）
            val hyw = options.outHeight//图片的宽（px）
            when {
                // longSide is the longer side, so a tall narrow image is compressed by its height.
                threshold <= 0 || threshold >= longSide -> return@flatMap Observable.just(file)//未定义压缩的阈值 或者阈值等于或者大于图片的长宽，不用压缩
            }

            // The output sits next to the source with the threshold in its name, so photo.png at
            // 1000 gives photo_1000.jpg.
            val path = "${srcFile.parent}/${srcFile.nameWithoutExtension}_${threshold}.jpg"
            getLogger().info("压缩图片的路径：\n$path")
            // An output left by an earlier compression at the same threshold is replaced.
            val outFile: File = createFile(path, true)!!
            // Passing asPng false selects JPEG, matching the .jpg name.
            val out = compress(file, outFile, threshold, longSide, false)
            if (out == null) {
                Observable.error<File>(IOException("文件压缩过程中出现未知异常"))
            } else {
                Observable.just(out)
            }
        }
    }

    @Throws(IOException::class)
    private fun compress(srcFile: File, outFile: File?, threshold: Int, longSize: Int, asPng: Boolean): File? {
        // A null target is passed back as null.
        if (outFile == null) return outFile

        // 读取文件流
        val buffer: ByteArrayOutputStream
        val options = BitmapFactory.Options()
        // Integer division of the longer side by threshold, so the sample size is whole and rounds
        // down: 4000 with threshold 1000 gives 4, 1999 gives 1, meaning no downsampling.
        options.inSampleSize = compressSize(threshold, longSize)
        options.inJustDecodeBounds = false
        // A failed decode returns null, which the caller turns into an IOException error. A
        // 4000x3000 source with sample size 4 decodes to about 1000x750.
        val bitmap =
            FileInputStream(srcFile).use { BitmapFactory.decodeStream(it, null, options) } ?: return null

        val degree: Int
        buffer = ByteArrayOutputStream()
        // Rotation comes from the source file's EXIF tag, because decoding does not apply it.
        degree = getPicRotation(srcFile.absolutePath)

        // 旋转图片
        val m = Matrix()
        m.postRotate(degree.toFloat())

        var bm = bitmap
        // Only a positive angle builds a rotated copy, and 0 keeps the decoded bitmap.
        if (degree > 0) {
            bm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, m, true)
        }

        val format = if (asPng) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        // Quality 70 affects JPEG output, while PNG ignores it.
        bm.compress(format, 70, buffer)
        bm.recycle()
        // 覆盖下创建的文件
        val out = FileOutputStream(outFile)
        out.use { it.write(buffer.toByteArray()); buffer.close() }

        return outFile
    }

    /**
     * The caller ensures threshold > 0 and size > threshold, so the ratio is at least 1 and never
     * divides by zero.
     */
    private fun compressSize(threshold: Int, size: Int): Int {
        val ratio = size / threshold
        getLogger().info("压缩比例为: $ratio")
        return ratio
    }
    /**
     * read the rotate of the file
     *
     * @param filepath
     * @return
     */
    private fun getPicRotation(filepath: String): Int {
        val exifInterface = ExifInterface(filepath)
        // A missing tag reads as -1 and maps to 0, like the flipped and transposed orientations.
        // Only the three rotate values give a nonzero angle.
        return when (exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1)) {
            ExifInterface.ORIENTATION_UNDEFINED -> 0
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    }
}
