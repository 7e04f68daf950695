/*
 * Draws two short grey tick segments just outside a circle around the view's centre. They are
 * vertical when the last angle passed in is steep and horizontal otherwise. postInvalidate(angle)
 * stores the angle and schedules the redraw that onDraw performs. The circle radius matches half
 * of CameraLine's line length, so the ticks extend past its ends.
 */
package com.calrorio.camera

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

class CameraVerticalView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var mPaint: Paint = Paint()
    private var radius = 0f
    private var lineWidth = 0
    private var lineHeight = 0f
    private var mAngle = 0f
    private var mCenterX :Float= 0f
    private var mCenterY :Float= 0f

    init {
        mPaint.isAntiAlias = true
        mPaint.color = Color.parseColor("#808080")
        mPaint.style = Paint.Style.STROKE
        mPaint.alpha = 180
        mCenterX = Utils.getScreenWidth(context)/2.0f
        lineHeight = dpToPx(2).toFloat()
        mPaint.strokeWidth = lineHeight
        // For example, a 1080px screen gives 300.
        radius = Utils.getScreenWidth(context)*5/9/2.0f
        // Tick length is 40dp beyond the radius on each side.
        lineWidth = dpToPx(40)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mCenterY == 0f){
            mCenterY = (measuredHeight/2.0f)
        }
        // Only open ranges count as steep: exactly 45, 135, 225 or 315, and any negative angle,
        // draw the horizontal pair.
        if((mAngle > 45 && mAngle < 135) || (mAngle > 225 && mAngle < 315) ){
            canvas.drawLine(mCenterX, mCenterY-radius-lineWidth, mCenterX, mCenterY-radius, mPaint)
            canvas.drawLine(mCenterX, mCenterY+radius, mCenterX, mCenterY+radius+lineWidth, mPaint)
        }else{
            canvas.drawLine(mCenterX-radius-lineWidth,mCenterY,mCenterX-radius,mCenterY,mPaint)
            canvas.drawLine(mCenterX+radius, mCenterY, mCenterX+radius+lineWidth, mCenterY, mPaint)
        }

    }

    /**
     * Stores the angle and then calls View.postInvalidate, which may be called from a non-UI
     * thread.
     */
    fun postInvalidate(angle:Float){
        mAngle = angle
        super.postInvalidate()
    }

    private fun dpToPx(dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,dp.toFloat(),
            resources.displayMetrics
        ).toInt()
    }
}
