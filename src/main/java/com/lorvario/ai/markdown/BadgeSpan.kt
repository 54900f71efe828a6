/*
 * Draws a text range as a bold pill: a filled rounded rectangle with the text centred inside it,
 * in place of the normal rendering of that range. Sizes are given in dp and sp and turned into
 * pixels with the system display metrics. The paints are set up once in init and reused on every
 * draw. getSize reserves the text width plus horizontal padding on both sides, and draw fills that
 * same width starting at x, so both must measure with textPaint and the same padding.
 */
package com.lorvario.ai.markdown

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.style.ReplacementSpan
import android.util.TypedValue
import kotlin.math.abs

/**
 * 徽章；显示文字和背景
 */
class BadgeSpan(
    private val backgroundColor: Int,     // 背景色
    private val textColor: Int,  // 文字颜色
    private val cornerRadius: Float = 4f,          // dp
    private val horizontalPadding: Float = 6f,     // dp
    private val verticalPadding: Float = 2f,       // dp
    private val textSize: Float = 12f              // sp
) : ReplacementSpan() {
    /**
     * Fill-only paint for the pill; its colour is fixed at construction.
     */
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val badgeRect = RectF()

    init {
        backgroundPaint.color = backgroundColor
        backgroundPaint.style = Paint.Style.FILL
        textPaint.color = textColor
        // The sp conversion follows the system font scale, so the badge text grows with the user's
        // font setting.
        textPaint.textSize = textSize.spToPx()
        textPaint.typeface = Typeface.DEFAULT_BOLD
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // Conversions run on every draw; the values depend only on the system display metrics.
        val radius = cornerRadius.dpToPx()
        val paddingX = horizontalPadding.dpToPx()
        val paddingY = verticalPadding.dpToPx()
        val marginRight = 3f.dpToPx()  // 右外边距

        // Measured with the badge's own bold paint, not the line's paint, so the width agrees with
        // getSize.
        val textWidth = textPaint.measureText(text, start, end)

        // 计算徽章矩形
        val badgeTop = top + paddingY
        // The pill's height follows the line's top and bottom, inset by the vertical padding, not
        // the badge text height.
        val badgeBottom = bottom - paddingY
        val badgeLeft = x
        // The badge is as wide as the text plus horizontal padding.
        val badgeRight = badgeLeft + textWidth + paddingX * 2

        badgeRect.set(badgeLeft, badgeTop, badgeRight, badgeBottom)

        // 绘制背景
        canvas.drawRoundRect(badgeRect, radius, radius, backgroundPaint)

        // 绘制文字
        val textOffset = abs(badgeBottom - badgeTop - (textPaint.descent() + textPaint.ascent()))
        // Since the rect is textWidth plus two paddings wide, this works out to badgeLeft +
        // paddingX.
        val textX = badgeLeft + (badgeRight - badgeLeft - textWidth) / 2
        // The baseline centres the glyphs vertically; e.g. box height 20, ascent -11, descent 3:
        // abs(20 - (-8)) = 28, halved gives a baseline 14 px below badgeTop.
        canvas.drawText(text.toString(), start, end, textX, badgeTop + textOffset / 2, textPaint)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val textWidth = textPaint.measureText(text, start, end)
        // toInt truncates; e.g. a 30.6 px text plus 24 px of padding reserves 54 px.
        return (textWidth + horizontalPadding.dpToPx() * 2).toInt()  // 不包含外边距
    }

    /**
     * Uses Resources.getSystem(), so no Context is needed, but only system display metrics are
     * used.
     */
    private fun Float.dpToPx(): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this,
            Resources.getSystem().displayMetrics
        )
    }

    private fun Float.spToPx(): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            this,
            Resources.getSystem().displayMetrics
        )
    }
}
