/*
 * Runs in three steps, each of which needs setContext first. getVersion asks the update url
 * through QxqHttpUtil and compares the reply's version_code with the installed one; offer shows
 * the choice dialog; download streams the apk with OkHttp. OkHttp callbacks run off the main
 * thread, so UI changes go through mainHandler, and showProgress, which subclasses override,
 * decides whether a progress dialog appears.
 */
package com.jk.fufeicommon.update

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.widget.ProgressBar

import androidx.appcompat.app.AlertDialog

import com.ixneren.http.OnHttpCallBackListener
import com.ixneren.utils.QxqHttpUtil
import com.ixneren.utils.QxqToastUtil

import java.io.File
import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

import org.json.JSONObject

/**
 * App update: asks the update url, and when it names a version newer than this app's
 * (`{"code":200,"data":{"version_code":2,"version_name":"1.27.0","url":"…","content":"…"}}`,
 * "data" null when there is none) offers it; on "update" downloads the apk into the update file
 * path (default: the app's external "apkUpdate" folder). This one shows the download progress in
 * a dialog. Installing is left to the user.
 */
open class UpdateManager {
    private var activity: Activity? = null
    private var updateUrl = ""
    private var updateFilePath = ""
    /**
     * Moves progress updates and the final dialog and toast from the OkHttp callback thread onto
     * the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Whether the download runs behind a progress dialog. */
    protected open val showProgress = true

    fun setContext(activity: Activity): UpdateManager {
        this.activity = activity
        return this
    }

    fun setUpdateUrl(url: String): UpdateManager {
        updateUrl = url
        return this
    }

    fun setUpdateFilePath(path: String): UpdateManager {
        updateFilePath = path
        return this
    }

    /** Asks for the newest version and offers it. */
    fun check() = getVersion()

    fun getVersion() {
        val act = activity ?: return
        QxqHttpUtil.getInstance().get(updateUrl, object : OnHttpCallBackListener {
            override fun onComplete(json: String) {
                // A reply whose data is missing or null means there is no update, and nothing is
                // shown.
                val data = JSONObject(json).optJSONObject("data") ?: return
                @Suppress("DEPRECATION")
                val current = act.packageManager.getPackageInfo(act.packageName, 0).versionCode
                // Example: an installed versionCode of 1 and a version_code of 2 offers the
                // update, while equal codes do not; a finishing activity gets no dialog.
                if (data.optInt("version_code") > current && !act.isFinishing) offer(act, data)
            }

            override fun onError(error: String) {
            }
        })
    }

    private fun offer(act: Activity, data: JSONObject) {
        AlertDialog.Builder(act)
            .setTitle("发现新版本 " + data.optString("version_name"))
            .setMessage(data.optString("content"))
            .setNegativeButton("以后再说", null)
            .setPositiveButton("立即更新") { _, _ -> download(act, data) }
            .show()
    }

    private fun download(act: Activity, data: JSONObject) {
        // An empty updateFilePath falls back to the app's external files folder apkUpdate, which
        // is created if missing.
        val dir = if (updateFilePath.isNotEmpty()) File(updateFilePath) else act.getExternalFilesDir("apkUpdate")!!
        dir.mkdirs()
        // The file is named after the package and version_name, for example <package>_1.27.0.apk;
        // an existing file of that name is overwritten.
        val file = File(dir, act.packageName + "_" + data.optString("version_name") + ".apk")
        val bar = ProgressBar(act, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }
        // Only with showProgress is a non-cancelable dialog shown around the bar; otherwise the
        // bar is built but never displayed.
        val progress = if (showProgress) AlertDialog.Builder(act).setTitle("正在下载").setView(bar)
            .setCancelable(false).show() else null
        val request = Request.Builder().url(data.optString("url")).build()
        QxqHttpUtil.getInstance().client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                done(false)
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response in every case; a non-2xx status or a missing body ends
                // as a failure.
                val ok = response.use {
                    val body = it.body
                    if (!it.isSuccessful || body == null) return@use false
                    val total = body.contentLength()
                    var read = 0L
                    file.outputStream().use { out ->
                        body.byteStream().use { input ->
                            val buf = ByteArray(8192)
                            while (true) {
                                val n = input.read(buf)
                                if (n < 0) break
                                out.write(buf, 0, n)
                                read += n
                                // contentLength is -1 when the size is unknown, and then no
                                // progress is posted; 5,000,000 of 20,000,000 bytes, for example,
                                // sets the bar to 25.
                                if (total > 0) mainHandler.post { bar.progress = (read * 100 / total).toInt() }
                            }
                        }
                    }
                    true
                }
                done(ok)
            }

            // Posts to the main thread, where it closes any progress dialog, deletes the partial
            // file on failure and toasts either the file path or an error.
            fun done(ok: Boolean) {
                mainHandler.post {
                    progress?.dismiss()
                    if (!ok) file.delete()
                    QxqToastUtil.toast(act, if (ok) "新版本已下载：" + file.absolutePath else "下载失败，请稍后再试")
                }
            }
        })
    }

    companion object {
        @JvmStatic
        fun init(): UpdateManager = UpdateManager()
    }
}
