package com.calrorio.camera

import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.calrorio.camera.databinding.JujiaoAnimBinding
import com.calrorio.camera.databinding.TextureViewBinding

/**
 * Preview in a TextureView (texture_view layout), with the levels line, the focus animation and the
 * zoom scale over it. A TextureView draws only in a hardware accelerated window.
 */
class TextureViewPreview(parent: ViewGroup) : PreviewImpl() {

    private val binding = TextureViewBinding.inflate(LayoutInflater.from(parent.context), parent, true)

    /**
     * Degrees as given to setDisplayOrientation. configureTransform handles 90, 180 and 270; other
     * values leave the picture as it is.
     */
    private var mDisplayOrientation = 0

    init {
        binding.textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                setSize(width, height)
                // configureTransform reads width and height, so setSize must come first.
                configureTransform()
                dispatchSurfaceChanged()
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                setSize(width, height)
                configureTransform()
                dispatchSurfaceChanged()
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                setSize(0, 0)
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        }
    }

    /**
     * Each call wraps the current texture in a new Surface. With no texture yet it fails, so check
     * isReady first.
     */
    override fun getSurface(): Surface = Surface(binding.textureView.surfaceTexture)

    override fun getSurfaceTexture(): Any? = binding.textureView.surfaceTexture

    override fun getOutputClass(): Class<*> = SurfaceTexture::class.java

    /**
     * Ready as soon as the texture exists, without waiting for a size as the SurfaceView preview
     * does.
     */
    override fun isReady(): Boolean = binding.textureView.surfaceTexture != null

    override fun setDisplayOrientation(displayOrientation: Int) {
        mDisplayOrientation = displayOrientation
        configureTransform()
    }

    override fun setLevelsValues(zAngle: Float, yAngle: Float) {
        binding.image.setAngle(zAngle)
    }

    override fun setVerticalValues(angle: Float) {
        binding.cameraVerticalView.postInvalidate(angle)
    }

    override fun jujiaoAnim(x: Float, y: Float) {
        playFocusAnim(binding.jujiaoLayout, x, y)
    }

    /**
     * The scale shows zoom levels 1..maxZoom; the label only while zoomed in, e.g. "2.5x".
     */
    override fun setZoomValue(zoom: Float, maxZoom: Int) {
        binding.cameraZoomScaleView.setMaxValue(maxZoom)
        binding.cameraZoomScaleView.setCurrentValue(zoom)
        // String.format uses the default locale, so the decimal mark may be a comma, e.g. "2,5x".
        binding.zoomValue.text = String.format("%.1fx", zoom)
        binding.zoomLayout.visibility = if (zoom > 1f) View.VISIBLE else View.GONE
    }

    /**
     * The camera fills the texture in the display's natural orientation. When the display is turned
     * by 90 or 270 degrees the picture is turned back and its sides swapped to fit the view.
     */
    private fun configureTransform() {
        val w = width.toFloat()
        val h = height.toFloat()
        val matrix = Matrix()
        // Before the texture has a size, w and h are 0; the check keeps h / w out of the matrix.
        // For a 1080x1920 view, x scales by 1920/1080 and y by 1080/1920 about the centre, so the
        // turned picture fills the view.
        if (mDisplayOrientation % 180 == 90 && w > 0 && h > 0) {
            matrix.postScale(h / w, w / h, w / 2, h / 2)
            // The turn is about the centre and opposite to the display's: 90 turns by -90.
            matrix.postRotate(-mDisplayOrientation.toFloat(), w / 2, h / 2)
        } else if (mDisplayOrientation == 180) {
            // Upside down needs only a half turn, and the sides keep their lengths.
            matrix.postRotate(180f, w / 2, h / 2)
        }
        // At 0 degrees the identity matrix clears an earlier transform.
        binding.textureView.setTransform(matrix)
    }
}

/**
 * Shows the focus mark (jujiao_anim) centred on the touched point, shrinks and fades it, then
 * removes it. A new touch replaces a mark still showing.
 */
internal fun playFocusAnim(layout: FrameLayout, x: Float, y: Float) {
    layout.removeAllViews()
    // Inflating with layout as parent gives the mark the layout params that the centring below
    // reads.
    val mark = JujiaoAnimBinding.inflate(LayoutInflater.from(layout.context), layout, true).lottieView
    // Translation moves the top-left corner, so half the declared size is taken off. A 100x100
    // mark touched at (300, 500) gets translation (250, 450).
    mark.translationX = x - mark.layoutParams.width / 2f
    mark.translationY = y - mark.layoutParams.height / 2f
    // Holds for 300 ms, then shrinks to 70% and fades over 400 ms. ViewPropertyAnimator starts it
    // on the next frame without start().
    mark.animate().scaleX(0.7f).scaleY(0.7f).alpha(0f).setStartDelay(300).setDuration(400)
        .withEndAction { layout.removeView(mark) }
}
