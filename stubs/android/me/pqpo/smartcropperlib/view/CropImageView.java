// Stand-in for SmartCropper's me.pqpo.smartcropperlib.view.CropImageView (JitPack
// com.github.pqpo:SmartCropper, an app-specific fork), which is not served here. An ImageView that
// shows the photo fitted in the view with four draggable crop points in image pixels, in the order
// top-left, top-right, bottom-right, bottom-left. There is no edge detector here, so auto-scan
// finds the whole image: with auto-scan on, each bitmap set gets its corners as the crop.
package me.pqpo.smartcropperlib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    private static final float TOUCH_RADIUS_DP = 24f;

    private Bitmap mBitmap;
    private Point[] mCropPoints;
    private boolean mAutoScanEnable = true;
    private boolean mDragLimit = true;
    private boolean mPointAloneMove = true;
    private int mDraggingPoint = -1;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        mPaint.setColor(Color.parseColor("#3D7BFF"));
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        mBitmap = bm;
        if (mAutoScanEnable && bm != null) {
            setFullImgCrop();
        }
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    /** The crop becomes the whole image. */
    public void setFullImgCrop() {
        if (mBitmap == null) return;
        int w = mBitmap.getWidth();
        int h = mBitmap.getHeight();
        mCropPoints = new Point[]{new Point(0, 0), new Point(w, 0), new Point(w, h), new Point(0, h)};
        invalidate();
    }

    public Point[] getCropPoints() {
        return mCropPoints;
    }

    /** Four points set the crop; anything else (null, missing points) takes it from the image again. */
    public void setCropPoints(Point[] cropPoints) {
        if (cropPoints == null || cropPoints.length != 4) {
            setFullImgCrop();
            return;
        }
        for (Point p : cropPoints) {
            if (p == null) {
                setFullImgCrop();
                return;
            }
        }
        mCropPoints = cropPoints;
        invalidate();
    }

    /** With the limit on, a dragged point stays inside the image. */
    public void setDragLimit(boolean dragLimit) {
        mDragLimit = dragLimit;
    }

    /** Off: dragging a corner moves its two neighbours too, so the crop stays an upright rectangle. */
    public void setPointAloneMove(boolean pointAloneMove) {
        mPointAloneMove = pointAloneMove;
    }

    public void setAutoScanEnable(boolean autoScanEnable) {
        mAutoScanEnable = autoScanEnable;
    }

    /** Turns the bitmap 90 degrees clockwise; the crop points turn with it. */
    public void rotate() {
        if (mBitmap == null) return;
        int h = mBitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postRotate(90f);
        mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), h, matrix, true);
        super.setImageBitmap(mBitmap);
        if (mCropPoints != null) {
            // (x, y) goes to (h - y, x); the old bottom-left corner becomes the new top-left.
            Point[] turned = new Point[4];
            for (int i = 0; i < 4; i++) {
                Point p = mCropPoints[(i + 3) % 4];
                turned[i] = new Point(h - p.y, p.x);
            }
            mCropPoints = turned;
        }
        invalidate();
    }

    /**
     * Unlike SmartCropper, which also draws a mask and a magnifier while dragging, this stub draws
     * only the outline and the corner dots.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null || mCropPoints == null) return;
        float[] v = toView();
        float r = TOUCH_RADIUS_DP * getResources().getDisplayMetrics().density / 3;
        for (int i = 0; i < 4; i++) {
            int j = (i + 1) % 4;
            canvas.drawLine(v[2 * i], v[2 * i + 1], v[2 * j], v[2 * j + 1], mPaint);
            canvas.drawCircle(v[2 * i], v[2 * i + 1], r, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null || mCropPoints == null) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDraggingPoint = nearestPoint(event.getX(), event.getY());
                return mDraggingPoint >= 0 || super.onTouchEvent(event);
            case MotionEvent.ACTION_MOVE:
                if (mDraggingPoint < 0) break;
                movePoint(mDraggingPoint, event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDraggingPoint < 0) break;
                mDraggingPoint = -1;
                return true;
        }
        return super.onTouchEvent(event);
    }

    // Crop points in view coordinates, as x0, y0, x1, y1, ...
    private float[] toView() {
        float[] v = new float[8];
        for (int i = 0; i < 4; i++) {
            v[2 * i] = mCropPoints[i].x;
            v[2 * i + 1] = mCropPoints[i].y;
        }
        getImageMatrix().mapPoints(v);
        for (int i = 0; i < 4; i++) {
            v[2 * i] += getPaddingLeft();
            v[2 * i + 1] += getPaddingTop();
        }
        return v;
    }

    private int nearestPoint(float x, float y) {
        float[] v = toView();
        float radius = TOUCH_RADIUS_DP * getResources().getDisplayMetrics().density;
        int nearest = -1;
        float best = radius * radius;
        for (int i = 0; i < 4; i++) {
            float dx = v[2 * i] - x;
            float dy = v[2 * i + 1] - y;
            if (dx * dx + dy * dy <= best) {
                best = dx * dx + dy * dy;
                nearest = i;
            }
        }
        return nearest;
    }

    private void movePoint(int index, float x, float y) {
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        float[] p = {x - getPaddingLeft(), y - getPaddingTop()};
        inverse.mapPoints(p);
        int px = Math.round(p[0]);
        int py = Math.round(p[1]);
        if (mDragLimit) {
            px = Math.max(0, Math.min(mBitmap.getWidth(), px));
            py = Math.max(0, Math.min(mBitmap.getHeight(), py));
        }
        mCropPoints[index].set(px, py);
        if (!mPointAloneMove) {
            // Corners 0/3 and 1/2 share an x, corners 0/1 and 2/3 share a y.
            mCropPoints[3 - index].x = px;
            mCropPoints[index ^ 1].y = py;
        }
        invalidate();
    }
}
