/*
 * Wraps a nested-scrolling WebView so an owning screen can drive it through one interface:
 * initWebView applies settings, a user agent carrying a login marker and two inner clients, after
 * which page, download, file-chooser, error and custom-view events go to one optional
 * WebViewCallback2. Page lifecycle reaches the loaded script by loading javascript: URLs that call
 * window.onReady, onShow, onHide, onLoad and onUnload, each only if the page defines it. Cookies
 * are written by the static setCookies, and the login marker in the user agent is resynced on
 * every loadUrl and reload. File-chooser answers come back through handleFileResult, which answers
 * whichever pending callback is held.
 */
package com.common.base.view.widget.webview;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.common.base.R;
import com.common.base.init.AppSessionStore;
import com.common.base.util.TextFormatUtils;
import com.common.base.util.userInfo.UserInfoManager;
import com.galbetra.android.lib.util.AppUtil;
import com.galbetra.android.lib.util.LogUtils;

public class DZJNestedScrollWebView extends NestedWebView implements IWebView {
    /**
     * Set to false after the first onPageFinished, so onReady and the first onShow are injected
     * once per view instance, not on later navigations.
     */
    private boolean firstLoad = true;
    /**
     * Guards initWebView so settings, user agent and clients are applied only once.
     */
    private boolean initialized = false;

    //文件
    private ValueCallback<Uri> fileCallback;

    /**
     * Stays null until initWebView runs, and updateLoginAgent does nothing while it is null.
     */
    private WebSettings settings;
    private ChromeClient chromeClient;
    private ViewClient viewClient;

    /**
     * Single optional receiver of forwarded events; each forwarding site checks it for null, so
     * after clearCallback events either fall back to default WebView behaviour or are dropped.
     */
    private WebViewCallback2 callback;

    /**
     * Kept from onShowCustomView so hideCustomView can tell the WebView the full-screen view was
     * dismissed; it is not cleared afterwards.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Non-null means a multi-file chooser is open and the page is waiting; it is nulled once
     * answered so it is invoked at most once.
     */
    private ValueCallback<Uri[]> fileCallbackArray;

    public DZJNestedScrollWebView(Context context) {
        this(context, null);
    }

    public DZJNestedScrollWebView(Context context, AttributeSet atrs) {
        this(context, atrs, 0);
    }

    /**
     * Removes stored cookies for every site before writing, then sets the token cookie, device id
     * and roles for this url, and flushes so the values are persisted before a page reads them.
     */
    public static void setCookies(Context context, String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookies(null);
        cookieManager.removeAllCookies(null);
        // A missing or empty token writes no x-user-token cookie at all rather than an empty one.
        if (!TextFormatUtils.isEmptyOrNull(AppSessionStore.getInstance().getToken())) {
            cookieManager.setCookie(url, "x-user-token=" + AppSessionStore.getInstance().getToken());
        }
        cookieManager.setCookie(url, "deviceId=" + AppSessionStore.getInstance().getDeviceId());
        cookieManager.setCookie(url, "user_role=" + UserInfoManager.getInstance().getRoles());
        cookieManager.flush();
    }

    /**
     * 清除全部cookie
     */
    public static void clearCookies(Context context) {
        // The session-cookie callback logs whether any cookies were removed; all cookies are then
        // removed and the cleared state flushed to storage.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookies(new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean value) {
                LogUtils.logDebug("syncCookies clearCookies=" + value);
            }
        });
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }

    public DZJNestedScrollWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Bound as the DownloadListener in initWebView; downloads are only reported to the callback
     * and are ignored when none is set.
     */
    private void notifyDownloadStart(String downloadUrl, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        if (callback != null) {
            callback.onDownloadStart(downloadUrl, userAgent, contentDisposition, mimeType, contentLength);
        }
    }

    @Override
    public void restoreState2(Bundle bundle) {
        restoreState(bundle);
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    @Override
    public void addJavascriptInterface(Object object, String name) {
        super.addJavascriptInterface(object, name);
    }

    @Override
    public boolean canGoBack() {
        return super.canGoBack();
    }

    @Override
    public void clearHistory() {
        super.clearHistory();
    }

    @Override
    public void clearCallback() {
        callback = null;
    }

    @Override
    public void saveState2(Bundle outState) {
        saveState(outState);
    }

    @Override
    public void initWebView(String initialUrl) {
        // Runs before the initialized check, so each call re-applies the global contents-debugging
        // flag even when the rest is skipped.
        WebView.setWebContentsDebuggingEnabled(DebugConfig.enabled);
        if (initialized) {
            return;
        }
        initialized = true;

        setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
        settings = getSettings();
        settings.setAllowFileAccess(false);
        // JavaScript must be on because lifecycle hooks are delivered as javascript: URLs.
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setDatabaseEnabled(true);
        // Wide viewport with overview mode lays pages out at their declared width and zooms out to
        // fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setTextZoom(100);//文本的缩放倍数
        // The trailing marker is what updateLoginAgent later adds or strips; for example a
        // logged-in session gives "..._<versionName>_<versionCode>_isLogin_", a logged-out one
        // ends at the version code.
        String userAgent = settings.getUserAgentString() + "_Dzj_ShanZhiXingYu_Wireless_App_" + AppUtil.getVersionName(getContext()) + "_" + AppUtil.getVersionCode(getContext())
                + (AppSessionStore.getInstance().isLoggedIn() ? "_isLogin_" : "");
        settings.setUserAgentString(userAgent);

        //混合模式：兼容模式，不安全来源的主动内容被阻止，图像（被动）可按兼容规则加载
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // Clients are created lazily and reused, so the same instances serve every page this view
        // loads.
        if (chromeClient == null) {
            chromeClient = new ChromeClient();
        }
        if (viewClient == null) {
            viewClient = new ViewClient();
        }

        setWebChromeClient(chromeClient);
        setWebViewClient(viewClient);


        // The method reference matches DownloadListener's five-argument signature.
        setDownloadListener(this::notifyDownloadStart);
        setBackgroundColor(Color.parseColor("#ff0000"));
    }

    /**
     * Toggles the _isLogin_ marker so the agent follows the current session without rebuilding it;
     * the contains checks stop the marker being appended twice, and replace removes every
     * occurrence of it.
     */
    @Override
    public void updateLoginAgent() {
        if (settings != null) {
            String userAgent = settings.getUserAgentString();
            if (AppSessionStore.getInstance().isLoggedIn()) {
                if (!userAgent.contains("_isLogin_")) {
                    userAgent = userAgent + "_isLogin_";
                    settings.setUserAgentString(userAgent);
                }
            } else {
                if (userAgent.contains("_isLogin_")) {
                    userAgent = userAgent.replace("_isLogin_", "");
                    settings.setUserAgentString(userAgent);
                }
            }
        }
    }

    @Override
    public String getTitle() {
        return super.getTitle();
    }

    @Override
    public String getUrl() {
        return super.getUrl();
    }

    @Override
    public void goBack() {
        super.goBack();
    }

    /**
     * Prefers the multi-file callback; otherwise the single-Uri callback gets the first entry, or
     * null for a null or empty array, so [a, b] yields a alone. Each callback is nulled after use
     * because WebView expects one answer per chooser request.
     */
    @Override
    public void handleFileResult(Uri[] fileUris) {
        if (hasUploadCallback()) {
            fileCallbackArray.onReceiveValue(fileUris);
            fileCallbackArray = null;
        } else {
            if (fileCallback != null) {
                fileCallback.onReceiveValue(fileUris != null && fileUris.length > 0 ? fileUris[0] : null);
                fileCallback = null;
            }
        }
    }

    @Override
    public boolean hasUploadCallback() {
        return fileCallbackArray != null;
    }

    @Override
    public void hideCustomView() {
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
        }
    }

    /**
     * Also used internally for the javascript: hook URLs, so every injected hook refreshes the
     * user agent and is logged too.
     */
    @Override
    public void loadUrl(String url) {
        updateLoginAgent();
        super.loadUrl(url);
        LogUtils.logInfo("DZJWebView --> loadUrl " + url + " -----------------");
    }

    /**
     * Clients are detached before the unload hook is injected so client callbacks stop during
     * teardown; destroy comes last because the view cannot be used after it.
     */
    @Override
    public void onDestroy() {
        stopLoading();
        removeAllViews();

        setWebChromeClient(null);
        setWebViewClient(null);

        loadUrl("javascript:if(window.onUnload) window.onUnload()");
        destroy();
    }

    @Override
    public void onPause() {
        // pauseTimers pauses timers for every WebView in the process, not just this one, so
        // onResume must run to undo it.
        super.onPause();
        pauseTimers();
        loadUrl("javascript:if(window.onHide) window.onHide()");
    }

    @Override
    public void onResume() {
        // Mirrors onPause in reverse order: the onShow hook is injected first, then the global
        // timers are resumed.
        super.onResume();
        loadUrl("javascript:if(window.onShow) window.onShow()");
        resumeTimers();
    }

    /* 把新旧滚动位置之差回调给滚动监听 */
    @Override
    protected void onScrollChanged(int xFrom, int yFrom, int xDistance, int yDistance) {
        // Android passes the new position first and the old one second; scrolling from top 250 to
        // 300 gives dy = 300 - 250 = 50, and scrolling back gives -50.
        super.onScrollChanged(xFrom, yFrom, xDistance, yDistance);
        if (scrollListener != null) {
            scrollListener.onScrollChanged2(xFrom - xDistance, yFrom - yDistance);
        }
    }

    /**
     * Back press or outside touch counts as a refusal, so a cancelled dialog still answers the
     * permission request through onDeny.
     */
    private void askUser(String message, Runnable onAllow, Runnable onDeny) {
        new AlertDialog.Builder(getContext())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (d, w) -> onAllow.run())
                .setNegativeButton(android.R.string.cancel, (d, w) -> onDeny.run())
                .setOnCancelListener(d -> onDeny.run())
                .show();
    }

    /**
     * Replaces any earlier listener; passing null stops scroll reports.
     */
    public void setOnScrollChangeCallback(ScrollListener callback2) {
        scrollListener = callback2;
    }

    @Override
    public void reload() {
        updateLoginAgent();
        super.reload();
    }

    @Override
    public void setWebViewCallBack(WebViewCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public View getWebView() {
        return this;
    }

    ScrollListener scrollListener;

    //滚动监听
    public interface ScrollListener {
        /**
         * Receives the change since the previous position, not an absolute offset.
         */
        void onScrollChanged2(int dx, int dy);
    }


    /**
     * Inner class so it can read callback and write customViewCallback and fileCallbackArray of
     * the enclosing view.
     */
    private class ChromeClient extends WebChromeClient {
        private Bitmap defaultVideoPoster;

        @Override
        public Bitmap getDefaultVideoPoster() {
            // Decoded once and cached for the lifetime of this client.
            if (defaultVideoPoster == null) {
                defaultVideoPoster = BitmapFactory.decodeResource(getResources(),
                        R.drawable.common_ic_empty);
            }

            return defaultVideoPoster;
        }

        @Override
        public View getVideoLoadingProgressView() {
            if (callback != null) {
                callback.getLoadingView();
            }
            // Returning null lets WebView use its own default progress view.
            return callback != null ? callback.getLoadingView() : null;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       GeolocationPermissions.Callback callback) {
            // Here callback is the geolocation parameter, shadowing the outer field; the false
            // retain flag means the answer is not remembered for later requests.
            askUser("是否允许 " + origin + " 使用定位？",
                    () -> callback.invoke(origin, true, false),
                    () -> callback.invoke(origin, false, false));

            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onHideCustomView() {
            if (callback != null) {
                callback.onHideCustomView();
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Returning the callback's result lets it take over the alert; without a callback the
            // default handling runs.
            if (callback != null) {
                return callback.onJsAlert(url, message, result);
            }

            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            // Allowing grants the whole requested resource list; there is no partial grant.
            askUser("是否允许 " + request.getOrigin() + " 访问：" + TextUtils.join(", ", request.getResources()) + "？",
                    () -> request.grant(request.getResources()),
                    request::deny);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Injected on every progress report of 100, so each completed load, including reloads,
            // can trigger window.onLoad, unlike onReady which runs once.
            if (newProgress == 100) {
                DZJNestedScrollWebView.this.loadUrl("javascript:if(window.onLoad) window.onLoad()");
            }
            if (callback != null) {
                callback.onProgressChanged(view.getUrl(), newProgress);
            }

            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            if (callback != null) {
                callback.onReceivedTitle(view.getUrl(), title);
            }
        }

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            // The parameter named callback shadows the outer field, which is why the field is
            // reached through the outer instance.
            customViewCallback = callback;
            if (DZJNestedScrollWebView.this.callback != null) {
                DZJNestedScrollWebView.this.callback.onShowCustomView(view);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {

            // Stored before the callback check because handleFileResult answers it later; with no
            // callback it is cleared and false tells WebView that no chooser was shown.
            fileCallbackArray = valueCallback;

            if (callback != null) {
                String type="*/*";
                if(fileChooserParams != null){
                    if(fileChooserParams.getAcceptTypes() != null
                            && fileChooserParams.getAcceptTypes().length > 0){
                        if(!TextUtils.isEmpty(fileChooserParams.getAcceptTypes()[0]))
                            type = fileChooserParams.getAcceptTypes()[0];
                    }
                }
                callback.onShowFileChooser(type);
                return true;
            }

            fileCallbackArray = null;
            return false;
        }
    }

    /**
     * Forwards page events to callback; both onReceivedError overloads report through notifyError.
     */
    private class ViewClient extends WebViewClient {

        private void notifyError(WebView view, int errorCode,
                                 String description, String failingUrl) {
            if (callback != null) {
                callback.onReceivedError(errorCode, description, failingUrl);
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            if (callback != null) {
                callback.onPageFinished();
            }

            if (firstLoad) {
                // onReady is injected before onShow so the page is set up before it is told it is
                // visible.
                DZJNestedScrollWebView.this.loadUrl("javascript:if(window.onReady) window.onReady()");
                DZJNestedScrollWebView.this.loadUrl("javascript:if(window.onShow) window.onShow()");
                firstLoad = false;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtils.logInfo("WebView --> onLoadResource " + url);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // On API 23 and up the request-based overload below reports errors, so returning here
            // keeps a main-frame error from being reported twice.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return;
            }
            notifyError(view, errorCode, description, failingUrl);
        }

        @Override
        @RequiresApi(api = 21)
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Delegates to the string form so both API levels share one interception path; request
            // headers and method are not consulted.
            return shouldInterceptRequest(view, request.getUrl().toString());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            if (callback != null) {
                InterceptedResource res = callback.shouldInterceptRequest(url);

                if (res != null) {
                    // A non-null resource replaces the network load with its data; returning null
                    // lets WebView fetch normally.
                    return new WebResourceResponse(res.mimeType, res.encoding, res.data);
                }
            }

            return null;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.logInfo("WebView --> shouldOverrideUrlLoading " + url);
            HitTestResult result = view.getHitTestResult();
            // Any hit-test type other than UNKNOWN_TYPE, such as a tapped link, sets isMain to
            // true; a null result or UNKNOWN_TYPE gives false.
            boolean isMain = (result != null && result.getType() != HitTestResult.UNKNOWN_TYPE);

            // Without a callback false is returned, so WebView loads the URL itself.
            return callback != null && callback.shouldOverrideUrlLoading(url, isMain);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            LogUtils.logDebug("onReceivedSslError=" + error.toString());
            if (DebugConfig.enabled) {
                handler.proceed();
            } else {
                super.onReceivedSslError(view, handler, error);
            }
        }

        @Override
        @RequiresApi(23)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only main-frame failures are reported; a failed subresource such as an image is
            // ignored.
            if (request.isForMainFrame()) {
                // A null error object is reported as code -1 with a null description.
                int errorCode = -1;
                String description = null;

                if (error != null) {
                    errorCode = error.getErrorCode();
                    description = (error.getDescription() != null ? error.getDescription().toString() : null);
                }

                String url = (request.getUrl() != null ? request.getUrl().toString() : null);
                LogUtils.logError("onReceivedError M url::" + url + "::errorCode::" + errorCode + "::description::" + description);
                notifyError(view, errorCode, description, url);
            }
        }
    }
}
