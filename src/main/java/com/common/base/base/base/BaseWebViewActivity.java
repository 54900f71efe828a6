/*
 * Hosts a titled WebView screen: initViews reads the url and h5Data extras, sends app deep links
 * to DeepLinkRouter, configures the DZJWebWithTitleView with caching, a back handler and the inner
 * ActivityWebCallback, then loads the page. Every navigation the WebView reports passes through
 * ActivityWebCallback into shouldOverrideUrl, which decides whether the app handles the link (deep
 * links, phone calls, external schemes, login pages) or returns false. File chooser requests open
 * a picker after a permission check, and onActivityResult returns the picked URIs to the WebView
 * or reloads the page after a login. Subclasses extend it through empty hooks such as
 * onPageChanged, onPageRedirect and onBeforeLoad, and through helpers that wrap the title bar and
 * JavaScript calls.
 */
package com.common.base.base.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.router.Router;

import com.common.base.R;
import com.common.base.base.util.DeepLinkRouter;
import com.common.base.base.util.LoginRouter;
import com.common.base.event.LoginEvent;
import com.common.base.init.AppSessionStore;
import com.common.base.init.SchemeWhiteListManager;
import com.common.base.util.UrlUtils;
import com.common.base.util.statusbar.StatusBarCompat;
import com.common.base.util.statusbar.StatusBarUtil;
import com.common.base.view.base.Presenter;
import com.common.base.view.widget.webview.BaseWebChromeClient;
import com.common.base.view.widget.webview.DZJWebWithTitleView;
import com.galbetra.android.lib.util.AppUtil;
import com.galbetra.android.lib.util.KeyboardUtils;
import com.galbetra.android.lib.util.ListUtils;
import com.galbetra.android.lib.util.LogUtils;
import com.galbetra.android.lib.util.ScreenshotUtils;
import com.galbetra.android.lib.util.StorageUtils;
import com.galbetra.android.lib.util.file.AppFileUtil;
import com.galbetra.android.lib.util.file.FileTypeUtils;
import com.gavin.permission.PermissionCallback;
import com.gavin.permission.PermissionDeniedInfo;
import com.gavin.permission.PermissionHelper;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import event.PageRedirectEvent;
import me.nereo.multi_image_selector.MultiImageSelector;

public class BaseWebViewActivity extends BaseActivity {
    /**
     * Request code for the system content picker; onActivityResult tells it apart from
     * REQUEST_SELECT_FILES, whose reply comes from the multi-image selector with file paths in a
     * "select_result" list instead of a data URI.
     */
    private static final int REQUEST_FILE_CHOOSER = 10000;
    private static final int REQUEST_SELECT_FILES = 10001;
    private static final String KEY_H5_DATA = "h5Data";
    private static final String KEY_URL = "url";
    private static final String KEY_MODAL = "modal";
    private static final String KEY_PRESENT = "present";
    private static final String KEY_HEADER_BG_COLOR = "headerBgColor";
    /**
     * Request code for login screens started from shouldOverrideUrl and handleLoginUrl; a
     * RESULT_OK reply reloads the page and calls the page's loginSuccessCallback.
     */
    public static final int REQUEST_LOGIN = 1001;

    /**
     * Compared with "true" ignoring case, so any other value, including null, counts as false;
     * when true the title bar is hidden, keyboard height is tracked, and status bar padding is
     * reapplied on every resume.
     */
    public String presentFlag = "false";
    public String modalFlag = "false";
    // 启动时间
    public long launchTime = 0L;
    // 状态栏颜色
    public int statusBarColor = Color.WHITE;
    /**
     * Read from the launching intent before the empty-url check, so it is set even when no page is
     * loaded; kept for subclasses.
     */
    protected String h5Data;

    private DZJWebWithTitleView webView;
    /**
     * Single callback instance handed to the WebView in initViews; it forwards page events to this
     * activity's hooks.
     */
    private final ActivityWebCallback webCallback = new ActivityWebCallback();

    @Override
    protected int getLayoutId() {
        return R.layout.router_act_webview;
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    /**
     * Hook run from ActivityWebCallback.onPageFinished after the base class has handled the event.
     */
    public void onPageLoadFinished() {
        LogUtils.logErrorWithTag("WebView", "----->onPageLoadFinished");
    }

    protected void reloadWebView() {
        if (webView != null) {
            webView.reload();
        }
    }

    /**
     * Runs before every navigation decision, because ActivityWebCallback.shouldOverrideUrlLoading
     * calls it ahead of shouldOverrideUrl; an override that skips super drops the beforeUrlLoading
     * step.
     */
    protected void onWebPrepare() {
        webView.beforeUrlLoading();
    }

    protected void onPageRedirect() {
    }

    /**
     * Calls a JavaScript function in the page by name with string arguments, e.g.
     * callJs("loginSuccessCallback") after a successful login.
     */
    protected void callJs(String method, String... param) {
        webView.callJsMethod(this, method, param);
    }

    protected void setBackVisible(boolean visible) {
        webView.setBackVisible(visible);
    }
    /**
     * 沉浸式体验 本来隐藏掉title.
     */
    public void setHeadLayoutShow(boolean show) {
        webView.setHeadLayoutShow(show);
    }

    /**
     * 添加右上角按钮
     */
    protected void addRightButton(Integer res, View.OnClickListener listener) {
        webView.addRightImageButton(res, listener);
    }

    protected void addRightButtonByText(String text, View.OnClickListener listener) {
        webView.addRightTextButton(text, listener);
    }

    protected void addRightButtonWithIcon(String text, View.OnClickListener listener, int layoutId, String url) {
        webView.addRightButtonWithLayout(text, listener, layoutId, url);
    }

    protected void addRightButtonFull(boolean isTextButton, String text, View.OnClickListener listener, int layoutId, String url) {
        webView.addRightButtonFull(isTextButton, text, listener, layoutId, url);
    }

    protected void setRightView(View view) {
        webView.setRightLayout(view);
    }

    public void clearRightButtons() {
        webView.removeRightButtons();
    }

    public void setRightVisible(boolean visible) {
        webView.setRightLayoutShow(visible);
    }

    /**
     * Hook invoked from onReceivedTitle with the WebView's current URL and title rather than the
     * url passed to that callback.
     */
    protected void onPageChanged(String url, String title) {
    }

    public void resetWebView() {
        webView.reset();
    }

    /**
     * @param url 即将加载的链接
     * @return :返回true  下面方法不在继续执行,可以在下面返回false的时候进行一些当前业务逻辑
     */
    @SuppressLint("QueryPermissionsNeeded")
    public boolean shouldOverrideUrl(String url, boolean isClickUrl) {
        // Null or empty URLs are left to the WebView.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Deep-link prefix: the login path opens the login screen for a REQUEST_LOGIN result and
        // other paths go to DeepLinkRouter; either way true keeps the WebView from loading it.
        if (url.startsWith("lorvario://com.galbetra")) {
            if (url.contains("login/loginWeb")) {
                LoginRouter.startLogin(this, REQUEST_LOGIN);
            } else {
                DeepLinkRouter.openLink(getContext(), url);
            }
            return true;
        } else if (url.startsWith("tel:")) {
            UrlUtils.callPhone(this, url);
            return true;
        }

        // The check is case-insensitive and also lets https through; every other scheme is
        // resolved to an external app in this block.
        if (!url.toLowerCase().startsWith("http")) {
            // 处理支付宝，微信等拉不起的场景
            if (url.startsWith("upwrp://") || url.startsWith("alipays://") || url.startsWith("weixin://")) {
                // These three schemes skip the whitelist and resolve check: startActivity is tried
                // directly, and any exception, such as no installed app to handle it, returns
                // false.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);
                    return true;
                } catch (Exception localException) {
                    return false;
                }
            }
            Uri uri = Uri.parse(url);
            // Other schemes must pass SchemeWhiteListManager; a null URI or rejected scheme
            // returns false without starting any app.
            if (uri == null || !SchemeWhiteListManager.isSchemeAllowed(uri.getScheme())) {
                // 拒绝打开
                return false;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            // The activity is started only when an installed app resolves the intent, so
            // startActivity does not hit ActivityNotFoundException here; NEW_TASK with
            // RESET_TASK_IF_NEEDED opens it in its own task.
            if (intent.resolveActivity(getPackageManager()) != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                startActivity(intent);
                return true;
            }
            return false;
        }
        // 登录不要访问web
        if (handleLoginUrl(url)) {
            return true;
        }
        // For user clicks the WebView's current URL is set to the target before it loads;
        // redirects (isClickUrl false) leave it unchanged.
        if (isClickUrl) {
            LogUtils.logInfo("WebView --> webShouldOverrideUrlLoading current : ");
            LogUtils.logInfo("WebView --> current : " + webView.getCurrentUrl());
            LogUtils.logInfo("WebView --> new : " + url);
            webView.setCurrentUrl(url);
        }
        return false;
    }

    /**
     * Subclasses return false to skip enableCache and the cache clearing in onDestroy.
     */
    protected boolean isCacheEnabled() {
        return true;
    }

    /**
     * 从启动链接中读取 present 与 modal 参数。
     */
    public void parseIntentFlags() {
        // Values come from the query parameters of the url extra via UrlUtils; with no intent or
        // an empty url both flags keep their previous values.
        Intent intent = getIntent();
        if (intent != null) {
            String url = intent.getStringExtra(KEY_URL);
            if (!TextUtils.isEmpty(url)) {
                Map<String, Object> params = UrlUtils.parseQueryMap(url);
                presentFlag = UrlUtils.getStringValue(params, KEY_PRESENT);
                modalFlag = UrlUtils.getStringValue(params, KEY_MODAL);
            }
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // webView is assigned inside the insets listener call below, so nothing before it may
        // touch webView; from then on applyWindowInsets pads the view for the status bar and
        // keyboard.
        ScreenshotUtils.applySecureFlag(this);
        // 处理窗口插图
        ViewCompat.setOnApplyWindowInsetsListener(webView = findViewById(R.id.djz_web_with_title_view), this::applyWindowInsets);
        Intent intent = getIntent();
        String url = intent.getStringExtra(KEY_URL);
        // The raw, undecoded url is stored under "web_activity_load_h5_url"; pageRedirectEventBus
        // overwrites the same key with each new page URL.
        StorageUtils.putString("web_activity_load_h5_url", url);
        h5Data = intent.getStringExtra(KEY_H5_DATA);
        // With no url the method returns before the WebView is configured or loaded, leaving an
        // empty screen.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A deep link opened directly is routed and this activity closes without showing a page.
        if (url.startsWith("lorvario://com.galbetra")) {
            DeepLinkRouter.openLink(getContext(), url);
            finish();
            return;
        }

        // Normalizing and decoding are best effort: if either throws, url keeps its original
        // value, because it is only reassigned after both succeed.
        try {
            url = UrlUtils.decodeEncodedUrl(UrlUtils.normalizeUrl(url));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String file = getCacheDir().getAbsolutePath() + "/webcache";
        // The chain applies cache, back handler, progress, login flag (the "isLogin" extra,
        // default false), cache path and callback, then calls setupWebView, then setPageConfig.
        webView.enableCache(isCacheEnabled())
                .setTitleText(" ")
                .setOnBackClickListener(this::handleBackClick)
                .setProgressEnabled(true)
                .setLoginPage(getIntent().getBooleanExtra("isLogin", false))
                .setCachePath(file)
                .setWebCallback(webCallback)
                .setupWebView()
                .setPageConfig(getPageConfig());
        // Runs after setup because it sets the title bar background on the configured webView.
        applyHeaderColor(url);

        // In present mode the title bar is hidden and keyboard height changes adjust the WebView's
        // bottom margin.
        if ("true".equalsIgnoreCase(presentFlag)) {
            setHeadLayoutShow(false);
            listenKeyboardChanges();
        }

        // setWebUrl records the starting URL that getWebUrl later returns, then the same URL is
        // loaded.
        webView.setWebUrl(url).loadUrl(url);
    }

    /**
     * 处理登录 URL 跳转。
     * @param url 登录链接
     * @return 是否已拦截登录跳转
     */
    protected boolean handleLoginUrl(String url) {
        // Matches by substring anywhere in the URL. On a match the session is cleared and a
        // LoginEvent posted before login opens; redirect_uri (null when absent) and isMustLogin
        // (false when absent) come from the query, e.g.
        // "...auth/login?redirect_uri=X&isMustLogin=true" passes X and true.
        if (url.contains("lorvario.com/m/auth/login")
                || url.contains("galbetra.com/m/auth/login")
                || url.contains("galbetra.com/app/auth/login")) {
            AppSessionStore.getInstance().clearSession();
            EventBus.getDefault().post(new LoginEvent());
            Uri uri = Uri.parse(url);
            String redirectUri = uri.getQueryParameter("redirect_uri");
            boolean isMustLogin = uri.getBooleanQueryParameter("isMustLogin", false);
            LoginRouter.startLoginWithRedirect(this, REQUEST_LOGIN, isMustLogin, redirectUri);
            return true;
        }
        return false;
    }


    /**
     * Receives the WebView's events and forwards them to the activity's hooks, shouldOverrideUrl
     * and the file picker flow.
     */
    private class ActivityWebCallback extends BaseWebChromeClient {
        @Override
        public void onPageStarted(String url, int progress) {
        }

        @Override
        public void onShowFileChooser(String mimeType) {
            // The picker opens only after the permission request is granted; denial or cancel
            // sends null to onReceiveFiles so the page's pending file input gets an empty answer.
            PermissionHelper.requestPermission(BaseWebViewActivity.this, new PermissionCallback() {
                @Override
                public void onGranted() {
                    if (!TextUtils.isEmpty(mimeType) && mimeType.contains("image/")) {
                        MultiImageSelector.newInstance().setShowCamera(true).setMaxSelectCount(9).setSelectCountMode(1).startForResult((Activity) getContext(), REQUEST_SELECT_FILES);
                    } else if (FileTypeUtils.isVideoFile(mimeType, getContext())) {
                        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                        i.addCategory(Intent.CATEGORY_OPENABLE);
                        i.setType("video/*");// "*/*"为任意文件类型
                        startActivityForResult(Intent.createChooser(i, AppSessionStore.getInstance().getStringById(R.string.select_file)),
                                REQUEST_FILE_CHOOSER);
                    } else {
                        Intent ocrIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        ocrIntent.addCategory(Intent.CATEGORY_OPENABLE);
                        ocrIntent.setType(mimeType);// "*/*"为任意文件类型
                        startActivityForResult(Intent.createChooser(ocrIntent, AppSessionStore.getInstance().getStringById(R.string.select_file)),
                                REQUEST_FILE_CHOOSER);
                    }
                }

                @Override
                public void onDenied(Activity activity, PermissionDeniedInfo deniedInfo, String... permissions) {
                    super.onDenied(activity, deniedInfo, permissions);
                    if (BaseWebViewActivity.this.webView != null) {
                        BaseWebViewActivity.this.webView.onReceiveFiles(null);
                    }
                }

                @Override
                public void onDeniedPermanently(Activity activity) {
                    super.onDeniedPermanently(activity);
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                    if (BaseWebViewActivity.this.webView != null) {
                        BaseWebViewActivity.this.webView.onReceiveFiles(null);
                    }
                }
            });
        }

        @Override
        public void onPageFinished() {
            super.onPageFinished();
            onPageLoadFinished();
        }


        @Override
        public boolean shouldOverrideUrlLoading(String url, boolean isClickUrl) {
            // onWebPrepare runs first on every navigation, before the activity decides whether to
            // intercept it.
            onWebPrepare();
            return BaseWebViewActivity.this.shouldOverrideUrl(url, isClickUrl);
        }

        @Override
        public void onReceivedTitle(String url, String title) {
            // The url and title arguments are ignored; the hook gets the values the WebView
            // currently reports.
            onPageChanged(webView.getCurrentUrl(), webView.getWebTitle());
        }

        @Override
        public boolean onJsAlert(String url, String message, JsResult result) {
            new AlertDialog.Builder(getContext())
                    .setMessage(message)
                    .setTitle(AppSessionStore.getInstance().getStringById(R.string.tip))
                    .setPositiveButton("OK", (dialog, which) -> {
                    })
                    .create()
                    .show();
            // The result is confirmed right away, so the page's alert() returns without waiting
            // for the dialog; OK only dismisses it.
            result.confirm();
            return true;
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Downloads are handed to whichever app opens the URL with ACTION_VIEW; if none exists
            // the exception is swallowed and nothing happens.
            Uri theUri = Uri.parse(url);
            if (theUri != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(theUri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // no app can handle this download link
                }
            }
        }

        @Override
        public void onEnterFullScreen(View mCustomView) {
            // Fullscreen custom views, such as video, force landscape and hide the status bar.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        @Override
        public void onExitFullScreen() {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Window window = getWindow();
            // With mask FLAG_FULLSCREEN and value ~FLAG_FULLSCREEN the masked bit becomes 0, so
            // this clears fullscreen; orientation returns to portrait and the keyboard is hidden.
            window.setFlags(~WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            KeyboardUtils.hideKeyboard(BaseWebViewActivity.this);
        }
    }

    // 记录软键盘当前是否显示
    boolean keyboardVisible = false;

    /**
     * Called by the listener set in listenKeyboardChanges; after 50 ms KeyboardMarginRunnable
     * compares the new state with keyboardVisible, the field shared with it, and sets the bottom
     * margin.
     */
    private void postAdjustBottomMargin(final boolean show, final int heightDifference) {
        // 延迟以确保动画完成
        webView.postDelayed(new KeyboardMarginRunnable(this, show, heightDifference), 50);
    }

    @Override
    protected void adaptScreenWidth(Bundle savedInstanceState) {
        // Status bar styling runs before super.adaptScreenWidth; ADJUST_RESIZE lets the window
        // shrink for the keyboard, and launchTime identifies this instance in
        // pageRedirectEventBus.
        applyStatusBarStyle();
        super.adaptScreenWidth(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        launchTime = System.currentTimeMillis();
    }

    /**
     * 为 Edge-to-edge 布局应用窗口插图，并处理输入法显隐。
     *
     * @param v     需要添加内边距的视图（通常为 WebView 容器）
     * @param insets 系统提供的插图
     * @return 返回插图以继续分发
     */
    private WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        // 获取状态栏的高度（WindowInsets）
        Insets statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars());
        // This padding is always replaced by one of the two calls below, which differ only in top
        // and bottom values.
        v.setPadding(statusBarInsets.left, statusBarInsets.top, statusBarInsets.right, statusBarInsets.bottom);
        // A subclass whose simple class name is LoginWebActivity gets no top padding and draws
        // under the status bar; all others are padded by the status bar height.
        int statusHeight = !"LoginWebActivity".equals(this.getClass().getSimpleName()) ? statusBarInsets.top : 0;
        // While the input method is visible its height becomes the bottom padding, e.g. a 900 px
        // keyboard pads 900 px so content stays above it; otherwise the status bar inset's bottom
        // is used.
        if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
            int imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
            v.setPadding(statusBarInsets.left, statusHeight, statusBarInsets.right, imeHeight);
        } else {
            v.setPadding(statusBarInsets.left, statusHeight, statusBarInsets.right, statusBarInsets.bottom);
        }
        // Insets are returned unconsumed so child views also receive them.
        return insets;
    }

    private void handleBackClick(View view) {
        exitActivity();
    }

    @Override
    protected void exitActivity() {
        // Back closes a fullscreen custom view first, then steps back through history, and only
        // with neither does the screen close.
        if (webView.isCustomViewShowing()) {
            webView.hideCustomView();
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // With no history the onBeforeLoad hook runs, then the activity finishes; if both
            // privacy-agreement flags are set and no session is active, the "main" route is
            // started before finishing.
            onBeforeLoad();
            webView.goBack();
            //处理协议认证逻辑
            if (AppSessionStore.getInstance().isPrivacyAgreementV2()
                    && AppSessionStore.getInstance().isNewPrivacyAgreement()
                    && !AppSessionStore.getInstance().isSessionActive()) {
                startActivity(Router.resolveIntent(this, "main"));
            }
            finish();
        }
    }

    public void onBeforeLoad() {
    }

    protected void loadUrl(String url) {
        webView.loadUrl(url);
    }

    protected String getCurrentUrl2() {
        return webView.getCurrentUrl();
    }

    protected String getWebUrl() {
        return webView.getWebUrl();
    }

    protected String getWebTitle2() {
        return webView.getWebTitle();
    }

    /**
     * Builds the URI array for multiple-file mode: for the system picker ClipData items are used,
     * with the single data string as fallback, e.g. three picked files give three URIs; for the
     * image selector each "select_result" path becomes a file URI. Missing data or an empty
     * selection delivers null.
     */
    private void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FILE_CHOOSER) {
            Uri[] results = null;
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
                if (results == null && dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
            webView.onReceiveFiles(results);
        } else if (requestCode == REQUEST_SELECT_FILES) {
            Uri[] results = null;
            if (data != null) {
                ArrayList<String> select = data.getStringArrayListExtra("select_result");
                if (!ListUtils.isNullOrEmpty(select)) {
                    int size = select.size();
                    results = new Uri[size];
                    for (int i = 0; i < results.length; i++) {
                        results[i] = AppFileUtil.getFileUri(select.get(i), getContext());
                    }
                }
            }
            webView.onReceiveFiles(results);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // After a successful login the page reloads and its loginSuccessCallback is called.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_LOGIN) {
            webView.reload();
            callJs("loginSuccessCallback");
        }
        // A cancelled login only closes the page when the returned intent carries isMustLogin
        // true: history steps back one page, otherwise the activity finishes.
        if (resultCode == Activity.RESULT_CANCELED && requestCode == REQUEST_LOGIN) {
            if (intent != null && intent.getBooleanExtra("isMustLogin", false)) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        }
        // In single-file mode one URI is returned, the intent's data or else the first
        // "select_result" path; a cancelled pick with no intent sends null. Multiple-file mode
        // defers to handleFileChooserResult.
        if (requestCode == REQUEST_FILE_CHOOSER || requestCode == REQUEST_SELECT_FILES) {
            Uri result = intent == null ? null : intent.getData();
            if (result == null && intent != null && requestCode == REQUEST_SELECT_FILES) {
                ArrayList<String> select = intent.getStringArrayListExtra("select_result");
                if (!ListUtils.isNullOrEmpty(select)) {
                    result = AppFileUtil.getFileUri(select.get(0), getContext());
                }
            }
            if (!webView.isMultipleFileMode()) {
                webView.onReceiveFiles(result == null ? null : new Uri[]{result});
            } else {
                handleFileChooserResult(requestCode, resultCode, intent);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is torn down before super.onDestroy, and its cache is cleared only when
        // isCacheEnabled returns true.
        webView.onDestroy();
        webView.removeAllViews();
        if (isCacheEnabled()) {
            webView.clearCache();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The WebView is paused after the activity so its timers and media follow the activity's
        // lifecycle.
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();

        // Present mode reapplies status bar padding and title style on every resume.
        if ("true".equalsIgnoreCase(presentFlag)) {
            StatusBarUtil.applyStatusBarPaddingWithText(this, null, null);
            StatusBarCompat.applyTitleStyle(this, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pageRedirectEventBus(PageRedirectEvent pageRedirect) {
        // Handles the event only when the foreground activity is a BaseWebViewActivity with this
        // instance's launchTime, so of several open web screens only the visible one reacts; an
        // empty currentUrl or one equal to newUrl is ignored.
        if (pageRedirect != null && AppUtil.getCurrentActivity() != null && AppUtil.getCurrentActivity() instanceof BaseWebViewActivity && ((BaseWebViewActivity) AppUtil.getCurrentActivity()).launchTime == launchTime) {
            LogUtils.logDebug("removeRightButtonsAndListenGoBack--");
            String url = pageRedirect.currentUrl;
            LogUtils.logErrorWithTag("WebPageRedirectEvent currentUrl", url);
            LogUtils.logErrorWithTag("WebPageRedirectEvent mNewUrl", pageRedirect.newUrl);
            if (TextUtils.isEmpty(url) || url.equals(pageRedirect.newUrl)) {
                return;
            }
            LogUtils.logErrorWithTag("WebPageRedirectEvent BaseWeb", pageRedirect.newUrl);
            // For a real change the page is reported as backgrounded and visible again, the stored
            // page URL becomes newUrl and resumeTime restarts, then the onPageRedirect hook runs.
            reportPageBackground(false);
            AppUtil.setProcessName(url);
            StorageUtils.putString("web_activity_load_h5_url", pageRedirect.newUrl);
            reportPageVisible(false);
            resumeTime = System.currentTimeMillis();
            onPageRedirect();
        }
    }

    /**
     * Exposes the given object to the page's JavaScript under name.
     */
    protected void addJsInterface(Object object, String name) {
        webView.addJavascriptInterface(object, name);
    }

    /**
     * 处理状态栏样式。
     */
    private void applyStatusBarStyle() {
        if ("true".equalsIgnoreCase(presentFlag)) {
            StatusBarUtil.applyStatusBarPaddingWithText(BaseWebViewActivity.this, null, null);
        }
    }

    /**
     * 显示标题栏并取消全屏标志。
     */
    private void restoreWindowLayout() {
        // Layout cutout mode 0 is the default mode on API 28 and later; older versions only show
        // the title bar and clear fullscreen.
        setHeadLayoutShow(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.layoutInDisplayCutoutMode = 0;
            getWindow().setAttributes(attributes);
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 监听键盘变化，更新底部间距。
     */
    private void listenKeyboardChanges() {
        // Keyboard height changes are routed to postAdjustBottomMargin for the webView.
        KeyboardUtils.setOnKeyboardHeightListener(this::postAdjustBottomMargin, webView, this);
    }

    /**
     * 根据 URL 参数解析头部背景色并更新状态栏和头部视图。
     */
    private void applyHeaderColor(String url) {
        // statusBarColor is reset to white and only changes when headerBgColor parses, e.g.
        // headerBgColor=red sets the status bar and title background to red; an unparsable value
        // throws, is ignored and leaves white.
        statusBarColor = Color.WHITE;
        Map<String, Object> params = UrlUtils.parseQueryMap(url);
        String headerBgColor = UrlUtils.getStringValue(params, KEY_HEADER_BG_COLOR);
        if (!TextUtils.isEmpty(headerBgColor)) {
            try {
                statusBarColor = Color.parseColor(headerBgColor);
                getWindow().setStatusBarColor(statusBarColor);
                webView.setHeadLayoutBgColor(statusBarColor);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Package-level accessor so KeyboardMarginRunnable can reach the private webView.
     */
    static DZJWebWithTitleView getWebView(BaseWebViewActivity owner) {

        return owner.webView;

    }



}
