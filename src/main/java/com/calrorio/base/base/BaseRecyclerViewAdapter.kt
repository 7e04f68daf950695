/*
 * Binds items of type T into QuickViewHolders that are all inflated from the single layoutResId.
 * For each item, binding is chosen from three paths: a plain OnBindViewHolder callback, a
 * payload-aware callback, or, when neither is set, data binding that sets the itemInfo variable.
 * In infinite mode the item count becomes Integer.MAX_VALUE, and any null item is looked up again
 * by wrapping its position into the list. Child-view clicks for the given view ids are forwarded
 * to one custom listener.
 */
package com.calrorio.base.base

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.calrorio.base.BR

open class BaseRecyclerViewAdapter<T : Any>(var layoutResId: Int) :
    BaseQuickAdapter<T, QuickViewHolder>() {

    /**
     * 重写赋值操作
     */
    private var onBindViewHolder: OnBindViewHolder<T>? = null

    fun setOnBindViewHolder(onDataListener: OnBindViewHolder<T>?) {
        this.onBindViewHolder = onDataListener
    }

    /**
     * 重写赋值操作
     */
    private var onBindViewHolderWithPayloads:OnBindViewHolderWithPayloads<T>? = null

    fun setOnBindViewHolderWithPayloads(onDataListener: OnBindViewHolderWithPayloads<T>?) {
        this.onBindViewHolderWithPayloads = onDataListener
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        // viewType is ignored, so every row uses the same layout.
        return QuickViewHolder(layoutResId, parent)
    }

    interface OnItemChildClickCuListener<T : Any> {
        fun onItemClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int)
    }

    private var onItemChildClickCuListener: OnItemChildClickCuListener<T>? = null

    /**
     * 添加点击事件 会走lambda 而是添加监听
     */
    fun addOnItemChildClickCusListener(
        onItemChildClickCuListener: OnItemChildClickCuListener<T>?,
        vararg viewIds: Int
    ) {
        // Each id gets its own library listener, and each one forwards to the listener passed in;
        // a null listener makes the clicks do nothing.
        this.onItemChildClickCuListener = onItemChildClickCuListener
        viewIds.forEach {
            addOnItemChildClickListener(it) { adapter, view, position ->
                onItemChildClickCuListener?.onItemClick(adapter, view, position)
            }
        }
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: T?) {
        // A null item is resolved by wrapping the position, e.g. 3 items at position 7 gives 7 % 3
        // = 1, the second item; outside infinite mode or with an empty list it stays null.
        val item = item ?: infiniteItem(position)
        // The plain callback wins over the payload callback, which then receives an empty payload
        // list; with a null item the let skips both callbacks.
        if (onBindViewHolder != null) {
            item?.let { onBindViewHolder!!.onResult(holder, position, it) }
        } else if(onBindViewHolderWithPayloads != null){
            item?.let { onBindViewHolderWithPayloads!!.onResult(holder, position, it, mutableListOf()) }
        }else {
            holder.itemView.let {
                // The row layout must be a data binding layout, or bind returns null and the !!
                // throws; a null item is still written to itemInfo.
                val binding: ViewDataBinding = DataBindingUtil.bind(holder.itemView)!!
                binding.setVariable(BR.itemInfo, item)
                binding.executePendingBindings()
            }
        }
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: T?, payloads: List<Any>) {
        val item = item ?: infiniteItem(position)
       // In the payload overload the order is reversed: the payload callback comes first, and the
       // plain callback drops the payloads.
       if(onBindViewHolderWithPayloads != null){
            item?.let { onBindViewHolderWithPayloads!!.onResult(holder, position, it, payloads) }
        } else if (onBindViewHolder != null) {
            item?.let { onBindViewHolder!!.onResult(holder, position, it) }
        } else {
            val binding: ViewDataBinding = DataBindingUtil.bind(holder.itemView)!!
            binding.setVariable(BR.itemInfo, item)
            binding.executePendingBindings()
        }
    }


    interface OnBindViewHolder<T> {
        fun onResult(helper: QuickViewHolder, position: Int,  info: T)
    }



    interface OnBindViewHolderWithPayloads<T> {
        fun onResult(helper: QuickViewHolder, position: Int, info: T,payloads: List<Any>)
    }



    /**
     * 无限viewpager2
     */
    private var isInfinite = false

    /**
     * 设置是否无限
     */
    fun setIsItemCount(infinite :Boolean) {
        isInfinite =infinite
    }

    override fun getItemCount(items: List<T>): Int {
        // With isInfinite on, the count is Integer.MAX_VALUE so a ViewPager2 can keep scrolling;
        // binding maps each position back into the item range (infiniteItem).
        return if (isInfinite) Integer.MAX_VALUE else items.size
    }

    /**
     * In infinite mode a position past the last item wraps round to the start of the list.
     */
    private fun infiniteItem(position: Int): T? =
        if (isInfinite && items.isNotEmpty()) items[position % items.size] else null
}
