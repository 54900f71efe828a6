/*
 * Wraps an IWebView in a layout with a horizontal progress bar, a load-failure panel with a retry
 * text, and a full-screen container for custom views such as video. The web view must be made by
 * createWebView before init or setWebTag, which both throw otherwise. Web events arrive through
 * InnerCallBack, which updates the progress, the tracked URL and which panel is visible, then
 * forwards them to the optional userCallBack. Progress values pass through an AnimatedValueQueue,
 * whose listener resizes the bar; once any load reaches 100 the bar is hidden and turned off for
 * the rest of this view's life.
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

public class DZJNestedScrollWebNoTitleView extends FrameLayout {
    private IWebView webView;
    /**
     * Last progress reported by the web view, 0 to 100; hideLoadingTask compares it with 100 to
     * decide whether the load failed.
     */
    private int loadingProgress = 0; //加载进度
    /**
     * Starts true and is cleared for good by the first progress of 100, after which the bar is no
     * longer driven or shown.
     */
    private boolean progressEnabled = true;//进度显示是否启用
    /**
     * Non-null exactly while a full-screen custom view sits in fullVideoContainer.
     */
    private View customView;
    private boolean fadeInOnLoad = false; // 是否渐显webview
    /**
     * Kept in step with the URLs reported by progress and title events, so it follows navigation
     * inside the page, not just loadPage calls.
     */
    private String currentUrl; //当前打开的页面
    private String rootUrl; //根页面的地址
    private boolean loadError = false;//加载错误
    private String preloadUrl;
    private String webTag;//请求标识
    private boolean interceptEnabled = true;

    private InnerCallBack webCallBack = new InnerCallBack();
    private WebViewCallback2 userCallBack;

    private AnimatedValueQueue progressController;

    private int retryCount;

    private LinearLayout fullWebViewLayout;
    private FrameLayout fullVideoContainer;
    private LinearLayout loadFailLayout;
    private RelativeLayout webViewLayout;
    private FrameLayout webViewContainer;

    private View loadingView;
    private FrameLayout loadingContainer;
    private TextView loadFailText;

    private View.OnClickListener reloadClickListener;

    private long startTimeMillis = 0;

    public DZJNestedScrollWebNoTitleView(@NonNull Context context) {
        this(context, null);
    }

    public DZJNestedScrollWebNoTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DZJNestedScrollWebNoTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private String stripKeyParam(String url) {
        try {
            if (url == null) {
                return url;
            }

            if (url.contains("_k=")) {
                //包含关键字
                int kStartIndex = url.indexOf("_k=");
                // Searches for '&' only from the start of "_k=" on, so an earlier '&' is not taken
                // as the end of the parameter.
                int chainIndex = url.indexOf("&", kStartIndex);
                if (chainIndex != -1) {
                    //去掉中间
                    url = new StringBuilder(url.substring(0, kStartIndex))
                            .append(url.substring(chainIndex + 1)).toString();
                } else {
                    //去掉尾部
                    url = url.substring(0, kStartIndex - 1);
                }
            }
        } catch (Exception e) {

        }

        return url;
    }

    /**
     * Lets the caller go back only inside the page history and not past the root page; currentUrl
     * is stripped of "_k=" first, while rootUrl is compared as it was set.
     */
    public boolean canGoBackInPage(){
        String nowUrl = stripKeyParam(currentUrl);

        // 页面可返回并且当前url不是根url
        return webView.canGoBack() && !TextUtils.equals(rootUrl, nowUrl);
    }

    private void initProgressListener() {
        progressController = new AnimatedValueQueue();
        progressController.setListener(progress -> updateLoadingWidth(progress));
    }

    /**
     * Clears the error before reloading so that showLoading is no longer blocked; when the bar was
     * already turned off, no progress of 100 will reveal the page, so it is shown here directly.
     */
    private void onRetryClick(View view) {
        loadError = false;
        if (webView != null) {
            reloadPage();
            progressController.reset();
            loadFailLayout.setVisibility(GONE);
            if (!progressEnabled) {
                showLoading();
            }
        }
    }

    /**
     * Takes a percentage and sets the bar to that share of the screen width, e.g. 40 on a
     * 1080-pixel-wide screen gives 432 pixels.
     */
    private void updateLoadingWidth(int width) {
        if (loadingView == null) {
            return;
        }

        int viewWidth = ScreenUtils.getScreenWidth(getContext()) * width / 100;
        ViewGroup.LayoutParams layoutParams = loadingView.getLayoutParams();
        layoutParams.width = viewWidth;
        loadingView.setLayoutParams(layoutParams);
    }

    public DZJNestedScrollWebNoTitleView setUserCallBack(WebViewCallback2 callBack) {
        userCallBack = callBack;
        return this;
    }

    /**
     * 控制自动显示，默认为false
     *
     * @param autoFadeIn true or false
     * @return this
     */
    public DZJNestedScrollWebNoTitleView setAutoFadeIn(boolean autoFadeIn) {
        fadeInOnLoad = autoFadeIn;
        return this;
    }

    private void logTimeConsumed() {
        if (!V.DebugConfig.enabled)
            return;

        // Elapsed time comes from getTimeMillis, which is measured from the last markStartTime
        // call.
        LogUtils.logInfo("WebView : time consuming " + getTimeMillis());
    }

    /**
     * Despite the name, this reveals the web page rather than a spinner, fading it in when auto
     * fade-in is on, and does nothing while a load error is showing.
     */
    private void showLoading() {
        if (!loadError) {
            if (fadeInOnLoad) {
                fadeInWebView();
            } else {
                showWebView();
            }
        }
    }

    /**
     * Once the bar is off, loadingProgress is not reset and keeps the last value reported.
     */
    private void resetProgress() {
        if (progressEnabled) {
            loadingProgress = 0;
        }
    }

    public void goBack() {
        webView.goBack();
        // Going back from a failed page hides the failure panel and clears the error so the
        // previous page becomes visible again.
        if (loadFailLayout.getVisibility() == VISIBLE) {
            loadFailLayout.setVisibility(GONE);
            loadError = false;
            showLoading();
        }
    }

    /**
     * 设置当前根url
     *
     * @param rootUrl 根url
     * @return this
     */
    public DZJNestedScrollWebNoTitleView setRootUrl(String rootUrl) {
        this.rootUrl = rootUrl;
        return this;
    }

    public DZJNestedScrollWebNoTitleView setWebTag(String tag) {
        if (webView == null) {
            throw new NullPointerException("must call createWebView first");
        }

        webTag = tag;
        // The tag is kept here and also handed to the web view itself.
        webView.setWebTag(tag);
        return this;
    }

    public DZJNestedScrollWebNoTitleView setInterceptEnabled(boolean interceptEnabled) {
        this.interceptEnabled = interceptEnabled;
        return this;
    }

    public void exitFullScreen() {
        webCallBack.onHideCustomView();
    }

    public void loadPage(String url) {
        LogUtils.logInfo("WebView --> set mCurrentUrl : " + url);
        // Set before loading so that progress and title events for this URL match it and do not
        // log a change.
        currentUrl = url;
        webView.loadUrl(url);
        resetProgress();
    }

    public boolean hasCustomView() {
        return customView != null;
    }

    public void removeAllViews2() {
        // Detaches the web view and any full-screen view; onResume attaches the web view again if
        // webViewLayout has no children.
        fullVideoContainer.removeAllViews();
        webViewContainer.removeAllViews();
    }

    public void onPause() {
        webView.onPause();
        webView.pauseTimers();
    }

    public boolean isLoadingBusy() {
        return webView.isLoading();
    }

    public void onFileChooserResult(Uri[] uris) {
        webView.sendFileChooserResult(uris);
    }

    public void onResume() {
        if (webView == null) {
            return;
        }

        webView.onResume();
        // Re-adds the web view when it was detached while paused, then registers the callback
        // again.
        if (!hasWebChild()) {
            attachWebView();
        }

        webView.setWebViewCallBack(webCallBack);
    }

    public void reloadPage() {
        webView.reload();
        resetProgress();
    }

    public void cancelHideLoadingTask() {
        if (webViewLayout != null) {
            //取消加载失败检查
            webViewLayout.removeCallbacks(hideLoadingTask);
        }
    }

    public void requestPermissions(Activity activity, String requestUrl, String... permissions) {
        WebViewJsHelper.callJs(activity, webView, requestUrl, permissions);
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public String getWebTitle() {
        return webView.getTitle();
    }

    public String getWebUrl() {
        return webView.getUrl();
    }

    public IWebView getmIWebView() {
        return webView;
    }

    public void setCurrentUrl(String url) {
        currentUrl = url;
    }

    public void addJsInterface(Object interfaceObj, String name) {
        webView.addJavascriptInterface(interfaceObj, name);
    }

    /**
     * A web view can have only one parent, so it is first detached; note that removeAllViews also
     * removes any siblings it had in that old parent.
     */
    public void attachWebView() {
        View view = webView.getWebView();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeAllViews();
        }
        webViewLayout.addView(view);
        view.requestFocusFromTouch();
    }


    private void setLoadingProgress(int progress) {
        loadingProgress = progress;
        // A finished load cancels the pending failure check, so a late run cannot show the failure
        // panel over a good page.
        if (progress == 100) {
            cancelHideLoadingTask();
        }
    }

    /**
     * 显示加载失败
     */
    private void showLoadFail() {
        // The visibility checks skip redundant setVisibility calls; the failure panel and web
        // layout are always switched as a pair.
        if (loadFailLayout.getVisibility() != VISIBLE) {
            loadFailLayout.setVisibility(VISIBLE);
        }

        if (webViewLayout.getVisibility() != GONE) {
            webViewLayout.setVisibility(GONE);
        }
    }

    /**
     * 显示webview
     */
    private void showWebView() {
        if (webViewLayout.getVisibility() != VISIBLE) {
            webViewLayout.setVisibility(VISIBLE);
        }

        if (loadFailLayout.getVisibility() != GONE) {
            loadFailLayout.setVisibility(GONE);
        }
    }

    /**
     * 渐显webview
     */
    private void fadeInWebView() {
        // Returns early when the layout is already visible, so repeated calls do not restart the
        // fade.
        if (webViewLayout.getVisibility() == VISIBLE) {
            return;
        }

        // Fades alpha from 0 to 1 over 100 milliseconds.
        ObjectAnimator animator = ObjectAnimator.ofFloat(webViewLayout, "alpha", 0f, 1f);
        animator.setDuration(100);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                //webViewLayout开始显示一点点
                if (webViewLayout.getVisibility() != VISIBLE) {
                    // Made visible when the fade starts, since an invisible layout would not show
                    // the alpha change.
                    webViewLayout.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                //webViewLayout全部显示，加载失败布局隐藏
                showWebView();
            }
        });
        animator.start();
    }

    private void webOnProgressChanged(String url, int progress) {
        // Progress is applied before the URL check, so the bar and the failure check react even
        // when the page has navigated elsewhere.
        setLoadingProgress(progress);
        updateProgress(progress);
        if (!TextUtils.equals(url, currentUrl)) {
            LogUtils.logInfo("WebView --> webOnProgressChanged : ");
            LogUtils.logInfo("WebView --> current : " + currentUrl);
            LogUtils.logInfo("WebView --> new : " + url);
            currentUrl = url;
        }

        if (userCallBack != null) {
            userCallBack.onProgressChanged(url, progress);
        }
    }

    private void markStartTime() {
        if (!V.DebugConfig.enabled)
            return;

        // Only recorded when debug logging is on; otherwise startTimeMillis stays 0 and
        // getTimeMillis returns the whole current epoch time.
        startTimeMillis = Calendar.getInstance().getTimeInMillis();
    }

    private long getTimeMillis() {
        return Calendar.getInstance().getTimeInMillis() - startTimeMillis;
    }

    //标题的监听
    private void onReceivedTitle(String url, String title) {
        if (!TextUtils.equals(url, currentUrl)) {
            LogUtils.logInfo("WebView --> webOnReceivedTitle : ");
            LogUtils.logInfo("WebView --> now : " + currentUrl);
            LogUtils.logInfo("WebView --> new : " + url);
            currentUrl = url;
        }

        // Empty or null titles are not forwarded to the user callback, though the URL is still
        // updated.
        if (!TextUtils.isEmpty(title)) {
            if (userCallBack != null) {
                userCallBack.onReceivedTitle(url, title);
            }
        }
    }


    private void updateProgress(int progress) {
        if (progressEnabled) {
            // Each value is queued so the bar animates through the steps instead of jumping.
            progressController.enqueue(progress);
            if (progress == 100) {
                // At 100 the queued animation is dropped, the bar container hidden and the page
                // revealed; clearing progressEnabled makes later loads skip all of this.
                progressController.cancel();
                loadingContainer.setVisibility(GONE);
                showLoading();
                progressEnabled = false;
            }
        }
    }

    public DZJNestedScrollWebNoTitleView init() {
        if (webView == null) {
            throw new NullPointerException("must call createWebView first");
        }

        // The layout is inflated into this view, and all views must be looked up before
        // attachWebView and the click listener use them.
        LayoutInflater.from(getContext()).inflate(R.layout.common_layout_web_view_no_title, this);
        //水平进度条
        webViewContainer = findViewById(R.id.fl_webview);
        loadingView = findViewById(R.id.v_loading);
        loadingContainer = findViewById(R.id.fl_loading);
        loadFailText = findViewById(R.id.tv_load_fail);

        loadFailLayout = findViewById(R.id.ll_load_fail);

        //全屏的容器
        fullVideoContainer = findViewById(R.id.fl_full_video);
        fullWebViewLayout = findViewById(R.id.ll_full_webview);
        webViewLayout = findViewById(R.id.rl_web_view);

        //webview
        attachWebView();
        webView.setWebViewCallBack(webCallBack);

        //set listeners
        loadFailText.setOnClickListener(this::onRetryClick);

        // The progress queue is created here, so onRetryClick and updateProgress need init to have
        // run first.
        initProgressListener();
        return this;
    }

    public DZJNestedScrollWebNoTitleView createWebView(boolean withImageLoader) {
        if (withImageLoader) {
            // The flag only selects which factory method builds the web view.
            webView = WebViewFactory.createWithContext(getContext());
        } else {
            webView = WebViewFactory.create();
        }

        return this;
    }

    public void onDestroy() {
        webView.onDestroy();
    }

    private boolean hasWebChild() {
        return webViewLayout.getChildCount() != 0;
    }

    /**
     * When run before progress reaches 100, it switches to the failure panel.
     */
    private Runnable hideLoadingTask = new Runnable() {
        @Override
        public void run() {
            if (loadingProgress != 100) {
                showLoadFail();
            }
        }
    };

    /**
     * Handles every event from the web view first, updating this view's state, and forwards most
     * of them to userCallBack when one is set.
     */
    public class InnerCallBack implements WebViewCallback2 {

        @Override
        public void onProgressChanged(String view, int newProgress) {
            webOnProgressChanged(view, newProgress);
        }

        @Override
        public boolean shouldOverrideUrlLoading(String url, boolean clientSide) {
            if (userCallBack != null) {
                return userCallBack.shouldOverrideUrlLoading(url, clientSide);
            }
            // Without a user callback this returns true for every URL.
            return true;
        }

        @Override
        public void onPageStarted(String url) {
            if (userCallBack != null) {
                userCallBack.onPageStarted(url);
            }
        }

        @Override
        public void onRefreshRequested() {
            showLoading();
        }

        @Override
        public void onReceivedTitle(String url, String title) {
            DZJNestedScrollWebNoTitleView.this.onReceivedTitle(url, title);
        }

        @Override
        public View createCustomView() {
            FrameLayout frameLayout = new FrameLayout(getContext());
            // The returned container fills its parent.
            final ViewGroup.LayoutParams flp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            frameLayout.setLayoutParams(flp);
            return frameLayout;
        }

        @Override
        public void onShowCustomView(View addView) {
            // While a custom view is already shown, a second request is ignored apart from
            // resuming the web view.
            if (customView != null) {
                webView.resumeAfterFullScreen();
                return;
            }

            if (userCallBack != null) {
                userCallBack.onShowCustomView(addView);
            }

            // The web layout is hidden and the full-screen container shown before the new view is
            // added to it.
            fullVideoContainer.setVisibility(VISIBLE);
            fullWebViewLayout.setVisibility(GONE);
            fullVideoContainer.addView(addView);
            customView = addView;
        }

        @Override
        public void onHideCustomView() {
            // Does nothing when no custom view is shown, so exitFullScreen can be called at any
            // time.
            if (customView == null) {
                return;
            }

            if (userCallBack != null) {
                userCallBack.onHideCustomView();
            }

            // Undoes onShowCustomView in reverse order, then clears customView so a new
            // full-screen request is accepted.
            customView.setVisibility(GONE);
            fullVideoContainer.removeView(customView);
            fullVideoContainer.setVisibility(GONE);
            webView.resumeAfterFullScreen();
            fullWebViewLayout.setVisibility(VISIBLE);
            customView = null;
        }

        @Override
        public boolean onJsAlert(String url, String message, JsResult result) {
            if (userCallBack != null) {
                return userCallBack.onJsAlert(url, message, result);
            }
            return true;
        }

        @Override
        public InterceptedResource interceptRequest(String url) {
            // Interception happens only when a user callback is set and interception is enabled;
            // otherwise null is returned.
            if (userCallBack != null && interceptEnabled) {
                return WebResourceInterceptor.intercept(url);
            }

            return null;
        }

        @Override
        public void onReceivedError(int errorCode, String description, String failingUrl) {
            showLoadFail();
            // The flag keeps showLoading from revealing the page until a retry or goBack clears
            // it.
            loadError = true;
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
            if (userCallBack != null) {
                userCallBack.onDownloadStart(url, userAgent, contentDisposition, mimeType, contentLength);
            }
        }
    }
}
