/*
 * Hosts a nested-scroll web view inside a fragment and sends its navigation, file picking,
 * fullscreen video, JS alerts and downloads through native code. initView reads the url argument
 * and tints the status bar from a query parameter. It then configures and loads the web view and
 * attaches a JS bridge under the name "appJs". The inner WebViewCallback receives web view events
 * and passes URL interceptions to shouldOverrideUrl, which chooses by scheme between the login
 * flow, deep links, the dialer, external apps and an explicit page load. Login and file-picker
 * results come back through onActivityResult and are fed to the web view, and an EventBus
 * subscription lets a reload event push data into the page through the bridge.
 */
package com.common.base.base.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JsResult;

import androidx.annotation.LayoutRes;

import com.common.base.R;
import com.common.base.base.util.DeepLinkRouter;
import com.common.base.base.util.LoginRouter;
import com.common.base.base.util.webview.js.WebJsBridge;
import com.common.base.event.LoginEvent;
import com.common.base.event.WebReloadEvent;
import com.common.base.init.AppSessionStore;
import com.common.base.init.SchemeWhiteListManager;
import com.common.base.util.UrlUtils;
import com.common.base.view.widget.webview.BaseWebChromeClient;
import com.common.base.view.widget.webview.DZJNestedScrollWebNoTitleView;
import com.common.base.view.widget.webview.IWebView;
import com.galbetra.android.lib.util.ListUtils;
import com.galbetra.android.lib.util.file.AppFileUtil;
import com.gavin.permission.PermissionCallback;
import com.gavin.permission.PermissionDeniedInfo;
import com.gavin.permission.PermissionHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseNestedScrollWebFragment<T extends com.common.base.base.base.BasePresenter> extends BaseFragment<T> {
    /**
     * These three request codes tell apart the results handled in onActivityResult, so they must
     * stay distinct.
     */
    private static final int LOGIN_REQUEST_CODE = 1001;
    private static final int FILE_CHOOSER_REQUEST_CODE = 10000;
    private static final int IMAGE_PICKER_REQUEST_CODE = 10001;
    private static final String TITLE_KEY = "title";
    private static final String URL_KEY = "url";
    /**
     * An http URL containing this path is treated as an expired session and sends the user to
     * native login instead of loading the page.
     */
    private static final String OAUTH_AUTHORIZE_PATH = "/oauth2/authorize";
    /**
     * Query parameter of the start URL that tints the action bar when its value parses as a color.
     */
    private static final String HEADER_BG_COLOR_KEY = "headerBgColor";

    /**
     * Set in initView from createPresenter and attached to this fragment only when it is non-null,
     * which is never the case with the default implementation.
     */
    protected T presenter2;
    private String pageTitle;
    /**
     * Assigned in initView, so methods that use it without a null check must only run after
     * initView.
     */
    private DZJNestedScrollWebNoTitleView webView;
    private WebJsBridge jsBridge;
    /**
     * This single instance is handed to the web view builder and receives all of its events.
     */
    private WebViewCallback webViewCallback = new WebViewCallback();
    /**
     * Reset to white on each applyHeaderColor call and replaced only by a header color that
     * parses.
     */
    public int statusBarColor = Color.WHITE;

    /**
     * Returning null means no secondary presenter; a subclass that overrides this gets its
     * presenter attached to the view in initView.
     */
    @Override
    protected T createPresenter() {
        return null;
    }

    /**
     * Hook run just before the activity closes on back, once the web view has no history left to
     * step through.
     */
    public void onBeforeFinish() {
    }

    public int getWebBackgroundColor() {
        return R.color.common_background;
    }

    @LayoutRes
    protected int getWebLayoutId() {
        return R.layout.fragment_with_no_title_nested_scroll_webview;
    }

    protected String getWebUrl() {
        return webView.getWebUrl();
    }

    protected String getWebTitle() {
        return webView.getWebTitle();
    }

    @Override
    protected void hideAndFinish() {
        // Back is handled in priority order: fullscreen video is left first, then web history is
        // stepped back, and only when neither applies is the hook run and the activity finished.
        if (webView.hasCustomView()) {
            webView.exitFullScreen();
        } else if (webView.canGoBackInPage()) {
            webView.goBack();
        } else {
            onBeforeFinish();
            webView.goBack();
            finishActivity();
        }
    }

    public IWebView getWebView() {
        return webView.getmIWebView();
    }

    /**
     * Returns true when the URL was handled natively, so the web view must not load it; false lets
     * the web view load it. For example "tel:123" opens the dialer and returns true, and a plain
     * http link returns false unless it is the current URL, a login redirect, or shouldReLoad is
     * set.
     */
    public boolean shouldOverrideUrl(String url, boolean shouldReLoad) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // 处理自定义协议和scheme
        if (url.startsWith("lorvario://com.galbetra")) {
            // Check if it's the login web page
            if (url.contains("login/loginWeb")) {
                // Login under the app scheme is opened for a result, so onActivityResult can
                // reload the page and notify the page's script once login succeeds.
                LoginRouter.toLoginForResult(this, LOGIN_REQUEST_CODE);
            } else {
                DeepLinkRouter.open(getContext(), url);
            }
            return true;
        } else if (url.startsWith("tel:")) {
            UrlUtils.callPhone(getHostActivity(), url);
            return true;
        } else if (url.toLowerCase().startsWith("http")) {
            // A link to the page already shown is treated as a back step rather than a second
            // load.
            if (webView.getCurrentUrl() != null && url.equals(webView.getCurrentUrl())) {
                webView.goBack();
                return true;
            }

            // Checked before shouldReLoad, so an authorize URL is never loaded into the web view.
            if (handleLoginRedirect(url)) {
                return true;
            }

            // Recording the URL as current before loading lets the same-URL check above match it
            // on the next navigation.
            if (shouldReLoad) {
                webView.setCurrentUrl(url);
                webView.loadPage(url);
                return true;
            }

            return false;
        } else if (url.startsWith("upwrp://") || url.startsWith("alipays://")
                || url.startsWith("weixin://")) {
            // For these three external schemes, any failure to start an activity, such as no
            // handler being installed, gives false.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                return true;
            } catch (Exception exception) {
                return false;
            }
        } else {
            Uri uri = Uri.parse(url);
            if (null == uri) {
                return false;
            }

            // Any other scheme goes to the system only when the whitelist allows it and an
            // installed activity resolves the intent; otherwise false is returned.
            if (SchemeWhiteListManager.isWhiteListed(uri.getScheme())) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    startActivity(intent);
                    return true;
                }
            }

            return false;
        }

    }

    /**
     * Clears stored login info and posts LoginEvent before opening login, so other subscribers see
     * the logout first.
     */
    protected boolean handleLoginRedirect(String url) {
        if (url.contains(OAUTH_AUTHORIZE_PATH)) {
            AppSessionStore.getInstance().clearLoginInfo();
            EventBus.getDefault().post(new LoginEvent());
            LoginRouter.toLoginForResult(this, LOGIN_REQUEST_CODE);
            return true;
        }
        return false;
    }

    protected void loadUrl(String url) {
        webView.loadPage(url);
    }

    protected void reloadWebView() {
        // Null-guarded, so a call before initView does nothing.
        if (webView != null) {
            webView.reloadPage();
        }
    }

    protected void resetWebState() {
        webView.resetState();
    }

    @Override
    protected int getLayoutResId() {
        return getWebLayoutId();
    }

    @Override
    protected void initView() {
        // The guard keeps a repeated initView from registering this fragment twice with EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        webView = (DZJNestedScrollWebNoTitleView) rootView
                .findViewById(R.id.djz_web_no_title_view);
        presenter2 = createPresenter();
        if (presenter2 != null) {
            presenter2.attachView(this);
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            String pageUrl = bundle.getString(URL_KEY);
            // Without a url argument the web view is never configured or loaded, and no JS bridge
            // is attached.
            if (TextUtils.isEmpty(pageUrl)) {
                return;
            }

            applyHeaderColor(pageUrl);
            // A start URL that is an app deep link is routed natively and the hosting activity
            // closes, so this fragment never shows a page.
            if (pageUrl.startsWith("lorvario://com.galbetra")) {
                DeepLinkRouter.open(getContext(), pageUrl);
                finishActivity();
                return;
            }
            String root = requireActivity().getCacheDir().getAbsolutePath();
            // The web cache lives in a "webcache" folder under the activity's cache directory.
            String appCacheDir = root + "/webcache";
            if (webView != null) {
                // All settings are chained before build(), and loadPage runs on the view that
                // build() returns.
                webView.setJavaScriptEnabled(true).setDomStorageEnabled(true).setUrl(pageUrl)
                        .setZoomEnabled(false).setCachePath(appCacheDir)
                        .setWebCallback(webViewCallback).build().loadPage(pageUrl);
            }

            // The bridge is kept in a field because webReloadEventBus calls into it later.
            jsBridge = new WebJsBridge(requireActivity(), getWebView(), null);
            addJsInterface(jsBridge, "appJs");

        }
    }

    protected void addJsInterface(Object object, String interfaceName) {
        webView.addJsInterface(object, interfaceName);
    }

    /**
     * Passes the JS function name and arguments, together with the host activity, to the web
     * view's requestPermissions; onActivityResult uses this to call loginSuccessCallback.
     */
    protected void callJavascript(String function, String... params) {
        if (webView != null) {
            webView.requestPermissions(getHostActivity(), function, params);
        }
    }

    protected void onUrlChanged(String oldUrl, String url) {

    }

    protected void onProgressUpdate(int progress) {
    }

    protected void onLoadError() {
    }

    /**
     * A subclass returns false to keep the web view alive past onDestroy; its child views are
     * removed either way.
     */
    protected boolean shouldDestroyWebView() {
        return true;
    }

    /**
     * Acts only on ACTION_DOWN. A touch within 50 px of either screen edge lets the parent
     * intercept the gesture, and anywhere else the web view keeps it. For example, with a width of
     * 1080, x=1040 is above 1030 and is left to the parent, while x=500 stays with the web view.
     * Returning false lets the web view still process the event.
     */
    private boolean handleWebViewTouch(DisplayMetrics displayMetrics, View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            // Touches near the left or right edge are left to the parent
            if (x > 0 && x < 50
                    || (x > (displayMetrics.widthPixels - 50) && x < displayMetrics.widthPixels)) {
                webView.requestDisallowInterceptTouchEvent(false);
            } else {
                webView.requestDisallowInterceptTouchEvent(true);
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive before the web view exists are ignored.
        if (webView == null)
            return;
        // After a successful login the page is reloaded, and then its loginSuccessCallback is
        // called.
        if (resultCode == Activity.RESULT_OK && requestCode == LOGIN_REQUEST_CODE) {
            webView.reloadPage();
            callJavascript("loginSuccessCallback");
        }
        // File results reach the web view whatever the resultCode; a cancelled pick passes null.
        if (requestCode == FILE_CHOOSER_REQUEST_CODE || requestCode == IMAGE_PICKER_REQUEST_CODE) {
            Uri result = data == null ? null : data.getData();
            // When the web view is not busy only the single data URI is passed; when it is busy,
            // the fuller parsing in handleFileChooserResult is used instead.
            if (!webView.isLoadingBusy()) {
                webView.onFileChooserResult(result == null ? null : new Uri[] { result });
            } else {
                handleFileChooserResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Builds the URI array for either picker. For the file chooser, clip data takes precedence
     * over the single data string, so three clip items give an array of three. For the image
     * picker, each path in "select_result" is turned into a URI. Null is passed when nothing was
     * selected.
     */
    private void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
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
                    results = new Uri[] { Uri.parse(dataString) };
                }
            }

            webView.onFileChooserResult(results);
        } else if (requestCode == IMAGE_PICKER_REQUEST_CODE) {
            Uri[] results = null;
            if (data != null) {
                List<String> resultList = data.getStringArrayListExtra("select_result");
                if (!ListUtils.isEmpty(resultList)) {
                    results = new Uri[resultList.size()];
                    for (int i = 0; i < results.length; i++) {
                        results[i] = AppFileUtil.getUri(resultList.get(i), getContext());
                    }
                }
            }

            webView.onFileChooserResult(results);
        }
    }

    @Override
    public void onDestroy() {
        // Child views are removed before the optional destroy, and EventBus is unregistered before
        // the superclass teardown.
        if (webView != null) {
            webView.removeAllViews2();
            if (shouldDestroyWebView()) {
                webView.onDestroy();
            }
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initTouchListener() {
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) requireActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(displayMetrics);
        webView.setOnTouchListener(((v, event) -> handleWebViewTouch(displayMetrics, v, event)));
    }

    /**
     * For example, a start URL whose decoded form has headerBgColor=#FF0000 turns statusBarColor
     * and the action bar red. An unparsable value keeps statusBarColor white and sets the action
     * bar white. A missing parameter leaves the action bar unchanged.
     */
    private void applyHeaderColor(String pageUrl) {
        statusBarColor = Color.WHITE;
        String url = UrlUtils.decodeUrl(pageUrl);
        String headerColor = UrlUtils.getUrlParam(url, HEADER_BG_COLOR_KEY);
        if (!TextUtils.isEmpty(headerColor)) {
            try {
                statusBarColor = Color.parseColor(headerColor);
                setActionBarColor(statusBarColor);
            } catch (Exception e) {
                setActionBarColor(Color.WHITE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void webReloadEventBus(WebReloadEvent event) {
        if (jsBridge != null) {
            jsBridge.nativeCallWeb();
        }
    }

    /**
     * Turns web view events into calls on the fragment's overridable hooks and routing methods.
     */
    private class WebViewCallback extends BaseWebChromeClient {

        @Override
        public void onProgressChanged(String url, int newProgress) {
            onProgressUpdate(newProgress);
        }

        @Override
        public boolean shouldOverrideUrlLoading(String url, boolean shouldReLoad) {
            // The web view state is reset before each interception decision.
            resetWebState();
            return shouldOverrideUrl(url, shouldReLoad);
        }

        @Override
        public void onFileChooser(String acceptType) {
            // An accept type containing "image/" opens the image picker with the camera and up to
            // 9 images. Any other type first asks for storage permission and then opens a system
            // GET_CONTENT chooser filtered by that type.
            if (!TextUtils.isEmpty(acceptType) && acceptType.contains("image/")) {
                imagepicker.ImagePicker.create().showCamera(true).maxCount(9).selectMode(1)
                        .start((Activity) getContext(), IMAGE_PICKER_REQUEST_CODE);
            } else {
                PermissionHelper.requestStorage(getHostActivity(),
                        new PermissionCallback() {

                            @Override
                            public void onGranted() {
                                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                                i.addCategory(Intent.CATEGORY_OPENABLE);
                                i.setType(acceptType);
                                startActivityForResult(Intent.createChooser(i,
                                        AppSessionStore.getInstance().getString(R.string.select_file)),
                                        FILE_CHOOSER_REQUEST_CODE);
                            }

                            @Override
                            public void onDenied(Activity activity, PermissionDeniedInfo deniedPermissions,
                                    String... permissions2) {
                                super.onDenied(activity, deniedPermissions, permissions2);
                            }

                            @Override
                            public void onNeverAskAgain(Activity activity) {
                                super.onNeverAskAgain(activity);
                            }

                            @Override
                            public void onCancel() {
                                super.onCancel();
                            }

                        });
            }
        }

        @Override
        public void onShowCustomView(View fullscreenView) {
            // Fullscreen video forces landscape and a fullscreen window; exceptions, such as a
            // fragment no longer attached to its activity, are swallowed.
            try {
                requireActivity().setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                requireActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } catch (Exception e) {
            }
        }

        @Override
        public void onHideCustomView() {
            try {
                requireActivity().setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                // A value of 0 with the FULLSCREEN mask clears only the fullscreen flag.
                requireActivity().getWindow().setFlags(0,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } catch (Exception e) {
            }
        }

        @Override
        public void onReceivedError(int errorCode, String description, String url) {
            onLoadError();
        }

        @Override
        public void onReceivedTitle(String url, String title) {
            // A title is ignored when it is empty or when the URL contains it, as happens when a
            // page reports its URL as its title.
            if (TextUtils.isEmpty(title)) {
                return;
            }

            pageTitle = title;
            if (url != null && !url.contains(pageTitle)) {
                setTitle2(pageTitle);
            }
        }

        @Override
        public void onPageFinished() {
            super.onPageFinished();
        }

        @Override
        public boolean onJsAlert(String url, String message, JsResult result) {
            // The alert is shown as a native dialog, and the result is confirmed at once, so the
            // page script goes on without waiting for OK.
            new AlertDialog.Builder(getContext()).setMessage(message)
                    .setTitle(AppSessionStore.getInstance().getString(R.string.tip))
                    .setPositiveButton("OK", (dialog, which) -> {
                        onAlertOk(dialog, which);
                    }).create().show();
            result.confirm();
            return true;
        }

        private static void onAlertOk(DialogInterface dialog, int which) {
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                String mimetype, long contentLength) {
            // Downloads are handed to an external app as a VIEW intent; when no app can handle it,
            // nothing happens.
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
    }
}
