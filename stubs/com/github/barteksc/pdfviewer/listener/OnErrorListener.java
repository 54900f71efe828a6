/*
 * Stand-in for android-pdf-viewer's listener (not on Maven Central): the file could not be opened.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
