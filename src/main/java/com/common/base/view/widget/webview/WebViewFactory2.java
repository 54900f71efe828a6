package com.common.base.view.widget.webview;

import android.content.Context;
import android.webkit.WebView;

import com.common.base.init.AppSessionStore;
import com.common.base.rest.ApiServiceProvider;

/**
 * The app's web views.
 */
public class WebViewFactory2 {

    /** A web view for this context (an activity, so dialogs and pickers can open from it). */
    public static IWebView create(Context context) {
        return new DZJWebView(context);
    }

    /** A web view on the application context. */
    public static IWebView createDefault() {
        return new DZJWebView(AppSessionStore.getInstance().getContext());
    }

    /** Clears the web views' cache (memory and disk). */
    public static void clearCache(Context context) {
        WebView webView = new WebView(context.getApplicationContext());
        webView.clearCache(true);
        webView.destroy();
    }

    /**
     * Sets the web views up for the session just started: the pages' cookies (session token,
     * device, role) for the environment's domain; page debugging outside production.
     */
    public static void init(Context context, String envName) {
        WebView.setWebContentsDebuggingEnabled(!"production".equals(envName));
        DZJWebView.syncCookies(context, ApiServiceProvider.getService().getCookieDomain());
    }
}
