/*
 * Turns the touch phases reported by DoodleTouchDetector into stroke calls on a DoodleView, and
 * pinch steps from the scale detector into zoom and pan on that same view. A stroke runs as begin,
 * any number of moves, then end or cancel. Between pinch callbacks the listener keeps the previous
 * focus point, so each step pans by how far the midpoint between the fingers has moved.
 */
package com.calrorio.base.tools.doodle;

import android.view.MotionEvent;

import com.calrorio.base.tools.doodle.core.IDoodle;
import com.calrorio.base.tools.doodle.core.IDoodleSelectableItem;

import cn.forward.androids.ScaleGestureDetectorApi27;

/**
 * 涂鸦手势：单指在画板上涂抹，双指缩放、移动画板。
 * Java, so that a Kotlin caller can both override setSupportScaleItem and write supportScaleItem = true.
 */
public class DoodleOnTouchGestureListener implements ScaleGestureDetectorApi27.OnScaleGestureListener {

    /** 可选中条目（文字、贴图）的回调；画笔和橡皮擦的笔画不可选中，不会触发 */
    public interface ISelectionListener {
        void onSelectedItem(IDoodle doodle, IDoodleSelectableItem selectableItem, boolean selected);

        void onCreateSelectableItem(IDoodle doodle, float x, float y);
    }

    private final DoodleView mDoodle;
    private boolean mSupportScaleItem;
    /**
     * Focus of the previous pinch step, in view pixels; it is set at pinch start, so the first
     * onScale pans from the point where the pinch began.
     */
    private float mLastFocusX;
    private float mLastFocusY;

    public DoodleOnTouchGestureListener(DoodleView doodle, ISelectionListener listener) {
        mDoodle = doodle;
    }

    /** 双指缩放时是否缩放选中的条目而不是画板 */
    public void setSupportScaleItem(boolean supportScaleItem) {
        mSupportScaleItem = supportScaleItem;
    }

    public boolean getSupportScaleItem() {
        return mSupportScaleItem;
    }

    /** 当前选中的条目；画笔和橡皮擦只产生不可选中的笔画，所以总是 null，双指总是缩放画板 */
    public IDoodleSelectableItem getSelectedItem() {
        return null;
    }

    /** 单指按下：开始一笔 */
    public void onScrollBegin(MotionEvent e) {
        mDoodle.startStroke(e.getX(), e.getY());
    }

    public void onScroll(MotionEvent e) {
        mDoodle.moveStroke(e.getX(), e.getY());
    }

    /** 抬起：这一笔完成，可撤销 */
    public void onScrollEnd(MotionEvent e) {
        mDoodle.endStroke();
    }

    /** 第二根手指按下或触摸被取消：丢弃正在画的一笔 */
    public void onScrollCancel() {
        mDoodle.cancelStroke();
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetectorApi27 detector) {
        mLastFocusX = detector.getFocusX();
        mLastFocusY = detector.getFocusY();
        // Returning true accepts the pinch, so the onScale steps follow.
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetectorApi27 detector) {
        // Zooms about the point between the fingers, then follows the fingers' movement.
        mDoodle.zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        // Pans by the focus movement since the last step; e.g. a focus that moves from (100, 200)
        // to (110, 195) translates by (10, -5).
        mDoodle.translate(detector.getFocusX() - mLastFocusX, detector.getFocusY() - mLastFocusY);
        mLastFocusX = detector.getFocusX();
        mLastFocusY = detector.getFocusY();
        return true;
    }

    /**
     * There is nothing to finish here: the stroke the first finger had started was already dropped
     * by onScrollCancel when the second finger came down.
     */
    @Override
    public void onScaleEnd(ScaleGestureDetectorApi27 detector) {
    }
}
