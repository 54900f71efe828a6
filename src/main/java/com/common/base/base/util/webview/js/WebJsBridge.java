/*
 * Handles calls from web page script into the host activity. Most handlers use Gson to parse the
 * JSON request into a WebJson, whose params hold the request and whose callback names the script
 * function that gets the reply; they then answer through runScript or act on the activity.
 * Handlers run on the WebView's script thread, so any work that touches views is posted with
 * runOnUiThread. Fields carry state between calls: share and invokeHardwareFeatures set state,
 * which shareResultSyncWeb checks before replying; reloadData stores a callback that nativeCallWeb
 * runs later; needReload records URLs that isNeedReloadOnResume reports.
 */
package com.common.base.base.util.webview.js;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.common.base.R;
import com.common.base.base.base.BaseActivity;
import com.common.base.base.util.DeepLinkRouter;
import com.common.base.base.util.LoginRouter;
import com.common.base.event.ExitEvent;
import com.common.base.event.LoginEvent;
import com.common.base.event.MoreMenuEvent;
import com.common.base.event.ShareResultEvent;
import com.common.base.init.AppSessionStore;
import com.common.base.model.web.DownloadRes;
import com.common.base.model.web.InvokeHardwareFeatures;
import com.common.base.model.web.NativeCallWeb;
import com.common.base.model.web.NeedReload;
import com.common.base.model.web.RedirectApp;
import com.common.base.model.web.WebCallBackDeviceId;
import com.common.base.model.web.WebCallBackResult;
import com.common.base.model.web.WebCallBackVersion;
import com.common.base.model.web.WebCallbackDownloadRes;
import com.common.base.model.web.WebInstallModel;
import com.common.base.model.web.WebInvokeNativeFunction;
import com.common.base.model.web.WebJson;
import com.common.base.model.web.WebShare;
import com.common.base.model.web.WebYsyDownLoad;
import com.common.base.util.CameraUtils;
import com.common.base.util.ShareHelper;
import com.common.base.util.download.ApkDownloader;
import com.common.base.util.webview.WebViewJsHelper;
import com.common.base.view.widget.webview.IWebView;
import com.galbetra.android.lib.util.AppUtil;
import com.galbetra.android.lib.util.UrlUtil;
import com.galbetra.android.lib.util.file.AppFileUtil;
import com.gavin.permission.PermissionCallback;
import com.gavin.permission.PermissionDeniedInfo;
import com.gavin.permission.PermissionHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.HashSet;

import javax.annotation.Nonnull;

import app.router.Router;

public class WebJsBridge {
    /**
     * Request code handed to openScan in callScan; any code that matches scan results must use the
     * same value.
     */
    private static final int SCAN_REQUEST_CODE = 17;
    /**
     * The state field is -1 when idle, 0 after share and 1 after invokeHardwareFeatures; only 0
     * lets shareResultSyncWeb reply.
     */
    private static final int STATE_SHARING = 0;
    private static final int STATE_SCANNING = 1;

    /**
     * Strong reference read once from activityRef in the constructor; every handler uses it, and
     * only a few check it for null first.
     */
    private Activity activity;
    private WeakReference<Activity> activityRef;

    private IWebView webView;
    /**
     * Set by reloadData and null until then, which makes nativeCallWeb do nothing.
     */
    private NativeCallWeb nativeCall;
    /**
     * Request from the latest share call; its callback receives the share result.
     */
    private WebJson<WebShare> shareJson;
    private WebJson<InvokeHardwareFeatures> hardwareJson;

    /**
     * May be null, in which case the menu handlers drop the request.
     */
    private WebMenuCallbacks menuCallbacks;

    private int state = -1;

    /**
     * URLs the page asked to reload on resume. Entries are only added, on the UI thread, and
     * nothing in this class removes them.
     */
    private HashSet<String> reloadUrls = new HashSet<>();

    public WebJsBridge(@Nonnull Activity activity, @Nonnull IWebView webView, WebMenuCallbacks menuCallbacks) {
        this.activityRef = new WeakReference<>(activity);
        this.activity = activityRef.get();
        this.webView = webView;
        this.menuCallbacks = menuCallbacks;
    }

    /**
     * Runs, with no arguments, the callback the page registered through reloadData. The request is
     * kept, so each call runs the callback again.
     */
    public void nativeCallWeb() {
        if (nativeCall == null) {
            return;
        }
        runScript(nativeCall.callback);
    }

    /**
     * Replies to the pending share request. For example, after share with callback "onShared", a
     * success event runs "onShared" with the JSON of a WebCallBackResult whose result is true;
     * failure or cancel sends result false.
     */
    public void shareResultSyncWeb(ShareResultEvent event) {
        // Only a result that follows share is sent; if invokeHardwareFeatures ran after it, state
        // is 1 and the event is dropped.
        if (state == STATE_SHARING) {
            Gson gson = new Gson();
            WebCallBackResult result = new WebCallBackResult();
            ShareHelper.dispatchResult(event, new ShareHelper.ShareResultCallback() {
                @Override
                public void onSuccess() {
                    result.result = true;
                    runScript(shareJson.callback, gson.toJson(result));
                }

                @Override
                public void onFailure() {
                    result.result = false;
                    runScript(shareJson.callback, gson.toJson(result));
                }

                @Override
                public void onCancel() {
                    result.result = false;
                    runScript(shareJson.callback, gson.toJson(result));
                }
            });
        }
        // Reset in every case, so a second event without a new share is ignored.
        state = -1;
    }

    /**
     * Posted to the UI thread because the permission request and the scan screen need it. Nothing
     * is sent back to the page here, not even on denial.
     */
    private void callScan() {
        activity.runOnUiThread(() -> PermissionHelper.requestCamera(activity, new PermissionCallback() {
            @Override
            public void onGranted() {
                // Stops when the camera check fails, passing the permission tip string along with
                // the check.
                if (!CameraUtils.checkCameraAvailable(activity, AppSessionStore.getInstance().getStringById(R.string.mfu_scan_permission_tip))) {
                    return;
                }
                Router.getNavigator().openScan(activity, true, 0, SCAN_REQUEST_CODE);
            }

            @Override
            public void onDenied(Activity activity, PermissionDeniedInfo deniedInfo, String... permissions) {
                super.onDenied(activity, deniedInfo, permissions);
            }

            @Override
            public void onDeniedPermanently(Activity activity) {
                super.onDeniedPermanently(activity);
            }
        }));
    }

    /**
     * Exact string match against the URLs recorded by needReload, so a URL that differs only in
     * query or fragment does not match.
     */
    public boolean isNeedReloadOnResume(String url) {
        return reloadUrls.contains(url);
    }

    /**
     * Looks in the external cache for a file named by UrlUtil.getFileName(params.url) and replies
     * with that flag plus the url. Malformed JSON or missing params throw into the catch, so the
     * page gets no reply.
     */
    @JavascriptInterface
    public void checkDownloadedRes(String json) {
        try {
            Gson gson = new Gson();
            WebJson<DownloadRes> data = gson.fromJson(json, new TypeToken<WebJson<DownloadRes>>() {
            }.getType());
            DownloadRes params = data.params;
            boolean downloaded = AppFileUtil.existsInExternalCache(activity, UrlUtil.getFileName(params.url));
            WebCallbackDownloadRes result = new WebCallbackDownloadRes(downloaded, params.url);
            runScript(data.callback, gson.toJson(result));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands url and version to a new ApkDownloader, passing the activity twice. Nothing is
     * returned to the page and the downloader is not kept.
     */
    @JavascriptInterface
    public void downLoadYsyApp(String json) {
        try {
            Gson gson = new Gson();
            WebJson<WebYsyDownLoad> data = gson.fromJson(json, new TypeToken<WebJson<WebYsyDownLoad>>() {
            }.getType());
            WebYsyDownLoad params = data.params;
            new ApkDownloader(activity, params.url, params.version, true, activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replies with a WebCallBackResult saying whether the app named by params.key is installed.
     */
    @JavascriptInterface
    public void checkInstalledApp(String json) {
        try {
            Gson gson = new Gson();
            WebJson<WebInstallModel> data = gson.fromJson(json, new TypeToken<WebJson<WebInstallModel>>() {
            }.getType());
            WebInstallModel params = data.params;
            boolean installed = AppUtil.isAppInstalled(activity, params.key);
            WebCallBackResult result = new WebCallBackResult(installed);
            runScript(data.callback, gson.toJson(result));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the callback is read and params are ignored, hence the WebJson<?> type; the reply
     * carries the session's device id.
     */
    @JavascriptInterface
    public void getDZJDeviceId(String json) {
        try {
            Gson gson = new Gson();
            WebJson<?> data = gson.fromJson(json, new TypeToken<WebJson<?>>() {
            }.getType());
            String deviceId = AppSessionStore.getInstance().getDeviceId();
            WebCallBackDeviceId result = new WebCallBackDeviceId(deviceId);
            runScript(data.callback, gson.toJson(result));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like getDZJDeviceId, reads only the callback; the reply carries the app's version name.
     */
    @JavascriptInterface
    public void getDZJVersion(String json) {
        try {
            Gson gson = new Gson();
            WebJson<?> data = gson.fromJson(json, new TypeToken<WebJson<?>>() {
            }.getType());
            String version = AppUtil.getVersionName(activity);
            WebCallBackVersion result = new WebCallBackVersion(version);
            runScript(data.callback, gson.toJson(result));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void informNativeExecuteFunction(String json) {
        try {
            Gson gson = new Gson();
            WebJson<WebInvokeNativeFunction> data = gson.fromJson(json, new TypeToken<WebJson<WebInvokeNativeFunction>>() {
            }.getType());
            WebInvokeNativeFunction params = data.params;
            // 目前没有需要原生处理的类型
            switch (params.type) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same version payload as getDZJVersion.
     */
    @JavascriptInterface
    public void checkPatch(String json) {
        try {
            Gson gson = new Gson();
            WebJson<?> web = gson.fromJson(json, new TypeToken<WebJson<?>>() {
            }.getType());
            String version = AppUtil.getVersionName(activity);
            runScript(web.callback, gson.toJson(new WebCallBackVersion(version)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes the host only when it is a BaseActivity; any other activity stays open. The finish
     * is posted because this runs on the script thread.
     */
    @JavascriptInterface
    public void finishWeb() {
        if (activity instanceof BaseActivity) {
            activity.runOnUiThread(((BaseActivity) activity)::finish);
        }
    }

    /**
     * Only type "scanCode" starts a scan, and other or missing types do nothing. State still
     * becomes 1 for any parsed request, which cancels a pending share reply.
     */
    @JavascriptInterface
    public void invokeHardwareFeatures(String json) {
        try {
            Gson gson = new Gson();
            WebJson<InvokeHardwareFeatures> data = gson.fromJson(json, new TypeToken<WebJson<InvokeHardwareFeatures>>() {
            }.getType());
            InvokeHardwareFeatures params = data.params;
            hardwareJson = data;
            if (params != null && params.type != null) {
                switch (params.type) {
                    case "scanCode":
                        callScan();
                        break;
                }
            }
            state = STATE_SCANNING;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The raw JSON goes straight to menuCallbacks without parsing; the next two handlers work the
     * same way.
     */
    @JavascriptInterface
    public void setHeaderButtons(String json) {
        if (menuCallbacks != null) {
            menuCallbacks.setHeaderButtons(json);
        }
    }

    @JavascriptInterface
    public void showMenuButtons(String json) {
        if (menuCallbacks != null) {
            menuCallbacks.showMenuButtons(json);
        }
    }

    @JavascriptInterface
    public void menuButtonsWithBadge(String json) {
        if (menuCallbacks != null) {
            menuCallbacks.menuButtonsWithBadge(json);
        }
    }

    /**
     * Stores the request, sends the share info built from params through ShareHelper, and leaves
     * the reply to shareResultSyncWeb.
     */
    @JavascriptInterface
    public void share(String json) {
        try {
            Gson gson = new Gson();
            WebJson<WebShare> data = gson.fromJson(json, new TypeToken<WebJson<WebShare>>() {
            }.getType());
            shareJson = data;
            WebShare params = data.params;
            // Set before sharing starts, so a ShareResultEvent raised by this share matches this
            // request.
            state = STATE_SHARING;
            // Strips the data URI prefix so only base64 remains; for example
            // "data:image/png;base64,ABCD" becomes "ABCD". Other resource types keep the summary
            // as sent.
            if ("IMAGE".equals(params.resourceType) && params.summary != null) {
                params.summary = params.summary.replace("data:image/png;base64,", "");
            }
            // The tag is the host's simple class name, or empty when there is no activity.
            ShareHelper helper = new ShareHelper(activity, activity != null ? activity.getClass().getSimpleName() : "");
            // Whenever ShareHelper runs this lambda while no session is logged in, it starts login
            // with request code 0.
            helper.shareWithWorkchat(WebViewJsHelper.buildShareInfo(params), () -> {
                AppSessionStore store = AppSessionStore.getInstance();
                if (!store.isLoggedIn()) {
                    LoginRouter.startLogin(activity, 0);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void syncState(String json) {
        if (menuCallbacks != null) {
            menuCallbacks.syncState(json);
        }
    }

    /**
     * Only a true reload flag records the URL; false never removes one.
     */
    @JavascriptInterface
    public void needReload(String json) {
        try {
            Gson gson = new Gson();
            WebJson<NeedReload> data = gson.fromJson(json, new TypeToken<WebJson<NeedReload>>() {
            }.getType());
            if (data.params.reload) {
                if (activity != null) {
                    // The URL is read on the UI thread because WebView methods must be called
                    // there, so the set is filled after this call returns.
                    activity.runOnUiThread(() -> {
                        String url = webView.getUrl();
                        reloadUrls.add(url);
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the raw JSON on the default EventBus instead of calling menuCallbacks, so only a
     * MoreMenuEvent subscriber sees it.
     */
    @JavascriptInterface
    public void moreMenu(String json) {
        EventBus.getDefault().post(new MoreMenuEvent(json));
    }

    /**
     * Ignores empty URLs and links that DeepLinkRouter rejects. A valid link is opened natively
     * and the web page is then closed.
     */
    @JavascriptInterface
    public void redirectApp(String json) {
        try {
            Gson gson = new Gson();
            WebJson<RedirectApp> data = gson.fromJson(json, new TypeToken<WebJson<RedirectApp>>() {
            }.getType());
            RedirectApp redirect = data.params;
            if (!TextUtils.isEmpty(redirect.url)) {
                if (DeepLinkRouter.isValidLink(activity, Uri.parse(redirect.url))) {
                    // Any valid link whose text contains "login/loginWeb" opens native login with
                    // request code 1001 instead, and the page stays open.
                    if (redirect.url.contains("login/loginWeb")) {
                        LoginRouter.startLogin(activity, 1001);
                    } else {
                        // finishWeb posts its own finish, so it runs after the link has been
                        // opened.
                        activity.runOnUiThread(() -> {
                            DeepLinkRouter.openLink(activity, redirect.url);
                            this.finishWeb();
                        });
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same checks and login case as redirectApp, but the page stays open after the link opens.
     */
    @JavascriptInterface
    public void pushAppUrl(String json) {
        try {
            Gson gson = new Gson();
            WebJson<RedirectApp> data = gson.fromJson(json, new TypeToken<WebJson<RedirectApp>>() {
            }.getType());
            RedirectApp redirect = data.params;
            if (!TextUtils.isEmpty(redirect.url)) {
                if (DeepLinkRouter.isValidLink(activity, Uri.parse(redirect.url))) {
                    if (redirect.url.contains("login/loginWeb")) {
                        LoginRouter.startLogin(activity, 1001);
                    } else {
                        activity.runOnUiThread(() -> DeepLinkRouter.openLink(activity, redirect.url));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores json. Launches the package's default activity when it is installed and does nothing
     * otherwise.
     */
    @JavascriptInterface
    public void openDoctorCloudApp(String json) {
        if (activity != null) {
            PackageManager manager = activity.getPackageManager();
            Intent launchIntent = manager.getLaunchIntentForPackage("com.lorvario.dcloud");
            if (launchIntent != null) {
                activity.startActivity(launchIntent);
            }
        }
    }

    /**
     * Only stores params; nothing runs until nativeCallWeb is called, and a later call replaces
     * the earlier callback.
     */
    @JavascriptInterface
    public void reloadData(String json) {
        try {
            Gson gson = new Gson();
            WebJson<NativeCallWeb> data = gson.fromJson(json, new TypeToken<WebJson<NativeCallWeb>>() {
            }.getType());
            nativeCall = data.params;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no session is logged in. Otherwise it clears the session, posts ExitEvent
     * before LoginEvent, then reloads the page.
     */
    @JavascriptInterface
    public void logOut() {
        AppSessionStore sessionStore = AppSessionStore.getInstance();
        if (sessionStore.isLoggedIn()) {
            sessionStore.clearSession();
            EventBus.getDefault().post(new ExitEvent());
            EventBus.getDefault().post(new LoginEvent());
            webView.reload();
        }
    }

    // 在WebView中执行H5传来的回调
    private void runScript(String callback, String... args) {
        // Every reply in this class goes through here, with activity and webView passed so
        // WebViewJsHelper.callJs can run the named function with args.
        WebViewJsHelper.callJs(activity, webView, callback, args);
    }
}
