package com.common.base.view.widget.webview;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

/**
 * A web view as the web containers, hosts and the appJs bridge use it (DZJWebView is the one
 * implementation; WebViewFactory2 creates it).
 */
public interface IWebView {

    View getWebView();

    void initWebView(String url);

    void loadUrl(String url);

    void reload();

    void goBack();

    boolean canGoBack();

    boolean canGoForward();

    String getTitle();

    String getUrl();

    void addJavascriptInterface(Object object, String name);

    void setWebViewCallBack(WebViewCallback2 callBack);

    void clearWebViewCallBack();

    void syncLoginUserAgent();

    void hideCustomView();

    boolean hasUploadCallback();

    void handleFileChooserResult(Uri[] filePathCallbacks);

    void restoreWebState(Bundle webStateBundle);

    void saveWebState(Bundle outWebStateBundle);

    void clearHistory();

    void stopLoading();

    void pauseTimers();

    void onPause();

    void onResume();

    void onDestroy();
}
