/*
 * Shows a web page inside a fragment. initView reads the url argument and either hands app deep
 * links to the router and closes the host, or normalizes the url, builds the web view with an
 * inner chrome client and exposes a JS bridge under the name appJs. The inner client sends each
 * navigation to shouldOverrideUrl, which routes app links, phone links, payment and whitelisted
 * schemes to other activities and intercepts or reloads http links. File picks and login results
 * come back through onActivityResult, which passes the chosen Uris to the page, or reloads it and
 * calls a page function. Lifecycle callbacks pause, resume and release the web view, and the
 * fragment stays registered on EventBus from initView until onDestroy so it receives reload
 * events.
 */
package com.common.base.base.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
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
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.widget.LinearLayout;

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
import com.common.base.view.base.Presenter;
import com.common.base.view.widget.webview.BaseWebChromeClient;
import com.common.base.view.widget.webview.DZJWebNoTitleView;
import com.common.base.view.widget.webview.IWebView;
import com.galbetra.android.lib.util.file.AppFileUtil;
import com.galbetra.android.lib.util.ListUtils;
import com.gavin.permission.PermissionCallback;
import com.gavin.permission.PermissionHelper;

import me.nereo.multi_image_selector.MultiImageSelector;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 网页加载fragment
 */

public class BaseWebFragment<T extends Presenter> extends BaseFragment<T> {
    /**
     * Bundle key for the page url; newInstance writes it and initView reads it.
     */
    private static final String URL_ARG = "url";

    /**
     * 标题
     */
    private static final String TITLE_ARG = "title";
    /**
     * Request code for the login screen; on RESULT_OK, onActivityResult reloads the page and calls
     * the page's loginSuccessCallback.
     */
    private static final int REQUEST_LOGIN = 1001;
    /**
     * Request code for the system content chooser; its result can carry one Uri in the data string
     * or several in ClipData.
     */
    private static final int REQUEST_FILE_CHOOSER = 10000;
    /**
     * Request code for the multi image selector; its result carries file paths under the
     * "select_result" extra.
     */
    private static final int REQUEST_PICK_IMAGE = 10001;
    /**
     * Any http url containing this path makes interceptLoginUrl clear the session and open the
     * login screen.
     */
    private static final String OAUTH_AUTHORIZE_PATH = "/oauth2/authorize";
    /**
     * Raw "present" query value from the initial url; applyUrlParams overwrites it with whatever
     * the lookup returns, even when the key is absent.
     */
    public String present = "false";
    /**
     * Stays white unless the initial url carries a headerBgColor value that Color.parseColor
     * accepts.
     */
    public int headerBgColor = Color.WHITE;
    /**
     * One client per fragment, handed to the web view in initView; it forwards web events to the
     * hooks of this fragment.
     */
    private final FragmentWebChromeClient webChromeClient = new FragmentWebChromeClient();
    public DZJWebNoTitleView webView;
    /**
     * 页面底部动态View添加 区域
     */
    private LinearLayout bottomWebContainer;
    private LinearLayout baseWebContainer;
    /**
     * 当前webView 的页面
     */
    private String currentTitle;
    private WebJsBridge jsBridge;

    /**
     * 构造函数
     */
    public BaseWebFragment() {
    }

    /**
     * Reads the query of the initial url. A value such as "#FF0000" becomes the header colour,
     * while an unparseable one makes parseColor throw and the previous colour is kept.
     */
    private void applyUrlParams(String url) {
        Map<String, Object> params = UrlUtils.parseQueryMap(url);
        present = UrlUtils.getStringValue(params, "present");
        String headerBgColor = UrlUtils.getStringValue(params, "headerBgColor"); // 页面独立导航背景色
        if (!TextUtils.isEmpty(headerBgColor)) {
            try {
                this.headerBgColor = Color.parseColor(headerBgColor);
            } catch (Exception e) {
                //nothing
            }
        }
    }

    /*
    确保webView的滑动事件优先
     */
    private boolean onEdgeTouch(DisplayMetrics dm, View view, MotionEvent motionEvent) {
        // Touch x in view coordinates, truncated to whole pixels.
        int x = (int) motionEvent.getX();
        // The decision is made only on ACTION_DOWN and holds for the rest of the gesture.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // A down within 50 px of either edge lets the parent intercept, so edge swipes reach
            // it; anywhere else the web view keeps the gesture. With a width of 1080, x = 20 and x
            // = 1050 release it, while x = 0 or x = 500 keep it.
            if (x < 50 && x > 0) {
                webView.requestDisallowInterceptTouchEvent(false);
            } else if (x > dm.widthPixels - 50 && x < dm.widthPixels) {
                webView.requestDisallowInterceptTouchEvent(false);
            } else {
                webView.requestDisallowInterceptTouchEvent(true);
            }
        }
        // Returning false leaves the event to the web view's normal handling.
        return false;
    }

    /**
     * Creates a fragment with only the url argument; no title argument is set.
     */
    public static BaseWebFragment newInstance(String url) {

        Bundle args = new Bundle();
        args.putString(URL_ARG, url);
        BaseWebFragment fragment = new BaseWebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri[] results = null;
        if (requestCode == REQUEST_FILE_CHOOSER) {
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
            webView.setFileChooserResult(results);
        } else if (requestCode == REQUEST_PICK_IMAGE) {
            if (data != null) {
                // Image picks arrive as file paths; each one is converted to a content Uri through
                // AppFileUtil.
                List<String> list = data.getStringArrayListExtra("select_result");
                if (!ListUtils.isNullOrEmpty(list)) {
                    int size = list.size();
                    results = new Uri[size];
                    for (int j = 0; j < size; j++) {
                        results[j] = AppFileUtil.getFileUri(list.get(j), getContext());
                    }
                }
            }
            webView.setFileChooserResult(results);
        }
    }

    /**
     * 添加底部控件
     *
     * @param view
     */
    public void addBottomView(View view) {
        // Replaces any earlier bottom view. Does nothing before initView has found the container
        // or when the view is null.
        if (bottomWebContainer != null && view != null) {
            bottomWebContainer.removeAllViews();
            bottomWebContainer.addView(view);
        }
    }

    protected void addJsInterface(Object interfaces, String interTag) {
        webView.addJsInterface(interfaces, interTag);
    }

    public void onBeforeLoad() {

    }

    /**
     * 清除底部控件
     */
    public void clearBottomView() {
        // Only clears after the layout exists; calling it earlier does nothing.
        if (bottomWebContainer != null && rootView != null) {
            bottomWebContainer.removeAllViews();
        }
    }

    public int getBackgroundColor() {
        return R.color.common_background;
    }

    /**
     * 获取 layout
     *
     * @return id
     */
    @LayoutRes
    protected int getWebLayoutId() {
        return R.layout.router_fragment_withno_title_webview;
    }

    /**
     * Back handling in order: leave full-screen video first, then step back inside the page, and
     * only when no page history is left run the onBeforeLoad hook and close the host activity.
     */
    protected void hideAndFinish() {
        if (webView.hasCustomView()) {
            webView.hideCustomView();
        } else {
            if (webView.canGoBackInPage()) {
                webView.goBack();
            } else {
                onBeforeLoad();
                webView.goBack();
                finishActivity();
            }
        }
    }

    protected String getWebUrl() {
        return webView.getWebUrl();
    }

    protected String getWebTitle() {
        return webView.getWebTitle();
    }

    public IWebView getIWebView() {
        return webView.getmIWebView();
    }

    protected boolean interceptLoginUrl(String url) {
        // Clears the stored session, broadcasts LoginEvent and starts login for a result.
        // Returning true tells the caller to stop loading this url.
        if (url.contains(OAUTH_AUTHORIZE_PATH)) {
            AppSessionStore.getInstance().clearSession();
            EventBus.getDefault().post(new LoginEvent());
            LoginRouter.startLoginFromFragment(this, REQUEST_LOGIN);
            return true;
        }
        return false;
    }

    protected void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    protected int getLayoutResId() {
        return getWebLayoutId();
    }

    /**
     * Safe to call before initView because the web view is checked for null first.
     */
    protected void reloadWeb() {
        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    protected T createPresenter() {
        // No presenter is created here; subclasses that need one override this.
        return null;
    }

    protected void notifyPageLoad() {
        webView.onUrlLoading();
    }

    /**
     * The call goes through the web view's permission check with the host activity, and nothing
     * happens before initView has set webView.
     */
    protected void callWebFunction(String functionName, String... params) {
        if (webView != null) {
            webView.checkPermissions(getHostActivity(), functionName, params);
        }
    }

    @Override
    protected void initView() {
        // Guarded because EventBus throws when the same subscriber registers twice, for example
        // when initView runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        webView = rootView.findViewById(R.id.djz_web_no_title_view);
        bottomWebContainer = rootView.findViewById(R.id.ll_bottom_web);
        baseWebContainer = rootView.findViewById(R.id.ll_base_web);
        // The web view gets the background colour only when the layout has a bottom container.
        // getColor with a theme argument needs API 23.
        if (bottomWebContainer != null) {
            webView.setBackgroundColor(getResources().getColor(getBackgroundColor(), null));
        }
        if (baseWebContainer != null) {
            baseWebContainer.setBackgroundColor(getResources().getColor(getBackgroundColor(), null));
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            String args = arguments.getString(URL_ARG);
            // An empty url stops setup early: the web view is not configured and no JS bridge is
            // added.
            if (TextUtils.isEmpty(args)) {
                return;
            }
            applyUrlParams(args);
            // The old scheme prefix is rewritten to the new one so both forms reach the deep-link
            // router. After routing, the host activity is closed because no page will be shown.
            if (args.startsWith("doctorcloud://com.galbetra")) {
                args = args.replace("doctorcloud://com.galbetra", "lorvario://com.galbetra");
            }
            if (args.startsWith("lorvario://com.galbetra")) {
                DeepLinkRouter.openLink(getContext(), args);
                finishActivity();
                return;
            }
            try {
                // Normalizes, then decodes the url; if decoding fails, the raw argument is loaded.
                args = UrlUtils.decodeEncodedUrl(UrlUtils.normalizeUrl(args));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (webView != null) {
                // The initial url is also set as the no-back url, and the chrome client is
                // attached before initView so the first load already reports events.
                webView
                        .createWebView(true)
                        .setInterceptResources(true)
                        .setNoBackUrl(args)
                        .setAnimateOnError(false)
                        .setInitialUrl("")
                        .setWebEventListener(webChromeClient)
                        .initView()
                        .loadUrl(args);
            }
            // The bridge is given the IWebView read after the chain above and is exposed to page
            // scripts as appJs.
            jsBridge = new WebJsBridge(getHostActivity(), getIWebView(), null);
            addJsInterface(jsBridge, "appJs");
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initEdgeSwipe() {
        // Screen metrics are read once here, and the lambda keeps using these widths for edge
        // detection.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getHostActivity().getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = windowManager.getDefaultDisplay();
        defaultDisplay.getMetrics(dm);
        webView.setOnTouchListener((view, event) -> onEdgeTouch(dm, view, event));
    }

    /**
     * 网页web title 发生变化
     *
     * @param title title
     * @param url   url
     */
    protected void onWebTitleChanged(String title, String url) {

    }

    /**
     * 当执行{@link #onDestroy()}时，是否销毁WebView，默认是true。
     */
    protected boolean shouldClearOnDestroy() {
        return true;
    }

    /**
     * 网页加载进度变化
     *
     * @param progress progress
     */
    protected void onWebProgressChanged(int progress) {
    }

    /**
     * 网页加载处理报错
     */
    protected void onWebErrorReceived() {
    }

    /**
     * 网页 拦截跳转处理
     *
     * @param url     url
     * @param isClick 是否为点击
     * @return true 表该当前url被处理
     */
    public boolean shouldOverrideUrl(String url, boolean isClick) {
        // Checks run in order: app deep links, phone links, other non-http schemes, then http(s).
        // A null or empty url returns false.
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("doctorcloud://com.galbetra")) {
                url = url.replace("doctorcloud://com.galbetra", "lorvario://com.galbetra");
            }
            if (url.startsWith("lorvario://com.galbetra")) {
                // Inside app links, a login path opens the login screen for a result; any other
                // link goes to the deep-link router.
                if (url.contains("login/loginWeb")) {
                    LoginRouter.startLoginFromFragment(this, REQUEST_LOGIN);
                } else {
                    DeepLinkRouter.openLink(getContext(), url);
                }
                return true;
            }
            if (url.startsWith("tel:")) {
                UrlUtils.callPhone(getHostActivity(), url);
                return true;
            }
            // The lowercase "http" prefix check covers both http and https.
            if (!url.toLowerCase().startsWith("http")) {
                // Payment and chat schemes open through ACTION_VIEW. If no app can handle them,
                // startActivity throws and false lets the web view try the url.
                if ((url.startsWith("upwrp://") ||
                        url.startsWith("alipays://") ||
                        url.startsWith("weixin://"))) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        return false;
                    }
                } else {
                    Uri uri = Uri.parse(url);
                    // Other schemes open only when the whitelist allows them and some activity
                    // resolves the intent; otherwise false is returned.
                    if (uri != null && SchemeWhiteListManager.isSchemeAllowed(uri.getScheme())) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            startActivity(intent);
                            return true;
                        }
                    }
                    return false;
                }
            } else {
                // A navigation to the url already shown is treated as a back step.
                if (webView.getCurrentUrl() != null
                        && url.equals(webView.getCurrentUrl())) {
                    webView.goBack();
                    return true;
                }
                if (interceptLoginUrl(url)) {
                    return true;
                }
                // Clicked links are loaded explicitly and recorded as the current url. Non-click
                // http navigations fall through to false, so the web view loads them itself.
                if (isClick) {
                    webView.setCurrentUrl(url);
                    webView.loadUrl(url);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (webView == null) {
            return;
        }
        // After a successful login, the page reloads and its callback function is invoked.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_LOGIN) {
            webView.reload();
            callWebFunction("loginSuccessCallback");
        }
        if (requestCode == REQUEST_FILE_CHOOSER || requestCode == REQUEST_PICK_IMAGE) {
            // When the page has no multi-file upload callback, only the single data Uri is passed,
            // and it may be null. Otherwise the full result is parsed.
            Uri result = data == null ? null : data.getData();
            if (!getIWebView().hasUploadCallback()) {
                webView.setFileChooserResult(new Uri[]{result});
            } else {
                handleFileChooserResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onDestroy() {
        // release always runs; destroyWebView runs only when the subclass keeps
        // shouldClearOnDestroy true.
        if (webView != null) {
            webView.release();
            if (shouldClearOnDestroy()) {
                webView.destroyWebView();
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
            webView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.resume();
        }
    }

    /**
     * The alert button needs no action because the JsResult is already confirmed when the dialog
     * is shown.
     */
    private static void onAlertConfirm(DialogInterface dialog, int which) {

    }

    /**
     * 监听网页 重新刷新
     *
     * @param webReloadEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void webReloadEventBus(WebReloadEvent webReloadEvent) {
        // Runs on the main thread. jsBridge is null until initView has loaded a url, so events
        // arriving earlier are ignored.
        if (jsBridge != null) {
            jsBridge.nativeCallWeb();
        }
    }

    /**
     * Turns web view callbacks into fragment hooks and navigation decisions; it uses the
     * fragment's fields and host activity.
     */
    private class FragmentWebChromeClient extends BaseWebChromeClient {
        @Override
        public void exitFullScreen() {
            // Reverses onShowCustomView by returning to portrait and clearing full screen;
            // failures, such as a missing host, are swallowed.
            try {
                getHostActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                getHostActivity().getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } catch (Exception e) {
                // ignore in some case exception occurs.
            }
        }

        @Override
        public void onProgress(String url, int progress) {
            onWebProgressChanged(progress);
        }

        @Override
        public boolean shouldOverrideUrlLoading(String url, boolean isClick) {
            // Page loading is reported before each override decision, whatever the decision turns
            // out to be.
            notifyPageLoad();
            return BaseWebFragment.this.shouldOverrideUrl(url, isClick);
        }
        @Override
        public void openFileChooser(final String mimeType) {
            // Image types open the image selector with the camera enabled and up to 9 picks, using
            // the image request code. Any other type requests permission and then opens a content
            // chooser.
            if (!TextUtils.isEmpty(mimeType) && mimeType.contains("image/")) {
                MultiImageSelector.newInstance().setShowCamera(true).setMaxSelectCount(9).setSelectCountMode(1).startForResult((Activity) getContext(), REQUEST_PICK_IMAGE);
            } else {
                // 权限检查
                PermissionHelper.requestPermission(getHostActivity(), new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType(mimeType);
                        startActivityForResult(Intent.createChooser(intent, AppSessionStore.getInstance().getStringById(R.string.select_file)), REQUEST_FILE_CHOOSER);
                    }
                });
            }
        }

        @Override
        public void onPageFinished() {
            super.onPageFinished();
        }

        @Override
        public void onReceivedTitle(String url, String title) {
            if (TextUtils.isEmpty(title)) {
                return;
            }
            // The title is stored, but shown only when the url does not contain it. A page whose
            // title is just its own address does not replace the screen title.
            currentTitle = title;
            if (url != null && !url.contains(currentTitle)) {
                setTitle2(currentTitle);
            }
        }

        @Override
        public void onShowCustomView(View view) {
            try {
                // Full-screen custom views, such as video, switch the host to landscape and hide
                // the status bar.
                getHostActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                getHostActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } catch (Exception e) {
                // ignore in some case exception occurs.
            }
        }

        @Override
        public boolean onJsAlert(String url, String message, JsResult result) {
            // Shows a native dialog and confirms the JsResult at once, so the page script
            // continues without waiting for a tap. Returning true stops the web view from showing
            // its own alert.
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                    .setMessage(message)
                    .setTitle(AppSessionStore.getInstance().getStringById(R.string.tip))
                    .setPositiveButton("OK", (dialog, which) -> onAlertConfirm(dialog, which));
            AlertDialog dialog = builder.create();
            dialog.show();
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedError(int errorCode, String description, String failingUrl) {
            // Every error code is forwarded to the same hook, and the details are dropped.
            onWebErrorReceived();
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

            // 根据url新建意图，url为download类
            Uri uri = Uri.parse(url);
            // Downloads are passed to any app that can view the url. When no app can, the
            // exception is caught and nothing happens.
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
