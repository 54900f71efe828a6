package com.lorvario.ai.markdown

import android.graphics.Paint
import android.text.style.LineHeightSpan

/**
 * 固定行高 Span
 * 通过 LineHeightSpan 强制文本块的行高为指定值。
 *
 * 行为说明：
 *  - 只在自然行高 <= [height] 时才拉伸，避免压缩已经更高的行。
 *  - 拉伸时将额外空间均匀分配到 ascent 和 descent 两侧，保持文字居中。
 */
class FixedLineHeightSpan(private val height: Int) : LineHeightSpan {
    override fun chooseHeight(
        text: CharSequence?,
        start: Int,
        end: Int,
        spanstartv: Int,
        v: Int,
        fm: Paint.FontMetricsInt
    ) {
        // Example: ascent -40, descent 10 gives 50; with height 60, extra is 10, so ascent becomes
        // -45 and descent 15.
        val currentHeight = fm.descent - fm.ascent
        if (currentHeight > height) return  // 自然行高已超过目标，不压缩
        val extra = height - currentHeight
        // Integer division puts an odd leftover pixel below: extra 7 adds 3 above and 4 below.
        val topExtra = extra / 2
        fm.ascent -= topExtra
        fm.descent += (extra - topExtra)
    }
}
