/*
 * Shows count records newest first in one of two modes. Normally each row shows action icons that
 * report DELETE, EDIT, SHARE or OPEN through onRecordAction; in selection mode a check icon
 * replaces them, and taps toggle the row's countId in selectedIds. submitRecords is the entry
 * point for data: it rebuilds the id-to-record map that selectedModels and selectedCountSum read,
 * then hands a sorted list to the base adapter.
 */
package com.calrorio.countai.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.calrorio.base.tools.XTimeUtil
import com.calrorio.base.tools.extend.loadUrl
import com.calrorio.countai.R
import com.calrorio.countai.db.CountDBModel

class HistoryAdapter : BaseQuickAdapter<CountDBModel, QuickViewHolder>() {

    enum class Action { DELETE, EDIT, SHARE, OPEN }

    /**
     * Turning the mode off drops every selection. Every row is rebound because each row's check
     * and action visibility depends on this flag, and the listener runs only after the adapter
     * state is updated.
     */
    var selectionMode: Boolean = false
        set(value) {
            field = value
            if (!value) selectedIds.clear()
            notifyDataSetChanged()
            onSelectionChanged?.invoke()
        }

    /**
     * Linked set, so selectedModels returns records in the order they were picked, not list order.
     */
    val selectedIds = linkedSetOf<Int>()

    var onRecordAction: ((Action, CountDBModel) -> Unit)? = null
    var onSelectionChanged: (() -> Unit)? = null

    /**
     * Filled only by submitRecords; if two records share a countId, the later one wins.
     */
    private val modelMap = linkedMapOf<Int, CountDBModel>()

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_history_record, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: CountDBModel?) {
        // A null item leaves the recycled row showing its previous contents.
        item ?: return

        holder.getView<TextView>(R.id.tv_title).text = displayTitle(item)
        holder.getView<TextView>(R.id.tv_time).text =
            XTimeUtil.longToTime(item.time, "dd/MM/yyyy HH:mm:ss")
        holder.getView<TextView>(R.id.tv_count).text = item.count.toString()
        holder.getView<ImageView>(R.id.iv_cover).loadUrl(item.cover)

        val check = holder.getView<ImageView>(R.id.iv_check)
        val actions = holder.getView<LinearLayout>(R.id.ll_actions)
        check.visibility = if (selectionMode) View.VISIBLE else View.GONE
        actions.visibility = if (selectionMode) View.GONE else View.VISIBLE
        check.isSelected = selectedIds.contains(item.countId)

        // Listeners are replaced on every bind, so each one captures the record currently in this
        // row.
        holder.itemView.setOnClickListener {
            if (selectionMode) {
                toggle(item.countId)
            } else {
                onRecordAction?.invoke(Action.OPEN, item)
            }
        }
        check.setOnClickListener {
            toggle(item.countId)
        }
        holder.getView<ImageView>(R.id.iv_delete).setOnClickListener {
            onRecordAction?.invoke(Action.DELETE, item)
        }
        holder.getView<ImageView>(R.id.iv_edit).setOnClickListener {
            onRecordAction?.invoke(Action.EDIT, item)
        }
        holder.getView<ImageView>(R.id.iv_share).setOnClickListener {
            onRecordAction?.invoke(Action.SHARE, item)
        }
    }

    fun submitRecords(models: List<CountDBModel>) {
        modelMap.clear()
        models.forEach { modelMap[it.countId] = it }
        // Keeps only ids still present, e.g. selected {3, 7} with new ids {7, 9} leaves {7}.
        selectedIds.retainAll(modelMap.keys)
        // Ordering affects only the displayed list; lookups go through modelMap.
        submitList(models.sortedByDescending { it.time })
    }

    /**
     * Ids missing from the map are skipped instead of failing.
     */
    fun selectedModels(): List<CountDBModel> = selectedIds.mapNotNull { modelMap[it] }

    fun selectedCountSum(): Int = selectedModels().sumOf { it.count }

    private fun toggle(countId: Int) {
        // add returns false when the id is already present, so the second tap removes it.
        if (!selectedIds.add(countId)) selectedIds.remove(countId)
        notifyDataSetChanged()
        onSelectionChanged?.invoke()
    }

    companion object {
        /**
         * A non-blank fileName is used as is; otherwise the title is typeName followed by the
         * record's day as eight digits (yyyyMMdd).
         */
        fun displayTitle(model: CountDBModel): String {
            if (model.fileName.isNotBlank()) return model.fileName
            val suffix = XTimeUtil.longToTime(model.time, "yyyyMMdd")
            return "${model.typeName}$suffix"
        }
    }
}
