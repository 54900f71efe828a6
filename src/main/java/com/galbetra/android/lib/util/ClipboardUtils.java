/*
 * Copies text to the system clipboard as an unlabelled plain-text clip.
 */
package com.galbetra.android.lib.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Clipboard helper.
 */
public class ClipboardUtils {

    /** Puts the text on the system clipboard. */
    public static void copyText(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The service may be absent, in which case the copy is silently skipped.
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }
}
