/*
 * Home screen that lists count categories built by CountManager, with a recent-use section. The
 * list is loaded in initView and again in each onResume, so the first display loads it twice.
 * Resume also shows or hides the VIP icon from VipManager. A category's "more" button opens
 * MoreActivity with that category. Tapping a model stores it in MyApplication.curModel, shared
 * state that CameraActivity is opened after. The settings and VIP icons start their own flows.
 */
package com.calrorio.countai.ui.fragment

import android.os.Bundle
import android.view.View
import com.calrorio.base.base.BaseFragment
import com.calrorio.base.manager.StatisticsManager
import com.calrorio.base.tools.utils.ItemDecoration
import com.calrorio.base.tools.utils.StartActivityUtil
import com.calrorio.base.vip.VipManager
import com.calrorio.countai.MyApplication
import com.calrorio.countai.R
import com.calrorio.countai.databinding.FragmentHomeBinding
import com.calrorio.countai.manager.CountManager
import com.calrorio.countai.model.CountModel
import com.calrorio.countai.ui.activity.CameraActivity
import com.calrorio.countai.ui.activity.MoreActivity
import com.calrorio.countai.ui.adapter.HomeCountTitleAdapter
import com.jk.fufeicommon.activity.FufeiCommonMineActivity

class HomeFragment : BaseFragment<FragmentHomeBinding>() {
    /**
     * A single adapter lives as long as the fragment, so each reload submits a new list to the
     * same instance.
     */
    private var adapter = HomeCountTitleAdapter()

    override fun viewBinding(): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(layoutInflater)
    }

    override fun initView(view: View,
                          savedInstanceState: Bundle?) {
        super.initView(view,
                       savedInstanceState)
        viewBinding.rvCount.addItemDecoration(
            ItemDecoration(
                context,
                0,
                0f,
                12f
            ).apply {
                // Borders are also drawn on the left and right edges of the list.
                setDrawBorderLeftAndRight(true)
            }
        )
        viewBinding.rvCount.adapter = adapter

        loadHomeData()
    }

    override fun onResume() {
        super.onResume()
        loadHomeData()
        // INVISIBLE keeps the icon's space in the layout, so nearby views do not shift when VIP
        // status changes.
        viewBinding.ivVip.visibility = if (VipManager.isVip()) View.INVISIBLE else View.VISIBLE
    }

    private fun loadHomeData() {
        // The same title literal goes to the adapter and to buildHomeList; changing only one makes
        // them differ.
        adapter.recentSectionTitle = "最近使用"
        adapter.submitList(
            CountManager.buildHomeList(
                recentTitle = "最近使用"
            )
        )
    }

    override fun initListener() {
        super.initListener()
        adapter.addOnItemChildClickListener(R.id.ll_more_right) { titleAdapter, view, position ->
            val category = titleAdapter.getItem(position) as CountModel.Data.Category
            val bundle = Bundle()
            // The category travels as a Serializable under "data", tagged with "main" as the
            // source.
            bundle.putSerializable("data",
                                   category)
            StartActivityUtil.startActivity(context,
                                            MoreActivity::class.java,
                                            bundle,
                                            "main")
        }

        adapter.setOnCountItemClickListener(object : HomeCountTitleAdapter.OnCountItemClickListener {
            override fun onItemClick(model: CountModel.Data.Category.Model,) {
                // The model is passed through the application field, not the intent, so it must be
                // set before CameraActivity starts.
                MyApplication.application?.curModel = model
                StartActivityUtil.startActivity(context,
                                                CameraActivity::class.java,
                                                "main")
            }
        })

        viewBinding.ivSetting.setOnClickListener {
            FufeiCommonMineActivity.launchActivity(requireActivity(),
                                                   true,
                                                   null,
                                                   3)
        }

        viewBinding.ivVip.setOnClickListener {
            // The statistics event is logged before the VIP flow starts and uses the same
            // "main_vip" key.
            StatisticsManager.statistics("main", "main_vip")
            VipManager.setVipOperation(requireActivity(),
                                       "main_vip",
                                       null)
        }
    }

}
