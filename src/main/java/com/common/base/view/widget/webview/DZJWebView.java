/*
 * Wraps the platform WebView as an IWebView that the app drives through initWebView, loadUrl, the
 * lifecycle calls and a single WebViewCallback2 listener. initWebView sets up the settings, the
 * user agent and two inner clients once per instance. Those clients pass navigation, interception,
 * errors, titles, progress, downloads, custom views and file choosers to the listener when one is
 * set, and otherwise fall back to the default behavior. At matching lifecycle points the view
 * calls optional page hooks such as window.onReady, onShow, onHide, onLoad and onUnload through
 * javascript: URLs. onDestroy has to be the last call, because it detaches and destroys the view.
 */
package com.common.base.view.widget.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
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
import com.common.base.init.SchemeWhiteListManager;
import com.common.base.util.TextFormatUtils;
import com.common.base.util.userInfo.UserInfoManager;
import com.galbetra.android.lib.util.AppUtil;
import com.galbetra.android.lib.util.EnvironmentUtils;
import com.galbetra.android.lib.util.LogUtils;
import com.galbetra.android.lib.util.StorageUtils;

public class DZJWebView extends WebView implements IWebView {

    /**
     * Created in initWebView only if absent. It reads firstLoad and webViewCallBack from the outer
     * view.
     */
    private DZJWebViewClient viewClient;
    private DZJWebChromeClient chromeClient;
    /**
     * The one listener for all forwarded events. Every use checks it for null, so clearing it
     * makes the clients fall back to default handling.
     */
    private WebViewCallback2 webViewCallBack;
    /**
     * Handed over by onShowCustomView. hideCustomView uses it to leave the fullscreen view, and
     * onDestroy drops it.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Pending multi-file chooser callback set by onShowFileChooser. handleFileChooserResult nulls
     * it after answering, so WebView gets only one result.
     */
    private ValueCallback<Uri[]> uploadMessages;
    /**
     * Single-Uri chooser callback. It is answered with the first chosen Uri, and only when no
     * multi-file callback is pending.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * 仅在首次页面加载完成时通知页面 onReady/onShow
     */
    private boolean firstLoad = true;
    /**
     * Makes initWebView apply settings and clients only on its first call.
     */
    private boolean initialized = false;

    /**
     * Package-visible receiver of the scroll deltas computed in onScrollChanged.
     */
    ScrollChangeCallback scrollChangeCallback;
    /**
     * Cached from getSettings in initWebView. It stays null until then, which is why
     * syncLoginUserAgent checks it.
     */
    private WebSettings settings;

    public DZJWebView(Context context) {
        this(context, null);
    }

    public DZJWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DZJWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getWebView() {
        return this;
    }

    /**
     * Removes the session cookies (logging whether any were removed), then every cookie, then
     * flushes so the emptied store is persisted.
     */
    public static void clearCookies(Context context) {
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

    /**
     * Replaces the whole cookie store with session values scoped to url. Removing first keeps
     * values from an earlier session from surviving. The token and gray flag are set only when
     * present; the online flag falls back to "1" when IS_ONLINE is not stored.
     */
    public static void syncCookies(Context context, String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookies(null);
        cookieManager.removeAllCookies(null);
        if (!TextFormatUtils.isEmptyOrNull(AppSessionStore.getInstance().getToken())) {
            cookieManager.setCookie(url, "x-user-token=" + AppSessionStore.getInstance().getToken());
        }
        if (AppSessionStore.getInstance().getGrayFlag() != null) {
            cookieManager.setCookie(url, "gray=" + AppSessionStore.getInstance().getGrayFlag());
        }
        cookieManager.setCookie(url, "deviceId=" + AppSessionStore.getInstance().getDeviceId());
        cookieManager.setCookie(url, "user_role=" + UserInfoManager.getInstance().getRoles());
        cookieManager.setCookie(url, "lastPathName=" + AppUtil.getProcessName());
        cookieManager.setCookie(url, "test=test");
        cookieManager.setCookie(url, "isOnLine=" + StorageUtils.getStringOrDefault("IS_ONLINE", "1"));
        cookieManager.flush();
    }

    @Override
    public void restoreWebState(Bundle webStateBundle) {
        restoreState(webStateBundle);
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    @Override
    public void addJavascriptInterface(Object object, String name) {
        super.addJavascriptInterface(object, name);
    }

    @Override
    public void saveWebState(Bundle outWebStateBundle) {
        saveState(outWebStateBundle);
    }

    /**
     * Sends the picked files to whichever chooser callback is pending, preferring the multi-file
     * one. The single-Uri callback gets only the first entry, or null for a null or empty array;
     * for example, [a, b] yields a.
     */
    @Override
    public void handleFileChooserResult(Uri[] filePathCallbacks) {
        if (hasUploadCallback()){
            uploadMessages.onReceiveValue(filePathCallbacks);
            uploadMessages = null;
        }else {
            if (null != uploadMessage) {
                uploadMessage.onReceiveValue(filePathCallbacks != null && filePathCallbacks.length > 0 ? filePathCallbacks[0] : null);
                uploadMessage = null;
            }
        }
    }

    @Override
    public boolean canGoBack() {
        return super.canGoBack();
    }

    @Override
    public void clearHistory() {
        super.clearHistory();
    }

    /**
     * Looks only at the multi-file callback, so a pending single-Uri callback still gives false.
     */
    @Override
    public boolean hasUploadCallback() {
        return uploadMessages != null;
    }

    @Override
    public void clearWebViewCallBack() {
        webViewCallBack = null;
    }

    @Override
    public void initWebView(String url) {
        // Debugging follows DebugConfig.DEBUG on every call, because it runs before the guard.
        // Everything after the guard runs once per instance.
        WebView.setWebContentsDebuggingEnabled(DebugConfig.DEBUG);
        if (!initialized) {
            initialized = true;
        } else {
            return;
        }
        setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        settings = getSettings();
        settings.setAllowFileAccess(false);// 禁止访问文件数据
        settings.setJavaScriptEnabled(true);//设置是否支持JS
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);//支持Viewport标签
        settings.setLoadWithOverviewMode(true);//按页面宽度缩放加载
        settings.setLoadsImagesAutomatically(true);//设置是否自动加载图片
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setTextZoom(100);
        // The user agent is the system agent plus a fixed app marker, the version name and code,
        // "_isLogin_" when logged in, and a platform suffix when isZhuoyitongDevice is true.
        // syncLoginUserAgent later toggles only the "_isLogin_" part.
        String ua = settings.getUserAgentString() + "_Acme_Northwind_Wireless_App_" + AppUtil.getVersionName(AppSessionStore.getInstance().getContext())  + "_" + AppUtil.getVersionCode(AppSessionStore.getInstance().getContext()) + (AppSessionStore.getInstance().isLoggedIn() ? "_isLogin_" : "") + (EnvironmentUtils.isZhuoyitongDevice() ? "/HarmonyOS_NEXT" : "");
        settings.setUserAgentString(ua);

        // Compatibility mode lets an HTTPS page load some HTTP subresources instead of blocking
        // all of them.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // Existing clients are kept, so the same objects serve the instance for its whole life.
        if (null == chromeClient)
            chromeClient = new DZJWebChromeClient();
        if (null == viewClient)
            viewClient = new DZJWebViewClient();
        setWebChromeClient(chromeClient);
        setWebViewClient(viewClient);

        // Downloads go through dispatchDownloadStart, which ignores them when no listener is set.
        setDownloadListener((url1, userAgent, contentDisposition, mimetype, contentLength) -> dispatchDownloadStart(url1, userAgent, contentDisposition, mimetype, contentLength));

    }

    @Override
    public void syncLoginUserAgent() {
        // Does nothing until initWebView has cached settings. It adds or strips "_isLogin_" to
        // match the current login state and writes the agent only when that changes. loadUrl and
        // reload call it first, so every request carries the current state.
        if (settings != null) {
            String ua = settings.getUserAgentString();
            if (AppSessionStore.getInstance().isLoggedIn()) {
                if (!ua.contains("_isLogin_")) {
                    ua = ua + "_isLogin_";
                    settings.setUserAgentString(ua);
                }
            } else {
                if (ua.contains("_isLogin_")) {
                    ua = ua.replace("_isLogin_", "");
                    settings.setUserAgentString(ua);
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

    @Override
    public void hideCustomView() {
        // Tells WebView the fullscreen view is gone. The callback is kept, so a repeated call
        // reaches the same callback again.
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
        }
    }

    @Override
    public void loadUrl(String url) {
        // Every load refreshes the login marker first, including the javascript: hooks sent by the
        // lifecycle methods. A javascript: URL parses with no host, so syncDebugCookies returns
        // early for those hooks.
        syncLoginUserAgent();
        if (DebugConfig.DEBUG) {
            LogUtils.logInfo("DZJWebView <--> syncDebugCookies");
            syncDebugCookies(url);
        }

        super.loadUrl(url);
        LogUtils.logInfo("DZJWebView --> loadUrl " + url + " -----------------");
    }

    @Override
    public void onDestroy() {
        // Listeners are dropped first, so nothing is forwarded during teardown. Then the page gets
        // its onUnload hook, and the view is stopped, detached and stripped of listeners, clients
        // and history before destroy(). After this the instance must not be used.
        customViewCallback = null;
        webViewCallBack = null;

        loadUrl("javascript:if(window.onUnload) window.onUnload()");
        stopLoading();
        ViewGroup parent = (ViewGroup) this.getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        setOnTouchListener(null);
        setOnKeyListener(null);
        setOnFocusChangeListener(null);
        setOnScrollChangeCallback(null);
        setWebChromeClient(null);
        setWebViewClient(null);
        clearHistory();
        removeAllViews();
        destroyDrawingCache();
        destroy();
    }

    @Override
    public void onPause() {
        // The base pause runs first, then the page's optional window.onHide hook.
        super.onPause();
        loadUrl("javascript:if(window.onHide) window.onHide()");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mirrors onPause with window.onShow. resumeTimers restarts JavaScript timers for every
        // WebView in the process, not just this one.
        loadUrl("javascript:if(window.onShow) window.onShow()");
        resumeTimers();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangeCallback != null) {
            // Reports deltas rather than positions: a move from y=40 to y=100 passes dy=60, and
            // scrolling back up gives a negative dy.
            scrollChangeCallback.onScroll(l - oldl, t - oldt);
        }
    }

    /**
     * Like syncCookies, except that each cookie is keyed by the bare host instead of the full URL,
     * and there is no test pair. When the URL has no host it returns before the cookie store is
     * touched.
     */
    public void syncDebugCookies(String url) {
        Uri uri = Uri.parse(url);
        String domain = uri.getHost();
        LogUtils.logError("syncDebugCookies<======>" + domain);

        if (domain == null) return;
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookies(null);
        cookieManager.removeAllCookies(null);
        if (!TextFormatUtils.isEmptyOrNull(AppSessionStore.getInstance().getToken())) {
            cookieManager.setCookie(domain, "x-user-token=" + AppSessionStore.getInstance().getToken());
        }
        if (AppSessionStore.getInstance().getGrayFlag() != null) {
            cookieManager.setCookie(domain, "gray=" + AppSessionStore.getInstance().getGrayFlag());
        }
        cookieManager.setCookie(domain, "deviceId=" + AppSessionStore.getInstance().getDeviceId());
        cookieManager.setCookie(domain, "user_role=" + UserInfoManager.getInstance().getRoles());
        cookieManager.setCookie(domain, "lastPathName=" + AppUtil.getProcessName());
        cookieManager.setCookie(domain, "isOnLine=" + StorageUtils.getStringOrDefault("IS_ONLINE", "1"));

        cookieManager.flush(); // 确保WebView内核同步此次的会话cookie
    }

    @Override
    public void reload() {
        // Refreshes the login marker before reloading, as loadUrl does.
        syncLoginUserAgent();
        super.reload();
    }

    public void setOnScrollChangeCallback(ScrollChangeCallback callback) {
        this.scrollChangeCallback = callback;
    }

    @Override
    public void setWebViewCallBack(WebViewCallback2 callBack) {
        this.webViewCallBack = callBack;
    }

    /**
     * Receives the horizontal and vertical scroll change in pixels since the previous scroll
     * event.
     */
    public interface ScrollChangeCallback {
        void onScroll(int dx, int dy);
    }

    private void dispatchDownloadStart(String url, String userAgent, String contentDisposition,
                                       String mimeType,  long contentLength) {
        if (null != webViewCallBack) {
            webViewCallBack.onDownloadStart(url, userAgent, contentDisposition, mimeType, contentLength);
        }
    }

    /**
     * Turns WebView navigation, interception and error events into listener calls, and runs the
     * page's first-load hooks.
     */
    private class DZJWebViewClient extends WebViewClient {

        /**
         * 链接跳转是否拦截交由回调决定
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.logInfo("WebView --> shouldOverrideUrlLoading " + url);
            WebView.HitTestResult result = view.getHitTestResult();
            // 判断url是正常的点击事件还是重定向 getType()
            boolean isClick = result != null && result.getType() != HitTestResult.UNKNOWN_TYPE;
            // Without a listener, navigation is never intercepted and WebView loads the URL
            // itself.
            return null != webViewCallBack && webViewCallBack.shouldOverrideUrl(url, isClick);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Passes only the URL string on, so both WebView entry points share one interception
            // path.
            return shouldInterceptRequest(view, request.getUrl().toString());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // WebView calls this off the main thread. A non-null InterceptedResource replaces the
            // network response with its mime type, encoding and stream; null lets WebView fetch
            // normally.
            if (null != webViewCallBack) {
                InterceptedResource intercepted = webViewCallBack.shouldInterceptRequest(url);
                if (null != intercepted) {
                    return new WebResourceResponse(intercepted.mimeType, intercepted.encoding, intercepted.data);
                }
            }
            return null;
        }

        // web页面开始加载的时候回调
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtils.logInfo("WebView --> onLoadResource " + url);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The listener hears about every finished page. onReady and onShow go to the page only
            // after the first finish, and later navigations in this view do not repeat them.
            if (null != webViewCallBack)
                webViewCallBack.onPageFinished();
            if (firstLoad) {
                loadUrl("javascript:if(window.onReady) window.onReady()");
                loadUrl("javascript:if(window.onShow) window.onShow()");
                firstLoad = false;
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            LogUtils.logDebug("onReceivedSslError=" + error.toString());
            // Debug builds continue past certificate errors. Release builds use the default
            // handling, which cancels the load.
            if (DebugConfig.DEBUG) {
                handler.proceed();
            } else {
                super.onReceivedSslError(view, handler, error);
            }
        }

        /**
         * Shared by both onReceivedError overloads. Only the code, description and URL reach the
         * listener.
         */
        private void notifyError(WebView view, int code, String desc, String errUrl) {
            if (null != webViewCallBack) {
                webViewCallBack.onReceivedError(code, desc, errUrl);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // On API 23 and up, the newer overload's super call invokes this method for main-frame
            // errors. Returning here keeps the same failure from being reported twice.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return;
            }
            notifyError(view, errorCode, description, failingUrl);
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError errorResponse) {
            super.onReceivedError(view, request, errorResponse);
            // Only main-frame failures reach the listener, so a failed image or script does not
            // replace the page. Missing values stay at -1 and null.
            if (request.isForMainFrame()) {
                int errorCode = -1;
                String description = null;
                if (errorResponse != null) {
                    errorCode = errorResponse.getErrorCode();
                    if (errorResponse.getDescription() != null) {
                        description = errorResponse.getDescription().toString();
                    }
                }
                String url = null;
                if (request.getUrl() != null) {
                    url = request.getUrl().toString();
                }
                LogUtils.logError("onReceivedError M url::" + url + "::errorCode::" + errorCode + "::description::" + description);
                notifyError(view, errorCode, description, url);
            }
        }
    }

    private class DZJWebChromeClient extends WebChromeClient {

        /**
         * Decoded from a drawable on first request and reused afterwards.
         */
        private Bitmap defaultVideoPoster;

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            // Page requests for camera, microphone and similar resources are granted in full only
            // when the origin's host is on the white list. All other origins are denied.
            if (SchemeWhiteListManager.isHostInWhiteList(request.getOrigin().getHost())) {
                request.grant(request.getResources());
            } else {
                request.deny();
            }
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            if (null == defaultVideoPoster) {
                defaultVideoPoster = BitmapFactory.decodeResource(DZJWebView.this.getResources(),
                        R.drawable.common_ic_empty);
            }
            return defaultVideoPoster;
        }

        @Override
        public View getVideoLoadingProgressView() {
            if (null != webViewCallBack) webViewCallBack.createVideoView();
            // Returns the listener's view, or null so WebView uses its default loading view.
            if (null != webViewCallBack) return webViewCallBack.createVideoView();
            return null;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Grants location only to white-listed hosts. The false argument tells WebView not to
            // remember the decision, so each request is checked again.
            callback.invoke(origin, SchemeWhiteListManager.isHostInWhiteList(Uri.parse(origin).getHost()), false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onHideCustomView() {
            if (null != webViewCallBack) webViewCallBack.onCustomViewHidden();
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            if (null != webViewCallBack) return webViewCallBack.onJsAlert(url, message, result);
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 percent the page's window.onLoad hook is called before the listener hears of
            // the progress.
            if (newProgress == 100) {
                loadUrl("javascript:if(window.onLoad) window.onLoad()");
            }
            if (null != webViewCallBack) {
                webViewCallBack.onProgressChanged(view.getUrl(), newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (null != webViewCallBack) {
                webViewCallBack.onReceivedTitle(view.getUrl(), title);
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Kept so that hideCustomView can close the fullscreen view later.
            customViewCallback = callback;
            if (null != webViewCallBack) webViewCallBack.onShowCustomView(view);
        }

        @Override
        public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Stored before the listener check so handleFileChooserResult can answer it. Without a
            // listener it is cleared, and returning false tells WebView that no chooser was shown.
            uploadMessages = filePathCallback;
            if (null != webViewCallBack){
                String acceptType = "*/*";
                if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0){
                    acceptType = fileChooserParams.getAcceptTypes().length > 0 ? fileChooserParams.getAcceptTypes()[0] : "";
                    if (TextUtils.isEmpty(acceptType)){
                        acceptType = "*/*";
                    }
                }
                webViewCallBack.onOpenFileChooser(acceptType);
                return true;
            }
            uploadMessages = null;
            return false;
        }
    }

}
