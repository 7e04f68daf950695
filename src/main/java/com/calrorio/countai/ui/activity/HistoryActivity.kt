/*
 * Hosts a history view whose back callback closes the screen, and reloads that view's list both at
 * setup and again on every resume.
 */
package com.calrorio.countai.ui.activity

import com.calrorio.base.base.BaseActivity
import com.calrorio.countai.databinding.ActivityHistoryBinding

class HistoryActivity : BaseActivity<ActivityHistoryBinding>() {
    override fun viewBinding(): ActivityHistoryBinding =
        ActivityHistoryBinding.inflate(layoutInflater)

    override fun initData() {
        super.initData()
        initStatus(false)
        viewBinding.historyView.onBackClick = { finish() }
        viewBinding.historyView.refresh()
    }

    override fun onResume() {
        super.onResume()
        // 回到页面时刷新列表
        viewBinding.historyView.refresh()
    }
}
