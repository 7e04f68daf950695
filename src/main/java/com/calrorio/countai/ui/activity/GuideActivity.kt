/*
 * Runs a three-page guide: it sets isGuide in spUtils when it loads, fills a ViewPager2 with three
 * GuideFragment pages and builds one dot per page. Page changes move the selected dot, and the
 * continue button steps forward page by page until the last, where it opens the pay guide and
 * finishes. The overridden finish also calls StackManager's finishAllActivity after closing this
 * screen.
 */
package com.calrorio.countai.ui.activity

import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.calrorio.base.base.BaseActivity
import com.calrorio.base.base.BaseViewPager2Adapter
import com.calrorio.base.manager.StackManager
import com.calrorio.countai.R
import com.calrorio.countai.databinding.ActivityGuideBinding
import com.calrorio.countai.manager.VipIntentUtils
import com.calrorio.countai.ui.fragment.GuideFragment
import net.csdn.roundview.CircleImageView
import unnamed.spUtils

//引导页
class GuideActivity : BaseActivity<ActivityGuideBinding>() {

    /**
     * Page list; its size sets the pager's offscreen limit, the dot count and the last-page index.
     */
    private val fragmentList: MutableList<Fragment> = ArrayList()
    /**
     * One dot per page, created in initPointer; onPageSelected reads it, so it must be initialized
     * before a page change fires or the lateinit access throws.
     */
    private lateinit var imageViews: Array<CircleImageView>
    override fun viewBinding(): ActivityGuideBinding {
        return ActivityGuideBinding.inflate(layoutInflater);
    }

    override fun initData() {
        super.initData()
        initStatus(true)

        val mainView = viewBinding.root
        applySystemBarBottomInsets(mainView)

        // The flag is set as soon as the guide loads, before any page is viewed.
        spUtils.putBoolean("isGuide", true)

        fragmentList.add(GuideFragment.newInstance(0, R.mipmap.ic_guide_one, getString(R.string.str_guide_one_title), getString(R.string.str_guide_one_desc)))
        fragmentList.add(GuideFragment.newInstance(0, R.mipmap.ic_guide_two, getString(R.string.str_guide_two_title), getString(R.string.str_guide_two_desc)))
        fragmentList.add(GuideFragment.newInstance(0, R.mipmap.ic_guide_three, getString(R.string.str_guide_three_title), getString(R.string.str_guide_three_desc)))

        viewBinding.guideViewPager.adapter = BaseViewPager2Adapter(getBaseActivity(), fragmentList)
        // A limit equal to the page count keeps every page alive instead of recreating them.
        viewBinding.guideViewPager.offscreenPageLimit = fragmentList.size

        //初始化点组件
        initPointer()
    }

    private fun initPointer() {
        imageViews = Array(fragmentList.size) { CircleImageView(this) }
        for (i in imageViews.indices) {
            val imageView = imageViews[i]
            val layoutParams =
                LinearLayout.LayoutParams(20, 20)
            // Sizes are raw pixels: 20×20 dots with a 20 px gap before each dot after the first.
            if (i > 0) layoutParams.leftMargin = 20
            imageView.layoutParams = layoutParams

            // The first dot starts selected to match page 0.
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.drawable_guide_point_selected)
            } else {
                imageView.setBackgroundResource(R.drawable.drawable_guide_point_unselected)
            }
            viewBinding.guideLlContainer.addView(imageView)
        }
    }

    override fun initListener() {
        super.initListener()
        viewBinding.guideViewPager.registerOnPageChangeCallback(object:ViewPager2.OnPageChangeCallback(){
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Each selection resets the button text to continue and makes the dots visible.
                viewBinding.tvContinue.text = getString(R.string.str_continue)
                viewBinding.guideLlContainer.visibility = View.VISIBLE

                //点切换
                for (i in imageViews.indices) {
                    // The selected dot is set on each pass and every other dot reset, leaving only
                    // the dot at position highlighted.
                    imageViews[position].setBackgroundResource(R.drawable.drawable_guide_point_selected)
                    if (position != i) imageViews[i].setBackgroundResource(R.drawable.drawable_guide_point_unselected)
                }
            }
        })

        viewBinding.tvContinue.setOnClickListener {
            // On the last page, index size − 1 (2 with three pages), the button opens the pay
            // guide and finishes; earlier pages advance by one.
            if (viewBinding.guideViewPager.currentItem == fragmentList.size - 1) {
                VipIntentUtils.lunchPayGuideActivity(this)
                finish()
            } else {
                viewBinding.guideViewPager.currentItem = viewBinding.guideViewPager.currentItem+1
            }
        }
    }

    /**
     * super.finish runs first and finishAllActivity after it, so every path that calls finish here
     * also ends in that call.
     */
    override fun finish() {
        super.finish()
        StackManager.getActivityManager().finishAllActivity()
    }
}
