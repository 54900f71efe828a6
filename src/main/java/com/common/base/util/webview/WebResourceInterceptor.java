package com.common.base.util.webview;

import com.common.base.view.widget.webview.InterceptedResource;

/**
 * Serves web resources from local copies instead of the network. This build ships no offline
 * resource package, so every request goes to the network.
 */
public class WebResourceInterceptor {

    public static InterceptedResource intercept(String url) {
        return null;
    }
}
