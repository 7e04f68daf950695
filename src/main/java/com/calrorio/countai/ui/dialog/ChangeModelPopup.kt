/*
 * Shows a bottom sheet where the user picks the current counting model, either from a grid
 * filtered by category and search text or from a favorites grid. The favorites grid lives in the
 * switch view's empty layout, so the two tabs switch between content and empty states. onCreate
 * builds the tabs, the category title row and both grids. Every onShow, and every resume of the
 * host activity while the popup is shown, re-reads models and favorites from CountManager. Picking
 * a model writes it to MyApplication.application.curModel and closes the popup.
 */
package com.calrorio.countai.ui.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.CheckBox
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.calrorio.base.base.BaseRecyclerViewAdapter
import com.calrorio.base.tools.extend.loadNetImage
import com.calrorio.base.tools.utils.ItemDecoration
import com.calrorio.base.tools.utils.StartActivityUtil
import com.calrorio.countai.MyApplication
import com.calrorio.countai.R
import com.calrorio.countai.databinding.PopupChangeCountFavoritesBinding
import com.calrorio.countai.databinding.PopupChangeCountModelBinding
import com.calrorio.countai.manager.CountManager
import com.calrorio.countai.model.CountModel
import com.calrorio.countai.ui.activity.ModelManagerActivity
import com.google.android.material.tabs.TabLayout
import com.lxj.xpopup.core.BottomPopupView

class ChangeModelPopup(context: Context) : BottomPopupView(context) {

    companion object {
        private const val SPAN_COUNT = 3
        /**
         * Matches the second tab added in initTab; position 0 is the "All" tab.
         */
        private const val TAB_FAVORITES = 1
    }

    private lateinit var vb: PopupChangeCountModelBinding
    private lateinit var favoritesBinding: PopupChangeCountFavoritesBinding

    private val countAdapter = BaseRecyclerViewAdapter<CountModel.Data.Category.Model>(R.layout.adapter_count_model)
    private val favoritesAdapter = BaseRecyclerViewAdapter<CountModel.Data.Category.Model>(R.layout.adapter_count_model)

    /**
     * Snapshot of the selected model's id, re-read on each refresh; binding compares it with each
     * item to show the checked overlay and "use" label.
     */
    private var curModelId: String? = MyApplication.application?.curModel?.id
    /**
     * Shared by category filtering, search and favorites lookup; refreshes clear and refill it in
     * place.
     */
    private val allList = mutableListOf<CountModel.Data.Category.Model>()
    /**
     * When the "All" category is chosen, this is the same list object as allList, so it follows
     * allList's in-place refills.
     */
    private var curModelList: List<CountModel.Data.Category.Model> = mutableListOf()
    /**
     * Empty until initCategoryTitle sets it to "All"; other values are category names looked up in
     * categoryList.
     */
    private var curCategory = ""
    /**
     * Limits the scroll to the selected model to the first show, so later shows keep the user's
     * scroll position.
     */
    private var isFirstShow = true

    override fun getImplLayoutId() = R.layout.popup_change_count_model

    override fun onCreate() {
        super.onCreate()
        vb = PopupChangeCountModelBinding.bind(popupImplView)
        // The favorites page is hosted in the switch view's empty layout
        favoritesBinding = PopupChangeCountFavoritesBinding.bind(vb.switchContent.emptyView)
        // Opens on the content page, which belongs to tab 0.
        vb.switchContent.showContent()
        initTab()
        // Fills allList and curModelList before any list is refreshed.
        initCategoryTitle()
        initModelList()
        vb.ivDown.setOnClickListener { dismiss() }
    }

    override fun onShow() {
        super.onShow()
        // Observed while shown: each show adds what each dismiss removes.
        (context as? AppCompatActivity)?.lifecycle?.addObserver(resumeObserver)
        // Re-reads data on every show because favorites or the current model may have changed
        // since the last dismiss.
        refreshPopupData()
        if (isFirstShow) {
            isFirstShow = false
            scrollToSelectedModel()
        }
    }

    override fun onDismiss() {
        (context as? AppCompatActivity)?.lifecycle?.removeObserver(resumeObserver)
        super.onDismiss()
    }

    private fun refreshPopupData() {
        // onShow or the resume observer can run before onCreate has bound the views.
        if (!this::vb.isInitialized) return
        curModelId = MyApplication.application?.curModel?.id
        allList.clear()
        allList.addAll(CountManager.getAllModels())
        // "All" uses every model; a category name no longer in categoryList also falls back to
        // allList.
        curModelList = if (curCategory == "All") {
            allList
        } else {
            val category = MyApplication.application?.categoryList?.find { it.name == curCategory }
            category?.models ?: allList
        }
        // Only the list of the selected tab is rebuilt.
        if (vb.tabLayout.selectedTabPosition == TAB_FAVORITES) {
            refreshFavoritesList()
        } else {
            refreshModelList()
        }
    }

    private val resumeObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            // Returning from ModelManagerActivity, opened by the settings icon, resumes the
            // activity and reloads the lists while the popup is still open.
            if (isShow) refreshPopupData()
        }
    }

    private fun initTab() {
        vb.tabLayout.addTab(vb.tabLayout.newTab().setText(R.string.str_all))
        vb.tabLayout.addTab(vb.tabLayout.newTab().setText(R.string.str_favorites))
        vb.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab?.position == TAB_FAVORITES) {
                    vb.switchContent.showEmpty()
                    refreshFavoritesList()
                } else {
                    vb.switchContent.showContent()
                    refreshModelList()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        vb.ivSetting.setOnClickListener {
            StartActivityUtil.startActivity(context, ModelManagerActivity::class.java, "main")
        }
        vb.etSearch.let {
            it.setHint(context.getString(R.string.str_search_hint))
            it.setTextChangeListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Search text only affects the model grid, not the favorites grid.
                    refreshModelList()
                }
            })
        }
    }

    private fun refreshModelList() {
        // Trimmed, so text of only spaces counts as no search and the chosen category is shown.
        val keyword = vb.etSearch.viewBinding.etContent.text?.toString()?.trim().orEmpty()
        val models = if (keyword.isEmpty()) {
            curModelList
        } else {
            val lower = keyword.lowercase()
            // A search ignores the chosen category and matches any model whose name or category
            // contains the keyword, ignoring case; for example, "ab" matches a model named "Abc".
            allList.filter {
                (it.name ?: "").lowercase().contains(lower) ||
                    ((it.category ?: "").lowercase().contains(lower))
            }
        }
        countAdapter.submitList(models)
    }

    private fun initCategoryTitle() {
        allList.clear()
        allList.addAll(CountManager.getAllModels())
        val titleList = mutableListOf<String>()
        // Kept at index 0 so the click handler can treat position 0 as "All".
        titleList.add("All")
        MyApplication.application?.categoryList?.forEach {
            titleList.add(it.name)
        }
        curCategory = titleList[0]
        curModelList = allList
        vb.rvTitle.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        vb.rvTitle.addItemDecoration(ItemDecoration(context, 0, 4f, 12f))
        val adapter = BaseRecyclerViewAdapter<String>(R.layout.adapter_count_model_category).apply {
            setOnBindViewHolder(object : BaseRecyclerViewAdapter.OnBindViewHolder<String> {
                override fun onResult(helper: QuickViewHolder, position: Int, item: String) {
                    helper?.setText(R.id.tv_title, item)
                    val colorActive = this@ChangeModelPopup.context.getColor(com.calrorio.base.R.color.color_167BFF)
                    val colorDefault = this@ChangeModelPopup.context.getColor(com.calrorio.base.R.color.color_424344)
                    // The chosen category gets the active color and all others get the default
                    // color.
                    helper?.setBackgroundColor(R.id.tv_title, if (curCategory == item) colorActive else colorDefault)
                }
            })
            setOnItemClickListener { adapter, _, position ->
                curCategory = adapter.getItem(position) as String
                // Repaints every title, so the highlight moves from the old category to the new
                // one.
                this.notifyDataSetChanged()
                val models = if (position == 0) {
                    allList
                } else {
                    // A clicked category that is missing from categoryList gives an empty grid
                    // here, whereas refreshPopupData falls back to allList.
                    MyApplication.application?.categoryList?.find { it.name == curCategory }?.models ?: mutableListOf()
                }
                curModelList = models
                refreshModelList()
            }
        }
        vb.rvTitle.adapter = adapter
        adapter.submitList(titleList)
    }

    private fun initModelList() {
        vb.rvModel.layoutManager = GridLayoutManager(context, SPAN_COUNT)
        favoritesBinding.rvFavorites.layoutManager = GridLayoutManager(context, SPAN_COUNT)
        val itemDecoration = ItemDecoration(context, 0, 12f, 12f)
        vb.rvModel.addItemDecoration(itemDecoration)
        favoritesBinding.rvFavorites.addItemDecoration(itemDecoration)
        // One bind callback serves both adapters, so both grids show the same cell behaviour.
        object : BaseRecyclerViewAdapter.OnBindViewHolder<CountModel.Data.Category.Model> {
            override fun onResult(helper: QuickViewHolder, position: Int, item: CountModel.Data.Category.Model) {
                loadNetImage(helper.getView<ImageView>(R.id.iv_cover), item.image, 90)
                helper?.setText(R.id.tv_name, item.name)
                helper?.getView<CheckBox>(R.id.cb_collection)?.let { cbCollection ->
                    cbCollection.setOnCheckedChangeListener(null)
                    cbCollection.isChecked = CountManager.isFavorite(item.id)
                    cbCollection.setOnCheckedChangeListener { _, isChecked ->
                        CountManager.setFavorite(item.id, isChecked)
                        // On the favorites tab the list is rebuilt so an unchecked model
                        // disappears at once.
                        if (vb.tabLayout.selectedTabPosition == TAB_FAVORITES) {
                            refreshFavoritesList()
                        }
                    }
                }
                // Only the cell whose id equals curModelId shows the checked overlay and "use"
                // label.
                val isVisible = curModelId == item.id
                helper?.setVisible(R.id.cl_checked_root, isVisible)
                helper?.setVisible(R.id.tv_use, isVisible)
                helper?.itemView?.setOnClickListener {
                    selectModel(item)
                }
            }
        }.apply {
            countAdapter.setOnBindViewHolder(this)
            favoritesAdapter.setOnBindViewHolder(this)
        }
        vb.rvModel.adapter = countAdapter
        favoritesBinding.rvFavorites.adapter = favoritesAdapter
    }

    private fun selectModel(item: CountModel.Data.Category.Model) {
        // Tapping the model that is already in use does nothing and leaves the popup open.
        if (curModelId == item.id) return
        curModelId = item.id
        MyApplication.application?.curModel = item
        // Both grids are redrawn so the overlay moves before the popup closes.
        countAdapter.notifyDataSetChanged()
        favoritesAdapter.notifyDataSetChanged()
        dismiss()
    }

    private fun refreshFavoritesList() {
        // Binds the same empty view that favoritesBinding wraps, on every call.
        val emptyBinding = PopupChangeCountFavoritesBinding.bind(vb.switchContent.emptyView)
        val favorites = CountManager.getFavoriteModels(allList)
        // No favorites shows the inner empty state of the favorites page instead of a blank grid.
        if (favorites.isNullOrEmpty()) {
            emptyBinding.switchList.showEmpty()
        } else {
            emptyBinding.switchList.showContent()
            // Favorites are built from allList, so only models CountManager currently returns can
            // appear.
            favoritesAdapter.submitList(CountManager.getFavoriteModels(allList))
        }
    }

    private fun scrollToSelectedModel() {
        val targetId = curModelId ?: return
        // Searches curModelList, which is allList on first show because the category starts as
        // "All"; an id not found leaves the grid unscrolled.
        val targetIndex = curModelList.indexOfFirst { it.id == targetId }
        if (targetIndex < 0) {
            return
        }
        // Posted so the grid has laid out its items before scrolling; offset 0 puts the selected
        // model's row at the top.
        vb.rvModel.post {
            (vb.rvModel.layoutManager as? GridLayoutManager)?.scrollToPositionWithOffset(targetIndex, 0)
        }
    }
}
