/*
 * Wraps the three-argument QuoteSpan constructor, which the platform offers only from API level
 * 28.
 */
package com.lorvario.ai.markdown;

import android.text.style.QuoteSpan;

public final class QuoteSpanFactory {
    public static QuoteSpan createQuoteSpan(int color, int stripeWidth, int gapWidth) {
        return new QuoteSpan(color, stripeWidth, gapWidth);
    }
}
