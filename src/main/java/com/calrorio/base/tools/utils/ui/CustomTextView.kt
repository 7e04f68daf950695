package com.calrorio.base.tools.utils.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView for buttons. Its customTextView attributes (radius, stroke, solid colours) cannot be
 * given here: the build's aapt cannot pin attribute ids to those in R.java, so layouts give it an
 * android:background drawable instead.
 */
class CustomTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs)
