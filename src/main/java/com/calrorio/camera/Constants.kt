package com.calrorio.camera

/**
 * Values shared across the camera package.
 */
object Constants {

    /**
     * 4:3 in the sensor's landscape terms, which is the 3:4 preview of the portrait camera screen.
     */
    val DEFAULT_ASPECT_RATIO: AspectRatio = AspectRatio.of(4, 3)

    /**
     * Facing values of CameraViewImpl.setFacing; Camera2 maps them to the lens facings.
     */
    const val FACING_FRONT = 1
}
