/*
 * Markwon plugin that runs after each text set on a TextView. It finds every configured keyword in
 * the rendered text, ignoring case. Each match gets four spans: bold, a foreground colour, a
 * ReplacementSpan that redraws the text with a bar under it, and a ClickableSpan that calls the
 * keyword's onClick. It then installs LinkMovementMethod so the click spans receive touches.
 * Keywords are handled in list order, and matches from different keywords can overlap, each
 * keeping its own spans.
 */
package com.lorvario.ai.markdown

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ReplacementSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import io.noties.markwon.AbstractMarkwonPlugin
import kotlin.math.roundToInt

/**
 * 极简关键词插件
 * - 支持 加粗 / 前景色 / 下方横线 / 点击事件
 * - 自动识别关键词（忽略大小写）
 */
class SimpleKeywordPlugin(private val keywords: List<KeywordStyle>) : AbstractMarkwonPlugin() {

    /** 横线 Span */
    class KeywordUnderlineSpan(private val style: KeywordStyle) : ReplacementSpan() {
        /**
         * Draws the range in style.textColor at baseline y using the layout's paint, then the bar
         * under it.
         */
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
            val oldColor = paint.color
            // 绘制文字
            paint.color = style.textColor
            canvas.drawText(text, start, end, x, y.toFloat(), paint)

            // 绘制下划线
            val baseline = y + paint.fontMetrics.bottom + style.underlineSpacing
            // The bar top sits at font bottom plus spacing below y; e.g. y = 40, bottom = 5,
            // spacing 4 gives a top of 49 and, with thickness 2, a bottom of 51.
            val lineTop = baseline + style.underlineThickness
            paint.color = style.underlineColor
            canvas.drawRect(
                x,
                baseline,
                x + paint.measureText(text, start, end),
                lineTop,
                paint
            )
            // The paint is shared with the layout, so its colour is restored for the text drawn
            // after this span.
            paint.color = oldColor
        }

        /**
         * Width only; fm is left untouched, so this span does not change the line's metrics.
         */
        override fun getSize(
            paint: Paint,
            text: CharSequence?,
            start: Int,
            end: Int,
            fm: Paint.FontMetricsInt?
        ): Int = paint.measureText(text, start, end).roundToInt()
    }


    /** 点击 Span */
    class KeywordClickSpan(private val style: KeywordStyle) : ClickableSpan() {
        /**
         * With no callback set, a tap does nothing.
         */
        override fun onClick(widget: View) {
            style.onClick?.invoke()
        }
    }

    /** 高亮关键词 */
    private fun highlightKeywords(view: TextView) {
        // Only a Spannable text can take spans; any other text returns before the movement method
        // is set.
        val spannable = view.text
        if (spannable !is Spannable) return

        for (style in keywords) {
            var from = 0
            var index = -1
            // The text is converted to a String again on each search; e.g. keyword "ai" in "AI and
            // ai" matches at 0 and 7.
            while (spannable.toString().indexOf(style.keyword, from, true).also { index = it } != -1) {
                // 加粗
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    index,
                    index + style.keyword.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // 前景色
                spannable.setSpan(
                    ForegroundColorSpan(style.textColor),
                    index,
                    index + style.keyword.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // 下划线
                spannable.setSpan(
                    KeywordUnderlineSpan(style),
                    index,
                    index + style.keyword.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // 点击事件
                spannable.setSpan(
                    KeywordClickSpan(style),
                    index,
                    index + style.keyword.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The search resumes after the match, so matches of one keyword never overlap;
                // "aa" in "aaa" matches only at 0.
                from = index + style.keyword.length
            }
        }
        // This is set whenever the text is Spannable, even if nothing matched.
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Runs after Markwon has put the rendered spans on the TextView, so keyword spans are added on
     * top of them.
     */
    override fun afterSetText(textView: TextView) {
        super.afterSetText(textView)
        // Markwon 渲染完成后再高亮
        highlightKeywords(textView)
    }
}
