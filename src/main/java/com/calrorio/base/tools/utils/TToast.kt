/*
 * Shows toasts through the application context, either as the standard text toast or as a
 * centered, rounded dark box with white 14sp text built in code.
 */
package com.calrorio.base.tools.utils

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

object TToast {
    fun short_(str: String?){
        // Uses the application context from ApplicationUtils, so callers need no Activity.
        Toast.makeText(ApplicationUtils.context(),str,Toast.LENGTH_SHORT).show()
    }
    fun long_(str: String?){
        Toast.makeText(ApplicationUtils.context(),str,Toast.LENGTH_LONG).show()
    }

    fun showToastWithoutIcon(msg: String) {
        // Uses a custom view instead of makeText, so the layout and textView below set the whole
        // look of the toast.
        val toast = Toast(ApplicationUtils.context())
        toast.duration = Toast.LENGTH_SHORT

        // 创建自定义布局
        val layout = LinearLayout(ApplicationUtils.context()).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            // The dp values are converted to pixels with the layout's own context, so the corner
            // radius and padding are the same physical size at different screen densities.
            val shape = GradientDrawable().apply {
                setColor(Color.parseColor("#CC000000")) // 背景色 80% 不透明黑色
                cornerRadius = ScreenUtils.dip2px(context, 20f).toFloat() // 圆角 20dp
            }
            background = shape
            // 布局内边距
            setPadding(
                ScreenUtils.dip2px(context, 16f),
                ScreenUtils.dip2px(context, 8f),
                ScreenUtils.dip2px(context, 16f),
                ScreenUtils.dip2px(context, 8f)
            )
        }

        // 创建文本视图
        val textView = TextView(ApplicationUtils.context()).apply {
            text = msg
            textSize = 14f // 字体 14sp
            setTextColor(Color.WHITE) // 白色文字
            gravity = Gravity.CENTER
        }

        // 添加到布局
        layout.addView(textView)

        // 设置Toast
        toast.view = layout
        toast.setGravity(Gravity.CENTER, 0, 0) // Toast 显示在屏幕中央
        toast.show()
    }



}
