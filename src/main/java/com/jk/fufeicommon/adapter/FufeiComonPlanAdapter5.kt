/*
 * Holds the plan list and a single selected index. update replaces the list and resets the
 * selection. Each bind colours the row by whether its position equals that index. A tap moves the
 * index, rebinds only the old and new rows, and reports the new item. The list is empty until
 * update is called.
 */
package com.jk.fufeicommon.adapter

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jk.fufeicommon.R
import com.jk.fufeicommon.bean.FufeiCommonPlanBean
import com.ixneren.utils.QxqUtils
import com.jk.fufeicommon.utils.FufeiCommonUtil

/**
 * 商品列表 of the pay view: name, price, crossed-out original price, the "#"-separated pay_infos
 * field 1 in the bottom strip and the slogan as a tag. The selected item (at first the default
 * plan) takes the "pressed" colours; a tap selects the item and reports it.
 */
class FufeiComonPlanAdapter5(
    private val mContext: Context,
    private val itemNameTextColor: Int,
    private val itemNameSelectedTextColor: Int,
    private val itemPriceTextColor: Int,
    private val itemPriceSelectedTextColor: Int,
    private val itemKuangPressedColor: Int,
    private val itemKuangNormalColor: Int,
    private val itemPressedBgColor: Int,
    private val itemNormalBgColor: Int,
    private val itemBottomNormalBgColor: Int,
    private val itemBottomPressedBgColor: Int,
    private val itemBottomTextNormalColor: Int,
    private val itemBottomTextPressedColor: Int,
) : RecyclerView.Adapter<FufeiComonPlanAdapter5.ViewHolder>() {

    private var list: MutableList<FufeiCommonPlanBean.PlanData> = mutableListOf()
    /**
     * This index into list stays 0 until the first update.
     */
    private var selected = 0
    private var listener: OnRecyclerViewListener? = null

    interface OnRecyclerViewListener {
        fun onItemClick(view: View, position: Int, item: FufeiCommonPlanBean.PlanData)
    }

    fun setOnRecyclerViewListener(listener: OnRecyclerViewListener) {
        this.listener = listener
    }

    /** Shows a new list with its default plan selected (the first one if none is marked). */
    fun update(list: MutableList<FufeiCommonPlanBean.PlanData>) {
        this.list = list
        // With is_default values [0,1,0] the index is 1. With none marked, indexOfFirst gives -1,
        // which is raised to 0. An empty list also gives 0, but there are then no rows to show it.
        selected = list.indexOfFirst { it.is_default() == 1 }.coerceAtLeast(0)
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val kuang: View = view.findViewById(R.id.planKuang)!!
        val name: TextView = view.findViewById(R.id.planName)!!
        val price: TextView = view.findViewById(R.id.planPrice)!!
        val originalPrice: TextView = view.findViewById(R.id.planOriginalPrice)!!
        val bottom: TextView = view.findViewById(R.id.planBottom)!!
        val slogan: TextView = view.findViewById(R.id.planSlogan)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.fufeicommon_item_plan5, parent, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        val isSelected = position == selected
        holder.name.text = FufeiCommonUtil.getShowName(mContext, item)
        holder.name.setTextColor(if (isSelected) itemNameSelectedTextColor else itemNameTextColor)
        // The large price is getShowPrice formatted by formatCents, while the crossed-out price
        // below uses original_price.
        holder.price.text = "￥${FufeiCommonUtil.formatCents(FufeiCommonUtil.getShowPrice(mContext, item))}"
        holder.price.setTextColor(if (isSelected) itemPriceSelectedTextColor else itemPriceTextColor)
        holder.originalPrice.text = "￥${FufeiCommonUtil.formatCents(item.original_price)}"
        // OR-ing the flag in leaves it set only once, however often the row is rebound.
        holder.originalPrice.paint.flags = holder.originalPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        // The Huawei plan field is used where isHuawei holds. For example, "a#b" splits to
        // ["a","b"] and shows "b"; "a" and "a#" both leave the bottom strip hidden with an empty
        // text.
        val infos = (if (FufeiCommonUtil.isHuawei(mContext, item)) item.hw_pay_infos else item.pay_infos).split("#")
        holder.bottom.visibility = if (infos.size > 1 && infos[1].isNotEmpty()) View.VISIBLE else View.GONE
        holder.bottom.text = infos.getOrElse(1) { "" }
        holder.bottom.setTextColor(if (isSelected) itemBottomTextPressedColor else itemBottomTextNormalColor)
        holder.bottom.setBackgroundColor(if (isSelected) itemBottomPressedBgColor else itemBottomNormalBgColor)
        holder.slogan.visibility = if (item.slogan.isNotEmpty()) View.VISIBLE else View.GONE
        holder.slogan.text = item.slogan
        // A new drawable is made on every bind, with 8dp corners and a 1.5dp stroke; its fill and
        // stroke colours follow the selection.
        holder.kuang.background = GradientDrawable().apply {
            cornerRadius = QxqUtils.dip2px(mContext, 8f).toFloat()
            setColor(if (isSelected) itemPressedBgColor else itemNormalBgColor)
            setStroke(QxqUtils.dip2px(mContext, 1.5f), if (isSelected) itemKuangPressedColor else itemKuangNormalColor)
        }
        holder.itemView.setOnClickListener {
            val old = selected
            // The position is read at tap time instead of the bound one, since rows may have moved
            // since binding.
            selected = holder.adapterPosition
            // Both the old and the new row are rebound, so the pressed colours move; tapping the
            // selected row just rebinds it.
            notifyItemChanged(old)
            notifyItemChanged(selected)
            listener?.onItemClick(it, selected, list[selected])
        }
    }
}
