package com.calrorio.camera;

import android.view.Surface;

/**
 * The view the camera draws its preview into, with the overlays drawn on top of it (levels line,
 * focus animation, zoom scale).
 */
public abstract class PreviewImpl {

    public interface Callback {

        /**
         * The surface is ready or has a new size.
         */
        void onSurfaceChanged();
    }

    /**
     * Must be set before the surface first reports a size, because dispatchSurfaceChanged calls it
     * without a null check.
     */
    private Callback mCallback;

    /**
     * Both sizes are 0 until a surface reports its size, and the previews set them back to 0 when
     * it goes away.
     */
    private int mWidth;

    private int mHeight;

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public abstract Surface getSurface();

    /**
     * The class whose output sizes the camera is asked for (SurfaceTexture or SurfaceHolder).
     */
    public abstract Class getOutputClass();

    public abstract void setDisplayOrientation(int displayOrientation);

    public abstract boolean isReady();

    /**
     * The SurfaceTexture behind a TextureView preview; null for other previews.
     */
    public Object getSurfaceTexture() {
        return null;
    }

    /**
     * Angles in degrees; the levels line follows zAngle.
     */
    public abstract void setLevelsValues(float zAngle, float yAngle);

    public abstract void setVerticalValues(float angle);

    /**
     * Plays the focus animation at a point of the preview.
     */
    public abstract void jujiaoAnim(float x, float y);

    /**
     * Previews without a zoom scale ignore it.
     */
    public void setZoomValue(float zoom, int maxZoom) {
    }

    protected void dispatchSurfaceChanged() {
        mCallback.onSurfaceChanged();
    }

    /**
     * Subclasses call this from their surface callbacks before dispatchSurfaceChanged, so the
     * listener already reads the new size.
     */
    protected void setSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
