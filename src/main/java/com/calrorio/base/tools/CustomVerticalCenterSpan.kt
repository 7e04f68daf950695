package com.calrorio.base.tools

import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.text.style.ReplacementSpan

/**
 * 垂直居中
 * @property fontSizeSp Float
 * @property textColor Int
 * @constructor
 */
class CustomVerticalCenterSpan(
    private val fontSizeSp: Float,
    private val textColor: Int
) : ReplacementSpan() {

    /**
     * Width is measured with the span's own paint, so the text size fontSizeSp decides the width,
     * not the paragraph paint.
     */
    override fun getSize(
        paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?
    ): Int {
        // Both branches of this check yield the same characters, so the ":" case measures the same
        // as any other text.
        val substring = text.subSequence(start, end)
        val join = if (substring.contains(":")) {
            substring.toString()
        } else {
            substring
        }
        val textPaint = getCustomTextPaint(paint)
        return textPaint.measureText(join.toString()).toInt()
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val substring = text.subSequence(start, end)
        val join = if (substring.contains(":")) {
            substring.toString()
        } else {
            substring
        }
        /**
         * 文字
         */
        val textPaint = getCustomTextPaint(paint)
        // Height of the span's own font, compared below with the line's font to centre the smaller
        // text.
        val metricsInt = textPaint.fontMetricsInt
        val fontHeight = metricsInt.descent - metricsInt.ascent

        // This changes the caller's paint, not only the copy used for drawing.
        paint.isAntiAlias = true

        /**
         * 计算高度位置
         */
        val lineMetrics = paint.fontMetrics
        val descent = lineMetrics.descent
        val ascent = lineMetrics.ascent
        val textHeight = descent - ascent
        val lineHeight = lineMetrics.descent - lineMetrics.ascent
        // Centres the span's font on the line's font: the descents are lined up, then the span is
        // raised by half the height difference, e.g. 8 px for line height 40 and span height 24.
        val textOffsetY = y.toFloat() + descent - metricsInt.descent - (lineHeight - fontHeight) / 2
        canvas.drawText(
            join.toString(),
            x,
            textOffsetY,
            textPaint
        )
    }

    /**
     * 获取Span文字画笔
     * @param srcPaint Paint?
     * @return TextPaint
     */
    private fun getCustomTextPaint(srcPaint: Paint?): TextPaint {
        val textPaint = TextPaint(srcPaint)
        textPaint.textSize = fontSizeSp
        // 0 means keep the colour of the source paint; the value is used as a colour int, not as a
        // resource id.
        if (textColor != 0) {
            textPaint.setColor(textColor)
        }
        return textPaint
    }

}
