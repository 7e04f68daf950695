/*
 * Single-item adapter that inflates the fixed layout given as layoutId and puts no data into it.
 */
package com.calrorio.base.tools.adapter

import android.content.Context
import android.view.ViewGroup

import com.chad.library.adapter4.BaseSingleItemAdapter
import com.chad.library.adapter4.util.getItemView
import com.chad.library.adapter4.viewholder.QuickViewHolder

/**
 * 空Adapter
 * @property layoutId Int
 */
open class EmptyAdapter(val layoutId: Int) : BaseSingleItemAdapter<Any, QuickViewHolder>() {

    final override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        QuickViewHolder(parent.getItemView(layoutId))

    /**
     * Binding does nothing, so the layout shows exactly as declared, whatever item is set.
     */
    override fun onBindViewHolder(holder: QuickViewHolder, item: Any?) {}
}
