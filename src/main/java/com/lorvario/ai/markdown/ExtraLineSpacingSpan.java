/*
 * A LineHeightSpan that enlarges the line metrics of the text it covers during layout.
 */
package com.lorvario.ai.markdown;

import androidx.annotation.Nullable;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

/** Adds a fixed amount of space below each line. */
public final class ExtraLineSpacingSpan implements LineHeightSpan {
    private final int extraSpacing;

    public ExtraLineSpacingSpan(int extraSpacing) {
        this.extraSpacing = extraSpacing;
    }

    @Override
    public void chooseHeight(@Nullable CharSequence text, int start, int end,
                             int spanstartv, int v, @Nullable Paint.FontMetricsInt fm) {
        // Null metrics are skipped. Raising both descent and bottom keeps bottom at or below
        // descent; e.g. a spacing of 8 turns descent 12, bottom 14 into 20 and 22.
        if (fm != null) {
            fm.descent += extraSpacing;
            fm.bottom += extraSpacing;
        }
    }
}
