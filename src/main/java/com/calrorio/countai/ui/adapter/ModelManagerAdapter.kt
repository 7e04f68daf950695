/*
 * Lists models, each with a cover, a name, a favorite toggle and a drag handle. Favorite state
 * lives in CountManager and is read on each bind; tapping the star flips it there and then calls
 * onFavoriteChanged. The handle is shown only for favorites and reports its holder through
 * onStartDrag as soon as it is pressed. canDrag limits dragging to the first
 * favoriteCountProvider() positions.
 */
package com.calrorio.countai.ui.adapter

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.calrorio.base.base.BaseRecyclerViewAdapter
import com.calrorio.base.tools.extend.loadNetImage
import com.calrorio.countai.R
import com.calrorio.countai.manager.CountManager
import com.calrorio.countai.model.CountModel

class ModelManagerAdapter(
    private val favoriteCountProvider: () -> Int,
    private val onFavoriteChanged: () -> Unit,
    private val onStartDrag: (QuickViewHolder) -> Unit,
) : BaseRecyclerViewAdapter<CountModel.Data.Category.Model>(
    R.layout.adapter_model_manager
) {
    init {
        setOnBindViewHolder(object : BaseRecyclerViewAdapter.OnBindViewHolder<CountModel.Data.Category.Model> {
            override fun onResult(
                helper: QuickViewHolder,
                position: Int,
                item: CountModel.Data.Category.Model,
            ) {
                loadNetImage(helper.getView<ImageView>(R.id.iv_cover), item.image, 61)
                helper?.setText(R.id.tv_name, item.name)
                // Read once, this value drives both the star state and the handle visibility.
                val favorite = CountManager.isFavorite(item.id)
                helper?.getView<ImageView>(R.id.iv_favorite)?.apply {
                    isSelected = favorite
                    setOnClickListener {
                        // Re-reads the current state instead of the captured value, so repeated
                        // taps before a rebind still alternate.
                        CountManager.setFavorite(item.id, !CountManager.isFavorite(item.id))
                        onFavoriteChanged()
                    }
                }
                helper?.getView<ImageView>(R.id.iv_drag)?.apply {
                    visibility = if (favorite) View.VISIBLE else View.GONE
                    // Start dragging as soon as the handle is pressed
                    setOnTouchListener { _, event ->
                        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                            helper?.let(onStartDrag)
                        }
                        // Returning false leaves the touch unconsumed, so the view's normal
                        // handling continues.
                        false
                    }
                }
            }
        })
    }

    /**
     * With 3 favorites, positions 0, 1 and 2 can be dragged; position 3 and negative positions
     * cannot.
     */
    fun canDrag(position: Int): Boolean = position in 0 until favoriteCountProvider()
}
