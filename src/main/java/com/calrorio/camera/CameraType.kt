package com.calrorio.camera

/**
 * Modes the camera screen can be in.
 */
enum class CameraType{
    PICTURE,SCAN,VIDEO
}
