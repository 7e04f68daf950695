package com.calrorio.countai.manager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.calrorio.countai.R
import java.io.File

/**
 * 系统分享：图片经 FileProvider 转成 content:// 地址，交给系统分享面板。
 */
object SystemShareUtils {

    // The manifest's FileProvider; its paths (xml/file_paths) must cover the shared files.
    private const val AUTHORITY = "com.calrorio.countai.fileprovider"

    fun shareImage(context: Context, file: File) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_STREAM, uriOf(context, file))
        startChooser(context, intent)
    }

    fun shareImages(context: Context, files: List<File>) {
        val uris = ArrayList<Uri>(files.map { uriOf(context, it) })
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
        intent.type = "image/*"
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        startChooser(context, intent)
    }

    private fun uriOf(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, AUTHORITY, file)

    private fun startChooser(context: Context, intent: Intent) {
        // The read grant is copied onto the chooser, so the app the user picks can open the URIs.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val chooser = Intent.createChooser(intent, context.getString(R.string.str_share))
        if (context !is Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }
}
