/*
 * Stacks a title bar, a 2 dp progress line and a content frame that takes the remaining height.
 * Inside the content frame, a hidden full-screen container lies over the web container. The web
 * view from WebViewFactory2 is added in the constructor, but it receives this view as its callback
 * only in setupWebView, so call the builder methods first. Each callback first updates the bar,
 * the progress line or the full-screen state, then forwards to the host's BaseWebChromeClient when
 * one is set.
 */
package com.common.base.view.widget.webview;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.common.base.R;
import com.common.base.util.ImageLoader;
import com.common.base.util.webview.WebResourceInterceptor;
import com.common.base.util.webview.WebViewJsHelper;
import com.common.base.view.widget.XItemHeadLayout;
import com.galbetra.android.lib.util.LogUtils;
import com.galbetra.android.lib.util.ScreenUtils;

import java.io.File;

/**
 * The titled web view of the web screens (BaseWebViewActivity): a title bar (back button, page
 * title, right buttons), a progress line and the page (a web view from WebViewFactory2), with a
 * full-screen container for the page's videos. The page's events go to the host's
 * BaseWebChromeClient. Set up with the builder calls, then setupWebView().
 */
public class DZJWebWithTitleView extends LinearLayout implements WebViewCallback2 {

    private final XItemHeadLayout headLayout;
    private final ProgressBar progressBar;
    private final FrameLayout webContainer;
    private final FrameLayout fullScreenContainer;

    /**
     * Created and owned by this view; the host must forward onPause, onResume and onDestroy to it.
     */
    private final IWebView webView;
    /**
     * Optional: every forwarding callback checks it for null.
     */
    private BaseWebChromeClient webCallback;
    private boolean cacheEnabled = true;
    private boolean progressEnabled = true;
    /**
     * Kept so that leaving full screen brings the title bar back only on pages that show one.
     */
    private boolean loginPage;
    private String cachePath;
    private String pageName;
    private String webUrl;
    /**
     * Updated by loadUrl, setCurrentUrl and each title report, and named in the load log.
     */
    private String currentUrl;
    private View customView;

    public DZJWebWithTitleView(Context context) {
        this(context, null);
    }

    public DZJWebWithTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headLayout = new XItemHeadLayout(context);
        addView(headLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(context, 2)));
        FrameLayout content = new FrameLayout(context);
        webContainer = new FrameLayout(context);
        fullScreenContainer = new FrameLayout(context);
        // Hidden until the page shows a custom view. It is added after the web container, so it
        // draws on top.
        fullScreenContainer.setVisibility(GONE);
        content.addView(webContainer);
        content.addView(fullScreenContainer);
        // Height 0 with weight 1 gives the content all the height left under the bar and the
        // progress line.
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        webView = WebViewFactory2.create(context);
        // Initialised with null before any callback is attached; setupWebView attaches this view
        // later.
        webView.initWebView(null);
        webContainer.addView(webView.getWebView(), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public DZJWebWithTitleView enableCache(boolean enabled) {
        this.cacheEnabled = enabled;
        return this;
    }

    public DZJWebWithTitleView setTitleText(String title) {
        headLayout.setTitle(title);
        return this;
    }

    public DZJWebWithTitleView setOnBackClickListener(View.OnClickListener listener) {
        // Icon 0 keeps the head layout's default back arrow.
        headLayout.setLeftButton(0, listener);
        return this;
    }

    public DZJWebWithTitleView setProgressEnabled(boolean enabled) {
        this.progressEnabled = enabled;
        progressBar.setVisibility(enabled ? VISIBLE : GONE);
        return this;
    }

    /** The sign-in page draws its own header: no title bar. */
    public DZJWebWithTitleView setLoginPage(boolean loginPage) {
        this.loginPage = loginPage;
        setHeadLayoutShow(!loginPage);
        return this;
    }

    public DZJWebWithTitleView setCachePath(String cachePath) {
        this.cachePath = cachePath;
        return this;
    }

    public DZJWebWithTitleView setWebCallback(BaseWebChromeClient callback) {
        this.webCallback = callback;
        return this;
    }

    /** Applies the cache choice to the web view and takes its events. */
    public DZJWebWithTitleView setupWebView() {
        // Only an android.webkit.WebView has its cache mode changed here; other web view types
        // don't get the no-cache setting.
        if (!cacheEnabled && webView.getWebView() instanceof WebView) {
            ((WebView) webView.getWebView()).getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        // The web view's events reach this view only from here on.
        webView.setWebViewCallBack(this);
        return this;
    }

    /** The page name the view logs its loads under. */
    public DZJWebWithTitleView setPageConfig(String pageName) {
        this.pageName = pageName;
        return this;
    }

    public DZJWebWithTitleView setWebUrl(String url) {
        this.webUrl = url;
        return this;
    }

    public void loadUrl(String url) {
        // Recorded before loading, so the log in onPageFinished names this address.
        currentUrl = url;
        webView.loadUrl(url);
    }

    public void reload() {
        webView.reload();
    }

    /** Loads the first page again with no history (after a sign-out). */
    public void reset() {
        // History is cleared first so back navigation can't return to pages from before the reset.
        // webUrl must already be set, or null is passed to loadUrl.
        webView.clearHistory();
        loadUrl(webUrl);
    }

    /** A new address is about to load: the progress line starts again. */
    public void beforeUrlLoading() {
        if (progressEnabled) {
            progressBar.setProgress(0);
            progressBar.setVisibility(VISIBLE);
        }
    }

    public void callJsMethod(Activity activity, String method, String... params) {
        WebViewJsHelper.callJs(activity, webView, method, params);
    }

    public void addJavascriptInterface(Object object, String name) {
        webView.addJavascriptInterface(object, name);
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public void setCurrentUrl(String url) {
        this.currentUrl = url;
    }

    /** The address the web view shows, or the one it was given while nothing has loaded. */
    public String getWebUrl() {
        String url = webView.getUrl();
        // Falls back to the given address while the web view reports none, such as before the
        // first load.
        return url != null ? url : webUrl;
    }

    public String getWebTitle() {
        return webView.getTitle();
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    public void setHeadLayoutShow(boolean show) {
        headLayout.setVisibility(show ? VISIBLE : GONE);
    }

    public void setHeadLayoutBgColor(int color) {
        headLayout.setRlBackgroundColor(color);
    }

    public void setBackVisible(boolean visible) {
        headLayout.findViewById(R.id.item_head_img_back).setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightLayout(View view) {
        headLayout.setRightLayout(view);
    }

    public void setRightLayoutShow(boolean show) {
        headLayout.findViewById(R.id.fl_right).setVisibility(show ? VISIBLE : GONE);
    }

    public void removeRightButtons() {
        ViewGroup right = headLayout.findViewById(R.id.fl_right);
        right.removeAllViews();
        right.setVisibility(GONE);
    }

    /** One icon button on the right; no icon (0 or null) takes the right buttons away. */
    public void addRightImageButton(Integer res, View.OnClickListener listener) {
        // Null is checked before unboxing, so a null icon clears the right side instead of
        // throwing.
        if (res == null || res == 0) {
            removeRightButtons();
            return;
        }
        ImageView button = new ImageView(getContext());
        button.setImageResource(res);
        button.setScaleType(ImageView.ScaleType.CENTER);
        button.setOnClickListener(listener);
        // setRightLayout replaces whatever is on the right, so there is only ever one right
        // button.
        setRightLayout(button);
    }

    public void addRightTextButton(String text, View.OnClickListener listener) {
        setRightLayout(createTextButton(text, listener));
    }

    public void addRightButtonWithLayout(String text, View.OnClickListener listener, int number, String type) {
        addRightButtonFull(true, text, listener, number, type);
    }

    /**
     * One button on the right: the text, or the icon at the address in text; a number above 0 is
     * shown as a badge on it. The page's button type is kept as the button's tag.
     */
    public void addRightButtonFull(boolean isTextButton, String text, View.OnClickListener listener, int number, String type) {
        FrameLayout button = new FrameLayout(getContext());
        if (isTextButton) {
            // The text child gets no listener, so it stays unclickable and taps reach the frame's
            // listener set below.
            button.addView(createTextButton(text, null));
        } else {
            int size = ScreenUtils.dp2px(getContext(), 22);
            ImageView icon = new ImageView(getContext());
            // Here text is an image address, loaded into a 22 dp square centred in the frame.
            ImageLoader.loadSafely(getContext(), text, icon);
            button.addView(icon, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        }
        // Zero or a negative number shows no badge.
        if (number > 0) {
            TextView badge = new TextView(getContext());
            badge.setText(String.valueOf(number));
            badge.setTextSize(10);
            badge.setTextColor(0xFFFFFFFF);
            badge.setBackgroundColor(0xFFE53935);
            button.addView(badge, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        // The listener can read type back from the clicked view's tag.
        button.setTag(type);
        button.setOnClickListener(listener);
        setRightLayout(button);
    }

    private TextView createTextButton(String text, View.OnClickListener listener) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextSize(16);
        button.setGravity(Gravity.CENTER);
        if (listener != null) button.setOnClickListener(listener);
        return button;
    }

    public void onReceiveFiles(Uri[] files) {
        webView.handleFileChooserResult(files);
    }

    /** The page asked for several files (a multiple file input). */
    public boolean isMultipleFileMode() {
        // Answered by whether the web view holds an upload callback.
        return webView.hasUploadCallback();
    }

    public boolean isCustomViewShowing() {
        return customView != null;
    }

    public void hideCustomView() {
        // Uses the same path as an exit started by the page; it does nothing when no custom view
        // is showing.
        onCustomViewHidden();
    }

    public void onPause() {
        webView.onPause();
    }

    public void onResume() {
        webView.onResume();
    }

    public void onDestroy() {
        webView.onDestroy();
    }

    /** Clears the web views' cache and this page's cache folder. */
    public void clearCache() {
        WebViewFactory2.clearCache(getContext());
        // An empty or unset path skips the folder; the web view cache is cleared either way.
        if (!TextUtils.isEmpty(cachePath)) {
            deleteAll(new File(cachePath));
        }
    }

    private static void deleteAll(File file) {
        // listFiles gives null for a plain file, which ends the recursion. Children are removed
        // before their folder, since a folder can be deleted only once it is empty; the result of
        // delete is not checked.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        file.delete();
    }

    @Override
    public void onProgressChanged(String url, int newProgress) {
        if (progressEnabled) {
            progressBar.setProgress(newProgress);
            // The line hides at 100 and shows again for any lower value, so a later load brings it
            // back.
            progressBar.setVisibility(newProgress >= 100 ? GONE : VISIBLE);
        }
        if (webCallback != null) {
            webCallback.onProgressChanged(url, newProgress);
        }
    }

    @Override
    public boolean shouldOverrideUrl(String url, boolean isClick) {
        // Without a host callback the answer is false.
        return webCallback != null && webCallback.shouldOverrideUrl(url, isClick);
    }

    @Override
    public void onPageStarted(String url) {
        if (webCallback != null) {
            webCallback.onPageStarted(url);
        }
    }

    @Override
    public void onPageFinished() {
        // Hidden here too, in case the last progress report stopped short of 100.
        progressBar.setVisibility(GONE);
        LogUtils.logInfo("WebView " + pageName + " --> loaded " + currentUrl);
        if (webCallback != null) {
            webCallback.onPageFinished();
        }
    }

    @Override
    public void onReceivedTitle(String url, String title) {
        // Each title report also moves currentUrl, so it follows navigation inside the page, not
        // only loadUrl calls.
        currentUrl = url;
        // An empty title keeps the bar's current text, such as one set by setTitleText.
        if (!TextUtils.isEmpty(title)) {
            headLayout.setTitle(title);
        }
        if (webCallback != null) {
            webCallback.onReceivedTitle(url, title);
        }
    }

    @Override
    public View createVideoView() {
        return new FrameLayout(getContext());
    }

    @Override
    public void onShowCustomView(View view) {
        // While one custom view is up, a second request is refused: the web view's hideCustomView
        // is called and the current view stays.
        if (customView != null) {
            webView.hideCustomView();
            return;
        }
        customView = view;
        fullScreenContainer.addView(view);
        fullScreenContainer.setVisibility(VISIBLE);
        webContainer.setVisibility(GONE);
        // The bar is hidden for full screen; leaving restores it from the login flag, not from its
        // earlier state.
        headLayout.setVisibility(GONE);
        if (webCallback != null) {
            webCallback.onShowCustomView(view);
        }
    }

    @Override
    public void onCustomViewHidden() {
        // Guards against repeated hides, such as the host calling hideCustomView after the page
        // has already left full screen.
        if (customView == null) {
            return;
        }
        fullScreenContainer.removeView(customView);
        fullScreenContainer.setVisibility(GONE);
        webContainer.setVisibility(VISIBLE);
        setHeadLayoutShow(!loginPage);
        // Cleared before webView.hideCustomView, so if that call reports back here, the guard
        // returns at once.
        customView = null;
        webView.hideCustomView();
        if (webCallback != null) {
            webCallback.onCustomViewHidden();
        }
    }

    @Override
    public boolean onJsAlert(String url, String message, JsResult result) {
        return webCallback != null && webCallback.onJsAlert(url, message, result);
    }

    @Override
    public InterceptedResource shouldInterceptRequest(String url) {
        // Goes straight to the shared interceptor; the host callback is never asked.
        return WebResourceInterceptor.intercept(url);
    }

    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
        if (webCallback != null) {
            webCallback.onReceivedError(errorCode, description, failingUrl);
        }
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        if (webCallback != null) {
            webCallback.onDownloadStart(url, userAgent, contentDisposition, mimeType, contentLength);
        }
    }

    @Override
    public void onOpenFileChooser(String acceptType) {
        if (webCallback != null) {
            webCallback.onOpenFileChooser(acceptType);
        }
    }
}
