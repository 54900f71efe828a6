package com.common.base.util.webview;

import android.app.Activity;
import android.text.TextUtils;

import com.common.base.model.Share;
import com.common.base.model.web.WebShare;
import com.common.base.view.widget.webview.IWebView;

/**
 * Calls a page's JavaScript function from the app (answers to appJs bridge calls, native events).
 */
public class WebViewJsHelper {

    /**
     * Runs {@code function(arg1,arg2,...)} in the page on the UI thread; each argument is a JS
     * expression as it stands (the bridge passes JSON objects).
     */
    public static void callJs(Activity activity, IWebView webView, String function, String... args) {
        if (activity == null || webView == null || TextUtils.isEmpty(function)) {
            return;
        }
        String script = "javascript:" + function + "(" + (args == null ? "" : TextUtils.join(",", args)) + ")";
        activity.runOnUiThread(() -> webView.loadUrl(script));
    }

    /**
     * The page's share request as the share helper takes it: the page url is the link (the
     * share id), the summary its text (the base64 picture for an IMAGE share), the icon its
     * thumbnail.
     */
    public static Share buildShareInfo(WebShare webShare) {
        return new Share(webShare.resourceId, webShare.title, webShare.summary, webShare.url,
                webShare.resourceType, webShare.iconUrl, webShare.extendsParams);
    }
}
