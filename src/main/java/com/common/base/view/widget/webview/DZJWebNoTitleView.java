/*
 * Wraps an IWebView in an inflated layout and adds a loading bar, a load-failure panel with retry,
 * and a full-screen container for custom (video) views. createWebView must come before initView or
 * setInitialUrl, because both throw otherwise. initView inflates the layout, attaches the web view
 * and registers the inner WebViewCallbackProxy as its callback. Web view events then flow through
 * the proxy, which updates currentUrl, drives the bar through an AnimatedValueQueue, switches
 * between the web view and the failure panel, and forwards most events to the optional
 * WebViewCallback2 listener.
 */
package com.common.base.view.widget.webview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.base.R;
import com.common.base.util.AnimatedValueQueue;
import com.common.base.util.webview.WebResourceInterceptor;
import com.common.base.util.webview.WebViewJsHelper;
import com.galbetra.android.lib.util.ScreenUtils;
import com.galbetra.android.lib.util.LogUtils;

import java.util.Calendar;

public class DZJWebNoTitleView extends FrameLayout {

    private FrameLayout webContainer;
    private View loadingView;
    private FrameLayout loadingContainer;
    private LinearLayout loadFailLayout;
    private TextView loadFailText;

    private FrameLayout fullVideoContainer;
    private LinearLayout fullWebViewLayout;
    private RelativeLayout webViewContainer;

    /**
     * Last progress reported by the web view, 0 to 100; the timeout task treats any value other
     * than 100 as an unfinished load.
     */
    private int progress = 0;
    /**
     * Cleared the first time progress reaches 100, so later page loads no longer move the bar or
     * reset progress.
     */
    private boolean progressEnabled = true;

    /**
     * When true, a successful load fades the web view in instead of showing it at once.
     */
    private boolean animateOnError = false;
    /**
     * Set by onReceivedError and cleared only by a retry click; while set, a finished load leaves
     * the failure panel up.
     */
    private boolean hasLoadError = false;
    private boolean interceptResources = true;
    /**
     * Full-screen view handed over by the web view; non-null exactly while it sits in
     * fullVideoContainer.
     */
    private View customView;

    private AnimatedValueQueue progressController;

    private WebViewCallback2 webEventListener;

    /**
     * One proxy instance, so initView and resume register the same callback each time.
     */
    private WebViewCallbackProxy callback = new WebViewCallbackProxy();

    /**
     * Compared with currentUrl, minus its _k parameter, to decide whether back navigation stays
     * inside the page.
     */
    private String noBackUrl;
    private String currentUrl;
    private String initialUrl;

    private String pendingTitle;

    private long startTime = 0;

    private int scrollOffset;

    private IWebView iWebView;

    private View.OnClickListener retryClickListener;

    /**
     * Shows the failure panel if the load has not reached 100 when this runs; setLoadingProgress
     * removes it from webViewContainer once 100 arrives.
     */
    private Runnable progressTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (progress != 100) {
                showLoadFail();
            }
        }
    };

    public DZJWebNoTitleView(@NonNull Context context) {
        this(context, null);
    }

    public DZJWebNoTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DZJWebNoTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void checkPermissions(Activity activity, String saveAction, String... permissions) {
        WebViewJsHelper.callJs(activity, iWebView, saveAction, permissions);
    }

    public DZJWebNoTitleView setWebEventListener(WebViewCallback2 l) {
        this.webEventListener = l;
        return this;
    }

    public DZJWebNoTitleView setAnimateOnError(boolean animateOnError) {
        this.animateOnError = animateOnError;
        return this;
    }

    public DZJWebNoTitleView setNoBackUrl(String url) {
        this.noBackUrl = url;
        return this;
    }

    /**
     * Stores the URL and passes it to the web view's own initialisation, so createWebView must
     * have run.
     */
    public DZJWebNoTitleView setInitialUrl(String initialUrl) {
        if (iWebView == null) {
            throw new NullPointerException("must call createWebView first");
        }
        this.initialUrl = initialUrl;
        iWebView.initWebView(initialUrl);
        return this;
    }

    public DZJWebNoTitleView setInterceptResources(boolean interceptResources) {
        this.interceptResources = interceptResources;
        return this;
    }

    /**
     * True builds the web view from the factory with this view's context; false takes the factory
     * default.
     */
    public DZJWebNoTitleView createWebView(boolean isSystemWebView) {
        if (isSystemWebView) {
            iWebView = WebViewFactory2.create(getContext());
        } else {
            iWebView = WebViewFactory2.createDefault();
        }

        return this;
    }

    public IWebView getmIWebView() {
        return iWebView;
    }

    public void addJsInterface(Object jsInterface, String name) {
        iWebView.addJavascriptInterface(jsInterface, name);
    }

    /**
     * Child lookups must follow the inflate, and initProgressBar must run before any progress
     * arrives, since updateProgress uses progressController.
     */
    public DZJWebNoTitleView initView() {
        if (iWebView == null) {
            throw new NullPointerException("must call createWebView first");
        }
        LayoutInflater.from(getContext()).inflate(R.layout.common_layout_web_view_no_title, this);

        webContainer = (FrameLayout) findViewById(R.id.fl_webview);
        loadingView = findViewById(R.id.v_loading);
        loadingContainer = (FrameLayout) findViewById(R.id.fl_loading);
        loadFailText = (TextView) findViewById(R.id.tv_load_fail);
        loadFailLayout = (LinearLayout) findViewById(R.id.ll_load_fail);
        fullVideoContainer = (FrameLayout) findViewById(R.id.fl_full_video);
        fullWebViewLayout = (LinearLayout) findViewById(R.id.ll_full_webview);
        webViewContainer = (RelativeLayout) findViewById(R.id.rl_web_view);

        attachWebView();
        iWebView.setWebViewCallBack(callback);

        loadFailText.setOnClickListener(this::onRetryClicked);

        initProgressBar();

        return this;
    }

    /**
     * True only when the web view has history and the current URL, with _k removed, differs from
     * noBackUrl; a null noBackUrl matches only a null current URL.
     */
    public boolean canGoBackInPage() {
        String url = stripKeyParam(this.currentUrl);
        return iWebView.canGoBack() && !TextUtils.equals(this.noBackUrl, url);
    }

    /**
     * Removes the first _k=value pair. For a/p?x=1&_k=abc&y=2, end finds the next &, giving
     * a/p?x=1&y=2. For a/p?x=1&_k=abc there is no later &, so the cut starts one character earlier
     * to drop the preceding &, giving a/p?x=1. If _k= starts at index 0, the substring throws and
     * the URL comes back unchanged.
     */
    private String stripKeyParam(String url) {
        try {
            if (url == null) {
                return null;
            }
            if (!url.contains("_k=")) {
                return url;
            }
            int start = url.indexOf("_k=");
            int end = url.indexOf("&", start);
            if (end == -1) {
                return url.substring(0, start - 1);
            }
            return url.substring(0, start) + url.substring(end + 1);
        } catch (Exception ignore) {
        }
        return url;
    }

    private void initProgressBar() {
        progressController = new AnimatedValueQueue();
        progressController.setListener(this::setProgressWidth);
    }

    /**
     * Clears the error flag first so the next finished load can reveal the web view, then reloads,
     * restarts the bar animation and hides the panel.
     */
    private void onRetryClicked(View v) {
        hasLoadError = false;
        if (iWebView != null) {
            reload();
            progressController.reset();
            loadFailLayout.setVisibility(GONE);
        }
    }

    /**
     * Width is a share of the screen width, not of this view: on a 1080-pixel screen, progress 45
     * gives 1080 * 45 / 100 = 486 pixels. Multiplying before dividing keeps integer precision.
     */
    private void setProgressWidth(int progress) {
        if (loadingView == null) {
            return;
        }
        int width = ScreenUtils.getScreenWidth(getContext());
        width = width * progress / 100;
        ViewGroup.LayoutParams layoutParams = loadingView.getLayoutParams();
        layoutParams.width = width;
        loadingView.setLayoutParams(layoutParams);
    }

    /**
     * A view can have only one parent, so if the web view is still attached elsewhere, that parent
     * is emptied of all its children before the web view is added to rl_web_view.
     */
    public void attachWebView() {
        View view = iWebView.getWebView();

        if (view.getParent() != null) {
            ViewGroup vp = (ViewGroup) view.getParent();
            vp.removeAllViews();
        }

        webViewContainer.addView(view);
        view.requestFocusFromTouch();
    }

    /**
     * Visibility checks make repeated calls change nothing, so updateLoadState may run from both
     * onPageFinished and progress 100.
     */
    private void showWebView() {
        if (webViewContainer.getVisibility() != VISIBLE) {
            webViewContainer.setVisibility(VISIBLE);
        }
        if (loadFailLayout.getVisibility() != GONE) {
            loadFailLayout.setVisibility(GONE);
        }
    }

    /**
     * Hides the web view container while the panel shows; the retry click on the panel's text
     * restarts loading.
     */
    private void showLoadFail() {
        if (loadFailLayout.getVisibility() != VISIBLE) {
            loadFailLayout.setVisibility(VISIBLE);
        }
        if (webViewContainer.getVisibility() != GONE) {
            webViewContainer.setVisibility(GONE);
        }
    }

    /**
     * If the container is not yet visible, it becomes visible when the 100 ms alpha fade from 0 to
     * 1 starts, and showWebView at the end also hides the failure panel.
     */
    private void animateWebViewIn() {
        if (webViewContainer.getVisibility() == VISIBLE) {
            return;
        }
        ObjectAnimator ani = ObjectAnimator.ofFloat(webViewContainer, "alpha", 0f, 1f);
        ani.setDuration(100);
        ani.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                showWebView();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (webViewContainer.getVisibility() != View.VISIBLE) {
                    webViewContainer.setVisibility(View.VISIBLE);
                }
            }
        });

        ani.start();
    }

    /**
     * Logs milliseconds elapsed since startTiming, only while debug timing is enabled.
     */
    private void logTimeConsumed() {
        if (!DebugConfig.timingEnabled) {
            return;
        }

        LogUtils.logInfo("WebView : time consuming " + getTimeMillis());
    }

    /**
     * A leftover failure panel is hidden after stepping back in history.
     */
    public void goBack() {
        iWebView.goBack();
        if (loadFailLayout.getVisibility() == VISIBLE) {
            loadFailLayout.setVisibility(GONE);
        }
    }

    public void hideCustomView() {
        callback.onCustomViewHidden();
    }

    /**
     * currentUrl is set before loading, so canGoBackInPage sees the new address at once; progress
     * returns to 0 unless the bar is already disabled.
     */
    public void loadUrl(String url) {
        LogUtils.logInfo("WebView --> set mCurrentUrl : " + url);
        currentUrl = url;
        iWebView.loadUrl(url);
        resetProgress();
    }

    public boolean hasCustomView() {
        return customView != null;
    }

    private boolean hasChildView() {
        return webViewContainer.getChildCount() != 0;
    }

    /**
     * Empties the video and outer web containers and drops the listener so no further events are
     * forwarded; destroying the web view is left to destroyWebView.
     */
    public void release() {
        fullVideoContainer.removeAllViews();
        webContainer.removeAllViews();
        webEventListener = null;
    }

    public void pause() {
        iWebView.onPause();
        iWebView.pauseTimers();
    }

    public boolean canGoForward() {
        return iWebView.canGoForward();
    }

    public void setFileChooserResult(Uri[] result) {
        iWebView.handleFileChooserResult(result);
    }

    /**
     * Unlike most methods, this checks for a missing web view. If rl_web_view has no child, the
     * web view is attached again, and the proxy is registered again as its callback.
     */
    public void resume() {
        if (iWebView != null) {
            iWebView.onResume();

            if (!hasChildView()) {
                attachWebView();
            }

            iWebView.setWebViewCallBack(callback);
        }
    }

    public void reload() {
        iWebView.reload();
        resetProgress();
    }

    /**
     * The null check lets this run before initView has inflated the layout.
     */
    public void stopLoadingTimeout() {
        if (webViewContainer != null)
            webViewContainer.removeCallbacks(progressTimeoutTask);
    }

    /**
     * Once the bar is disabled, progress keeps its last value.
     */
    private void resetProgress() {
        if (progressEnabled) {
            progress = 0;
        }
    }

    /** A new address starts loading (the host was asked about a link): load timing starts. */
    public void onUrlLoading() {
        startTiming();
    }

    /**
     * Records the start time only while debug timing is enabled.
     */
    private void startTiming() {
        if (!DebugConfig.timingEnabled) {
            return;
        }

        startTime = Calendar.getInstance().getTimeInMillis();
    }

    private long getTimeMillis() {
        return Calendar.getInstance().getTimeInMillis() - startTime;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public String getWebTitle() {
        return iWebView.getTitle();
    }

    public String getWebUrl() {
        return iWebView.getUrl();
    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }

    public void destroyWebView() {
        iWebView.onDestroy();
    }

    public void stopLoading(){
        iWebView.stopLoading();
    }

    public class WebViewCallbackProxy implements WebViewCallback2 {

        /**
         * Stores progress and cancels the timeout, then queues the bar animation, adopts the
         * reported URL when it differs from currentUrl and finally forwards to the listener.
         */
        @Override
        public void onProgressChanged(String newUrl, int newProgress) {
            setLoadingProgress(newProgress);
            updateProgress(newProgress);
            if (!TextUtils.equals(newUrl, currentUrl)) {
                LogUtils.logInfo("WebView --> webOnProgressChanged : ");
                LogUtils.logInfo("WebView --> current : " + currentUrl);
                LogUtils.logInfo("WebView --> new : " + newUrl);
                currentUrl = newUrl;
            }

            if (webEventListener != null) {
                webEventListener.onProgressChanged(newUrl, newProgress);
            }
        }

        /**
         * With no listener, the result is true.
         */
        @Override
        public boolean shouldOverrideUrl(String url, boolean isClick) {
            if (webEventListener != null) {
                return webEventListener.shouldOverrideUrl(url, isClick);
            }
            return true;
        }

        @Override
        public void onPageStarted(String newUrl) {
            if (webEventListener != null) {
                webEventListener.onPageStarted(newUrl);
            }
        }

        /**
         * Reveals the web view unless an error was received.
         */
        @Override
        public void onPageFinished() {
            updateLoadState();
        }

        /**
         * The URL is adopted even when the title is empty; only non-empty titles reach the
         * listener.
         */
        @Override
        public void onReceivedTitle(String newUrl, String newTitle) {
            if (!TextUtils.equals(newUrl, currentUrl)) {
                LogUtils.logInfo("WebView --> webOnReceivedTitle : ");
                LogUtils.logInfo("WebView --> now : " + currentUrl);
                LogUtils.logInfo("WebView --> new : " + newUrl);
                currentUrl = newUrl;
            }

            if (TextUtils.isEmpty(newTitle)) {
                return;
            }
            if (webEventListener != null) {
                webEventListener.onReceivedTitle(newUrl, newTitle);
            }
        }

        /**
         * An empty full-size FrameLayout is returned as the video placeholder.
         */
        @Override
        public View createVideoView() {
            View view = new FrameLayout(getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
            return view;
        }

        /**
         * Only one custom view is allowed: while one is showing, the web view is asked to hide its
         * custom view and the new one is not added. Otherwise the listener hears first, then the
         * page layout is hidden and the view placed in fullVideoContainer.
         */
        @Override
        public void onShowCustomView(View view) {
            // only one custom view
            if (customView != null) {
                iWebView.hideCustomView();
                return;
            }

            if (webEventListener != null) {
                webEventListener.onShowCustomView(view);
            }

            // show custom view
            fullVideoContainer.setVisibility(VISIBLE);
            fullWebViewLayout.setVisibility(GONE);
            fullVideoContainer.addView(view);
            customView = view;
        }

        /**
         * The null guard makes repeated calls, including from hideCustomView, do nothing. The view
         * is removed before the web view is told to hide it, and customView is cleared last, so
         * hasCustomView stays true until teardown ends.
         */
        @Override
        public void onCustomViewHidden() {
            if (customView == null) {
                return;
            }

            if (webEventListener != null) {
                webEventListener.onCustomViewHidden();
            }

            // hide custom view
            customView.setVisibility(GONE);
            fullVideoContainer.removeView(customView);
            fullVideoContainer.setVisibility(GONE);
            iWebView.hideCustomView();
            fullWebViewLayout.setVisibility(VISIBLE);
            customView = null;
        }

        @Override
        public boolean onJsAlert(String url, String message, JsResult result) {
            if (webEventListener != null) {
                return webEventListener.onJsAlert(url, message, result);
            }
            return true;
        }

        /**
         * Requests are intercepted only when a listener is set and interception is enabled;
         * otherwise the result is null.
         */
        @Override
        public InterceptedResource shouldInterceptRequest(String url) {
            if (webEventListener != null && interceptResources) {
                return WebResourceInterceptor.intercept(url);
            }
            return null;
        }

        /**
         * Error details are ignored; any error shows the panel and stops updateLoadState from
         * revealing the web view until a retry.
         */
        @Override
        public void onReceivedError(int errorCode, String description, String url) {
            showLoadFail();
            hasLoadError = true;
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            if (webEventListener != null) {
                webEventListener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
            }
        }
    }

    /**
     * Reaching 100 removes the pending timeout task, so it cannot show the failure panel after a
     * load succeeds.
     */
    private void setLoadingProgress(int newProgress) {
        this.progress = newProgress;
        if (newProgress == 100) {
            stopLoadingTimeout();
        }
    }

    /**
     * With an error recorded, nothing changes; otherwise the web view is faded in or shown at
     * once, depending on animateOnError.
     */
    private void updateLoadState() {
        if (!hasLoadError) {
            if (animateOnError) {
                animateWebViewIn();
            } else {
                showWebView();
            }
        }
    }

    /**
     * Each value is queued for the bar animation. At 100 the queue is cancelled, the bar container
     * hidden and the page revealed, then progressEnabled becomes false, so this method ignores
     * every later value, including those of later page loads.
     */
    private void updateProgress(int newProgress) {
        if (progressEnabled) {
            progressController.enqueue(newProgress);
            if (newProgress == 100) {
                progressController.cancel();
                loadingContainer.setVisibility(GONE);
                updateLoadState();
                progressEnabled = false;
            }
        }
    }
}
