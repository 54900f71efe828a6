/*
 * Replaces a text range with the same text drawn in one colour, plus a solid bar of that colour as
 * wide as the measured text. It uses the layout's own paint, so size and typeface match the
 * surrounding text; only the colour is changed, then restored. getSize returns the rounded
 * measured width and does not touch fm.
 */
package com.lorvario.ai.markdown

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import androidx.annotation.ColorInt
import kotlin.math.roundToInt

/**
 * 同色文字 + 下划线 Span
 */
class UnderlineBarSpan(
    @ColorInt private val color: Int,
    private val thickness: Float,          // px
    private val spacing: Float,          // px
) : ReplacementSpan() {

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
        val originalColor = paint.color

        // 1. 先画文字（保持原大小）
        paint.color = color
        canvas.drawText(text, start, end, x, y.toFloat(), paint)

        // 2. 下划线：长度 = 文本宽度
        val baseline = y + paint.fontMetrics.bottom + spacing
        // The bar spans from font bottom plus spacing below baseline y, down by thickness pixels.
        val lineTop = baseline + thickness
        paint.color = color
        canvas.drawRect(
            x,
            baseline,
            x + paint.measureText(text, start, end),
            lineTop,
            paint
        )
        // Restores the colour on the shared paint so text after this span keeps its own colour.
        paint.color = originalColor
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int = paint.measureText(text, start, end).roundToInt()
}
