/*
 * Forwards the five login-page calls from script to a delegate, adding @JavascriptInterface to
 * each so a WebView exposes them. Arguments pass through unparsed.
 */
package com.common.base.base.util.webview.js;

import android.webkit.JavascriptInterface;

import javax.annotation.Nonnull;

public class WebLoginJsInterfaceProxy implements WebLoginJsApi {

    /**
     * Not final, but assigned only in the constructor; every call assumes it is non-null.
     */
    private WebLoginJsApi delegate;

    public WebLoginJsInterfaceProxy(@Nonnull WebLoginJsApi delegate) {
        this.delegate = delegate;
    }

    @Override
    @JavascriptInterface
    public void oneClickLogin() {
        delegate.oneClickLogin();
    }

    @Override
    @JavascriptInterface
    public void finishWeb() {
        delegate.finishWeb();
    }

    @Override
    @JavascriptInterface
    public void pushAppUrl(String json) {
        delegate.pushAppUrl(json);
    }

    @Override
    @JavascriptInterface
    public void getDeviceInfo(String json) {
        delegate.getDeviceInfo(json);
    }

    @Override
    @JavascriptInterface
    public void wxLogin() {
        delegate.wxLogin();
    }
}
