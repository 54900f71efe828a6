/*
 * Exposes the WebJsApi calls to page script by repeating each one with @JavascriptInterface and
 * passing its raw argument, unchanged, to a delegate. An Android WebView lets script call only
 * public methods that carry that annotation on the registered object's class. Because of that, the
 * delegate needs no annotations, and only WebJsApi methods can be reached through this object. No
 * thread switch happens here: delegate methods run on the WebView's script thread and must post
 * view work themselves.
 */
package com.common.base.base.util.webview.js;

import android.webkit.JavascriptInterface;

import javax.annotation.Nonnull;

/**
 * 将 H5 的调用全部转发给委托对象
 */
public class WebJsInterfaceProxy implements WebJsApi {

    private final WebJsApi delegate;

    public WebJsInterfaceProxy(@Nonnull WebJsApi delegate) {
        this.delegate = delegate;
    }

    /**
     * Methods that take an argument pass the page's JSON string through unparsed; parsing and
     * errors belong to the delegate, and any exception it throws is not caught here.
     */
    @Override
    @JavascriptInterface
    public void getDeviceInfo(String json) {
        delegate.getDeviceInfo(json);
    }

    /**
     * Takes no argument, so a page cannot attach a callback name to this call.
     */
    @Override
    @JavascriptInterface
    public void wxLogin() {
        delegate.wxLogin();
    }

    @Override
    @JavascriptInterface
    public void checkDownloadedRes(String json) {
        delegate.checkDownloadedRes(json);
    }

    @Override
    @JavascriptInterface
    public void downLoadYsyApp(String json) {
        delegate.downLoadYsyApp(json);
    }

    @Override
    @JavascriptInterface
    public void checkInstalledApp(String json) {
        delegate.checkInstalledApp(json);
    }

    @Override
    @JavascriptInterface
    public void getDZJDeviceId(String json) {
        delegate.getDZJDeviceId(json);
    }

    @Override
    @JavascriptInterface
    public void getDZJVersion(String json) {
        delegate.getDZJVersion(json);
    }

    @Override
    @JavascriptInterface
    public void listenGoBack(String json) {
        delegate.listenGoBack(json);
    }

    @Override
    @JavascriptInterface
    public void loadNativeData(String json) {
        delegate.loadNativeData(json);
    }

    @Override
    @JavascriptInterface
    public void showMenuButtons(String json) {
        delegate.showMenuButtons(json);
    }

    @Override
    @JavascriptInterface
    public void menuButtonsWithBadge(String json) {
        delegate.menuButtonsWithBadge(json);
    }

    @Override
    @JavascriptInterface
    public void informNativeExecuteFunction(String json) {
        delegate.informNativeExecuteFunction(json);
    }

    @Override
    @JavascriptInterface
    public void invokeHardwareFeatures(String json) {
        delegate.invokeHardwareFeatures(json);
    }

    /**
     * finishWeb and finishPage stay two separate delegate calls; this proxy does not merge them.
     */
    @Override
    @JavascriptInterface
    public void finishWeb() {
        delegate.finishWeb();
    }

    @Override
    @JavascriptInterface
    public void finishPage() {
        delegate.finishPage();
    }

    @Override
    @JavascriptInterface
    public void closeWebPageByTag(String json) {
        delegate.closeWebPageByTag(json);
    }

    @Override
    @JavascriptInterface
    public void setPageTag(String json) {
        delegate.setPageTag(json);
    }

    @Override
    @JavascriptInterface
    public void syncState(String json) {
        delegate.syncState(json);
    }

    @Override
    @JavascriptInterface
    public void shareAiHistoryRecord(String json) {
        delegate.shareAiHistoryRecord(json);
    }

    @Override
    @JavascriptInterface
    public void showMenuAiHistoryRecord(String json) {
        delegate.showMenuAiHistoryRecord(json);
    }

    @Override
    @JavascriptInterface
    public void share(String json) {
        delegate.share(json);
    }

    @Override
    @JavascriptInterface
    public void needReload(String json) {
        delegate.needReload(json);
    }

    @Override
    @JavascriptInterface
    public void moreMenu(String json) {
        delegate.moreMenu(json);
    }

    @Override
    @JavascriptInterface
    public void redirectApp(String json) {
        delegate.redirectApp(json);
    }

    @Override
    @JavascriptInterface
    public void pushAppUrl(String json) {
        delegate.pushAppUrl(json);
    }

    @Override
    @JavascriptInterface
    public void openDoctorCloudApp(String json) {
        delegate.openDoctorCloudApp(json);
    }

    @Override
    @JavascriptInterface
    public void setHeaderButtons(String json) {
        delegate.setHeaderButtons(json);
    }

    @Override
    @JavascriptInterface
    public void reloadData(String json) {
        delegate.reloadData(json);
    }

    /**
     * Reachable from script only under the exact name logout; the delegate's logout(String)
     * receives the JSON.
     */
    @Override
    @JavascriptInterface
    public void logout(String json) {
        delegate.logout(json);
    }
}
