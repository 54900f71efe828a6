/*
 * Hosts a WebView page inside a fragment. It reads its start URL from the arguments in onCreate,
 * then configures and loads the page in initView. Two inner clients, WebChromeHandler and
 * WebViewClientHandler, forward WebView callbacks to the fragment's own methods. Those methods
 * track the current URL, switch between the page, the loading overlay and the failure layout, and
 * route each navigation to a deep link, a phone call, a whitelisted external app or the WebView
 * itself. File uploads go from the chooser callbacks through a permission request and a system
 * picker, and come back through onActivityResult.
 */
package com.common.base.base.base;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.common.base.R;
import com.common.base.base.util.DeepLinkRouter;
import com.common.base.init.AppSessionStore;
import com.common.base.init.SchemeWhiteListManager;
import com.common.base.util.UrlUtils;
import com.common.base.view.base.Presenter;
import callback.Callback2;
import com.common.base.view.widget.CustomViewHeightPager;
import com.common.base.view.widget.ObservableScrollView;
import com.galbetra.android.lib.util.AppUtil;
import com.galbetra.android.lib.util.LogUtils;
import com.galbetra.android.lib.util.ScreenUtils;
import com.galbetra.android.lib.util.ThreadPool;
import com.gavin.permission.PermissionCallback;
import com.gavin.permission.PermissionDeniedInfo;
import com.gavin.permission.PermissionHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;

/**
 * webview
 */
public class WebFragment extends BaseFragment {
    /**
     * Arguments key under which both factory methods store the start URL and onCreate reads it
     * back.
     */
    private static final String ARG_URL = "url";
    /**
     * Request code for the system file picker; onActivityResult routes results with this code to
     * whichever upload callback is pending.
     */
    private static final int REQUEST_FILE_CHOOSER = 10000;
    /**
     * Request code that makes onActivityResult reload the page when it is answered with RESULT_OK.
     */
    private static final int REQUEST_RELOAD = 1001;
    private static final String OAUTH_AUTHORIZE_PATH = "/oauth2/authorize";
    private CustomViewHeightPager pager;
    /**
     * Position passed along with the pager; initView uses it to register this fragment's root view
     * with the pager.
     */
    private int pagerIndex;
    /**
     * Last known page URL. It is set from the arguments and decoded before the first load, then
     * updated from the WebView in the progress and title callbacks and in handleUrlLoading.
     */
    private String currentUrl;
    private FrameLayout webContainer;
    /**
     * Single-URI upload callback set by the openFileChooser variants; onActivityResult or
     * cancelFileChooser answers it and then clears it.
     */
    private ValueCallback<Uri> uploadCallback;
    private WebChromeHandler chromeHandler;
    private WebViewClientHandler webViewClientHandler;
    /**
     * Counts failure signals for the current load. onLoadError and onPageFinishedHandled each add
     * one, so a failed load reaches 2, while a successful reload after a reset reaches only 1.
     */
    private int errorCount = 0;
    private FrameLayout fullVideoLayout;
    private LinearLayout fullWebLayout;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private TextView loadFailText;
    private LinearLayout loadFailLayout;
    private FrameLayout loadingLayout;
    private ObservableScrollView scrollView;
    private WebView webView;
    /**
     * Multi-URI upload callback set by onShowFileChooser; handleUploadResult or cancelFileChooser
     * answers it.
     */
    private ValueCallback<Uri[]> uploadCallbacks;
    private String databasePath;
    private View loadingView;
    /**
     * Stays true until progress first reaches 100, so the loading overlay is hidden only once.
     */
    private boolean firstLoad = true;
    /**
     * Set by onLoadError and cleared only when a later page finish succeeds; while it is true,
     * showWebView leaves the page hidden.
     */
    private boolean loadError = false;
    /**
     * Full-screen view currently shown for the page, or null; while it is set, showCustomView
     * turns away a second view.
     */
    private View customView;
    private WebChromeClient.CustomViewCallback unusedCustomViewCallback;
    private ScrollCallback scrollListener;

    /**
     * No-argument constructor used by newInstanceWithUrl and by the framework when it recreates
     * the fragment.
     */
    public WebFragment() {
    }

    /**
     * Stores the URL in the arguments bundle, and keeps the pager and position in fields through
     * the two-argument constructor.
     */
    public static WebFragment newInstanceWithPager(CustomViewHeightPager pager, int position, String url) {
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        WebFragment fragment = new WebFragment(pager, position);
        fragment.setArguments(args);
        return fragment;
    }

    public static WebFragment newInstanceWithUrl(String url) {
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.router_fragment_webview;
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    /**
     * Turns a picker result into the array the multi-file callback expects: one URI per ClipData
     * item when several files were picked, otherwise the single data string, and null when the
     * picker was cancelled or returned nothing.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleUploadResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_FILE_CHOOSER && uploadCallbacks != null) {
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    // Falls back to the plain data URI when no ClipData came back, as with a
                    // picker that returns a single file.
                    if (results == null && dataString != null)
                        results = new Uri[]{Uri.parse(dataString)};
                }
            }
            // Null is delivered on cancel too, so the page's request is always answered; clearing
            // the field lets the next chooser start fresh.
            uploadCallbacks.onReceiveValue(results);
            uploadCallbacks = null;
        }
    }

    /**
     * Requests permissions through PermissionHelper, then opens a system picker that accepts any
     * file type; the result returns to onActivityResult under REQUEST_FILE_CHOOSER.
     */
    private void requestFilePicker() {
        PermissionHelper.request(getHostActivity(), new PermissionCallback() {

            @Override
            public void onGranted() {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                startActivityForResult(Intent.createChooser(intent, AppSessionStore.getInstance().getStringById(R.string.select_file)), REQUEST_FILE_CHOOSER);
            }


            @Override
            public void onDenied(Activity context, PermissionDeniedInfo info, String... permissions) {
                super.onDenied(context, info, permissions);
                // A denial still has to answer the pending callbacks, or the page would keep
                // waiting for a file.
                cancelFileChooser();
            }

            @Override
            public void onRationale(Activity context) {
                super.onRationale(context);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                cancelFileChooser();
            }
        });

    }

    /**
     * Answers whichever upload callback is pending with null and clears it.
     */
    private void cancelFileChooser() {
        if (uploadCallbacks != null) {
            uploadCallbacks.onReceiveValue(null);
            uploadCallbacks = null;
        }
        if (uploadCallback != null) {
            uploadCallback.onReceiveValue(null);
            uploadCallback = null;
        }
    }

    /**
     * Sets the loading bar width to a percentage of the screen width. For a 1080-pixel screen at
     * 40 percent, 1080 * 40 / 100 gives 432, whereas dividing first would give 10 * 40 = 400.
     */
    private void setLoadingWidth(int percent) {
        if (loadingView == null)
            return;
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        int target = screenWidth * percent / 100;
        ViewGroup.LayoutParams layoutParams = loadingView.getLayoutParams();
        layoutParams.width = target;
        loadingView.setLayoutParams(layoutParams);
    }

    /**
     * Copies the URL's content into the given file on a ThreadPool thread, 1024 bytes at a time.
     * An empty URL or a null file is ignored, and any failure is only printed.
     */
    private void downloadFile(final String url, final File file) {
        if (TextUtils.isEmpty(url) || file == null) {
            return;
        }
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    URL u = new URL(url);
                    InputStream is = u.openConnection().getInputStream();
                    FileOutputStream fos = new FileOutputStream(file);
                    byte[] buffer = new byte[1024];
                    int len;
                    while ((len = is.read(buffer)) > 0) {
                        fos.write(buffer, 0, len);
                    }
                    fos.close();
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // true 清除全屏标志，false 设置全屏标志
    private void setFullScreen(boolean fullScreen) {
        int flag = fullScreen ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getHostActivity().getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Shows a page's full-screen view. Only one can be shown at a time, so a second request is
     * answered at once as hidden. Otherwise the host switches to landscape and full screen, the
     * page layout is hidden, the view is added to the video layout, and the callback is kept for
     * hideCustomView.
     */
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        getHostActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getHostActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        fullVideoLayout.setVisibility(View.VISIBLE);
        fullWebLayout.setVisibility(View.GONE);
        fullVideoLayout.addView(view);
        customView = view;
        setFullScreen(false);
        customViewCallback = callback;
    }

    /**
     * Reverses showCustomView: portrait orientation, full-screen flag cleared and the view
     * removed. The stored callback then tells the WebView the view is gone, and only after that is
     * the page layout shown again.
     */
    private void hideCustomView() {
        if (customView == null) {
            return;
        }
        getHostActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setFullScreen(true);
        customView.setVisibility(View.GONE);
        fullVideoLayout.removeView(customView);
        customView = null;
        fullVideoLayout.setVisibility(View.GONE);
        customViewCallback.onCustomViewHidden();

        fullWebLayout.setVisibility(View.VISIBLE);
    }

    /**
     * A page that has failed stays hidden behind the failure layout, even when a fade or a
     * progress update asks to show it.
     */
    private void showWebView() {
        if (webView != null && !loadError)
            webView.setVisibility(View.VISIBLE);
    }

    /**
     * Fades the WebView's alpha from 0 to 1 over 300 ms, and only when the fade ends makes it
     * visible through showWebView.
     */
    private void fadeInWebView() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(webView, "alpha", 0f, 1f);
        animator.setDuration(300);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                showWebView();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    @Override
    protected void initView() {
        // Lets the pager measure this page's height for its position.
        if (pager != null)
            pager.setViewForPosition(rootView, pagerIndex);
        scrollView = rootView.findViewById(R.id.sv);
        webContainer = rootView.findViewById(R.id.fl_webview);
        webView = rootView.findViewById(R.id.webView);
        loadingView = rootView.findViewById(R.id.v_loading);
        loadingLayout = rootView.findViewById(R.id.fl_loading);
        loadFailText = rootView.findViewById(R.id.tv_load_fail);
        loadFailLayout = rootView.findViewById(R.id.ll_load_fail);
        fullVideoLayout = rootView.findViewById(R.id.fl_full_video);
        fullWebLayout = rootView.findViewById(R.id.ll_full_webview);
        // The header from the base fragment is cleared and hidden, and the loading overlay starts
        // hidden.
        setTitle2("");
        headLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        WebSettings webSettings = webView.getSettings();
        // 高优先级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 是否可以允许文件流
        webSettings.setAllowFileAccess(false);
        // 保存密码
        webSettings.setSavePassword(false);
        // 启用JS脚本
        webSettings.setJavaScriptEnabled(true);
        //启用缓存(默认)
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDatabaseEnabled(true);

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Database storage goes into a webcache folder under the app cache directory.
        String dir = getContext().getCacheDir().getAbsolutePath() + "/webcache";
        databasePath = dir;
        webSettings.setDatabasePath(dir);

        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Appends the app's version name and code to the default user agent, plus a login marker
        // while a session is logged in; every request from the page carries this string.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "_Dzj_ShanZhiXingYu_Wireless_App_" + AppUtil.getVersionName(getContext())
                + "_" + AppUtil.getVersionCode(getContext()) + (AppSessionStore.getInstance().isLoggedIn() ? "_isLogin_" : ""));

        // Compatibility mode lets an HTTPS page load some HTTP subresources instead of blocking
        // all mixed content.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.requestFocusFromTouch();

        // The handlers are created once and reused if initView runs again for a new view. They are
        // attached before loadUrl so that the first page's callbacks reach them.
        if (chromeHandler == null)
            chromeHandler = new WebChromeHandler();
        if (webViewClientHandler == null)
            webViewClientHandler = new WebViewClientHandler();
        webView.setWebChromeClient(chromeHandler);
        webView.setWebViewClient(webViewClientHandler);

        // A start URL with the app's own deep-link prefix is routed inside the app, and the host
        // activity finishes without loading anything in the WebView.
        if (currentUrl != null && currentUrl.startsWith("lorvario://com.galbetra")) {
            DeepLinkRouter.openLink(getContext(), currentUrl);
            finishActivity();
            return;
        }

        // If decoding fails, the URL is loaded unchanged.
        try {
            currentUrl = UrlUtils.decodeEncodedUrl(currentUrl);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        webView.loadUrl(currentUrl);
        // Download links go to onDownloadStart, a tap on the failure text retries the load, and
        // scroll changes go to the listener set through setScrollListener.
        webView.setDownloadListener((urlx, userAgent, contentDisposition, mimetype, contentLength) -> onDownloadStart(urlx, userAgent, contentDisposition, mimetype, contentLength));
        loadFailText.setOnClickListener(v -> onRetryClick(v));
        scrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {

            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                if (scrollListener != null) {
                    scrollListener.onScroll(getScrollView());
                }
            }
        });
    }

    /**
     * Hook that lets subclasses turn down a tapped http or https link; this version accepts every
     * URL.
     */
    protected boolean shouldLoadUrl(String url) {
        return true;
    }

    protected void onPageInfo(String titleName, String titleColor) {

    }

    /**
     * 将webview是否可以返回告知标题栏
     */
    protected void checkCanGoBack(Callback2 callback) {
        // Tells the header whether the WebView has history to go back to, passing the callback in
        // either case.
        if (webView.canGoBack()) {
            headLayout.setCanGoBack(true, callback);
        } else {
            headLayout.setCanGoBack(false, callback);
        }
    }

    public void setScrollListener(ScrollCallback scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void onWebReady() {

    }

    /**
     * Pauses the WebView while the page is left. pauseTimers applies to every WebView in the
     * process until onPageEntered resumes them.
     */
    @Override
    protected void onPageLeft() {
        super.onPageLeft();
        if (webView != null) {
            webView.onPause();
            webView.pauseTimers();
        }
    }

    /**
     * Runs when a page finishes and acts only while the WebView is hidden after an error. When the
     * error callback comes before the finish, a failed load counts 1 there and 2 here, so the
     * failure layout stays. After onRetryClick resets the count to 0, a successful reload counts 1
     * here: the page is shown, the failure layout hidden and the error state cleared.
     */
    public void onPageFinishedHandled(WebView view, String url) {
        if (webView != null && webView.getVisibility() == View.GONE) {
            errorCount++;
            if (errorCount != 2) {
                webView.setVisibility(View.VISIBLE);
                loadFailLayout.setVisibility(View.GONE);
                loadError = false;
                errorCount = 0;
            } else {
                loadFailLayout.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onPageEntered() {
        super.onPageEntered();
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
    }

    /**
     * On the first progress report of 100, hides the loading overlay and shows the page. Every
     * report also syncs currentUrl with the WebView's current URL and logs both when they differ.
     */
    public void onProgressUpdated(WebView view, int newProgress) {
        if (firstLoad && newProgress == 100) {
            loadingLayout.setVisibility(View.GONE);
            showWebView();
            firstLoad = false;
        }
        String nowUrl = view.getUrl();
        if (!TextUtils.equals(nowUrl, currentUrl)) {
            LogUtils.logError("nowUrl->" + nowUrl);
            LogUtils.logError("lastUrl->" + currentUrl);
            currentUrl = nowUrl;
        }
    }

    /**
     * Shows the failure layout over the page and counts one failure signal for
     * onPageFinishedHandled.
     */
    public void onLoadError(WebView view, int errorCode, String description, String failingUrl) {
        loadFailLayout.setVisibility(View.VISIBLE);
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
        loadError = true;
        errorCount++;
    }

    /**
     * Keeps currentUrl in sync with the WebView when a title arrives; the title itself is not used
     * here.
     */
    public void onTitleReceived(WebView view, String title) {
        String nowUrl = view.getUrl();
        if (!TextUtils.equals(nowUrl, currentUrl)) {
            currentUrl = nowUrl;
        }
        LogUtils.logError("lastUrl2->" + currentUrl);
    }

    /**
     * A locally built response takes priority, and a null return lets the WebView fetch from the
     * network. interceptLocalResource returns null, so every request goes to the network.
     */
    public WebResourceResponse interceptRequest(WebView view, String url) {
        WebResourceResponse localResponse = interceptLocalResource(url);
        if (localResponse != null) {
            return localResponse;
        }
        return null;
    }

    /**
     * Decides how each navigation is handled; true means this method took it over. It checks in
     * order: the app deep-link prefix is routed in-app, tel: links go to the phone helper, and
     * other non-http schemes open externally only if SchemeWhiteListManager allows them, otherwise
     * returning false. For http and https, a URL equal to currentUrl goes back one step. A null
     * hit-test result loads the URL directly, and any other URL loads only if shouldLoadUrl
     * accepts it.
     */
    public boolean handleUrlLoading(WebView view, String url) {
        if (url != null) {
            if (url.startsWith("lorvario://com.galbetra")) {
                DeepLinkRouter.openLink(getContext(), url);
                return true;
            }
            if (url.startsWith("tel:")) {
                UrlUtils.callPhone(getHostActivity(), url);
                return true;
            }
            if (!url.toLowerCase().startsWith("http")) {
                Uri uri = Uri.parse(url);
                if (SchemeWhiteListManager.isSchemeAllowed(uri.getScheme())) {
                    Intent urlIntent = new Intent(Intent.ACTION_VIEW);
                    urlIntent.setData(uri);
                    // A whitelisted scheme that no installed app can handle is still consumed, so
                    // nothing happens.
                    if (urlIntent.resolveActivity(getContext().getPackageManager()) != null) {
                        urlIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        startActivity(urlIntent);
                    }
                    return true;
                }
                return false;
            }
            if (currentUrl != null && url.equals(currentUrl)) {
                webView.goBack();
                return true;
            } else {
                if (view.getHitTestResult() == null) {
                    currentUrl = url;
                    view.loadUrl(url);
                    return true;
                }
                if (shouldLoadUrl(url)) {
                    currentUrl = url;
                    view.loadUrl(url);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Handles both request codes. REQUEST_RELOAD reloads the page on success. A file-picker result
     * goes to the multi-file callback through handleUploadResult when one is pending, otherwise to
     * the single-URI callback as data.getData(), which is null when the picker was cancelled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_RELOAD) {
            webView.reload();
        }
        if (requestCode == REQUEST_FILE_CHOOSER) {
            if (uploadCallback == null && uploadCallbacks == null)
                return;
            Uri result = (data == null || resultCode != Activity.RESULT_OK) ? null : data.getData();

            if (uploadCallbacks != null) {
                handleUploadResult(requestCode, resultCode, data);
            } else if (uploadCallback != null) {
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            }
        }
    }

    /**
     * Reads the start URL before initView uses it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null)
            currentUrl = args.getString(ARG_URL);
    }

    /**
     * Tears the WebView down in order: detach it from its container, stop loading, drop child
     * views and clients, then destroy it. Nulling the field makes the null checks in later
     * callbacks skip it.
     */
    @Override
    public void onDestroy() {
        if (fullVideoLayout != null)
            fullVideoLayout.removeAllViews();
        if (chromeHandler != null)
            chromeHandler = null;
        if (webViewClientHandler != null)
            webViewClientHandler = null;
        if (webView != null) {
            webContainer.removeAllViews();
            webView.stopLoading();
            webView.removeAllViews();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    public ObservableScrollView getScrollView() {
        return scrollView;
    }

    /**
     * Both of these use webView without a null check, so they are meant to be called only between
     * initView and onDestroy.
     */
    public boolean canGoBackWeb() {
        return webView.canGoBack();
    }

    public void goBackWeb() {
        webView.goBack();
    }

    /**
     * Hands a download URL to any app that can view it; when none can, ActivityNotFoundException
     * is caught and nothing happens.
     */
    private void onDownloadStart(String url, String userAgent,
                                 String contentDisposition, String mimetype,
                                 long contentLength) {
        Uri uri = Uri.parse(url);
        if (uri != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // no app can handle this download link
            }
        }
    }

    /**
     * Reloads after a failure: hides the failure layout and resets the count, so the next finish
     * can reach 1 and show the page. The fade alone leaves the page hidden while loadError is
     * still set.
     */
    private void onRetryClick(View v) {
        if (webView != null) {
            webView.reload();
            loadFailLayout.setVisibility(View.GONE);
            errorCount = 0;
            fadeInWebView();
        }
    }

    /**
     * Keeps the pager and position only in fields; only the URL travels in the arguments bundle.
     */
    @SuppressLint("ValidFragment")
    public WebFragment(CustomViewHeightPager pager, int position) {
        this.pager = pager;
        this.pagerIndex = position;
    }

    /**
     * Receives the ObservableScrollView on each scroll change; it is set through
     * setScrollListener.
     */
    public interface ScrollCallback {
        void onScroll(ObservableScrollView view);
    }

    /**
     * Forwards WebView UI events to the fragment: file choosers, the video poster and full-screen
     * views, permission requests, progress and title.
     */
    private class WebChromeHandler extends WebChromeClient {
        private Bitmap defaultVideoPoster;

        /**
         * Stores the single-URI callback and starts the same picker flow; onActivityResult answers
         * it when no multi-file callback is pending.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            uploadCallback = uploadMsg;
            requestFilePicker();
        }

        public void openFileChooserAccept(ValueCallback uploadMsg, String acceptType) {
            uploadCallback = uploadMsg;
            requestFilePicker();
        }

        public void openFileChooserCapture(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            uploadCallback = uploadMsg;
            requestFilePicker();
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            // Decodes the poster on the first call and reuses the bitmap after that.
            if (defaultVideoPoster == null) {
                defaultVideoPoster = BitmapFactory.decodeResource(getResources(),
                        R.drawable.common_ic_empty);
            }
            return defaultVideoPoster;
        }

        @Override
        public View getVideoLoadingProgressView() {
            // An empty full-size frame is shown while a video loads.
            FrameLayout loadingView = new FrameLayout(getContext());
            loadingView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            return loadingView;
        }

        @Override
        public void onHideCustomView() {
            hideCustomView();
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            // Grants every requested resource only when the origin's host is in the whitelist; any
            // other origin is denied.
            if (SchemeWhiteListManager.isHostInWhiteList(request.getOrigin().getHost())) {
                request.grant(request.getResources());
            } else {
                request.deny();
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress that arrives while the host activity is finishing is ignored.
            if (getHostActivity().isFinishing())
                return;
            onProgressUpdated(view, newProgress);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            onTitleReceived(view, title);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            showCustomView(view, callback);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true tells the WebView this callback will be answered, which
            // handleUploadResult or cancelFileChooser does.
            uploadCallbacks = filePathCallback;
            requestFilePicker();
            return true;
        }
    }

    /**
     * Forwards page-finish, error, interception and navigation callbacks to the fragment; both
     * overloads of each lead into the same fragment method.
     */
    private class WebViewClientHandler extends WebViewClient {

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            onPageFinishedHandled(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            onLoadError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view,
                                       SslErrorHandler handler, SslError error) {
            // After logging, the error goes to the default WebViewClient handling, which cancels
            // the load.
            LogUtils.logDebug("onReceivedSslError=" + error.toString());
            super.onReceivedSslError(view, handler, error);
        }

        @RequiresApi(api = 21)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            return interceptRequest(view, url);
        }


        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return interceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            return handleUrlLoading(view, url);
        }

    }

    /**
     * Wraps a file stream as a UTF-8 response of the given MIME type.
     */
    private WebResourceResponse buildLocalResponse(String type, FileInputStream fis) {
        return new WebResourceResponse(type, "UTF-8", fis);
    }

    /**
     * Returns null for every URL, so interceptRequest never serves a local response.
     */
    private WebResourceResponse interceptLocalResource(String url) {
        return null;
    }
}
