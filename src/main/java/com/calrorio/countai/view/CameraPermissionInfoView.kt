/*
 * Shows the camera-permission info layout inside a FrameLayout and, when its start button is
 * tapped, asks the hosting CameraActivity to set up the camera.
 */
package com.calrorio.countai.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.calrorio.countai.databinding.CustomCameraPermissionInfoBinding
import com.calrorio.countai.ui.activity.CameraActivity

class CameraPermissionInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    lateinit var viewBinding: CustomCameraPermissionInfoBinding

    init {
        initView()
    }

    private fun initView() {
        viewBinding = CustomCameraPermissionInfoBinding.inflate(LayoutInflater.from(context))
        addView(viewBinding.root)
        // The cast needs the view's context to be the CameraActivity itself; any other context,
        // such as a wrapper, throws ClassCastException on tap.
        viewBinding.tvGoStart.setOnClickListener {
            (context as CameraActivity).initCamera()
        }
    }

}
