package com.calrorio.base.tools.doodle

import android.content.Context
import android.view.MotionEvent
import cn.forward.androids.ScaleGestureDetectorApi27

/**
 * 把画板上的触摸分成单指涂抹和双指缩放，交给 DoodleOnTouchGestureListener
 */
class DoodleTouchDetector(context: Context, private val listener: DoodleOnTouchGestureListener) {
    private val scaleDetector = ScaleGestureDetectorApi27(context, listener)

    // Once a second finger comes down the touch is a pinch until every finger is lifted, so the
    // finger left on the screen does not start drawing.
    private var isScaling = false

    fun onTouchEvent(event: MotionEvent): Boolean {
        // The scale detector sees every event first, so its pinch state stays current whatever
        // branch runs below.
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                isScaling = false
                listener.onScrollBegin(event)
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                isScaling = true
                // The stroke the first finger began is dropped.
                listener.onScrollCancel()
            }

            MotionEvent.ACTION_MOVE -> if (!isScaling) listener.onScroll(event)
            // Lifting the last finger of a pinch ends nothing; that stroke is already gone.
            MotionEvent.ACTION_UP -> if (!isScaling) listener.onScrollEnd(event)
            MotionEvent.ACTION_CANCEL -> listener.onScrollCancel()
        }
        // Always true, so this view receives the rest of the gesture.
        return true
    }
}
