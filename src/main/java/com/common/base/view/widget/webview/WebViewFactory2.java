package com.common.base.view.widget.webview;

import android.content.Context;
import android.webkit.WebView;

/**
 * The app's web views. Here only the cache clearing that signing out needs.
 */
public class WebViewFactory2 {

    /** Clears the web views' cache (memory and disk). */
    public static void clearCache(Context context) {
        WebView webView = new WebView(context.getApplicationContext());
        webView.clearCache(true);
        webView.destroy();
    }
}
