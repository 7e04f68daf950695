/*
 * Shows the saved counting sessions from iSessionProvider in a list, where each record can be
 * opened, renamed, shared or deleted, and several can be picked in a multi-select mode. The host
 * must call refresh to load the data. Checkbox changes in HistoryAdapter flow through
 * notifySelectionChanged into updateSelectionBar, which sends the state either to the built-in
 * HistorySelectionBar or to onSelectionBarListener, depending on the mode fixed in init. Delete
 * and rename write to iSessionProvider and then call refresh. Sharing runs only through the
 * VipManager callback.
 */
package com.calrorio.countai.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.calrorio.base.tools.utils.StartActivityUtil
import com.calrorio.base.tools.utils.file.FileUtil
import com.calrorio.base.vip.VipManager
import com.calrorio.countai.R
import com.calrorio.countai.databinding.ViewHistoryBinding
import com.calrorio.countai.db.CountDBModel
import com.calrorio.countai.db.iSessionProvider
import com.calrorio.countai.manager.DialogManager
import com.calrorio.countai.manager.SystemShareUtils
import com.calrorio.countai.model.SteelTubeBean
import com.calrorio.countai.ui.activity.CountResultActivity
import com.calrorio.countai.ui.adapter.HistoryAdapter
import com.calrorio.countai.ui.adapter.HistoryAdapter.Action as RecordAction
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File

/**
 * Description: 历史记录页面
 */
class HistoryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Fixed once in init. INTERNAL drives the embedded HistorySelectionBar, and EXTERNAL hands the
     * selection state to onSelectionBarListener.
     */
    enum class SelectionBarMode {
        INTERNAL,
        EXTERNAL
    }

    /**
     * Used only in EXTERNAL mode. When selection mode ends, it is called with inSelection false
     * and a count and sum of zero.
     */
    fun interface OnSelectionBarListener {
        fun onSelectionChanged(inSelection: Boolean, selectedCount: Int, selectedSum: Int)
    }

    private val binding = ViewHistoryBinding.inflate(LayoutInflater.from(context), this)
    private val adapter = HistoryAdapter()
    private var selectionBarMode: SelectionBarMode = SelectionBarMode.EXTERNAL
    /**
     * Created only in INTERNAL mode, so it stays null in EXTERNAL mode.
     */
    private var selectionBar: HistorySelectionBar? = null

    var onBackClick: (() -> Unit)? = null
    var onSelectionBarListener: OnSelectionBarListener? = null

    init {
        selectionBarMode = SelectionBarMode.EXTERNAL
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.HistoryView, defStyleAttr, 0
        )
        // This build cannot read the view's own XML attributes, so a layout asks for INTERNAL with
        // the back button by android:tag="internal" (activity_history does).
        val standalone = tag == "internal"
        val modeValue = typedArray.getInt(R.styleable.HistoryView_selectionBarMode, if (standalone) 0 else 1)
        // Any attribute value other than 0 selects EXTERNAL, and a missing attribute defaults to
        // 1 (0 for the tag), so INTERNAL must be requested explicitly.
        selectionBarMode = if (modeValue == 0) SelectionBarMode.INTERNAL else SelectionBarMode.EXTERNAL
        val toolbarPaddingTop = typedArray.getDimensionPixelSize(R.styleable.HistoryView_toolbarPaddingTop, 0)
        binding.clToolbar.setPadding(0, toolbarPaddingTop, 0, 0)
        // The default is true only for tagged layouts. The click listener is set only inside this
        // branch, so onBackClick never fires when the button stays hidden.
        if (typedArray.getBoolean(R.styleable.HistoryView_showBackButton, standalone)) {
            binding.ivBack.visibility = View.VISIBLE
            binding.ivBack.setOnClickListener { onBackClick?.invoke() }
        }
        typedArray.recycle()

        binding.rvHistory.adapter = adapter

        binding.tvSelect.setOnClickListener {
            if (adapter.selectionMode) {
                exitSelectionMode()
            } else {
                enterSelectionMode()
            }
        }

        // The adapter reports every checkbox change here. notifySelectionChanged ignores these
        // reports while selection mode is off.
        adapter.onSelectionChanged = { notifySelectionChanged() }

        // Single-row share and delete reuse the list-based paths by wrapping the one model in a
        // list.
        adapter.onRecordAction = { action, model ->
            when (action) {
                RecordAction.OPEN -> openRecord(model)
                RecordAction.EDIT -> renameRecord(model)
                RecordAction.SHARE -> shareRecords(listOf(model))
                RecordAction.DELETE -> deleteRecords(listOf(model))
            }
        }

        if (selectionBarMode == SelectionBarMode.INTERNAL) {
            selectionBar = HistorySelectionBar(binding.includeSelectionBar.root).apply {
                onShareClick = { shareSelected() }
                onDeleteClick = { deleteSelected() }
            }
        } else {
            // With the bar hidden, switchContent is anchored to the parent's bottom instead of the
            // bar's top. This lets the list fill the space the bar would take.
            binding.includeSelectionBar.root.visibility = View.GONE
            val params = binding.switchContent.layoutParams as LayoutParams
            params.bottomToTop = LayoutParams.UNSET
            params.bottomToBottom = LayoutParams.PARENT_ID
        }
    }

    /**
     * Nothing in init queries the database, so the list stays unloaded until this is called. A
     * null or empty result shows the empty state. Otherwise the adapter gets the records and the
     * selection state is sent again, so the counts match the new list.
     */
    fun refresh() {
        val list = iSessionProvider.queryAll()
        if (list.isNullOrEmpty()) {
            binding.switchContent.showEmpty()
        } else {
            binding.switchContent.showContent()
            adapter.submitRecords(iSessionProvider.queryAll() ?: emptyList())
            notifySelectionChanged()
        }
    }

    /**
     * 供外部调用：分享当前已勾选项
     */
    fun shareSelected() {
        shareRecords(adapter.selectedModels())
    }

    /**
     * 供外部调用：删除当前已勾选项（带确认弹窗）
     */
    fun deleteSelected() {
        deleteRecords(adapter.selectedModels())
    }

    /**
     * 退出多选模式：恢复标题文案与按钮文案，并隐藏/清空底部多选栏。
     */
    fun exitSelectionMode() {
        // This guard stops repeated calls from sending the exit state to the bar or listener
        // again.
        if (!adapter.selectionMode) return
        adapter.selectionMode = false
        binding.tvTitle.setText(R.string.str_history)
        binding.tvSelect.setText(R.string.str_select)
        updateSelectionBar(inSelection = false, selectedCount = 0, selectedSum = 0)
    }

    private fun enterSelectionMode() {
        adapter.selectionMode = true
        notifySelectionChanged()
    }

    /**
     * 多选状态变化回调：刷新标题文案（含已选数量），
     * 把多选按钮变成取消按钮，并同步底部多选栏的状态。
     */
    private fun notifySelectionChanged() {
        // For example, with 3 rows checked the title is formatted with 3, the button shows the
        // cancel text, and the bar receives 3 together with the adapter's selectedCountSum.
        if (!adapter.selectionMode) return
        val selected = adapter.selectedIds.size
        binding.tvTitle.text = context.getString(R.string.str_select_count, selected)
        binding.tvSelect.setText(R.string.str_cancel)
        updateSelectionBar(inSelection = true, selectedCount = selected, selectedSum = adapter.selectedCountSum())
    }

    /**
     * 按多选栏模式分发多选状态：内置模式更新自带的多选栏，
     * 外部模式转发给外部监听者，由外部决定底部多选栏如何展示。
     */
    private fun updateSelectionBar(inSelection: Boolean, selectedCount: Int, selectedSum: Int) {
        when (selectionBarMode) {
            SelectionBarMode.INTERNAL -> selectionBar?.update(inSelection, selectedCount, selectedSum)
            SelectionBarMode.EXTERNAL -> onSelectionBarListener?.onSelectionChanged(inSelection, selectedCount, selectedSum)
        }
    }

    private fun deleteRecords(models: List<CountDBModel>) {
        // An empty selection shows no dialog.
        if (models.isEmpty()) return
        DialogManager.showHistoryDeleteDialog(
            context,
            models.size
        ) {
            // Runs only after the user confirms. Selection mode is left before refresh, so
            // refresh's call to notifySelectionChanged returns early.
            iSessionProvider.delete(models)
            exitSelectionMode()
            refresh()
        }
    }

    private fun shareRecords(models: List<CountDBModel>) {
        VipManager.setVipOperation(context, "history", object : VipManager.VipCallBack {
            override fun onVip() {
                // Records with a blank cover path or a missing cover file are dropped. If none
                // remain, nothing is shared. One file goes to the single-image share and two or
                // more go to the multi-image share.
                val files = models.mapNotNull { model ->
                    val cover = model.cover.takeIf { it.isNotBlank() }
                    cover?.let { File(it) }?.takeIf { it.exists() }
                }
                if (files.isEmpty()) return
                if (files.size == 1) {
                    SystemShareUtils.shareImage(context, files.first())
                } else {
                    SystemShareUtils.shareImages(context, files)
                }
            }
        })
    }

    private fun openRecord(model: CountDBModel) {
        val bundle = Bundle()
        // The record goes under "data". Each point list is added only if its JSON file loads, so
        // CountResultActivity may receive neither list.
        bundle.putSerializable("data", model)
        loadPointList(model.originalStr)?.let {
            bundle.putParcelableArrayList("steel_old_list", ArrayList(it))
        }
        loadPointList(model.targetStr)?.let {
            bundle.putParcelableArrayList("steel_new_list", ArrayList(it))
        }
        StartActivityUtil.startActivity(
            context,
            CountResultActivity::class.java,
            bundle,
            "history"
        )
    }

    private fun renameRecord(model: CountDBModel) {
        DialogManager.showHistoryRenameDialog(
            context,
            HistoryAdapter.displayTitle(model)
        ) { newTitle ->
            model.fileName = newTitle
            iSessionProvider.update(model)
            refresh()
        }
    }

    /**
     * Returns null for a blank path, a missing file, or any exception while reading or parsing. In
     * each of those cases openRecord leaves the matching bundle key out.
     */
    private fun loadPointList(path: String): List<SteelTubeBean>? {
        if (path.isBlank()) return null
        val file = File(path)
        if (!file.exists()) return null
        return try {
            Gson().fromJson(FileUtil.readFile(file), object : TypeToken<List<SteelTubeBean>>() {}.type)
        } catch (_: Exception) {
            null
        }
    }
}
