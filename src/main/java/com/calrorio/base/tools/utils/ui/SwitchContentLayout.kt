package com.calrorio.base.tools.utils.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout

/**
 * Switches between its content and an empty page. In the layout the empty page is a ViewStub
 * child whose android:layout names it (the build's aapt cannot pin the cl_* attribute ids of
 * R.java, so it is not given by cl_emptyLayoutId); the other children are the content, shown at
 * first.
 */
class SwitchContentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    lateinit var emptyView: View
        private set

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Only the first ViewStub becomes the empty page; any other child counts as content.
        val stub = (0 until childCount).map { getChildAt(it) }.firstOrNull { it is ViewStub } as ViewStub?
        if (stub != null) {
            // inflate puts the inflated view in the stub's place in this layout, so show() finds
            // emptyView among the children.
            emptyView = stub.inflate()
            emptyView.visibility = View.GONE
        }
    }

    fun showEmpty() = show(true)

    fun showContent() = show(false)

    /**
     * Needs a ViewStub child; otherwise emptyView is never set and reading it here throws.
     */
    private fun show(empty: Boolean) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.visibility = if ((child === emptyView) == empty) View.VISIBLE else View.GONE
        }
    }
}
