/*
 * Main screen with a bottom tab group that switches between a home fragment and a history
 * fragment. Each fragment is created once, then hidden and shown inside one transaction per
 * switch, so its state is kept across tab changes. The history fragment reports selection changes
 * through OnSelectionBarListener. The selection bar's share and delete buttons call back into that
 * same fragment, and while a selection is active the tab group and camera button are hidden. Back
 * needs two presses within two seconds to exit, and VIP requests arrive over the event bus.
 */
package com.calrorio.countai.ui.activity

import android.view.View
import android.widget.Toast
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import com.calrorio.base.base.BaseActivity
import com.calrorio.base.manager.StackManager
import com.calrorio.base.manager.StatisticsManager
import com.calrorio.base.tools.utils.FileCommonUtils
import com.calrorio.base.tools.utils.StartActivityUtil
import com.calrorio.base.tools.utils.event.BindEventBus
import com.calrorio.base.vip.VipManager
import com.calrorio.countai.MyApplication
import com.calrorio.countai.R
import com.calrorio.countai.databinding.ActivityMainBinding
import com.calrorio.countai.manager.CountManager
import com.calrorio.countai.ui.fragment.HistoryFragment
import com.calrorio.countai.ui.fragment.HomeFragment
import com.calrorio.countai.view.HistorySelectionBar
import com.calrorio.countai.view.HistoryView
import com.jk.fufeicommon.event.FufeiCommonEventMessage
import com.jk.fufeicommon.event.FufeiCommonEventbusCode
import com.jk.fufeicommon.utils.FufeiCommonDataUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@BindEventBus
class MainActivity : BaseActivity<ActivityMainBinding>(),
    HistoryView.OnSelectionBarListener {
    private lateinit var fragmentManager: FragmentManager
    /**
     * Replaced on every addFragment call; hideFragments adds its hide operations to this same
     * object, so it must be assigned before hideFragments runs.
     */
    private lateinit var transaction: FragmentTransaction
    /**
     * Cached here by getFragmentByID and also by onAttachFragment, so a fragment attached by the
     * FragmentManager itself is still reachable.
     */
    private var homeFragment: HomeFragment? = null
    private var historyFragment: HistoryFragment? = null
    /**
     * True for 2000 ms after the first back press; a second press inside that window exits.
     */
    private var isExit = false
    private lateinit var selectionBar: HistorySelectionBar

    override fun viewBinding(): ActivityMainBinding =
        ActivityMainBinding.inflate(layoutInflater)

    override fun initData() {
        super.initData()
        applySystemBarBottomInsets(viewBinding.radioGroup)
        // 启动时在 IO 线程清理缓存文件
        lifecycleScope.launch(Dispatchers.IO) { FileCommonUtils.clearCacheFile() }

        initStatus(true)
        fragmentManager = supportFragmentManager
        // Must be set before onSelectionChanged below reads it.
        selectionBar = HistorySelectionBar(viewBinding.historySelectionBar.root)

        addFragment("HomeFragment")
        // Starts outside selection mode with a zero count and sum, so the tab group and camera
        // button are visible.
        onSelectionChanged(false, 0, 0)
    }

    override fun initListener() {
        super.initListener()
        viewBinding.ivCamera.setOnClickListener {
            // 默认选中最近使用的模型
            MyApplication.application?.curModel = null
            CountManager.getRecentModels().firstOrNull()?.let { MyApplication.application?.curModel = it }
            StartActivityUtil.startActivity(mContext, CameraActivity::class.java,"main")
        }
        viewBinding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_tab_home -> addFragment("HomeFragment")
                R.id.rb_tab_mine -> addFragment("HistoryFragment")
            }
        }
        // Both do nothing until the history fragment exists.
        selectionBar.onShareClick = { historyFragment?.shareSelected() }
        selectionBar.onDeleteClick = { historyFragment?.deleteSelected() }
        // First press shows a toast and sets isExit, and the posted reset clears it after 2000 ms.
        // A press inside that window finishes every activity on the stack and then this one.
        onBackPressedDispatcher.addCallback(this) {
            if (!isExit) {
                isExit = true
                Toast.makeText(
                    this@MainActivity,
                    R.string.str_exit_next_pressed,
                    Toast.LENGTH_SHORT
                ).show()
                viewBinding.flRoot.postDelayed({ isExit = false }, 2000L)
            } else {
                StackManager.getActivityManager().finishAllActivity()
                finish()
            }
        }
    }

    /** HistoryFragment 选择状态变化回调 */
    override fun onSelectionChanged(inSelection: Boolean, selectedCount: Int, selectedSum: Int) {
        // GONE removes the tab group and camera button from layout while selecting, and leaving
        // selection mode restores both.
        selectionBar.update(inSelection, selectedCount, selectedSum)
        viewBinding.radioGroup.visibility = if (inSelection) View.GONE else View.VISIBLE
        viewBinding.ivCamera.visibility = if (inSelection) View.GONE else View.VISIBLE
    }

    /**
     * Hides every added fragment, then either shows the fragment already registered under the tag
     * or adds a new one into fl_root. A statistics event is sent only on that first add, not on
     * later switches back to the tab.
     */
    private fun addFragment(tag: String) {
        // 离开 mine(历史) 页时退出选择模式
        if (tag == "HomeFragment") historyFragment?.exitSelectionModeIfNeeded()
        val fragment = fragmentManager.findFragmentByTag(tag)
        // Only used in the add branch; it may be a cached instance that has not been added yet.
        val fragmentByID = fragment ?: getFragmentByID(tag)
        transaction = fragmentManager.beginTransaction()
        hideFragments()
        if (fragment != null) {
            transaction.show(fragment)
        } else {
            transaction.add(R.id.fl_root, fragmentByID, tag)
            if (fragmentByID is HomeFragment) {
                StatisticsManager.statistics("application","main")
            }else if (fragmentByID is HistoryFragment) {
                StatisticsManager.statistics("application","history")
            }
        }
        try {
            // commitAllowingStateLoss lets a switch go through even after state is saved, at the
            // cost that the change may not be restored; any exception is printed and the switch is
            // dropped.
            transaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun hideFragments() {
        val fragments = fragmentManager.fragments
        for (fragment in fragments) {
            // Hides only fragments that are currently added.
            if (fragment.isAdded) transaction.hide(fragment)
        }
    }

    /**
     * An unknown tag yields a new HomeFragment that is not cached in homeFragment.
     */
    private fun getFragmentByID(tag: String): Fragment {
        // For a known tag this returns the cached instance, or creates one and caches it.
        return when (tag) {
            "HomeFragment" -> homeFragment ?: HomeFragment().also { homeFragment = it }
            "HistoryFragment" -> historyFragment ?: HistoryFragment().also { historyFragment = it }
            else -> HomeFragment()
        }
    }

    override fun onAttachFragment(fragment: androidx.fragment.app.Fragment) {
        super.onAttachFragment(fragment)
        // Keeps the cached references pointing at whichever instance was actually attached.
        when (fragment) {
            is HomeFragment -> homeFragment = fragment
            is HistoryFragment -> historyFragment = fragment
        }
    }

    /**
     * Runs on the main thread for each common event. getUserIsRenew is called for every message,
     * and only MINE_GOVIP opens the VIP flow, with source "settings".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(message: FufeiCommonEventMessage<Any>) {
        FufeiCommonDataUtil.getUserIsRenew(this)
        when (message.code) {
            FufeiCommonEventbusCode.MINE_GOVIP -> VipManager.setVipOperation(mContext,"settings")
            else -> {}
        }
    }
}
