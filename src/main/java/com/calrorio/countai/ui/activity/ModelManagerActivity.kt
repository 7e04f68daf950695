/*
 * Lists models so the user can mark favorites and reorder them by dragging. CountManager holds the
 * real state: the adapter reads the favorite count from it, and every favorite change rebuilds the
 * list through buildManagerList. A drag starts only from the adapter's onStartDrag callback. Each
 * move is applied to CountManager first, then to the local displayList, and then to the adapter.
 */
package com.calrorio.countai.ui.activity

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calrorio.base.base.BaseActivity
import com.calrorio.base.tools.utils.ItemDecoration
import com.calrorio.countai.R
import com.calrorio.countai.databinding.ActivityModelManagerBinding
import com.calrorio.countai.manager.CountManager
import com.calrorio.countai.model.CountModel
import com.calrorio.countai.ui.adapter.ModelManagerAdapter

/**
 * 模型管理：收藏 / 排序。
 */
class ModelManagerActivity : BaseActivity<ActivityModelManagerBinding>() {

    /**
     * Local mirror of the shown items; onMove edits it in place, and refreshList replaces its
     * contents.
     */
    private val displayList = ArrayList<CountModel.Data.Category.Model>()
    private lateinit var adapter: ModelManagerAdapter
    /**
     * Read by the onStartDrag lambda but assigned later in initRecyclerView; this works because
     * that lambda runs only on user interaction after setup.
     */
    private lateinit var itemTouchHelper: ItemTouchHelper

    override fun viewBinding(): ActivityModelManagerBinding =
        ActivityModelManagerBinding.inflate(layoutInflater)

    override fun initData() {
        super.initData()
        setToolbarUp(viewBinding.includedToolbar.toolbar, getString(R.string.str_model_manager))
        initRecyclerView()
        refreshList()
    }

    private fun initRecyclerView() {
        // Favorite count and reordering go through CountManager, and onFavoriteChanged rebuilds the
        // whole list from it.
        adapter = ModelManagerAdapter(
            favoriteCountProvider = { CountManager.favoriteCount() },
            onFavoriteChanged = { refreshList() },
            // 手动触发拖拽排序
            onStartDrag = { itemTouchHelper.startDrag(it) }
        )

        viewBinding.rvModel.layoutManager = LinearLayoutManager(mContext)
        viewBinding.rvModel.addItemDecoration(
            ItemDecoration(mContext, 0, 0f, 1f)
        )
        viewBinding.rvModel.adapter = adapter

        itemTouchHelper = ItemTouchHelper(object :
            ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0
            ) {
            // Drag starts only through the adapter's onStartDrag callback, never by long press.
            override fun isLongPressDragEnabled(): Boolean = false

            // Items rejected by canDrag get no movement flags, so they cannot be dragged at all.
            override fun getMovementFlags(
                rv: RecyclerView, vh: RecyclerView.ViewHolder
            ): Int = if (adapter.canDrag(vh.bindingAdapterPosition))
                makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
            else 0

            override fun onMove(
                rv: RecyclerView, vh: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder
            ): Boolean {
                val from = vh.bindingAdapterPosition
                val to = target.bindingAdapterPosition
                // 仅可拖动项之间可交换位置
                if (!adapter.canDrag(from) || !adapter.canDrag(to)) return false
                // If CountManager refuses the move, the local list and adapter stay untouched, so
                // they do not drift from the stored order.
                if (!CountManager.moveFavorite(from, to)) return false
                // Remove then insert. With from=1 and to=3 the item ends at index 3, and the items
                // from 2 to 3 shift up by one.
                val item = displayList.removeAt(from)
                displayList.add(to, item)
                adapter.move(from, to)
                return true
            }

            // Swipe directions are 0 here and in getMovementFlags, so no swipe ever reaches this
            // method.
            override fun onSwiped(vh: RecyclerView.ViewHolder, direction: Int) {}
        })
        itemTouchHelper.attachToRecyclerView(viewBinding.rvModel)
    }

    private fun refreshList() {
        displayList.clear()
        displayList.addAll(CountManager.buildManagerList())
        // toList hands the adapter a separate list, so later in-place edits to displayList in
        // onMove leave the adapter's submitted list unchanged.
        adapter.submitList(displayList.toList())
    }
}
