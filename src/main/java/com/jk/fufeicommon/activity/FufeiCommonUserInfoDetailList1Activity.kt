/*
 * Shows one entry of the personal-info collection list, chosen by the "type" string extra.
 * "avatar" shows the stored avatar, and any other value, including a missing extra, shows the
 * stored nickname.
 */
package com.jk.fufeicommon.activity

import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.jk.fufeicommon.R
import com.jk.fufeicommon.base.VBBaseActivity
import com.jk.fufeicommon.databinding.FufeicommonActivityUserinfoDetaillist1Binding
import com.jk.fufeicommon.utils.FufeiCommonDataUtil

class FufeiCommonUserInfoDetailList1Activity : VBBaseActivity<FufeicommonActivityUserinfoDetaillist1Binding>()  {

    override fun initViewBinding(): FufeicommonActivityUserinfoDetaillist1Binding {
        setTranslucentStatus(false)
        return FufeicommonActivityUserinfoDetaillist1Binding.inflate(layoutInflater)
    }

    override fun initLayout(savedInstanceState: Bundle?) {
        setTcView()
        setTitle("个人信息收集清单")
        setBackBtn()
        // Only one of the two layouts is visible at a time; the other is GONE, so it takes no
        // space.
        when(intent.getStringExtra("type")){
            "avatar" ->{
                viewBinding.avatarLayout.visibility = View.VISIBLE
                viewBinding.nicknameLayout.visibility = View.GONE
                // As on the user info screen, an empty stored avatar uses the default image;
                // otherwise Glide loads it cropped to a circle.
                if (FufeiCommonDataUtil.getUserAvatar(mContext).isNotEmpty()){
                    val options = RequestOptions.bitmapTransform(CircleCrop())
                    Glide.with(mContext)
                        .load(FufeiCommonDataUtil.getUserAvatar(mContext))
                        .apply(options)
                        .into(viewBinding.avatar)
                }else{
                    viewBinding.avatar.setImageResource(R.mipmap.fufeicommon_useravatar_default)
                }
            }
            else ->{
                viewBinding.avatarLayout.visibility = View.GONE
                viewBinding.nicknameLayout.visibility = View.VISIBLE
                // The nickname is read from storage each time this screen is laid out.
                viewBinding.nickname.text = FufeiCommonDataUtil.getUserName(mContext)
            }
        }
    }

    override fun initListener() {
    }

}
