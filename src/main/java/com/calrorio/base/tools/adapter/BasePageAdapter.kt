package com.calrorio.base.tools.adapter

import android.content.Context
import android.view.ViewGroup

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.util.getItemView
import com.chad.library.adapter4.viewholder.QuickViewHolder

/**
 * 分页通用
 * @property layoutId Int
 * @property pageIndex Int 起始页
 * @property pageSize Int 页大小
 * @constructor
 */
abstract class BasePageAdapter<T : Any>(
    val layoutId: Int, var pageIndex: Int = 1, val pageSize: Int = 20
) : BaseQuickAdapter<T, QuickViewHolder>() {

    /**
     * 是否展示没有更多
     */
    open val isShowNoMoreView = true

    /**
     * 设置数据。会根据页码自动判断使用添加还是提交
     * @param data List<T>
     * @param helper QuickAdapterHelper
     */
    open fun setPageData(data: List<T>, helper: QuickAdapterHelper) {
        // Page 1 replaces the list, so pageIndex must be reset to 1 before a refresh or old items
        // stay.
        if (pageIndex == 1) submitList(data) else addAll(data)
        // With no items no trailing state is shown; otherwise it shows when enabled or when a full
        // page came back.
        fun isShowNoMore() = itemCount != 0 && (isShowNoMoreView || data.size >= pageSize)
        // A page shorter than pageSize marks the end, e.g. 13 items with pageSize 20 means no more
        // pages.
        helper.trailingLoadState = if (isShowNoMore()) LoadState.NotLoading(
            data.size < pageSize
        )
        else LoadState.None
    }

    /**
     * 适配器实现类
     * @param holder QuickViewHolder
     * @param item T
     */
    abstract fun convert(holder: QuickViewHolder, item: T)

    /**
     * 适配器刷新数据
     * @param holder QuickViewHolder
     * @param item T
     * @param payload Any
     */
    open fun convert(holder: QuickViewHolder, item: T, payload: Any) {}

    /**
     * Every item uses the single layoutId, so viewType is ignored.
     */
    final override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        QuickViewHolder(parent.getItemView(layoutId))

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: T?) {
        item ?: return
        convert(holder, item)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(
        holder: QuickViewHolder, position: Int, item: T?, payloads: List<Any>
    ) {
        item ?: return
        // Only the first payload is passed on; others in the same bind are dropped.
        convert(holder, item, payloads[0])
    }
}
