/*
 * Copies images into the shared album and starts share intents for local files. saveImageToPhoto
 * writes through MediaStore from Android 10 (Q) on; before that it copies into public Pictures and
 * runs a media scan. Each share method only picks the package, MIME type and paths, then calls
 * send. send drops missing files, turns the rest into FileProvider content URIs and starts the
 * intent.
 */
package com.jk.fufeicommon.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap

import androidx.core.content.FileProvider

import com.ixneren.utils.QxqToastUtil
import com.jk.fufeicommon.R

import java.io.File

/**
 * Saving to the album and handing files to other apps. Files are shared through the app's
 * FileProvider (authority "<package>.fileprovider"); with a package name the intent goes to that
 * app only (WeChat, QQ), else the system share sheet opens.
 */
object FufeiCommonShareUtils {

    /** Copies the image into the album (Pictures/<app name>), named by time and index. */
    @JvmStatic
    fun saveImageToPhoto(context: Context, path: String, index: Int) {
        val src = File(path)
        if (!src.exists()) return
        // A file without an extension falls back to jpg, and the index keeps names such as
        // 1234_0.png and 1234_1.png apart within one batch.
        val ext = src.extension.ifEmpty { "jpg" }
        val name = "${System.currentTimeMillis()}_$index.$ext"
        val dir = Environment.DIRECTORY_PICTURES + "/" + context.getString(R.string.app_name)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues()
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name)
            values.put(MediaStore.Images.Media.MIME_TYPE, mimeType(path, "image/jpeg"))
            values.put(MediaStore.Images.Media.RELATIVE_PATH, dir)
            // From Q the row is inserted under RELATIVE_PATH and the bytes are streamed into its
            // URI; a null insert ends the method here with nothing written.
            val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return
            context.contentResolver.openOutputStream(uri)?.use { out -> src.inputStream().use { it.copyTo(out) } }
        } else {
            @Suppress("DEPRECATION")
            val target = File(Environment.getExternalStoragePublicDirectory(dir).apply { mkdirs() }, name)
            src.copyTo(target, true)
            // Before Q the file is copied over any file of the same name, then scanned so that
            // gallery apps list it.
            MediaScannerConnection.scanFile(context, arrayOf(target.absolutePath), null, null)
        }
    }

    @JvmStatic
    fun shareOneImage(context: Context, path: String) = send(context, null, "image/*", listOf(path))

    @JvmStatic
    fun shareImage(context: Context, pkg: String, path: String) = send(context, pkg, "image/*", listOf(path))

    @JvmStatic
    fun shareImages(context: Context, pkg: String?, paths: List<String>) = send(context, pkg, "image/*", paths)

    @JvmStatic
    fun shareOneVideo(context: Context, pkg: String, path: String) = send(context, pkg, "video/*", listOf(path))

    @JvmStatic
    fun shareMultipleFile(context: Context, paths: List<String>) = send(context, null, "*/*", paths)

    @JvmStatic
    fun shareFile(context: Context, path: String) = send(context, null, mimeType(path, "*/*"), listOf(path))

    @JvmStatic
    fun shareFile(context: Context, pkg: String, path: String) = send(context, pkg, mimeType(path, "*/*"), listOf(path))

    /**
     * Lowercasing maps PHOTO.PNG to image/png; an unknown or empty extension gives def.
     */
    private fun mimeType(path: String, def: String): String =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(File(path).extension.lowercase()) ?: def

    /**
     * The authority must match a FileProvider declared with that name, and getUriForFile throws
     * IllegalArgumentException for a file outside that provider's paths.
     */
    private fun uri(context: Context, path: String): Uri =
        FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(path))

    private fun send(context: Context, pkg: String?, type: String, paths: List<String>) {
        // If every path is empty or missing, nothing starts and no message is shown.
        val files = paths.filter { it.isNotEmpty() && File(it).exists() }
        if (files.isEmpty()) return
        val uris = ArrayList(files.map { uri(context, it) })
        // One file goes out with ACTION_SEND; two or more go out with ACTION_SEND_MULTIPLE and an
        // ArrayList extra.
        val intent = if (uris.size == 1) {
            Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uris[0])
        } else {
            Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        }
        intent.type = type
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // setPackage returns the same intent, so a package sends straight to that app; without
        // one, the system chooser wraps the intent.
        val start = if (pkg != null) intent.setPackage(pkg) else Intent.createChooser(intent, context.getString(R.string.str_share))
        // A context that is not an Activity needs a new task to start an activity.
        if (context !is Activity) start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(start)
        } catch (e: ActivityNotFoundException) {
            // Thrown when the named app is absent or takes no such type; the user gets a toast
            // instead of a crash.
            QxqToastUtil.toast(context, "未安装该应用")
        }
    }
}
