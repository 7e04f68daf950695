/*
 * Resolves strings, drawables, colors, dimensions and resource IDs through the application context
 * from ApplicationUtils, so callers need no Context; name lookups search the app's package and
 * yield 0 when nothing matches.
 */
package com.calrorio.base.tools.extend

import android.graphics.drawable.Drawable
import android.text.Html
import com.calrorio.base.tools.utils.ApplicationUtils

// 获取 string 的 resource
fun stringRes(stringRes: Int) :String = ApplicationUtils.context().getString(stringRes)

// 获取 drawable resource
fun drawableRes(drawableRes: Int): Drawable = ApplicationUtils.context().resources.getDrawable(drawableRes)

// 获取 color resource
fun colorRes(colors: Int) = ApplicationUtils.context().resources.getColor(colors)

// 获取 dimen 的 pixel offset
fun dimenRes(dimen: Int) = ApplicationUtils.context().resources.getDimensionPixelOffset(dimen)

/**
 * Parses the HTML in compact mode and keeps only the text, dropping styling spans such as bold or
 * links.
 */
fun String.renderHtml() = Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT).toString()

/**
 * 通过资源名找到ID 例如：R.mipmap.name
 */
fun getResourceMipmap(imageName: String) = ApplicationUtils.context().resources.getIdentifier(
    imageName, "mipmap",
    ApplicationUtils.context().packageName
)

/**
 * 通过资源名找到ID 例如：R.drawable.name
 */
fun getResourceDrawable(imageName: String) = ApplicationUtils.context().resources.getIdentifier(
    imageName, "drawable",
    ApplicationUtils.context().packageName
)
