/*
 * Stand-in for android-pdf-viewer's scroll handle (not on Maven Central). The stand-in PDFView
 * draws no page, so there is nothing to scroll: it only marks the configuration.
 */
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

public class DefaultScrollHandle {

    public DefaultScrollHandle(Context context) {
    }
}
