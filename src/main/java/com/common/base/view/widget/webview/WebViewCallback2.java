package com.common.base.view.widget.webview;

import android.view.View;
import android.webkit.JsResult;

/**
 * What a web view reports to its container (DZJWebNoTitleView's proxy) and the container to its
 * host (a BaseWebChromeClient).
 */
public interface WebViewCallback2 {

    void onProgressChanged(String url, int newProgress);

    /** @return true when the URL was handled and the web view must not load it */
    boolean shouldOverrideUrl(String url, boolean isClick);

    void onPageStarted(String url);

    void onPageFinished();

    void onReceivedTitle(String url, String title);

    View createVideoView();

    void onShowCustomView(View view);

    void onCustomViewHidden();

    boolean onJsAlert(String url, String message, JsResult result);

    /** @return a local copy of the resource, or null to load it from the network */
    InterceptedResource shouldInterceptRequest(String url);

    void onReceivedError(int errorCode, String description, String failingUrl);

    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength);

    /** The page asked for a file (input type=file) of this MIME type. */
    default void onOpenFileChooser(String acceptType) {
    }
}
