/*
 * Binds each CommonModel in the given list to one item_vip_feature row, putting its icon, title
 * and description into that row's three views.
 */
package com.calrorio.countai.ui.adapter

import android.content.Context
import android.view.ViewGroup

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.calrorio.countai.R
import com.calrorio.countai.model.CommonModel

/**
 * The member features of the paywall: icon, title and description of each.
 */
class VipFeatureAdapter(models: List<CommonModel>) : BaseQuickAdapter<CommonModel, QuickViewHolder>(models) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        // Every view type gets this same row layout.
        return QuickViewHolder(R.layout.item_vip_feature, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: CommonModel?) {
        // A null item returns early, so the row keeps whatever it showed before.
        item ?: return
        holder.setImageResource(R.id.iv_icon, item.icon)
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_desc, item.desc)
    }
}
