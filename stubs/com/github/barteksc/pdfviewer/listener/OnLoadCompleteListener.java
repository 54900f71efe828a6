/*
 * Stand-in for android-pdf-viewer's listener (not on Maven Central): the document is loaded.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
