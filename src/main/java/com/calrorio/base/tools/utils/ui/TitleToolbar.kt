package com.calrorio.base.tools.utils.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.calrorio.base.R
import com.calrorio.base.tools.utils.ScreenUtils

/**
 * 标题栏：a back button at the start, the title in the middle and a menu button at the end, which
 * shows only once setMenuDrawable gives it an icon. The back button acts as the back key of the
 * activity it is in. (Its TitleToolbar attributes of R.java cannot be given: the build's aapt
 * cannot pin attribute ids.)
 */
class TitleToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val back = ImageView(context)
    private val title = TextView(context)
    private val menu = ImageView(context)

    init {
        // 48 dp wide buttons; the title is centred across the whole bar, not between the buttons.
        val buttonSize = ScreenUtils.dip2px(context, 48f)
        // Fixed ids let screens find the parts with findViewById.
        back.id = R.id.back
        back.scaleType = ImageView.ScaleType.CENTER
        back.setImageResource(R.mipmap.ic_back)
        addView(back, LayoutParams(buttonSize, LayoutParams.MATCH_PARENT, Gravity.START))
        title.id = R.id.toolbar_title
        title.setTextColor(context.getColor(R.color.colorBlack))
        title.textSize = 18f
        title.setSingleLine()
        addView(title, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        menu.id = R.id.menu
        menu.scaleType = ImageView.ScaleType.CENTER
        menu.visibility = View.GONE
        addView(menu, LayoutParams(buttonSize, LayoutParams.MATCH_PARENT, Gravity.END))
    }

    /**
     * Shows the title; the back button then presses back in the activity.
     */
    fun setToolbarUp(title: String) {
        this.title.text = title
        // Until setToolbarUp is called the back button does nothing.
        back.setOnClickListener { findActivity(context)?.onBackPressed() }
    }

    fun setMenuDrawable(resId: Int) {
        menu.setImageResource(resId)
        menu.visibility = View.VISIBLE
    }

    fun setOnMenuClickListener(listener: OnClickListener) {
        menu.setOnClickListener(listener)
    }

    /**
     * A view's context may wrap the activity in ContextWrapper layers, so they are unwrapped; null
     * when no activity is found.
     */
    private fun findActivity(context: Context): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }
}
