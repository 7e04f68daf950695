/*
 * A FrameLayout row made of an optional icon, a title, an optional description, a right-hand text
 * and a right arrow, all inflated from item_layout. Every constructor goes to init, which reads
 * the ItemLayout XML attributes into the private fields and then calls inflateContent to copy them
 * onto the child views. After that, the public setters change only the cached child views and
 * never the fields, so the fields keep the values read at construction.
 */
package com.ixneren.views

import android.content.Context
import android.content.res.TypedArray
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.jk.fufeicommon.R

class ItemLayout : FrameLayout {

    //标题左侧icon
    private var icon: Int = 0

    /**
     * Set by inflateContent and null before it runs, which is why the setters use safe calls.
     */
    private var ivIcon: ImageView? = null

    //标题
    private var title: String = ""

    //标题颜色
    private var titleColor: Int = 0

    //标题文本大小
    private var titleSize: Float = 16f

    //标题下面的简介
    private var des: String = ""

    //简介颜色
    private var desColor: Int = 0

    //简介文本大小
    private var desSize: Float = 12f

    //是否显示简介
    private var desVisibility: Boolean = false

    //最右边描述文本
    private var rText: String = ""

    //描述颜色
    private var rTextColor: Int = 0

    //描述文本大小
    private var rTextSize: Float = 14f

    //右边箭头
    private var rJiantouVisibility: Boolean = true

    /**
     * rTextView, tvTitle and tvDes are filled by inflateContent and are the only views the setters
     * can reach.
     */
    private var rTextView: TextView? = null

    private var tvTitle: TextView? = null

    private var tvDes: TextView? = null

    /**
     * A row built in code has no attributes, so init takes its else branch and the fields keep
     * their defaults.
     */
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int = R.style.ItemLayout) : super(context, attrs, defStyle) {
        init(context, attrs)
    }

    /**
     * Calling this more than once adds another copy of the row layout, because inflateContent ends
     * with addView.
     */
    fun init(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            // The TypedArray is recycled below, once every value has been read from it.
            val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemLayout)
            icon = typedArray.getResourceId(R.styleable.ItemLayout_icon, 0)
            // title, des and r_text may be left out in XML: a missing one is empty.
            title = typedArray.getString(R.styleable.ItemLayout_title) ?: ""
            // The black colour resource is the default when XML sets no title colour.
            titleColor = typedArray.getColor(R.styleable.ItemLayout_title_color, ContextCompat.getColor(context, R.color.black))
            // getDimension returns pixels, while inflateContent assigns textSize, which is read as
            // sp, so the sizes are turned back into sp here.
            val sp = context.resources.displayMetrics.scaledDensity
            // Example: with scaledDensity 2.0 and title_size 20sp, getDimension gives 40px and 40
            // / 2 gives 20 again. With no attribute, 16f * sp / sp gives 16.
            titleSize = typedArray.getDimension(R.styleable.ItemLayout_title_size, 16f * sp) / sp
            des = typedArray.getString(R.styleable.ItemLayout_des) ?: ""
            desColor = typedArray.getColor(R.styleable.ItemLayout_des_color, ContextCompat.getColor(context, R.color.black9))
            desSize = typedArray.getDimension(R.styleable.ItemLayout_des_size, 12f * sp) / sp
            // The description shows only when XML gives one.
            if (!TextUtils.isEmpty(des)) {
                desVisibility = true
            }
            // The arrow shows unless XML sets r_jiantou_visibility to false.
            rJiantouVisibility = typedArray.getBoolean(R.styleable.ItemLayout_r_jiantou_visibility, true)
            rText = typedArray.getString(R.styleable.ItemLayout_r_text) ?: ""
            rTextColor = typedArray.getColor(R.styleable.ItemLayout_r_text_color, ContextCompat.getColor(context, R.color.black9))
            rTextSize = typedArray.getDimension(R.styleable.ItemLayout_r_text_size, 14f * sp) / sp
            typedArray.recycle()
        } else {
            // Without attributes, only these two colours move off their initial 0. Title and texts
            // stay empty, and icon stays 0, so the icon is hidden.
            desColor = ContextCompat.getColor(context, R.color.black9)
            rTextColor = ContextCompat.getColor(context, R.color.black9)
        }
        // Fields must be set before this, since inflateContent copies them into the inflated child
        // views.
        inflateContent()
    }

    fun inflateContent() {
        // Inflated with no parent and attached by the addView at the end, so on the first call it
        // becomes this layout's single child.
        val view: View = LayoutInflater.from(getContext()).inflate(R.layout.item_layout, null)
        ivIcon = view.findViewById(R.id.icon)
        // A resource id of 0 means no icon, so the ImageView is removed from the layout instead of
        // being left blank.
        if (icon == 0) {
            ivIcon!!.visibility = View.GONE
        } else {
            ivIcon!!.setImageResource(icon)
        }
        tvDes = view.findViewById(R.id.des)
        tvTitle = view.findViewById(R.id.title)
        tvTitle!!.text = title
        tvTitle!!.textSize = titleSize
        tvTitle!!.setTextColor(titleColor)
        tvDes = view.findViewById(R.id.des)
        tvDes!!.text = des
        tvDes!!.textSize = desSize
        tvDes!!.setTextColor(desColor)
        tvDes!!.visibility = if (desVisibility) View.VISIBLE else View.GONE
        rTextView = view.findViewById(R.id.rText)
        rTextView!!.text = rText
        rTextView!!.textSize = rTextSize
        rTextView!!.setTextColor(rTextColor)
        // rImage is not cached, so only the XML attribute decides whether the arrow shows.
        view.findViewById<View>(R.id.rImage)!!.visibility = if (rJiantouVisibility) View.VISIBLE else View.GONE
        addView(view)
    }

    /**
     * Makes the icon visible even when it was hidden because XML gave no icon.
     */
    fun setIcon(icon: Int) {
        ivIcon?.setImageResource(icon)
        ivIcon?.visibility = View.VISIBLE
    }

    /**
     * titleSize is read as sp, the same unit inflateContent uses.
     */
    fun setTitle(title: String, titleColor: Int, titleSize: Float) {
        tvTitle?.text = title
        tvTitle?.setTextColor(titleColor)
        tvTitle?.textSize = titleSize
    }

    fun setTitleColor(titleColor: Int) {
        tvTitle?.setTextColor(titleColor)
    }

    fun setRText(text: String) {
        if (rTextView != null) {
            rTextView?.text = text
        }
    }

    /**
     * Empty text is ignored, so this can reveal or change the description but can never clear or
     * hide it.
     */
    fun setDes(text: String) {
        if (tvDes != null && text.isNotEmpty()) {
            tvDes?.text = text
            tvDes?.visibility = View.VISIBLE
        }
    }

}
