package com.common.base.view.widget.webview;

import android.content.Context;
import android.webkit.WebView;

import com.common.base.init.AppSessionStore;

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
}
