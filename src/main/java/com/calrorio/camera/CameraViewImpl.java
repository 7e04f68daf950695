package com.calrorio.camera;

import android.app.Activity;

import java.util.Set;

/**
 * What CameraView asks of a camera implementation (Camera2 here). The implementation draws into
 * mPreview and reports the device's state and pictures to mCallback.
 */
public abstract class CameraViewImpl {

    /**
     * Told when the camera opens or closes, and given each picture that takePicture produces.
     */
    protected final Callback mCallback;

    /**
     * Final, so one implementation draws into one preview for its whole life.
     */
    protected final PreviewImpl mPreview;

    public CameraViewImpl(Callback callback, PreviewImpl preview) {
        mCallback = callback;
        mPreview = preview;
    }

    /**
     * The activity whose display rotation is read when a camera is chosen; set it before start().
     */
    public abstract void setActivity(Activity activity);

    /**
     * Opens the camera; false when there is no camera to open.
     */
    public abstract boolean start();

    public abstract void setCameraType(CameraType cameraType);

    public abstract void stop();

    public abstract boolean isCameraOpened();

    /**
     * 0 is the back lens, 1 the front lens.
     */
    public abstract void setFacing(int facing);

    /**
     * Uses the same values as setFacing.
     */
    public abstract int getFacing();

    public abstract Set<AspectRatio> getSupportedAspectRatios();

    /**
     * False when the ratio is the current one already.
     */
    public abstract boolean setAspectRatio(AspectRatio ratio);

    public abstract AspectRatio getAspectRatio();

    public abstract void setAutoFocus(boolean autoFocus);

    public abstract boolean getAutoFocus();

    /**
     * 0 off, 1 and 2 torch, 3 auto, 4 auto with red-eye reduction.
     */
    public abstract void setFlash(int flash);

    /**
     * Uses the same values as setFlash.
     */
    public abstract int getFlash();

    /**
     * The picture arrives later through Callback.onPictureTaken.
     */
    public abstract void takePicture();

    public abstract void startRepeating();

    public abstract void setDisplayOrientation(int displayOrientation);

    public abstract void setLevelsValues(float zAngle, float yAngle);

    public abstract void setVerticalValues(float angle);

    public abstract void jujiaoAnim(float x, float y);

    public abstract Size getLargestSize();

    /**
     * Focuses and meters at a point of the preview view.
     */
    public abstract void triggerFocusArea(float x, float y);

    public abstract void zoom(float zoom);

    public abstract void switchCamera();

    public abstract void setOnReadyListener(CameraView.OnReadyListener listener);

    public abstract void setCameraResolutionCallback(CameraView.CameraResolutionCallback callback);

    /**
     * The events an implementation reports to whoever passed mCallback in.
     */
    public interface Callback {

        void onCameraOpened();

        void onCameraClosed();

        /**
         * The bytes of the picture: a JPEG file for pictures.
         */
        void onPictureTaken(byte[] data);
    }
}
