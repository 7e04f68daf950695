/*
 * Shows a settings screen in a RecyclerView as a mixed list of cards, section headers and rows,
 * giving each SettingUiModel subtype its own view type and holder. Callers pass a complete list to
 * submit, which replaces the contents and redraws everything. getItemViewType and onBindViewHolder
 * switch on the same subtype, so each holder is cast back to the class that was created for it.
 * Taps on cards and rows go to the two constructor callbacks.
 */
package com.calrorio.countai.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calrorio.countai.R
import com.calrorio.countai.databinding.ItemSettingCardBinding
import com.calrorio.countai.databinding.ItemSettingRowBinding
import com.calrorio.countai.databinding.ItemSettingSectionBinding

class SettingAdapter(
    private val onRowClick: (SettingUiModel.Row) -> Unit,
    private val onCardClick: (SettingUiModel.Card) -> Unit = {}
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // getItemViewType, onBindViewHolder and getItemCount all read this list. It is public and
    // mutable, so a change made outside submit does not appear until the adapter is notified.
    var items: MutableList<SettingUiModel> = mutableListOf()

    // Copies the entries into items instead of keeping the caller's list, so later changes to that
    // list have no effect here. An empty list clears the screen.
    fun submit(list: List<SettingUiModel>) {
        items.clear()
        items.addAll(list)
        // This is a full refresh with no diffing: every visible holder rebinds, and change
        // animations are lost.
        notifyDataSetChanged()
    }

    // The codes 1, 2 and 3 must match the branches in onCreateViewHolder. The when needs no else
    // because the sealed class covers every subtype.
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is SettingUiModel.Card -> 1
        is SettingUiModel.Section -> 2
        is SettingUiModel.Row -> 3
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any code other than 1 or 2 builds a RowVH, so type 3 is handled by the else branch.
        return when (viewType) {
            1 -> CardVH(ItemSettingCardBinding.inflate(inflater, parent, false), onCardClick)
            2 -> SectionVH(ItemSettingSectionBinding.inflate(inflater, parent, false))
            else -> RowVH(ItemSettingRowBinding.inflate(inflater, parent, false), onRowClick)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // These casts hold because the holder at each position was created from getItemViewType
        // for the same item.
        when (val m = items[position]) {
            is SettingUiModel.Card -> (holder as CardVH).bind(m)
            is SettingUiModel.Section -> (holder as SectionVH).bind(m)
            is SettingUiModel.Row -> (holder as RowVH).bind(m)
        }
    }

    override fun getItemCount(): Int = items.size

    private class CardVH(
        private val vb: ItemSettingCardBinding,
        private val onCardClick: (SettingUiModel.Card) -> Unit
    ) : RecyclerView.ViewHolder(vb.root) {
        fun bind(m: SettingUiModel.Card) {
            val ctx = vb.root.context
            // Both branches set the background and both text colours, so a recycled holder never
            // keeps the previous card's VIP styling.
            if (m.isVip) {
                vb.ivCardBg.setImageResource(R.mipmap.ic_setting_vip_card_bg)
                vb.tvTitle.setTextColor(ContextCompat.getColor(ctx, R.color.color_setting_card_vip_title))
                vb.tvSubtitle.setTextColor(ContextCompat.getColor(ctx, R.color.color_setting_card_vip_subtitle))

            } else {
                vb.ivCardBg.setImageResource(R.mipmap.ic_setting_no_vip_card_bg)
                vb.tvTitle.setTextColor(ContextCompat.getColor(ctx, R.color.color_setting_card_basic_title))
                vb.tvSubtitle.setTextColor(ContextCompat.getColor(ctx, R.color.color_setting_card_basic_subtitle))
            }
            vb.tvTitle.text = m.title
            vb.tvSubtitle.text = m.subtitle
            // A listener is set on every card, but the callback runs only when showChevron is
            // true; otherwise a tap does nothing.
            vb.root.setOnClickListener { if (m.showChevron) onCardClick(m) }
        }
    }

    private class RowVH(
        private val vb: ItemSettingRowBinding,
        private val onRowClick: (SettingUiModel.Row) -> Unit
    ) : RecyclerView.ViewHolder(vb.root) {
        fun bind(m: SettingUiModel.Row) {
            vb.ivIcon.setImageDrawable(m.icon)
            vb.tvTitle.text = m.title
            vb.tvEnd.text = m.endText ?: ""
            // A null endText becomes empty text and, like a blank value such as "  ", hides tvEnd;
            // a value such as "1.0" shows it.
            vb.tvEnd.visibility = if (m.endText.isNullOrBlank()) View.GONE else View.VISIBLE
            vb.ivChevron.visibility = if (m.showChevron) View.VISIBLE else View.GONE
            // Passes the whole Row so that the callback can branch on its id.
            vb.root.setOnClickListener { onRowClick(m) }
        }
    }

    private class SectionVH(
        private val vb: ItemSettingSectionBinding
    ) : RecyclerView.ViewHolder(vb.root) {
        fun bind(m: SettingUiModel.Section) {
            vb.tvSection.text = m.title
        }
    }
}
