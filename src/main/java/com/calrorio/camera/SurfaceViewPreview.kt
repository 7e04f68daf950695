package com.calrorio.camera

import android.view.LayoutInflater
import android.view.Surface
import android.view.SurfaceHolder
import android.view.ViewGroup
import com.calrorio.camera.databinding.SurfaceViewBinding

/**
 * Preview in a SurfaceView (surface_view layout), with the levels line and the focus animation over
 * it. Used where a TextureView would draw nothing: a window without hardware acceleration.
 */
class SurfaceViewPreview(parent: ViewGroup) : PreviewImpl() {

    /**
     * Inflated straight into parent, so the preview is on screen as soon as it is built.
     */
    private val binding = SurfaceViewBinding.inflate(LayoutInflater.from(parent.context), parent, true)

    init {
        binding.surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            // The size is not known yet. surfaceChanged always follows and reports it.
            override fun surfaceCreated(holder: SurfaceHolder) {}

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                setSize(width, height)
                dispatchSurfaceChanged()
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                // A zero size makes isReady false until a new surface reports its size.
                setSize(0, 0)
            }
        })
    }

    override fun getSurface(): Surface = binding.surfaceView.holder.surface

    override fun getOutputClass(): Class<*> = SurfaceHolder::class.java

    override fun isReady(): Boolean = width != 0 && height != 0

    /**
     * A SurfaceView cannot be transformed, so its preview stays as the camera sends it.
     */
    override fun setDisplayOrientation(displayOrientation: Int) {}

    override fun setLevelsValues(zAngle: Float, yAngle: Float) {
        binding.image.setAngle(zAngle)
    }

    override fun setVerticalValues(angle: Float) {
        binding.cameraVerticalView.postInvalidate(angle)
    }

    override fun jujiaoAnim(x: Float, y: Float) {
        playFocusAnim(binding.jujiaoLayout, x, y)
    }
}
