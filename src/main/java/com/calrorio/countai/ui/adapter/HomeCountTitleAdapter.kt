/*
 * Shows one row per category: a title above a horizontal list of that category's models. Each
 * row's inner RecyclerView, layout manager, spacing and child adapter are built once in
 * onCreateViewHolder. onBindViewHolder then only sets the title and submits the category's models
 * to that existing child adapter. A tap on any inner item is forwarded as its model to the
 * listener set through setOnCountItemClickListener. All inner lists draw item views from one
 * shared recycled pool.
 */
package com.calrorio.countai.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.calrorio.base.base.BaseRecyclerViewAdapter
import com.calrorio.base.tools.extend.loadNetImage
import com.calrorio.base.tools.utils.ItemDecoration
import com.calrorio.countai.R
import com.calrorio.countai.model.CountModel

class HomeCountTitleAdapter() :
    BaseQuickAdapter<CountModel.Data.Category, QuickViewHolder>() {

    private var countItemClickListener: OnCountItemClickListener? = null
    var recentSectionTitle: String? = null

    interface OnCountItemClickListener {
        fun onItemClick(model: CountModel.Data.Category.Model)
    }

    fun setOnCountItemClickListener(listener: OnCountItemClickListener) {
        this.countItemClickListener = listener
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        val helper = QuickViewHolder(R.layout.adapter_home_count_title, parent)
        val rv = helper.getView<RecyclerView>(R.id.rv_recommend_item)
        // Sharing the pool lets inner lists of different category rows reuse each other's item
        // views. The property is declared below but is initialised during construction, before any
        // holder is created.
        rv.setRecycledViewPool(sharedPool)
        rv.setHasFixedSize(true)
        rv.layoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(
                context,
                androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL,
                false
            )
        // Prevents stacking a second spacing decoration on the same RecyclerView.
        if (rv.itemDecorationCount == 0) {
            rv.addItemDecoration(
                ItemDecoration(
                    context,
                    0,
                    12f,
                    10f,
                )
            )
        }

        // One child adapter per outer holder; rebinding swaps its list instead of creating a new
        // adapter.
        val childAdapter =
            BaseRecyclerViewAdapter<CountModel.Data.Category.Model>(R.layout.adapter_home_count)
        childAdapter.setOnBindViewHolder(object :
            BaseRecyclerViewAdapter.OnBindViewHolder<CountModel.Data.Category.Model> {
            override fun onResult(
                helper: QuickViewHolder,
                position: Int,
                item: CountModel.Data.Category.Model
            ) {
                loadNetImage(helper.getView<ImageView>(R.id.iv_cover),
                    item.image, 90)
                helper?.setText(R.id.tv_name, item.name)
            }
        })
        // The item is read at click time, so it always matches the list most recently submitted to
        // this row.
        childAdapter.setOnItemClickListener { adapter, _, position ->
            countItemClickListener?.onItemClick(adapter.getItem(position) as CountModel.Data.Category.Model)
        }
        rv.adapter = childAdapter
        return helper
    }

    override fun onBindViewHolder(
        helper: QuickViewHolder,
        position: Int,
        item: CountModel.Data.Category?
    ) {
        // A null category clears the title and passes a null list to the child adapter.
        helper.getView<TextView>(R.id.tv_recommend_tab_title).text = item?.name
        val recyclerView = helper.getView<RecyclerView>(R.id.rv_recommend_item)
        // The cast depends on onCreateViewHolder having attached this adapter type.
        val childAdapter = recyclerView.adapter as BaseRecyclerViewAdapter<CountModel.Data.Category.Model>
        childAdapter.submitList(item?.models)
    }

    /**
     * Keeps up to 20 spare views of view type 0.
     */
    private val sharedPool = RecyclerView.RecycledViewPool().apply {
        setMaxRecycledViews(0, 20)
    }
}
