package com.calrorio.base.tools.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing between the items of a list or grid: horizontalDp between columns, verticalDp between
 * rows (a horizontal list is one row). The outer edges get the same spacing only when asked for.
 * A non-zero dividerColor paints the gaps.
 */
class ItemDecoration(
    context: Context?,
    private val dividerColor: Int,
    horizontalDp: Float,
    verticalDp: Float
) : RecyclerView.ItemDecoration() {

    /**
     * Without a context the dp values are taken as px.
     */
    private val density = context?.resources?.displayMetrics?.density ?: 1f
    /**
     * +0.5f rounds to nearest: 8 dp at density 2.75 gives 22 px.
     */
    private val horizontal = (horizontalDp * density + 0.5f).toInt()
    private val vertical = (verticalDp * density + 0.5f).toInt()
    private val paint = Paint().apply { color = dividerColor }
    private var borderLeftAndRight = false
    private var borderTopAndBottom = false

    fun setDrawBorderLeftAndRight(draw: Boolean) {
        borderLeftAndRight = draw
    }

    fun setDrawBorderTopAndBottom(draw: Boolean) {
        borderTopAndBottom = draw
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = parent.adapter?.itemCount ?: 0
        val layoutManager = parent.layoutManager
        // A horizontal list puts every item in one row, so spanCount is the item count, at least 1
        // so the divisions below never divide by zero.
        val spanCount = when {
            layoutManager is GridLayoutManager -> layoutManager.spanCount
            (layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL -> maxOf(count, 1)
            else -> 1
        }
        val column = position % spanCount
        val row = position / spanCount
        val lastRow = (count - 1) / spanCount
        // Each column takes its share of the gaps, so all columns stay equally wide.
        if (borderLeftAndRight) {
            // Example with borders, 3 columns, 30 px: left/right are 30/10, 20/20, 10/30, so every
            // column loses 40 px.
            outRect.left = horizontal - column * horizontal / spanCount
            outRect.right = (column + 1) * horizontal / spanCount
        } else {
            // Without borders, 3 columns, 30 px: 0/20, 10/10, 20/0, so every column loses 20 px
            // and the outer edges get none.
            outRect.left = column * horizontal / spanCount
            outRect.right = horizontal - (column + 1) * horizontal / spanCount
        }
        // Rows after the first get the gap above them; the first row gets it only as a border.
        outRect.top = if (row > 0 || borderTopAndBottom) vertical else 0
        // The bottom gap is only the outer border, since rows are already separated by their top
        // gaps.
        outRect.bottom = if (row == lastRow && borderTopAndBottom) vertical else 0
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Colour 0, fully transparent, skips painting.
        if (dividerColor == 0) return
        val rect = Rect()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // The bounds include decoration insets and margins, so gaps made by margins are
            // painted too.
            parent.getDecoratedBoundsWithMargins(child, rect)
            // The decorated bounds minus the child itself are the gaps around it.
            c.drawRect(rect.left.toFloat(), rect.top.toFloat(), rect.right.toFloat(), child.top.toFloat(), paint)
            c.drawRect(rect.left.toFloat(), child.bottom.toFloat(), rect.right.toFloat(), rect.bottom.toFloat(), paint)
            c.drawRect(rect.left.toFloat(), child.top.toFloat(), child.left.toFloat(), child.bottom.toFloat(), paint)
            c.drawRect(child.right.toFloat(), child.top.toFloat(), rect.right.toFloat(), child.bottom.toFloat(), paint)
        }
    }
}
