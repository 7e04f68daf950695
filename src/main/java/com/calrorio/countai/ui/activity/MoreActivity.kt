/*
 * Shows the models of one category, passed in through the launching intent, as a list and opens
 * the camera screen for the tapped model. initData reads the category from the "bundle" extra,
 * titles the toolbar with its name, builds an adapter that binds each row's cover image and name,
 * and submits category.models. The tapped model is handed to the next screen through the
 * application-wide curModel field rather than the intent, so it must be set before CameraActivity
 * starts.
 */
package com.calrorio.countai.ui.activity

import android.widget.ImageView

import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.calrorio.base.base.BaseActivity
import com.calrorio.base.base.BaseRecyclerViewAdapter
import com.calrorio.base.tools.extend.loadNetImage
import com.calrorio.base.tools.utils.ItemDecoration
import com.calrorio.base.tools.utils.StartActivityUtil
import com.calrorio.countai.MyApplication
import com.calrorio.countai.R
import com.calrorio.countai.databinding.ActivityMoreBinding
import com.calrorio.countai.model.CountModel

class MoreActivity : BaseActivity<ActivityMoreBinding>() {
    /**
     * Starts as an empty Category so a list is still submitted when no bundle arrives.
     */
    private var category = CountModel.Data.Category()
    override fun viewBinding(): ActivityMoreBinding {
        return ActivityMoreBinding.inflate(layoutInflater)
    }


    override fun initData() {
        super.initData()
        intent.getBundleExtra("bundle")?.let {
            // The cast is to a non-null Category, so it throws if the bundle holds nothing or
            // something else under "data".
            category = it.getSerializable("data") as CountModel.Data.Category
            viewBinding.includeToolbar.toolbar.setToolbarUp(category.name ?: "")
        }
        viewBinding.rvCount.addItemDecoration(
            ItemDecoration(
                mContext,
                0,
                12f,
                12f
            ).apply { this.setDrawBorderTopAndBottom(true) })
        val countAdapter = BaseRecyclerViewAdapter<CountModel.Data.Category.Model>(
            R.layout.adapter_home_count_big)
        countAdapter.setOnBindViewHolder(
            object : BaseRecyclerViewAdapter.OnBindViewHolder<CountModel.Data.Category.Model> {
                override fun onResult(helper: QuickViewHolder, position: Int, item: CountModel.Data.Category.Model) {
                    loadNetImage(helper.getView<ImageView>(R.id.iv_cover), item.image, 180)
                    helper?.setText(R.id.tv_name, item.name)
                }
            })
        viewBinding.rvCount.adapter = countAdapter
        // Submitted after the adapter is attached, so rows appear as soon as the list diffs in.
        countAdapter.submitList(category.models)
        countAdapter.setOnItemClickListener { adapter, _, position ->
            val model = adapter.getItem(position)
            // If the application instance is null this assignment is skipped but the camera screen
            // still opens.
            MyApplication.application?.curModel = model
            StartActivityUtil.startActivity(mContext, CameraActivity::class.java, "main")
        }
    }
}
