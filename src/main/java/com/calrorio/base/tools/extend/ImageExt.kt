/*
 * Glide loading helpers for ImageView: general loads, fixed-size thumbnails sent with a browser
 * User-Agent header, cache preloading, blurred loads and blocking bitmap fetches on the IO
 * dispatcher. The thumbnail loader and the preloader share thumbSizePx and glideUrl, so a
 * preloaded image is requested with the same size, crop and headers as the later display.
 */
package com.calrorio.base.tools.extend

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestOptions
import com.calrorio.base.R

import jp.wasabeef.glide.transformations.BlurTransformation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

val options = RequestOptions().placeholder(R.mipmap.ic_image_placeholder)
    .error(R.mipmap.ic_image_placeholder)
    .diskCacheStrategy(DiskCacheStrategy.ALL)
    .override(300, 400)
    .skipMemoryCache(false)


val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
    .override(300, 400)
    .dontAnimate()

fun ImageView.loadUrl(url: Any?, placeholder: Int = 0) {
    val newUrl: Any =
        if (url is String) {
            if (url?.startsWith("http://") == true || url?.startsWith("https://") == true) {
                Uri.parse(url)
            } else {
                url
            }
        } else {
            url ?: ""
        }

    // Bound to the view's Activity or Fragment, so the request is cancelled with it.
    Glide.with(this)
        .load(newUrl)
        .placeholder(placeholder)
        .dontAnimate()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .priority(Priority.IMMEDIATE)
        .thumbnail(0.9f)
        .into(this)
}

//按 sizeDp 大小加载网络缩略图
fun loadNetImage(target: ImageView?, url: String?, sizeDp: Int = 90) {
    if (target != null && !TextUtils.isEmpty(url)) {
        // For 90 dp at density 3.0 this is 270 px, so Glide decodes and centre-crops the image to
        // a 270 px square.
        val thumbSizePx = thumbSizePx(target.context, sizeDp)
        Glide.with(target.context)
            .load(glideUrl(url))
            .placeholder(R.mipmap.ic_image_placeholder)
            .error(R.mipmap.ic_image_placeholder)
            .override(thumbSizePx, thumbSizePx)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(target)
    }
}

//预加载网络缩略图到缓存
fun preloadNetImage(context: Context, url: String?, sizeDp: Int = 90) {
    if (TextUtils.isEmpty(url)) {
        return
    }
    val thumbSizePx = thumbSizePx(context, sizeDp)
    // The application context keeps the preload independent of any screen's lifecycle.
    Glide.with(context.applicationContext)
        .load(glideUrl(url))
        .override(thumbSizePx, thumbSizePx)
        .centerCrop()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .preload(thumbSizePx, thumbSizePx)
}

//dp 转 px，至少为 1
private fun thumbSizePx(context: Context, sizeDp: Int): Int {
    // A size of 0 dp, or one that rounds down to 0 px, still yields 1 px.
    return (sizeDp * context.resources.displayMetrics.density).toInt().coerceAtLeast(1)
}

//带 User-Agent 请求头的地址；随包的图片（file:///android_asset/…）原样交给 Glide
private fun glideUrl(url: String?): Any? {
    // Anything not starting with http, including null, is passed through unwrapped.
    if (url?.startsWith("http") != true) return url
    return GlideUrl(
        url,
        LazyHeaders.Builder().addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64").build()
    )
}

fun ImageView.loadUrlNoCache(url: Any?, isNeedMask: Boolean = false) {
    Glide.with(this)
        .load(url)
        .into(this)
}

//模糊加载方法
fun ImageView.loadUrl(url: Any, isNeedBlur: Boolean) {
    if(!isNeedBlur){
        // Not blurred: falls back to the general loader with no placeholder.
        loadUrl(url)
        return
    }

    // BlurTransformation(25, 3) blurs with radius 25 after downsampling by 3.
    Glide.with(this)
        .load(url)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .priority(Priority.IMMEDIATE)
        .apply(RequestOptions.bitmapTransform(BlurTransformation(25, 3)))
        .into(this)
}

suspend fun getBitmapByGlide(context: Context, url: String): Bitmap? {
    // submit().get() blocks until the bitmap is ready, so it runs on the IO dispatcher; any
    // failure returns null.
    return withContext(Dispatchers.IO) {
        try {
            Glide.with(context)
                .asBitmap()
                .load(url)
                .priority(Priority.IMMEDIATE)
                .submit()
                .get()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
