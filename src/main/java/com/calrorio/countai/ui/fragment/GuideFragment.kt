/*
 * Shows one page of a guide, laid out from the page type, icon, title and description that
 * newInstance packs into the arguments and initView reads back with the same keys. Page type 0
 * shows the icon as an image; page type 1 plays it as a looping raw video once the video is
 * prepared. The skip button opens the pay guide screen and finishes the host activity.
 * onHiddenChanged pauses playback when the page is hidden and registers the looping start again
 * when it is shown.
 */
package com.calrorio.countai.ui.fragment

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.calrorio.base.base.BaseFragment
import com.calrorio.countai.databinding.FragmentGuideBinding
import com.calrorio.countai.manager.VipIntentUtils

class GuideFragment : BaseFragment<FragmentGuideBinding>() {
    private var pageType = 0
    private var guideIcon = 0
    private var guideTitle = ""
    private var guideDesc = ""

    override fun viewBinding(): FragmentGuideBinding {
        return FragmentGuideBinding.inflate(layoutInflater)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Without arguments every value falls back to 0 or "", so the page uses the image layout.
        pageType = arguments?.getInt("id") ?: 0
        guideIcon = arguments?.getInt("guideIcon") ?: 0
        guideTitle = arguments?.getString("guideTitle") ?: ""
        guideDesc = arguments?.getString("guideDesc") ?: ""

        // Only pageType 0 shows the image; any other pageType shows the video view, but a video is
        // loaded only when pageType is 1.
        viewBinding.video.visibility = if (pageType == 0) View.GONE else View.VISIBLE
        viewBinding.ivImage.visibility = if (pageType == 0) View.VISIBLE else View.GONE

        if (pageType == 1) {
            // guideIcon refers to a raw video resource on this page
            val uri = Uri.parse("android.resource://${context?.packageName}/${guideIcon}")
            viewBinding.video.setVideoURI(uri)
            // Playback can only begin after preparation, so looping is switched on and start is
            // called inside the prepared callback.
            viewBinding.video.setOnPreparedListener { videoPlayer ->
                videoPlayer.isLooping = true
                viewBinding.video.start()
            }
        }

        // The image is set for every page type; on video pages the image view is GONE, so it is
        // not seen.
        viewBinding.ivImage.setImageResource(guideIcon)
        viewBinding.tvGuideTitle.text = guideTitle
        viewBinding.tvGuideDesc.text = guideDesc

        viewBinding.tvSkip.setOnClickListener {
            // The pay guide screen is launched before the host activity finishes, so the whole
            // guide closes and not just this page.
            VipIntentUtils.lunchPayGuideActivity(requireActivity())
            (context as AppCompatActivity).finish()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // When the page is shown again, the same looping start is registered as in initView.
            viewBinding.video.setOnPreparedListener { videoPlayer ->
                videoPlayer.isLooping = true
                viewBinding.video.start()
            }
        } else {
            viewBinding.video.pause()
        }
    }



    companion object {

        /**
         * The keys written here ("id", "guideIcon", "guideTitle", "guideDesc") must match the ones
         * initView reads, or the page falls back to its defaults.
         */
        fun newInstance(pageType: Int,guideIcon: Int, guideTitle: String,guideDesc: String): GuideFragment {
            val fragment = GuideFragment()
            val args = Bundle()
            args.putInt("id", pageType)
            args.putInt("guideIcon", guideIcon)
            args.putString("guideTitle", guideTitle)
            args.putString("guideDesc", guideDesc)
            fragment.arguments = args
            return fragment
        }
    }
}
