/*
 * Stand-in for android-pdf-viewer's listener (not on Maven Central): a page could not be rendered.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnPageErrorListener {
    void onPageError(int page, Throwable t);
}
