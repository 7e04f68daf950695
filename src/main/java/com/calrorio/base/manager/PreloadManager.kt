/*
 * Wraps Glide. preloadImage and preloadList download images into the cache, at most four at a
 * time, fetching each URL once unless it fails. load binds an image plus a thumbnail to an
 * ImageView, and preload warms a full image and its thumbnail without any view.
 */
package com.calrorio.base.manager

import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.calrorio.base.tools.utils.ApplicationUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext
import android.content.res.Resources
import java.util.Collections

object PreloadManager {

    private const val MAX_CONCURRENT = 4
    private val semaphore  = Semaphore(MAX_CONCURRENT)
    /**
     * Holds URLs that are fetched or in flight. add returns false for a duplicate, which ends the
     * call early.
     */
    private val preloadedSet = Collections.synchronizedSet(mutableSetOf<String>())

    /** 预热单张图片 */
    suspend fun preloadImage(url: String?): Unit = withContext(Dispatchers.IO) {
        if (url.isNullOrEmpty()) return@withContext
        synchronized(preloadedSet) {
            if (!preloadedSet.add(url)) return@withContext
        }
        // Suspends while four downloads hold permits, so extra calls wait their turn.
        semaphore.acquire()
        try {
            // get blocks this IO thread until the file is cached or the load fails.
            Glide.with(ApplicationUtils.context()).asFile().load(url).submit().get()
        } catch (e: Exception) {
            e.printStackTrace()
            // Dropping a failed URL lets a later call try it again.
            preloadedSet.remove(url)
        } finally {
            semaphore.release()
        }
    }

    /** 批量预热 */
    suspend fun preloadList(list: List<String>) = coroutineScope {
        // Starts one coroutine per URL; the semaphore, not this map, limits how many download at
        // once.
        list.map { async(Dispatchers.IO) { preloadImage(it) } }.awaitAll()
    }

    /* 缩略图参数 */
    private fun buildThumbUrl(url: String, size: Int = 200) =
        if (url.contains("?")) "$url&imageMogr2/thumbnail/${size}x/"
        else                   "$url?imageMogr2/thumbnail/${size}x/"

    /**
     * A null or empty URL becomes a null model instead of Uri.parse of an empty string.
     */
    private fun safeModel(url: String?): Any? =
        if (url.isNullOrEmpty()) null else Uri.parse(url)

    /** 通用加载 */
    fun load(
        imageView: ImageView,
        url: String?,
        placeholder: Int = android.R.color.darker_gray,
        errorHolder: Int = android.R.color.darker_gray,
        roundDp: Float = 0f,
        thumbSize: Int? = 200,
        thumbScale: Float = 0.2f,
        skipMemory: Boolean = false,
        animate: Boolean = false
    ) {
        val ctx = imageView.context
        val main = Glide.with(ctx)
            .load(safeModel(url))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(placeholder)
            .error(errorHolder)
            .apply { if (!animate) dontAnimate() }
            .apply { if (roundDp > 0f) transform(RoundedCorners(dp2px(roundDp))) }
            .priority(Priority.IMMEDIATE)

        // The server-side thumbnail is used only when the URL is non-empty and thumbSize is set.
        // For example, "a.jpg" with 200 gives "a.jpg?imageMogr2/thumbnail/200x/", and "a.jpg?v=1"
        // appends with "&". Otherwise the main image is shown at thumbScale first.
        val req = if (!url.isNullOrEmpty() && thumbSize != null) {
            val thumb = buildThumbUrl(url, thumbSize)
            main.thumbnail(
                Glide.with(ctx)
                    .load(safeModel(thumb))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
            )
        } else main.thumbnail(thumbScale)

        req.into(imageView)
    }

    /** 预加载大图及其缩略图 */
    fun preload(url: String?, thumbSize: Int = 200) {
        if (url.isNullOrEmpty()) return
        val thumb = buildThumbUrl(url, thumbSize)
        // Uses the application context, so the request is not tied to any screen's lifecycle.
        Glide.with(ApplicationUtils.context())
            .load(safeModel(url))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .thumbnail(
                Glide.with(ApplicationUtils.context())
                    .load(safeModel(thumb))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
            )
            .preload()
    }

    /**
     * Rounds to the nearest pixel: 8 dp at density 2.75 is 22.0, plus 0.5 gives 22.5, which
     * truncates to 22.
     */
    private fun dp2px(dp: Float): Int =
        (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
