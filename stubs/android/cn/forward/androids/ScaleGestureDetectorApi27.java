// Stand-in for cn.forward.androids.ScaleGestureDetectorApi27 from the "Androids" library
// (JitPack com.github.1993hzw:Androids), which is not served here. It wraps the platform
// ScaleGestureDetector and hands this object to the listener, with the getters the doodle
// gesture listener reads.
package cn.forward.androids;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class ScaleGestureDetectorApi27 {

    public interface OnScaleGestureListener {
        boolean onScaleBegin(ScaleGestureDetectorApi27 detector);

        boolean onScale(ScaleGestureDetectorApi27 detector);

        void onScaleEnd(ScaleGestureDetectorApi27 detector);
    }

    private final ScaleGestureDetector detector;

    public ScaleGestureDetectorApi27(Context context, final OnScaleGestureListener listener) {
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector d) {
                return listener.onScaleBegin(ScaleGestureDetectorApi27.this);
            }

            @Override
            public boolean onScale(ScaleGestureDetector d) {
                return listener.onScale(ScaleGestureDetectorApi27.this);
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector d) {
                listener.onScaleEnd(ScaleGestureDetectorApi27.this);
            }
        });
        // A double tap and drag would otherwise zoom with one finger, which is a brush stroke here.
        detector.setQuickScaleEnabled(false);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    public float getFocusX() {
        return detector.getFocusX();
    }

    public float getFocusY() {
        return detector.getFocusY();
    }

    public float getScaleFactor() {
        return detector.getScaleFactor();
    }
}
