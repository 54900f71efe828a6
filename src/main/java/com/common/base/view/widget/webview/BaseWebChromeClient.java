/*
 * A do-nothing WebViewCallback2. Progress goes to onProgress. Page start goes to
 * onPageStarted(url, 0). Showing a custom view goes to onEnterFullScreen. Hiding it goes to
 * exitFullScreen and then onExitFullScreen. A file request goes to openFileChooser and then
 * onShowFileChooser. The final interface methods can't be overridden, so subclasses handle those
 * events through the hooks.
 */
package com.common.base.view.widget.webview;

import android.view.View;
import android.webkit.JsResult;

/**
 * A WebViewCallback2 that does nothing; web hosts override the hooks they need. Some events reach
 * them under the hook names they override: shouldOverrideUrlLoading, onProgress, exitFullScreen,
 * openFileChooser.
 */
public class BaseWebChromeClient implements WebViewCallback2 {

    @Override
    public final void onProgressChanged(String url, int newProgress) {
        onProgress(url, newProgress);
    }

    public void onProgress(String url, int progress) {
    }

    @Override
    public final boolean shouldOverrideUrl(String url, boolean isClick) {
        return shouldOverrideUrlLoading(url, isClick);
    }

    public boolean shouldOverrideUrlLoading(String url, boolean isClick) {
        return false;
    }

    @Override
    public void onPageStarted(String url) {
        // The progress argument is always 0 on this path.
        onPageStarted(url, 0);
    }

    public void onPageStarted(String url, int progress) {
    }

    @Override
    public void onPageFinished() {
    }

    @Override
    public void onReceivedTitle(String url, String title) {
    }

    @Override
    public View createVideoView() {
        // Null means no video view is supplied.
        return null;
    }

    @Override
    public void onShowCustomView(View view) {
        onEnterFullScreen(view);
    }

    public void onEnterFullScreen(View view) {
    }

    @Override
    public final void onCustomViewHidden() {
        // Final, so hiding always passes through exitFullScreen. A subclass that overrides
        // exitFullScreen without calling super never reaches onExitFullScreen.
        exitFullScreen();
    }

    public void exitFullScreen() {
        onExitFullScreen();
    }

    public void onExitFullScreen() {
    }

    @Override
    public boolean onJsAlert(String url, String message, JsResult result) {
        // Returning false reports the alert as not handled here.
        return false;
    }

    @Override
    public InterceptedResource shouldInterceptRequest(String url) {
        return null;
    }

    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
    }

    @Override
    public final void onOpenFileChooser(String acceptType) {
        openFileChooser(acceptType);
    }

    public void openFileChooser(String mimeType) {
        // An openFileChooser override that doesn't call super stops onShowFileChooser from
        // running.
        onShowFileChooser(mimeType);
    }

    public void onShowFileChooser(String mimeType) {
    }
}
