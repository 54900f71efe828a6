package com.common.base.util;

import android.text.Spanned;

import androidx.core.text.HtmlCompat;

/**
 * String helpers.
 */
public class StringUtils {

    /** HTML text as styled text for a TextView (links, colours, paragraphs); null reads as "". */
    public static Spanned toHtmlText(String html) {
        return HtmlCompat.fromHtml(html == null ? "" : html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
