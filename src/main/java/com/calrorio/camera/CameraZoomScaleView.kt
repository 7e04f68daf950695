/*
 * Draws a vertical zoom scale for a camera: four labelled major ticks 100 px apart, for maxValue,
 * maxValue/2, a third value derived from maxValue/2, and 1, with four faint minor ticks between
 * each pair, plus a blue marker at the current zoom. Paints and the label bounds are built once in
 * init, onMeasure sizes the view from those bounds, and onDraw passes the canvas to drawScaleText.
 * Callers set the range with setMaxValue and move the marker with setCurrentValue, which redraws.
 */
package com.calrorio.camera

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

class CameraZoomScaleView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {


    /**
     * 最大值
     */
    private var maxValue: Int = 10

    /**
     * 最小值,默认1
     */
    private var minValue: Int = 1

    /**
     * 当前值
     */
    private var currentValue = 1f

    /**
     * Bounds of the widest label, measured once in init from the default maxValue of 10 ("10x");
     * its width sets the label column and every x offset, and setMaxValue does not re-measure it.
     */
    val textRect = Rect()

    private lateinit var textPaint: Paint

    /**
     * Shared by long and short ticks, so drawShortLine must restore the alpha it changes.
     */
    private lateinit var whitePaint: Paint

    private lateinit var bluePaint: Paint

    init {
        init()
    }

    private fun init() {
        textPaint = Paint()
        textPaint.isAntiAlias = true
        textPaint.color = Color.WHITE
        textPaint.style = Paint.Style.FILL
        textPaint.textAlign = Paint.Align.RIGHT
        textPaint.textSize = spToPx(12).toFloat()


        whitePaint = Paint()
        whitePaint.isAntiAlias = true
        whitePaint.color = Color.WHITE
        whitePaint.style = Paint.Style.STROKE
        whitePaint.textAlign = Paint.Align.RIGHT
        whitePaint.strokeWidth = dpToPx(1f).toFloat()


        bluePaint = Paint()
        bluePaint.isAntiAlias = true
        bluePaint.color = Color.parseColor("#0084FE")
        bluePaint.style = Paint.Style.STROKE
        bluePaint.textAlign = Paint.Align.RIGHT
        bluePaint.strokeWidth = dpToPx(2f).toFloat()

        val string = maxValue.toString() + "x"
        textPaint.getTextBounds(string, 0, string.length, textRect)
    }

    fun setMaxValue(value: Int) {
        maxValue = value
    }

    fun setCurrentValue(value: Float) {
        currentValue = value
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The measure specs are ignored: 80 px of extra width fits ticks that end at textWidth +
        // 60, and 340 px of extra height reaches the last label baseline at 320 + textHeight.
        val measuredWidth = textRect.width() + 80
        val measuredHeight = textRect.height() + 340
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawScaleText(canvas)
    }


    private fun drawScaleText(canvas: Canvas) {
        val textWidth = textRect.width().toFloat()
        val textHeight = textRect.height().toFloat()

        // Pixel gap between major ticks, so the labels sit at y offsets 20, 120, 220 and 320.
        val jg = 100


        canvas.drawText("${maxValue}x", textWidth, 20 + textHeight, textPaint)
        drawLongLine(canvas, textWidth, textHeight, 20)
        drawShortLine(canvas, textWidth, textHeight, 20)

//        <------------蓝线1

        if (currentValue > maxValue / 2 && currentValue <= maxValue) {
            // Within a segment the marker rises from the lower tick by (currentValue - lower)
            // times getNumJg, truncated; with maxValue 10 and currentValue 7 this gives 120 - 2*20
            // = 80, plus half the text height.
            drawBlueLine(
                canvas, textWidth, (20 + jg).toFloat() - (((currentValue - maxValue / 2) * getNumJg(
                    maxValue, maxValue / 2
                )).toInt()) + textHeight / 2
            )
        }

        canvas.drawText("${maxValue / 2}x", textWidth, 20 + jg + textHeight, textPaint)

        drawLongLine(canvas, textWidth, textHeight, 20 + jg)
        drawShortLine(canvas, textWidth, textHeight, 20 + jg)

//        <------------蓝线2
        var i = maxValue / 2
        // The third label is maxValue/2 halved and rounded up: maxValue 10 gives 5 and then 3, and
        // maxValue 8 gives 4 and then 2.
        if (i % 2 == 0) {
            i /= 2
        } else {
            i = (i + 1) / 2
        }
        // Each segment covers (lower, upper], so a value equal to a label lands exactly on its
        // tick: with maxValue 10, currentValue 5 gives 220 - 2*50 = 120.
        if (currentValue > i && currentValue <= maxValue / 2) {
            drawBlueLine(canvas, textWidth, (20 + jg + jg).toFloat() - (((currentValue - i) * getNumJg(
                maxValue / 2, i
            )).toInt()) + textHeight / 2)
        }

        canvas.drawText("${i}x", textWidth, 20 + jg + jg + textHeight, textPaint)
        drawLongLine(canvas, textWidth, textHeight, 20 + jg + jg)
        drawShortLine(canvas, textWidth, textHeight, 20 + jg + jg)
        //        <------------蓝线3

        if (currentValue > 1 && currentValue <= i) {
            drawBlueLine(canvas, textWidth, (20 + jg + jg + jg).toFloat() - (((currentValue - 1) * getNumJg(
                i, 1
            )).toInt()) + textHeight / 2)
        }
        canvas.drawText("1x", textWidth, 20 + jg + jg + jg + textHeight, textPaint)
        drawLongLine(canvas, textWidth, textHeight, 20 + jg + jg + jg)

        //        <------------蓝线4
        if (currentValue == 1f) {
            drawBlueLine(canvas, textWidth, 100f * 3 + 20 + textHeight / 2)
        }
    }

    /**
     * 计算坐标系一格代表的数值
     */
    private fun getNumJg(max: Int, min: Int): Int {
        // Pixels per zoom unit across one 100 px segment, by integer division: 10 to 5 gives 20,
        // and 5 to 3 gives 50.
        return 100 / (max - min)
    }

    private fun drawLongLine(canvas: Canvas, width: Float, height: Float, jg: Int) {
        canvas.drawLine(
            width + 20,
            height / 2 + jg,
            width + 60,
            height / 2 + jg,
            whitePaint
        )
    }

    private fun drawShortLine(canvas: Canvas, width: Float, height: Float, jg: Int) {
        // Minor ticks sit 20, 40, 60 and 80 px below the major tick, start 10 px further right
        // than the long tick, and are drawn at alpha 180.
        whitePaint.alpha = 180
        for (i in 0..3) {
            canvas.drawLine(
                width + 30,
                height / 2 + jg + (20 * (i + 1)),
                width + 60,
                height / 2 + jg + (20 * (i + 1)),
                whitePaint
            )
        }

        whitePaint.alpha = 255
    }

    private fun drawBlueLine(canvas: Canvas, textWidth: Float, y: Float) {
        canvas.drawLine(
            textWidth + 10,
            y,
            textWidth + 60f,
            y,
            bluePaint
        )
    }

    /**
     * The result is truncated toward zero, so 1 dp at a density of 1.5 becomes 1 px.
     */
    private fun dpToPx(dp: Float): Int {
        return (TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics
        )).toInt()
    }

    private fun spToPx(sp: Int): Int {
        return (TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), resources.displayMetrics
        )).toInt()

    }
}
