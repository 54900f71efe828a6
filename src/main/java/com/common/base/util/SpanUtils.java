/*
 * Builds SpannableString values for TextViews by attaching bold, foreground-color, image and click
 * spans to text. Most public helpers funnel into one of two paths: colorRangeClickable colors an
 * explicit start–end range and can add a ClickableSpan, while highlightText,
 * highlightClickableText and highlightKeyword search for the first occurrence of a keyword and
 * color only that. Colors are passed as resource ids and resolved through the given Context on
 * each call. No state is kept between calls.
 */
package com.common.base.util;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.ColorRes;

import com.common.base.R;

public class SpanUtils {

    /**
     * A no-argument callback, so the click helpers hand callers neither the tapped View nor the
     * span.
     */
    public interface ClickCallback {
        void onClick();
    }

    /**
     * Make text bold (entire length).
     */
    public static SpannableString makeBold(CharSequence text) {
        // Null or empty text gives a 0–0 range; otherwise the bold span covers every character.
        return applyBoldSpan(text, 0, !TextUtils.isEmpty(text) ? text.length() : 0);
    }

    public static SpannableString applyBoldSpan(CharSequence text, int start, int end) {
        // start and end index into text, and SpannableString.setSpan throws
        // IndexOutOfBoundsException when they fall outside it or end precedes start.
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Apply default color to a text range.
     */
    public static SpannableString colorText(Context context, CharSequence text, int start, int end) {
        return colorRange(context, text, start, end, R.color.common_main_color);
    }

    /**
     * Insert an image span at the beginning.
     */
    public static SpannableString insertImage(Context context, String imagePath, CharSequence text) {
        SpannableString spannable = new SpannableString(text);
        // The image span covers index 0 to 1, so the image is drawn in place of the first
        // character rather than before it; text therefore needs at least one character.
        spannable.setSpan(new ImageSpan(context, Uri.parse(imagePath), DynamicDrawableSpan.ALIGN_BASELINE),
                0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Highlight a keyword in the full text with the given color.
     */
    public static SpannableString highlightText(Context context, SpannableString spannableString,
                                                CharSequence fullText, CharSequence keyword,
                                                @ColorRes int colorRes) {
        String keywordStr = "";
        // Null, empty or literal "null" full text skips all span work and ends in an empty
        // SpannableString.
        if (fullText != null && !TextFormatUtils.isEmptyOrNull(fullText.toString())) {
            String originalText = fullText.toString();
            if (keyword != null) {
                keywordStr = keyword.toString();
            }
            // A caller-supplied spannable keeps its existing spans, but the keyword index is taken
            // from fullText, so both must hold the same text.
            if (spannableString == null) {
                spannableString = new SpannableString(fullText.toString());
            }

            ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(colorRes));
            // Only the first occurrence is colored. Example: fullText "pay now", keyword "now"
            // gives startIdx 4 and a span over 4–7. A null keyword searches for "", which indexOf
            // finds at 0, giving a span that covers no characters.
            int startIdx = originalText.indexOf(keywordStr);
            if (startIdx >= 0) {
                // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted right after the keyword take the
                // same color.
                spannableString.setSpan(colorSpan, startIdx, startIdx + keywordStr.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            return spannableString;
        }
        return new SpannableString("");
    }

    /**
     * Highlight text and make the highlighted portion clickable.
     */
    public static SpannableString highlightClickableText(Context context, SpannableString spannableString,
                                                         CharSequence fullText, CharSequence keyword,
                                                         @ColorRes int colorRes, final ClickCallback callback) {
        String keywordStr = "";
        if (fullText != null && !TextFormatUtils.isEmptyOrNull(fullText.toString())) {
            String originalText = fullText.toString();
            if (keyword != null) {
                keywordStr = keyword.toString();
            }
            if (spannableString == null) {
                spannableString = new SpannableString(fullText.toString());
            }

            ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(colorRes));
            int startIdx = originalText.indexOf(keywordStr);
            if (startIdx >= 0) {
                int endIdx = startIdx + keywordStr.length();
                // Color and click spans share one range; with a null callback the keyword is
                // colored but not clickable.
                spannableString.setSpan(colorSpan, startIdx, endIdx, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                if (callback != null) {
                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            callback.onClick();
                        }

                        // The empty body drops ClickableSpan's default link color and underline,
                        // so the ForegroundColorSpan alone decides how the keyword looks.
                        @Override
                        public void updateDrawState(TextPaint ds) {
                        }
                    }, startIdx, endIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            return spannableString;
        }
        return new SpannableString("");
    }

    /**
     * Color the entire text.
     */
    public static SpannableString clickableText(Context context, CharSequence text, @ColorRes int colorRes) {
        // No callback is passed, so only the color span is added.
        return clickableWhole(context, text, colorRes, null);
    }

    /**
     * Apply color to a range.
     */
    public static SpannableString colorRange(Context context, CharSequence text, int start, int end, @ColorRes int colorRes) {
        return colorRangeClickable(context, text, start, end, colorRes, null, false);
    }

    /**
     * Apply color and optional click/underline to a range.
     */
    public static SpannableString colorRangeClickable(Context context, CharSequence text, int start, int end,
                                                      @ColorRes int colorRes, final ClickCallback callback,
                                                      final boolean underline) {
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(colorRes));
        // Example: colorRange on "Total 30" with start 6 and end 8 colors "30".
        spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (callback != null) {
            // Taps reach the callback only when the TextView has a movement method such as
            // LinkMovementMethod set.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    callback.onClick();
                }
                @Override
                public void updateDrawState(TextPaint ds) {
                    // Only the underline flag is set here; the text color stays whatever the
                    // ForegroundColorSpan gives it.
                    ds.setUnderlineText(underline);
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Make entire text clickable with color.
     */
    public static SpannableString clickableWhole(Context context, CharSequence text,
                                                 @ColorRes int colorRes, final ClickCallback callback) {
        // Null or empty text gives a 0–0 range, so no character is colored.
        int textLength = !TextUtils.isEmpty(text) ? text.length() : 0;
        return colorRangeClickable(context, text, 0, textLength, colorRes, callback, false);
    }

    /**
     * Highlight keyword within text with specified color.
     */
    public static SpannableString highlightKeyword(Context context, CharSequence fullText,
                                                   CharSequence keyword, @ColorRes int colorRes) {
        String keywordStr = "";
        if (fullText != null && !TextFormatUtils.isEmptyOrNull(fullText.toString())) {
            String originalText = fullText.toString();
            if (keyword != null) {
                keywordStr = keyword.toString();
            }
            // Always starts from a fresh copy of fullText, whereas highlightText can add to a
            // spannable the caller already built.
            SpannableString spannableString = new SpannableString(fullText.toString());

            ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(colorRes));
            int startIdx = originalText.indexOf(keywordStr);
            if (startIdx >= 0) {
                spannableString.setSpan(colorSpan, startIdx, startIdx + keywordStr.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            return spannableString;
        }
        return new SpannableString("");
    }

    /**
     * Append a red asterisk to the text.
     */
    public static SpannableString appendAsterisk(Context context, CharSequence text) {
        // Example: "Name" becomes "Name *" and the "*" at index 5 is colored. Only the appended
        // (last) "*" is colored, so one already in the text stays uncolored. Null text becomes
        // "null *" by string concatenation.
        String fullText = text + " *";
        SpannableString spannableString = new SpannableString(fullText);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_dd4c28)),
                fullText.length() - 1, fullText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * Highlight the first asterisk in the text in red.
     */
    public static SpannableString highlightAsterisk(Context context, CharSequence text) {
        // Only the first "*" is colored; text without one comes back uncolored, and null, empty or
        // "null" text gives an empty SpannableString.
        return highlightKeyword(context, text, "*", R.color.common_dd4c28);
    }

    /**
     * Prepend a red asterisk to the text.
     */
    public static SpannableString prependAsterisk(Context context, CharSequence text) {
        // Example: "Name" becomes " *Name" and the "*" at index 1 is colored; null text becomes "
        // *null" by concatenation.
        return highlightKeyword(context, " *" + text, "*", R.color.common_dd4c28);
    }

    /**
     * Apply orange color to a text range.
     */
    public static SpannableString orangeText(Context context, CharSequence text, int start, int end) {
        // Same range rules as colorRange: start and end must lie within text.
        return colorRange(context, text, start, end, R.color.common_text_orange);
    }
}
