/*
 * Wraps a HistoryView and passes its selection state to the host activity. The list refreshes on
 * creation, on resume while visible, and whenever the fragment is shown again. Hiding the fragment
 * ends selection mode. The activity starts sharing, deletion or the exit from selection through
 * the public methods.
 */
package com.calrorio.countai.ui.fragment

import android.os.Bundle
import android.view.View
import com.calrorio.base.base.BaseFragment
import com.calrorio.countai.databinding.FragmentHistoryBinding
import com.calrorio.countai.view.HistoryView

class HistoryFragment : BaseFragment<FragmentHistoryBinding>() {

    override fun viewBinding(): FragmentHistoryBinding {
        return FragmentHistoryBinding.inflate(layoutInflater)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        initStatus(true)

        // The enabled flag and the counts reach the activity only if it implements the listener;
        // otherwise they are dropped.
        viewBinding.historyView.onSelectionBarListener = HistoryView.OnSelectionBarListener { enabled, selectedCount, totalCount ->
            (activity as? HistoryView.OnSelectionBarListener)
                ?.onSelectionChanged(enabled, selectedCount, totalCount)
        }

        viewBinding.historyView.refresh()
    }

    override fun onResume() {
        super.onResume()
        // A hidden fragment skips this refresh, because onHiddenChanged refreshes it when it is
        // shown.
        if (!isHidden) {
            viewBinding.historyView.refresh()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // Ending selection on hide means a hidden page never keeps a selection.
            viewBinding.historyView.exitSelectionMode()
        } else {
            viewBinding.historyView.refresh()
        }
    }

    fun shareSelected() {
        viewBinding.historyView.shareSelected()
    }

    fun deleteSelected() {
        viewBinding.historyView.deleteSelected()
    }

    fun exitSelectionModeIfNeeded() {
        viewBinding.historyView.exitSelectionMode()
    }
}
