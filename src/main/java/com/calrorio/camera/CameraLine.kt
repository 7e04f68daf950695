/*
 * Draws a horizontal white line five ninths of the screen wide, centred in the view, and tints it
 * when the device angle is near level. setAngle stores the angle and triggers a redraw. onDraw
 * tests the absolute angle against 2-degree bands around 0, 90, 180, 270 and 360 and picks the
 * colour. The line itself is always drawn horizontally; only its colour follows the angle.
 */
package com.calrorio.camera

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

class CameraLine(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint: Paint = Paint()

    //中垂线角度
    private var angle:Float = -1.0f
    /**
     * Set in init to 5/9 of screen width; for example, a 1080px screen gives 600px.
     */
    private var lineWidth:Float = 0f
    private var lineHeight:Float = 0f
    /**
     * Taken from screen width rather than the view's own width.
     */
    private var mCenterX :Float= 0f
    private var mCenterY :Float= 0f

    init {
        lineWidth = Utils.getScreenWidth(context) * 5/9.0f
        lineHeight = dpToPx(2).toFloat()
        mCenterX = Utils.getScreenWidth(context)/2.0f
        paint.isAntiAlias = true
        paint.color = Color.parseColor("#FFFFFF")
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = lineHeight
    }

    override fun onDraw(canvas: Canvas) {
        // Filled lazily on the first draw because measuredHeight is not known in init. Once it is
        // non-zero it is never recomputed, even if the view is resized.
        if (mCenterY == 0f)
            mCenterY = measuredHeight/2.0f
        val pointStart = getCoordinatePoint((lineWidth/2).toInt(), angle)
        val pointEnd = getCoordinatePoint((lineWidth/2).toInt(), angle + 180)
        // The initial angle of -1 becomes 1 here, so condition1 holds and the line starts in the
        // level colour.
        val absAngle = abs(angle).toDouble()
        val condition1 = 0 <= absAngle && absAngle <= 2
        val condition2 = 358 <= absAngle && absAngle <= 360
        val condition3 = 88 <= absAngle && absAngle <= 92
        val condition4 = 268 <= absAngle && absAngle <= 272
        val condition5 = 178 <= absAngle && absAngle <= 182
        if(condition1||condition2
            ||condition3||condition4||condition5
        ){
            // Stays 0 for condition1 and condition2; the when picks 90, 270 or 180 otherwise.
            var levelsAngle = 0f
            when {
                condition3-> {
                    levelsAngle = 90f
                }
                condition4 -> {
                    levelsAngle = 270f
                }
                condition5 ->{
                    levelsAngle = 180f
                }
            }
            val pointStart1 = getCoordinatePoint((lineWidth/2).toInt(), levelsAngle)
            val pointEnd1 = getCoordinatePoint((lineWidth/2).toInt(), levelsAngle + 180)
            paint.color = ContextCompat.getColor(context,R.color.camera_levels_line)
        }
        else{
            paint.color = Color.parseColor("#FFFFFF")
        }
        // Both endpoints share mCenterY, so the stroke is horizontal whatever the angle.
        canvas.drawLine(mCenterX-(lineWidth/2),mCenterY,mCenterX+(lineWidth/2),mCenterY,paint)
    }

    fun setAngle(degrees:Float){
        angle = degrees
        invalidate()
    }


    /**
     * Returns the point at radius from the centre in direction cirAngle degrees. On screen the
     * direction turns clockwise, because y grows downward. Each quadrant uses its reference angle.
     * For example, 120 becomes 60° with x = cx − r/2 and y = cy + 0.866r, and 300 becomes 60° with
     * x = cx + r/2 and y = cy − 0.866r. Negative angles take the first branch, and values of 360
     * or more take the last.
     */
    fun getCoordinatePoint(radius: Int, cirAngle: Float): FloatArray{
        val point = FloatArray(2)

        var arcAngle = Math.toRadians(cirAngle.toDouble())
        //将角度转换为弧度
        if (cirAngle < 90) {
            point[0] = (mCenterX + cos(arcAngle) * radius).toFloat()
            point[1] = (mCenterY + sin(arcAngle) * radius).toFloat()
        } else if (cirAngle == 90f) {
            point[0] = mCenterX
            point[1] = mCenterY + radius
        } else if (cirAngle > 90 && cirAngle < 180) {
            arcAngle = Math.PI * (180 - cirAngle) / 180.0
            point[0] = (mCenterX - cos(arcAngle) * radius).toFloat()
            point[1] = (mCenterY + sin(arcAngle) * radius).toFloat()
        } else if (cirAngle == 180f) {
            point[0] = mCenterX - radius
            point[1] = mCenterY
        } else if (cirAngle > 180 && cirAngle < 270) {
            arcAngle = Math.PI * (cirAngle - 180) / 180.0
            point[0] = (mCenterX - cos(arcAngle) * radius).toFloat()
            point[1] = (mCenterY - sin(arcAngle) * radius).toFloat()
        } else if (cirAngle == 270f) {
            point[0] = mCenterX
            point[1] = mCenterY - radius
        } else {
            arcAngle = Math.PI * (360 - cirAngle) / 180.0
            point[0] = (mCenterX + cos(arcAngle) * radius).toFloat()
            point[1] = (mCenterY - sin(arcAngle) * radius).toFloat()
        }
        return point
    }

    /**
     * Truncates the pixel result toward zero.
     */
    private fun dpToPx(dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,dp.toFloat(),
            resources.displayMetrics
        ).toInt()
    }
}
