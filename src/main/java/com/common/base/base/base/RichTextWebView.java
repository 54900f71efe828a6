/*
 * A DZJWebView for rich text that, once bindActivity is called, exposes a WebJsBridge to the page
 * as "appJs" and installs RichTextWebCallback to handle link navigation. The callback routes deep
 * links and phone links, sends whitelisted non-http schemes to external apps, asks for
 * confirmation before opening hosts that isTrustedHost rejects, and hands clicked trusted links to
 * DeepLinkRouter instead of loading them inline. The callback is removed in onPause and installed
 * again in onResume, and onDestroy drops the bridge and both callbacks.
 */
package com.common.base.base.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.common.base.base.util.DeepLinkRouter;
import com.common.base.base.util.LoginRouter;
import com.common.base.base.util.webview.js.WebJsBridge;
import com.common.base.init.SchemeWhiteListManager;
import com.common.base.util.UrlUtils;
import com.common.base.util.analyse.AnalyseTracker;
import com.common.base.view.widget.alert.AlertCallback;
import com.common.base.view.widget.dialog.ConfirmDialog;
import com.common.base.view.widget.webview.BaseWebChromeClient;
import com.common.base.view.widget.webview.DZJWebView;

public class RichTextWebView extends DZJWebView {
    /**
     * Optional callback that only takes over onPageFinished; other events stay with
     * RichTextWebCallback.
     */
    private BaseWebChromeClient customCallBack;
    private WebJsBridge jsBridge;
    /**
     * Null until bindActivity; phone links and external schemes are only launched when it is set.
     */
    private Activity activity;


    private RichTextWebCallback webViewCallBack2 = new RichTextWebCallback(this);


    public RichTextWebView(Context context) {
        this(context, null);
    }

    public RichTextWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RichTextWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * The cancel button does nothing; confirming opens the URL through LoginRouter.openPage.
     */
    private void showExternalLinkDialog(String url) {
        Dialog dialog = new ConfirmDialog(getContext(),
                "提示"
                , "即将前往第三方网站，请注意\n使用安全"
                , "取消"
                , new AlertCallback() {
            @Override
            protected void onRun(Object... objects) {

            }
        }
                , "确认前往"
                , new AlertCallback() {
            @Override
            protected void onRun(Object... objects) {
                LoginRouter.openPage(getContext(), url);
            }
        }
        );

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * A host is trusted when it has at least three labels with "lorvario" second to last, ends
     * with ".galbetra.com", or equals "com.galbetra"; e.g. "m.lorvario.com" passes but
     * "lorvario.com" has only two labels and fails.
     */
    private boolean isTrustedHost(String host) {
        String lower = host.toLowerCase();
        String[] labels = lower.split("\\.");
        boolean lorvario = labels.length >= 3 && "lorvario".equals(labels[labels.length - 2]);
        return lorvario || lower.endsWith(".galbetra.com") || lower.equals("com.galbetra");
    }

    @Override
    public void onDestroy() {
        removeJavascriptInterface("appJs");
        webViewCallBack2 = null;
        customCallBack = null;
        jsBridge = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        clearWebViewCallBack();
    }

    @Override
    public void onResume() {
        super.onResume();
        setWebViewCallBack(webViewCallBack2);
    }

    public void setCustomerWebViewCallBack(BaseWebChromeClient customCallBack) {
        this.customCallBack = customCallBack;
    }

    /**
     * Must run before the page relies on "appJs": it initializes the WebView, registers the
     * bridge, then installs the link callback.
     */
    public void bindActivity(Activity activity) {
        this.activity = activity;
        initWebView(null);
        jsBridge = new WebJsBridge(this.activity, this, null);
        addJavascriptInterface(jsBridge, "appJs");
        setWebViewCallBack(webViewCallBack2);
    }


    private class RichTextWebCallback extends BaseWebChromeClient {
        private final RichTextWebView richTextWebView;

        public RichTextWebCallback(RichTextWebView richTextWebView) {
            this.richTextWebView = richTextWebView;
        }

        @Override
        public boolean shouldOverrideUrlLoading(String url, boolean isClickUrl) {

            if (url != null) {
                if (url.startsWith("lorvario://com.galbetra")) {
                    DeepLinkRouter.openLink(getContext(), url);
                    return true;
                } else if (url.startsWith("tel:") && activity != null) {
                    UrlUtils.callPhone(activity, url);
                    return true;
                }
                // Non-http schemes return true whether or not an app was launched, so the WebView
                // never loads them itself; rejected schemes return false.
                if (!url.toLowerCase().startsWith("http")) {
                    Uri uri = Uri.parse(url);
                    if (uri == null || !SchemeWhiteListManager.isSchemeAllowed(uri.getScheme())) {
                        // 拒绝打开
                        return false;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    if (activity != null && intent.resolveActivity(activity.getPackageManager()) != null) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        activity.startActivity(intent);
                    }
                    return true;
                }
                Uri parse = Uri.parse(url);
                // Hosts outside isTrustedHost are not loaded: the user is asked to confirm and an
                // outer-link tracking event records the URL and the bound activity's class name.
                if (parse != null && parse.getHost() != null && !isTrustedHost(parse.getHost())) {
                    showExternalLinkDialog(url);
                    AnalyseTracker.getInstance()
                            .trackContextAction("111003", "OUTER_LINK", url, "", "", activity != null ? activity.getClass().getSimpleName() : "");
                    return true;
                }
                // Navigating to the URL already shown steps back in history instead.
                if (!TextUtils.isEmpty(richTextWebView.getUrl()) && url.equals(richTextWebView.getUrl())) {
                    richTextWebView.goBack();
                    return true;
                }
                // Clicked trusted links open through DeepLinkRouter rather than in this view;
                // other loads, such as redirects, proceed normally.
                if (isClickUrl) {
                    DeepLinkRouter.openLink(getContext(), url);
                    return true;
                }
                return false;
            }
            // Null URLs fall back to the base callback's handling.
            return super.shouldOverrideUrlLoading(url, isClickUrl);
        }

        @Override
        public void onPageFinished() {
            // A custom callback replaces the base onPageFinished handling rather than adding to
            // it.
            if (customCallBack != null) {
                customCallBack.onPageFinished();
            } else {
                super.onPageFinished();
            }
        }


    }

}
