/*
 * Binds the history screen's selection bottom bar: it forwards share and delete taps to optional
 * callbacks, and update shows the bar only during selection, along with the selected total and
 * whether the actions are enabled.
 */
package com.calrorio.countai.view

import android.view.View
import android.widget.TextView

import com.calrorio.countai.R

/** Delegate class for History selection bottom bar. */
class HistorySelectionBar(root: View) {
    /**
     * If root has no child with this id, root itself is used as the bar.
     */
    private val bar: View = root.findViewById(R.id.cl_history_bottom_bar) ?: root
    private val tvTotal: TextView = bar.requireViewById(R.id.tv_selected_total)
    private val llShare: View = bar.requireViewById(R.id.ll_history_share)
    private val llDelete: View = bar.requireViewById(R.id.ll_history_delete)

    var onShareClick: (() -> Unit)? = null
    var onDeleteClick: (() -> Unit)? = null

    init {
        llShare.setOnClickListener { onShareClick?.invoke() }
        llDelete.setOnClickListener { onDeleteClick?.invoke() }
    }

    fun update(inSelection: Boolean, selectedCount: Int, selectedSum: Int) {
        bar.visibility = if (inSelection) View.VISIBLE else View.GONE
        // When the bar is hidden, the total and enabled state are left as they were after the last
        // visible update.
        if (!inSelection) return
        tvTotal.text = selectedSum.toString()
        // Zero selected disables both actions and dims them to half opacity; for example,
        // update(true, 0, 0) shows 0 with greyed buttons.
        val enabled = selectedCount > 0
        llShare.isEnabled = enabled
        llDelete.isEnabled = enabled
        llShare.alpha = if (enabled) 1f else 0.5f
        llDelete.alpha = if (enabled) 1f else 0.5f
    }
}
