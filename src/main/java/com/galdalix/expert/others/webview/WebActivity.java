/*
 * Hosts a routed in-app web page and exposes a JavaScript bridge named "appJs", through which the
 * page asks for native actions by sending JSON. The actions include opening deep links, posting
 * EventBus sync events, building title-bar buttons and a popup menu, sharing, scanning, picking
 * and uploading images, saving images, and returning app and device data. Each bridge method
 * parses its argument with Gson into a WebJson wrapper, acts on its params, and answers by calling
 * callJs with the wrapper's callback name and a JSON result. Answers that arrive later (scan,
 * upload, share) rely on a stored request plus invokeType, which the result handlers check and
 * then reset to -1. EventBus registration happens in adaptScreenWidth and is undone in onDestroy,
 * so every @Subscribe handler here is live only in between.
 */
package com.galdalix.expert.others.webview;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.common.base.base.base.BaseWebViewActivity;
import com.common.base.base.util.DeepLinkRouter;
import com.common.base.base.util.LoginRouter;
import com.common.base.base.util.webview.js.WebJsApi;
import com.common.base.base.util.webview.js.WebJsProxies;
import com.common.base.event.CloseWebPageByTagEvent;
import com.common.base.event.CreateInviteChatTeamEvent;
import com.common.base.event.DismissChatTeamEvent;
import com.common.base.event.ExitEvent;
import com.common.base.event.JsonToWebStringEvent;
import com.common.base.event.LoginEvent;
import com.common.base.event.RefreshHealthPortrailEvent;
import com.common.base.event.RefreshResearchlEvent;
import com.common.base.event.ShareResultEvent;
import com.common.base.event.SignedHealthyCounselorEvent;
import com.common.base.event.WebRefreshEvent;
import com.common.base.event.WebReloadEvent;
import com.common.base.event.cases.FinishClinicalWriteEvent;
import com.common.base.event.medicalScience.RecommendSciencePushPopularEvent;
import com.common.base.init.AppSessionStore;
import com.common.base.model.AccountInfo;
import com.common.base.model.Share;
import com.common.base.model.UploadInfo;
import com.common.base.model.web.AndroidDeviceInfo;
import com.common.base.model.web.DownloadImgRes;
import com.common.base.model.web.DownloadRes;
import com.common.base.model.web.H5Link;
import com.common.base.model.web.InvokeHardwareFeatures;
import com.common.base.model.web.NativeCallWeb;
import com.common.base.model.web.NeedReload;
import com.common.base.model.web.RedirectApp;
import com.common.base.model.web.WebCallBackDeviceId;
import com.common.base.model.web.WebCallBackListResult;
import com.common.base.model.web.WebCallBackResult;
import com.common.base.model.web.WebCallBackStringResult;
import com.common.base.model.web.WebCallBackVersion;
import com.common.base.model.web.WebCallbackDownloadRes;
import com.common.base.model.web.WebCallbackInvokeHardwareFeatures;
import com.common.base.model.web.WebCallbackSyn;
import com.common.base.model.web.WebEditToComplete;
import com.common.base.model.web.WebInstallModel;
import com.common.base.model.web.WebInvokeNativeFunction;
import com.common.base.model.web.WebJson;
import com.common.base.model.web.WebJumpToWx;
import com.common.base.model.web.WebLink;
import com.common.base.model.web.WebMenuBtnWithNotice;
import com.common.base.model.web.WebMenuBtns;
import com.common.base.model.web.WebSaveImgToLocal;
import com.common.base.model.web.WebSearch;
import com.common.base.model.web.WebShare;
import com.common.base.model.web.WebUploadImage;
import com.common.base.model.web.WebYsyDownLoad;
import com.common.base.util.CameraUtils;
import com.common.base.util.ShareHelper;
import com.common.base.util.TextFormatUtils;
import com.common.base.util.ImageLoader;
import com.common.base.util.business.EventPoster;
import com.common.base.util.download.ApkDownloader;
import com.common.base.util.upload.UploadUtil;
import com.common.base.util.userInfo.UserInfoManager;
import com.common.base.util.webview.WebViewJsHelper;
import com.galbetra.android.lib.util.AppUtil;
import com.galbetra.android.lib.util.ImageUtils;
import com.galbetra.android.lib.util.JsonUtils;
import com.galbetra.android.lib.util.ListUtils;
import com.galbetra.android.lib.util.NetworkUtil;
import com.galbetra.android.lib.util.ScreenUtils;
import com.galbetra.android.lib.util.ThreadPool;
import com.galbetra.android.lib.util.ToastUtils;
import com.galbetra.android.lib.util.UrlUtil;
import com.galbetra.android.lib.util.file.AppFileUtil;
import com.gavin.com.smartpopupwindow.SmartPopupWindow;
import com.gavin.permission.PermissionCallback;
import com.gavin.permission.PermissionHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galdalix.expert.others.R;
import com.umeng.socialize.UMShareAPI;

import app.router.Router;
import com.github.mzule.activityrouter.annotation.Module;
import me.nereo.multi_image_selector.MultiImageSelector;
import wechat.MiniProgramLauncher;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with the annotation router under the "webview" path in the "others" module, so other
 * screens reach this page by route name rather than by class.
 */
@com.github.mzule.activityrouter.annotation.Router("webview")
@Module("others")
public class WebActivity extends BaseWebViewActivity {

    /**
     * Request code handed to openScan; onActivityResult uses it, together with invokeType, to
     * recognise a scan result.
     */
    private static final int REQUEST_SCAN = 17;
    /**
     * ACTION_SHARE, ACTION_SCAN and ACTION_UPLOAD are the values held in invokeType to mark which
     * asynchronous request is waiting for an answer; -1 means none is waiting.
     */
    private static final int ACTION_SHARE = 0;
    private static final int ACTION_SCAN = 1;
    private static final int ACTION_UPLOAD = 2;
    /**
     * Request code for the multi-image selector started by the "uploadImage" bridge call.
     */
    private static final int REQUEST_UPLOAD_IMAGE = 0x212;
    /**
     * Holds the parsed link of the most recent "linkTo" header button; each such button overwrites
     * it while the header is built.
     */
    private WebLink linkMenu;
    /**
     * Set by reloadData; WebReloadEvent invokes its callback with no data, and
     * JsonToWebStringEvent passes its content to the same callback.
     */
    private NativeCallWeb dataCallback;
    /**
     * The share request, kept so shareEvent can answer its callback once the share result event
     * arrives.
     */
    private WebJson<WebShare> webJson;
    /**
     * The upload request, kept until the uploader's onUploaded reports the uploaded files.
     */
    private WebJson<WebInvokeNativeFunction> uploadJson;
    //当前操作web图片的下载进度
    private int saveImageState = 0;
    //当前下载图片的下载进度
    private int downloadImageState = 0;
    /**
     * isHeaderButtonShow, isShowMoreButton and badgeMenuShown record which kind of right-side menu
     * has been shown; clearAllMenu touches the title bar only if at least one of them is set, and
     * nothing in this class sets them back to false.
     */
    private boolean isHeaderButtonShow;
    private boolean isShowMoreButton;
    private boolean badgeMenuShown;
    /**
     * The raw string passed to setPageTag, which is not parsed as JSON; it is compared by
     * closeWebPageByTag and by the CloseWebPageByTagEvent handler.
     */
    private String pageTag;
    /**
     * Share data built by openShareDialog from the clicked button, or the default share built when
     * that button has no usable share data.
     */
    private Share shareModel;
    /**
     * Search settings taken from the last "search" header button; onSearchMenuClick reads its
     * searchType.
     */
    private WebSearch searchModel;
    /**
     * The popup shown by showPopupMenu; an open one is dismissed before a new one is created and
     * after a popup link is tapped.
     */
    private SmartPopupWindow popupWindow;
    /**
     * Registered by listenGoBack. While it is set, exitActivity calls its callback instead of
     * leaving, and then clears it so the next exit goes through; onPageRedirect also clears it.
     */
    private NativeCallWeb listenCallback;
    /**
     * The scan request, kept until onActivityResult can send the scan text to its callback.
     */
    private WebJson<InvokeHardwareFeatures> hardwareJson;
    /**
     * The page URL at the time a "share" header button was built; it is the link in the default
     * share model.
     */
    private String shareUrl;
    private String searchPageUrl;
    /**
     * The page URL at the time header buttons or header links were set; onPageChanged compares the
     * old URL with it to show the right-hand area again.
     */
    private String headerUrl;
    /**
     * The page URL at the time the badge menu was requested; refreshMenuButtonsWithBadge does
     * nothing while it is null.
     */
    private String menuPageUrl;
    /**
     * URLs the page flagged through needReload. onResume reloads when the current URL is in the
     * set, and exitActivity removes the current URL; because it is a set, flagging the same URL
     * twice keeps one entry.
     */
    private HashSet<String> needRefreshWebUrl = new HashSet<>();
    /**
     * Which asynchronous request is waiting, as one of the ACTION_ values, or -1 when none is;
     * only one can be waiting at a time, since a newer request overwrites it.
     */
    private int invokeType = -1;
    /**
     * Badge menu settings from menuButtonsWithBadge; the badge button's click handlers read
     * nativeUrl and url from it when tapped, not when the button is built.
     */
    private WebMenuBtnWithNotice data;
    /**
     * Registered by loadNativeData; onPageLoadFinished sends h5Data to its callback again after
     * every page load.
     */
    private NativeCallWeb loadDataCallback;
    private WebEditToComplete editToComplete;

    @Override
    public void onBeforeLoad() {
        super.onBeforeLoad();
    }

    /**
     * The intent flags are parsed before anything else because modalFlag decides the theme, and
     * the theme has to be set before the base class builds the screen, since an Android theme only
     * applies to views inflated after setTheme.
     */
    @Override
    protected void adaptScreenWidth(Bundle savedInstanceState) {
        parseIntentFlags();
        // The comparison ignores case, so "TRUE" also selects the bottom-slide theme, and a null
        // flag simply keeps the default theme.
        if ("true".equalsIgnoreCase(modalFlag)) {
            // 模态启动时使用底部滑入主题
            this.setTheme(com.common.base.R.style.BottomSlideAnimationTheme);
        }
        super.adaptScreenWidth(savedInstanceState);
        // Registering here, early in creation, means the @Subscribe handlers already receive
        // events while the first page loads; onDestroy removes the registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The bridge is attached after the base views exist, so the WebView is ready; the page
        // reaches every JsApiImpl method as appJs.<method>.
        addJsInterface(WebJsProxies.wrapJsApi(new JsApiImpl()), "appJs");
    }

    /**
     * Implements the bridge the page calls. Most methods parse a JSON argument into WebJson<T>,
     * where params carries the request and callback names the JavaScript function that receives
     * the answer. Work that touches views or reads the WebView URL is moved to the UI thread with
     * runOnUiThread. Malformed JSON or missing params usually ends in a caught exception that is
     * printed, and the page gets no reply.
     */
    public class JsApiImpl implements WebJsApi {
        private int state = 0;

        /**
         * Opens a validated deep link and keeps this page open. A URL that contains
         * "login/loginWeb" starts login instead, using the redirect_uri and isMustLogin query
         * values. For example "…login/loginWeb?redirect_uri=R&isMustLogin=true" leads to
         * startLoginWithRedirect(activity, 1001, true, "R"); when isMustLogin is absent it
         * defaults to false.
         */
        @Override
        public void pushAppUrl(String jsonParams) {
            try {
                Type type = new TypeToken<WebJson<RedirectApp>>() {
                }.getType();
                WebJson<RedirectApp> mWebJson = new Gson().fromJson(jsonParams, type);
                RedirectApp req = mWebJson.params;
                // The request is acted on only when the URL is non-empty and
                // DeepLinkRouter.isValidLink accepts it; any other URL is silently ignored.
                if (req != null && !TextUtils.isEmpty(req.url) && DeepLinkRouter.isValidLink(getContext(), Uri.parse(req.url))) {
                    runOnUiThread(() -> {
                        if (req.url.contains("login/loginWeb")) {
                            Uri uri = Uri.parse(req.url);
                            String redirectUrl = uri.getQueryParameter("redirect_uri");
                            boolean isMustLogin = uri.getBooleanQueryParameter("isMustLogin", false);
                            LoginRouter.startLoginWithRedirect(getActivity(), 1001, isMustLogin, redirectUrl);
                        } else {
                            DeepLinkRouter.openLink(getContext(), req.url);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Accepts the same validated deep links as pushAppUrl but then closes this page.
         * exitActivity runs before finish, so a registered go-back callback or the reload-set
         * cleanup still happens first.
         */
        @Override
        public void redirectApp(String jsonParams) {
            try {
                Type type = new TypeToken<WebJson<RedirectApp>>() {
                }.getType();
                WebJson<RedirectApp> mWebJson = new Gson().fromJson(jsonParams, type);
                RedirectApp req = mWebJson.params;
                if (req != null && !TextUtils.isEmpty(req.url) && DeepLinkRouter.isValidLink(getContext(), Uri.parse(req.url))) {
                    runOnUiThread(() -> {
                        DeepLinkRouter.openLink(getContext(), req.url);
                        exitActivity();
                        finish();
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Turns a state-change notice from the page into an EventBus event, so other screens can
         * refresh. The params type string selects the event, unknown types are ignored, and
         * missing params end the call without doing anything.
         */
        @Override
        public void syncState(String jsonParams) {
            try {
                Type type = new TypeToken<WebJson<WebCallbackSyn>>() {
                }.getType();
                WebJson<WebCallbackSyn> mWebJson = new Gson().fromJson(jsonParams, type);
                WebCallbackSyn params = mWebJson.params;
                if (params == null) return;
                if (WebCallbackSyn.RECOMMEND_SCIENCE_PUSH_POPULAR.equals(params.getType())) {
                    EventBus.getDefault().post(new RecommendSciencePushPopularEvent(params.getSourceId()));
                } else if (WebCallbackSyn.USER_INFO_CHANGE.equals(params.getType())) {
                    // For a user-info change the account is fetched first; refreshBaseInfo posts
                    // the refresh event only when that fetch calls back.
                    UserInfoManager.getInstance().fetchAccountInfo(this::refreshBaseInfo);
                } else if (WebCallbackSyn.HEALTH_CONSULTANT.equals(params.getType())) {
                    EventBus.getDefault().post(new SignedHealthyCounselorEvent());
                } else if (WebCallbackSyn.EXIT_CHAT_GROUP.equals(params.getType())) {
                    EventBus.getDefault().post(new DismissChatTeamEvent(params.getDzjUserId()));
                } else if (WebCallbackSyn.CREATE_CHAT_GROUP.equals(params.getType())) {
                    // Creating and joining a chat group post the same event type and differ only
                    // in the two flags: (true, false) for create and (false, true) for join.
                    EventBus.getDefault().post(new CreateInviteChatTeamEvent(params.getDzjUserId(), params.groupId, true, false));
                } else if (WebCallbackSyn.JOIN_CHAT_GROUP.equals(params.getType())) {
                    EventBus.getDefault().post(new CreateInviteChatTeamEvent(params.getDzjUserId(), params.groupId, false, true));
                } else if (WebCallbackSyn.REFRESH_HEALTH_PORTRAIL.equals(params.getType())) {
                    EventBus.getDefault().post(new RefreshHealthPortrailEvent());
                } else if (WebCallbackSyn.RESEARCH_REFRESH.equals(params.getType())) {
                    int researchId = params.researchId;
                    // The integer research id is sent as a string, so 42 becomes "42".
                    EventBus.getDefault().post(new RefreshResearchlEvent(researchId + ""));
                } else if (WebCallbackSyn.REFRESH_WEST_CASE_INQUIRY.equals(params.getType()) || WebCallbackSyn.REFRESH_TCM_CASE_INQUIRY.equals(params.getType())) {
                    EventBus.getDefault().post(new FinishClinicalWriteEvent());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Serves as the callback for fetchAccountInfo; the account passed in is not used, only the
         * refresh event is posted.
         */
        private void refreshBaseInfo(AccountInfo accountInfo) {
            EventPoster.postRefreshBaseInfo();
        }

        @Override
        public void wxLogin() {
            Router.open(WebActivity.this, "wxLogin");
        }

        /**
         * Dispatcher for native functions keyed by params.type; each recognised string selects one
         * action below and any other type does nothing. Only the two permission checks answer the
         * page directly. The upload answer comes later from onActivityResult, and the two
         * image-save paths answer from their own flows.
         */
        @Override
        public void informNativeExecuteFunction(String jsonParams) {
            try {
                Gson gson = new Gson();
                Type type = new TypeToken<WebJson<WebInvokeNativeFunction>>() {
                }.getType();
                WebJson<WebInvokeNativeFunction> mWebJson = gson.fromJson(jsonParams, type);
                WebInvokeNativeFunction params = mWebJson.params;
                // The status is "authorized" when PermissionHelper reports CAMERA as granted,
                // otherwise "not_determined" when checkSelfPermission returns anything other than
                // PERMISSION_DENIED, and otherwise "denied".
                if ("checkCameraAuthority".equals(params.type)) {
                    String status = "denied";
                    if (PermissionHelper.hasPermissions(getContext(), new String[]{"android.permission.CAMERA"})) {
                        status = ("authorized");
                    } else if (ContextCompat.checkSelfPermission(getContext(), "android.permission.CAMERA") != PackageManager.PERMISSION_DENIED) {
                        status = (("not_determined"));
                    }
                    callJs(mWebJson.callback, gson.toJson(new WebCallBackStringResult(status)));
                } else if ("uploadImage".equals(params.type)) {
                    // The request is stored and invokeType is set before the picker opens, so
                    // onActivityResult can tell that the selector result belongs to this upload.
                    // The same JSON is parsed a second time as WebUploadImage to read the count.
                    uploadJson = mWebJson;
                    WebJson<WebUploadImage> uploadImageJson = gson.fromJson(jsonParams, new TypeToken<WebJson<WebUploadImage>>() {
                    }.getType());
                    invokeType = ACTION_UPLOAD;
                    WebUploadImage webUploadImage = uploadImageJson.params;
                    int maxSelectNum = webUploadImage.count;
                    // More than one allowed image selects multi-select mode 1; for example count 3
                    // gives mode 1, while count 1 or 0 gives mode 0.
                    int selectionMode = maxSelectNum > 1 ? 1 : 0;
                    PermissionHelper.requestPermission(getActivity(), new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            // The selector opens only once permission is granted, and its result
                            // comes back under REQUEST_UPLOAD_IMAGE.
                            MultiImageSelector.newInstance().setShowCamera(true).setMaxSelectCount(maxSelectNum).setSelectCountMode(selectionMode).startForResult(WebActivity.this, REQUEST_UPLOAD_IMAGE);
                        }
                    });
                } else if ("saveImgToLocal".equals(params.type)) {
                    // "saveImgToLocal" carries the image itself as base64 data;
                    // "saveImgToLocalBySrc" carries a URL that has to be downloaded.
                    saveImageToLocal(jsonParams);
                } else if ("saveImgToLocalBySrc".equals(params.type)) {
                    downloadImageOnUi(jsonParams);
                } else if ("jumpToWx".equals(params.type)) {
                    jumpToWxOnUi(jsonParams);
                } else if ("openAppSetting".equals(params.type)) {
                    // Opens the system details screen for this app's own package, where the user
                    // can change its permissions.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:" + getContext().getPackageName()));
                    startActivity(intent);
                } else if ("checkNotifyAuthority".equals(params.type)) {
                    String status = "denied";//denied：未授权or拒绝，authorized：已授权，not_determined：没提示/未知
                    // Same three-way check as the camera case, here for POST_NOTIFICATIONS.
                    if (PermissionHelper.hasPermissions(getContext(), new String[]{"android.permission.POST_NOTIFICATIONS"})) {
                        status = ("authorized");
                    } else if (ContextCompat.checkSelfPermission(getContext(), "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_DENIED) {
                        status = (("not_determined"));
                    }
                    callJs(mWebJson.callback, gson.toJson(new WebCallBackStringResult(status)));
                } else if ("openSystemBrowser".equals(params.type)) {
                    String url = params.url;
                    // The page-supplied URL goes to whatever app handles ACTION_VIEW for it,
                    // outside this WebView.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else if ("X-DZJ-IDC-ZONE".equals(params.type)) {
                    // The value is stored through setGrayFlag on the session store and nothing is
                    // sent back to the page.
                    String value = params.value;
                    AppSessionStore.getInstance().setGrayFlag(value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * When reload is true, the current page URL is added to needRefreshWebUrl so that onResume
         * reloads the page when the user returns to it. The URL is read on the UI thread because
         * it comes from the WebView; reload false does nothing.
         */
        @Override
        public void needReload(String jsonParams) {
            try {
                Type type = new TypeToken<WebJson<NeedReload>>() {
                }.getType();
                WebJson<NeedReload> mWebJson = new Gson().fromJson(jsonParams, type);
                NeedReload mResData = mWebJson.params;
                if (mResData.reload) {
                    runOnUiThread(() -> {
                        String refresh = getWebUrl();
                        needRefreshWebUrl.add(refresh);
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Acts only while a session exists: it clears the session, posts ExitEvent and then
         * LoginEvent, and resets the WebView. This activity subscribes to both events, so the
         * ExitEvent handler runs exitActivity and then finish here as well.
         */
        @Override
        public void logout(String jsonParams) {
            if (AppSessionStore.getInstance().isLoggedIn()) {
                AppSessionStore.getInstance().clearSession();
                EventBus.getDefault().post(new ExitEvent());
                EventBus.getDefault().post(new LoginEvent());
                resetWebView();
            }
        }

        /**
         * Runs on the UI thread, hands the page-supplied URL and version to ApkDownloader and
         * shows a background-download toast; no answer goes back to the page.
         */
        @Override
        public void downLoadYsyApp(String jsonParams) {
            runOnUiThread(() -> {
                try {
                    Type type = new TypeToken<WebJson<WebYsyDownLoad>>() {
                    }.getType();
                    final Gson gson = new Gson();
                    WebJson<WebYsyDownLoad> mWebJson = gson.fromJson(jsonParams, type);
                    WebYsyDownLoad params = mWebJson.params;
                    new ApkDownloader(getContext(), params.url, params.version, true, WebActivity.this);
                    ToastUtils.showNonNullToast(WebActivity.this, getString(R.string.others_background_downloading_app));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }

        @Override
        public void getDZJVersion(String jsonParams) {
            try {
                // A raw WebJson type is enough here because only the callback name is read from
                // the request.
                Type type = new TypeToken<WebJson>() {
                }.getType();
                Gson gson = new Gson();
                WebJson webJson = gson.fromJson(jsonParams, type);
                String appVersion = AppUtil.getVersionName(getContext());
                callJs(webJson.callback, gson.toJson(new WebCallBackVersion(appVersion)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Answers only when isPrivacyAgreementV2 is true; otherwise the page gets no callback at
         * all. deviceRes is height*width in pixels, for example "2400*1080", and sdkVersion is the
         * app's targetSdkVersion, not the device API level. This method has no try/catch, so
         * malformed JSON throws out of the call.
         */
        @Override
        public void getDeviceInfo(String jsonParams) {
            AndroidDeviceInfo deviceInfo = new AndroidDeviceInfo();
            if (AppSessionStore.getInstance().isPrivacyAgreementV2()) {
                deviceInfo.deviceId = AppSessionStore.getInstance().getDeviceId();
                deviceInfo.deviceType = android.os.Build.MODEL;
                deviceInfo.osVersion = android.os.Build.VERSION.RELEASE;
                deviceInfo.deviceRes = ScreenUtils.getScreenHeight(getContext()) + "*" + ScreenUtils.getScreenWidth(getContext());
                deviceInfo.network = NetworkUtil.getNetworkType(getApplication()).toString();
                deviceInfo.sessionCode = AppSessionStore.getInstance().getSessionId();
                deviceInfo.appVersion = AppUtil.getVersionName(getContext());
                deviceInfo.sdkVersion = getApplicationInfo().targetSdkVersion + "";
                deviceInfo.unionId = AppSessionStore.getInstance().getUnionId();
                deviceInfo.screenWidth = ScreenUtils.getScreenWidth(getContext()) + "";
                deviceInfo.screenHeight = ScreenUtils.getScreenHeight(getContext()) + "";
                Type type = new TypeToken<WebJson>() {
                }.getType();
                Gson gson = new Gson();
                WebJson webJson = gson.fromJson(jsonParams, type);
                callJs(webJson.callback, gson.toJson(deviceInfo));
            }
        }

        /**
         * Unlike getDeviceInfo, this returns the stored device id whether or not the privacy flag
         * is set.
         */
        @Override
        public void getDZJDeviceId(String jsonParams) {
            try {
                Type type = new TypeToken<WebJson>() {
                }.getType();
                Gson gson = new Gson();
                WebJson webJson = gson.fromJson(jsonParams, type);
                String deviceId = AppSessionStore.getInstance().getDeviceId();
                callJs(webJson.callback, gson.toJson(new WebCallBackDeviceId(deviceId)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Stores the page's go-back callback. exitActivity uses it once instead of leaving; there
         * is no try/catch here.
         */
        @Override
        public void listenGoBack(String jsonParams) {
            WebJson<NativeCallWeb> sourceJson = new Gson().fromJson(jsonParams, new TypeToken<WebJson<NativeCallWeb>>() {
            }.getType());
            listenCallback = sourceJson.params;
        }

        /**
         * Stores a callback that later receives JsonToWebStringEvent content or a bare
         * WebReloadEvent call; nothing is sent right away.
         */
        @Override
        public void reloadData(String jsonParams) {
            try {
                WebJson<NativeCallWeb> sourceJson = new Gson().fromJson(jsonParams, new TypeToken<WebJson<NativeCallWeb>>() {
                }.getType());
                dataCallback = sourceJson.params;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Sends h5Data right away, to params.callback when it is present and otherwise to the
         * top-level callback. The stored params also make onPageLoadFinished resend h5Data after
         * each later page load.
         */
        @Override
        public void loadNativeData(String jsonParams) {
            try {
                WebJson<NativeCallWeb> sourceJson = new Gson().fromJson(jsonParams, new TypeToken<WebJson<NativeCallWeb>>() {
                }.getType());
                loadDataCallback = sourceJson.params;
                if (loadDataCallback == null || loadDataCallback.callback == null) {
                    if (sourceJson.callback != null) {
                        callJs(sourceJson.callback, h5Data);
                    }
                } else {
                    callJs(loadDataCallback.callback, h5Data);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Only the "scanCode" type starts anything, by requesting the camera and then opening the
         * scanner. invokeType is set to ACTION_SCAN after the switch, whatever the type is, and
         * the scan text is answered in onActivityResult.
         */
        @Override
        public void invokeHardwareFeatures(String jsonParams) {
            try {
                Gson gson = new Gson();
                hardwareJson = gson.fromJson(jsonParams,
                        new TypeToken<WebJson<InvokeHardwareFeatures>>() {
                        }.getType());
                InvokeHardwareFeatures hardwareFeatures = hardwareJson.params;
                if (hardwareFeatures != null && hardwareFeatures.type != null) {
                    switch (hardwareFeatures.type) {
                        case "scanCode":
                            requestCameraPermissionOnUi();
                            break;
                    }
                }
                invokeType = ACTION_SCAN;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setPageTag(String jsonParams) {
            // The argument is kept as the tag exactly as given, with no JSON parsing.
            WebActivity.this.pageTag = jsonParams;
        }

        /**
         * A tag that matches this page ignoring case closes this page only; any other non-empty
         * tag is broadcast for other pages to check. Those pages compare with equals, so there the
         * case has to match exactly.
         */
        @Override
        public void closeWebPageByTag(String jsonParams) {
            if (!TextUtils.isEmpty(jsonParams)) { //如果当前的tag和 设置的tag 一样 则关闭
                if (jsonParams.equalsIgnoreCase(WebActivity.this.pageTag)) {
                    finishWeb();
                } else {  //否则发送事件
                    EventBus.getDefault().post(new CloseWebPageByTagEvent(jsonParams));
                }
            }
        }

        /**
         * Stores the badge settings, then on the UI thread records the current URL and redraws the
         * badge button from them.
         */
        @Override
        public void menuButtonsWithBadge(String jsonParams) {
            try {
                Type type = new TypeToken<WebJson<WebMenuBtnWithNotice>>() {
                }.getType();
                WebJson<WebMenuBtnWithNotice> mWebJson = new Gson().fromJson(jsonParams, type);
                data = mWebJson.params;
                runOnUiThread(() -> {
                    menuPageUrl = getWebUrl();
                    refreshMenuButtonsWithBadge();
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * A non-empty button list replaces the right-hand title area with header buttons; an empty
         * or missing list clears any menu shown before. A null params object throws and is caught.
         */
        @Override
        public void showMenuButtons(String jsonParams) {
            try {
                Type type = new TypeToken<WebJson<WebMenuBtns>>() {
                }.getType();
                WebJson<WebMenuBtns> mWebJson = new Gson().fromJson(jsonParams, type);
                WebMenuBtns result = mWebJson.params;
                List<WebMenuBtns.ButtonsBean> menuBtns = result.buttons;
                runOnUiThread(() -> {
                    if (menuBtns != null && !menuBtns.isEmpty()) {
                        headerUrl = getWebUrl();
                        isHeaderButtonShow = true;
                        buildHeaderMenu(menuBtns);
                    } else {
                        clearAllMenu();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * A non-empty list becomes a single "more" button that opens the popup menu; an empty list
         * clears the menus.
         */
        @Override
        public void moreMenu(String jsonParams) {
            try {
                Type type = new TypeToken<WebJson<WebMenuBtns>>() {
                }.getType();
                WebJson<WebMenuBtns> mWebJson = new Gson().fromJson(jsonParams, type);
                WebMenuBtns result = mWebJson.params;
                List<WebMenuBtns.ButtonsBean> buttons = result.buttons;
                runOnUiThread(() -> {
                    if (buttons != null && !buttons.isEmpty()) {
                        isShowMoreButton = true;
                        showMenuButtonsOnUi(buttons);
                    } else {
                        clearAllMenu();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setHeaderButtons(String jsonParams) {
            try {
                // This method's argument is a bare JSON array of H5Link, not a WebJson wrapper.
                List<H5Link> linkList = JsonUtils.fromJsonArray(jsonParams, H5Link[].class);
                showHeaderLinksOnUi(linkList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void checkInstalledApp(String jsonParams) {
            try {
                Type type = new TypeToken<WebJson<WebInstallModel>>() {
                }.getType();
                Gson gson = new Gson();
                WebJson<WebInstallModel> installModel = gson.fromJson(jsonParams, type);
                WebInstallModel model = installModel.params;
                // The page's model.key is passed to AppUtil.isAppInstalled, and the boolean answer
                // is returned in WebCallBackResult.
                boolean isInstall = AppUtil.isAppInstalled(getContext(), model.key);
                callJs(installModel.callback, gson.toJson(new WebCallBackResult(isInstall)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void checkDownloadedRes(String jsonParams) {
            try {
                Type type = new TypeToken<WebJson<DownloadRes>>() {
                }.getType();
                Gson gson = new Gson();
                WebJson<DownloadRes> webJson = gson.fromJson(jsonParams, type);
                DownloadRes downloadRes = webJson.params;
                // Only the file name taken from the URL is looked up in the external cache, so two
                // URLs that end in the same file name give the same answer; the URL is echoed back
                // with the flag.
                final boolean isDownloaded = AppFileUtil.existsInExternalCache(getContext(), UrlUtil.getFileName(downloadRes.url));
                callJs(webJson.callback, gson.toJson(new WebCallbackDownloadRes(isDownloaded, downloadRes.url)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void openDoctorCloudApp(String jsonParams) {
            PackageManager packageManager = getPackageManager();
            // getLaunchIntentForPackage returns null when that package is not installed or has no
            // launcher entry, and in that case nothing happens.
            Intent intent = packageManager.getLaunchIntentForPackage("com.lorvario.dcloud");
            if (intent != null) {
                startActivity(intent);
            }
        }

        @Override
        public void finishWeb() {
            // Also used by closeWebPageByTag; finish is posted to the UI thread because this can
            // be called from the bridge thread.
            runOnUiThread(() -> finish());
        }

        /**
         * Stores the request and sets ACTION_SHARE so shareEvent can report the outcome to this
         * callback. For IMAGE shares the PNG data-URI prefix is stripped from summary, leaving
         * only the base64 body. The second argument to shareWithWorkchat is the action for the
         * in-app chat target.
         */
        @Override
        public void share(String jsonParams) {
            try {
                Gson gson = new Gson();
                WebActivity.this.webJson = gson.fromJson(jsonParams,
                        new TypeToken<WebJson<WebShare>>() {
                        }.getType());
                invokeType = ACTION_SHARE;
                WebShare model = WebActivity.this.webJson.params;
                if ("IMAGE".equals(model.resourceType)) {
                    if (model.summary != null) {
                        model.summary = model.summary.replace("data:image/png;base64,", "");
                    }
                }
                new ShareHelper(WebActivity.this, getCurrentPagePath()).shareWithWorkchat(WebViewJsHelper.buildShareInfo(model), () -> shareToChat(model));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * A logged-in user goes to the chat search screen in "SHARE_CHAT" mode with the group
         * share data; anyone else goes to login with request code 0.
         */
        private void shareToChat(WebShare model) {
            if (AppSessionStore.getInstance().isLoggedIn()) {
                Router.getNavigator().openSearchChat(getContext(), "SHARE_CHAT", model.groupShareData, model.contentType);
            } else {
                LoginRouter.startLogin(WebActivity.this, 0);
            }
        }

        @Override
        public void finishPage() {
        }

        @Override
        public void shareAiHistoryRecord(String jsonParams) {
        }

        @Override
        public void showMenuAiHistoryRecord(String jsonParams) {
        }
    }

    /**
     * The first back/exit after listenGoBack calls the page's callback and stays on the page; the
     * listener is cleared, so a second exit really leaves. A real exit first drops the current URL
     * from the reload set so a pending reload is not carried over.
     */
    @Override
    protected void exitActivity() {
        if (null != listenCallback && !TextFormatUtils.isEmptyOrNull(listenCallback.callback)) {
            callJs(listenCallback.callback);
            listenCallback = null;
        } else {
            needRefreshWebUrl.remove(getWebUrl());
            super.exitActivity();
        }
    }

    @Override
    public void onPageLoadFinished() {
        super.onPageLoadFinished();
        // Without a loadNativeData registration there is nothing to resend.
        if (loadDataCallback == null) return;
        callJs(loadDataCallback.callback, h5Data);
    }

    /**
     * Menus and the go-back listener belong to the page that set them, so a redirect removes both
     * before the new page can set its own.
     */
    @Override
    protected void onPageRedirect() {
        clearAllMenu();
        listenCallback = null;
    }

    @Override
    protected void onPageChanged(String oldUrl, String newUrl) {
        super.onPageChanged(oldUrl, newUrl);
        // Leaving the page whose header buttons were set makes the right-hand area visible again.
        if (TextUtils.equals(oldUrl, headerUrl)) {
            setRightVisible(true);
        }
    }

    /**
     * LoginEvent, which logout also posts, reloads the WebView so the page picks up the new login
     * state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitEventBus(LoginEvent exitEvent) {
        reloadWebView();
    }

    /**
     * Sets an empty right button and then clears all right buttons, but only when some menu was
     * shown; the flags themselves stay set.
     */
    private void clearAllMenu() {
        if (isHeaderButtonShow || isShowMoreButton || badgeMenuShown) {
            addRightButton(0, null);
            clearRightButtons();
        }
    }

    /**
     * Does nothing until menuButtonsWithBadge has recorded a page URL. An icon URL wins over a
     * title; with neither, addRightButton(0, null) removes the badge button. number and type are
     * handed to the title bar for the badge.
     */
    private void refreshMenuButtonsWithBadge() {
        if (menuPageUrl != null) {
            if (data != null && (!TextFormatUtils.isEmptyOrNull(data.title) || !TextFormatUtils.isEmptyOrNull(data.iconUrl))) {
                badgeMenuShown = true;
                if (!TextFormatUtils.isEmptyOrNull(data.iconUrl)) {
                    addRightButtonFull(false, data.iconUrl, this::onIconLinkClick, data.number, data.type);
                } else {
                    addRightButtonWithIcon(data.title, this::onTitleLinkClick, data.number, data.type);
                }
            } else {
                addRightButton(0, null);
            }
        }
    }

    private void showHeaderLinksOnUi(List<H5Link> linkList) {
        runOnUiThread(() -> buildHeaderLinks(linkList));
    }

    /**
     * A null or empty list leaves the title bar unchanged. Each link becomes white 17sp text with
     * a 5dp left margin in a horizontal row, and tapping it loads linkTo in this WebView.
     */
    private void buildHeaderLinks(List<H5Link> linkList) {
        if (linkList == null || linkList.isEmpty()) {
            return;
        }
        headerUrl = getWebUrl();
        LinearLayout menuLayout = new LinearLayout(getContext());
        menuLayout.setOrientation(LinearLayout.HORIZONTAL);
        for (final H5Link link : linkList) {
            TextView textView = new TextView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            params.leftMargin = ScreenUtils.dp2px(getContext(), 5);
            textView.setLayoutParams(params);
            textView.setText(link.name);
            textView.setTextSize(17);
            textView.setTextColor(Color.WHITE);
            textView.setOnClickListener(v -> onHeaderLinkClick(link, v));
            menuLayout.addView(textView);
        }
        setRightView(menuLayout);
    }

    /**
     * Builds a horizontal row with one view per button whose menuType is share, search, linkTo,
     * edit or close, in list order; other types are skipped. A non-empty menuIcon always wins over
     * the built-in drawable, and the built-in drawable and text colour depend on whether
     * statusBarColor is white.
     */
    private void buildHeaderMenu(List<WebMenuBtns.ButtonsBean> btns) {
        LinearLayout headerMenuLayout = new LinearLayout(getContext());
        headerMenuLayout.setOrientation(LinearLayout.HORIZONTAL);
        headerMenuLayout.setGravity(Gravity.CENTER_VERTICAL);
        for (final WebMenuBtns.ButtonsBean btn : btns) {
            if (TextUtils.equals(btn.menuType, "share")) {
                // The URL is captured here so openShareDialog can fall back to sharing this page.
                shareUrl = getWebUrl();
                ImageView ivMenu = createIconView();
                if (!TextUtils.isEmpty(btn.menuIcon)) {
                    ImageLoader.loadSafely(getContext(), btn.menuIcon, ivMenu);
                } else {
                    int shareRes = statusBarColor == Color.WHITE ? R.drawable.others_icon_share_black : R.drawable.others_icon_share;
                    ivMenu.setImageResource(shareRes);
                }
                ivMenu.setOnClickListener(v -> onShareMenuClick(btn, v));
                headerMenuLayout.addView(ivMenu);
            } else if (TextUtils.equals(btn.menuType, "search")) {
                searchPageUrl = getWebUrl();
                searchModel = btn.parseWebSearch();
                ImageView ivMenu = createIconView();
                if (!TextUtils.isEmpty(btn.menuIcon)) {
                    ImageLoader.loadSafely(getContext(), btn.menuIcon, ivMenu);
                } else {
                    int drawableId = statusBarColor == Color.WHITE ? R.drawable.others_iv_search_green : R.drawable.others_search_title_right;
                    ivMenu.setImageResource(drawableId);
                }
                ivMenu.setOnClickListener(v -> onSearchMenuClick(v));
                headerMenuLayout.addView(ivMenu);
            } else if (TextUtils.equals(btn.menuType, "linkTo")) {
                // A linkTo button whose link cannot be parsed is skipped. With neither a button
                // icon nor a link icon it becomes text (menuTitle, else the link title); otherwise
                // it becomes an icon (menuIcon, else the link icon). In both cases the link's load
                // flag decides between this WebView and a deep link.
                linkMenu = btn.parseWebLink();
                if (linkMenu == null) continue;
                final WebLink link = linkMenu;
                if (TextUtils.isEmpty(btn.menuIcon) && TextUtils.isEmpty(linkMenu.iconUrl)) {
                    TextView menuTextView = createTextView();
                    menuTextView.setText(TextUtils.isEmpty(btn.menuTitle) ? linkMenu.title : btn.menuTitle);
                    menuTextView.setTextColor(getContext().getResources().getColor(statusBarColor == Color.WHITE ? R.color.common_main_color : R.color.common_white));
                    menuTextView.setOnClickListener(v -> openLink(link.load, link.url));
                    headerMenuLayout.addView(menuTextView);
                    continue;
                }
                ImageView ivMenu = createIconView();
                ImageLoader.loadSafely(getContext(), !TextUtils.isEmpty(btn.menuIcon) ? btn.menuIcon : linkMenu.iconUrl, ivMenu);
                ivMenu.setOnClickListener(v -> openLink(link.load, link.url));
                headerMenuLayout.addView(ivMenu);
            } else if (TextUtils.equals(btn.menuType, "edit")) {
                // An edit button becomes an icon when menuIcon is set, otherwise text when
                // menuTitle or the parsed title is non-empty, and otherwise no view. Either view
                // sends the button's callback to the page.
                WebEditToComplete editToComplete = btn.parseWebEditToComplete();
                if (!TextUtils.isEmpty(btn.menuIcon)) {
                    ImageView ivMenu = createIconView();
                    ImageLoader.loadSafely(getContext(), btn.menuIcon, ivMenu);
                    ivMenu.setOnClickListener(v -> onEditIconClick(btn, v));
                    headerMenuLayout.addView(ivMenu);
                } else if (!TextUtils.isEmpty(btn.menuTitle) || (editToComplete != null && !TextUtils.isEmpty(editToComplete.title))) {
                    TextView menuTextView = createTextView();
                    menuTextView.setText(!TextUtils.isEmpty(btn.menuTitle) ? btn.menuTitle : editToComplete.title);
                    menuTextView.setTextColor(getContext().getResources().getColor(statusBarColor == Color.WHITE ? R.color.common_main_color : R.color.common_white));
                    menuTextView.setOnClickListener(v -> onEditTextClick(btn, v));
                    headerMenuLayout.addView(menuTextView);
                }
            } else if (TextUtils.equals(btn.menuType, "close")) {
                if (!TextUtils.isEmpty(btn.menuIcon)) {
                    ImageView ivMenu = createIconView();
                    ImageLoader.loadSafely(getContext(), btn.menuIcon, ivMenu);
                    headerMenuLayout.addView(ivMenu);
                } else if (!TextUtils.isEmpty(btn.menuTitle)) {
                    TextView menuTextView = createTextView();
                    menuTextView.setText(btn.menuTitle);
                    menuTextView.setTextColor(getContext().getResources().getColor(statusBarColor == Color.WHITE ? R.color.common_main_color : R.color.common_white));
                    headerMenuLayout.addView(menuTextView);
                } else {
                    int closeRes = statusBarColor == Color.WHITE ? R.drawable.others_icon_close_black : R.drawable.others_close_circle_white;
                    ImageView ivMenu = createIconView();
                    ivMenu.setImageResource(closeRes);
                    headerMenuLayout.addView(ivMenu);
                }
                // Any close button hides the back button, whichever form it took.
                setBackVisible(false);
            }
        }
        // The built row replaces the right-hand view, even when every button was skipped and the
        // row is empty.
        setRightView(headerMenuLayout);
    }

    private void onEditTextClick(WebMenuBtns.ButtonsBean btn, View v) {
        callJs(btn.callback);
    }

    private void onEditIconClick(WebMenuBtns.ButtonsBean btn, View v) {
        callJs(btn.callback);
    }

    private void onSearchMenuClick(View v) {
        // Reads searchModel at tap time, so it uses the last search button built.
        Router.getNavigator().openGlobalSearch(getContext(), searchModel.searchType);
    }

    private void onShareMenuClick(WebMenuBtns.ButtonsBean btn, View v) {
        openShareDialog(btn);
    }

    private void onHeaderLinkClick(H5Link link, View v) {
        loadUrl(link.linkTo);
    }

    private void showMoreButton(List<WebMenuBtns.ButtonsBean> btns) {
        // The green three-dot icon is used only when the status bar uses light styling and
        // statusBarColor is white; every other case uses the default icon.
        int shareRes = usesLightStatusBar() && statusBarColor == Color.WHITE ? R.drawable.others_three_point_green : R.drawable.others_three_point;
        addRightButton(shareRes, v -> onMoreButtonClick(btns, v));
    }

    private void onMoreButtonClick(List<WebMenuBtns.ButtonsBean> btns, View v) {
        showPopupMenu(btns, v);
    }

    private void showMenuButtonsOnUi(final List<WebMenuBtns.ButtonsBean> btns) {
        runOnUiThread(() -> showMoreButton(btns));
    }

    /**
     * Share data comes from the clicked button. When that gives null, a default share is used with
     * the app name, the slogan, shareUrl and type "NEWS". Choosing the chat target calls
     * shareToChat for this button.
     */
    private void openShareDialog(WebMenuBtns.ButtonsBean clickedBtn) {
        shareModel = WebViewJsHelper.buildShareInfo(clickedBtn.parseWebShare());
        if (shareModel == null) {
            shareModel = new Share(getString(R.string.common_lorvario), getString(com.common.base.R.string.lorvario_slogan), shareUrl, "NEWS");
        }
        new ShareHelper(this, getCurrentPagePath()).shareWithWorkchat(shareModel, ()-> shareToChat(clickedBtn));
    }

    private void shareToChat(WebMenuBtns.ButtonsBean clickedBtn) {
        // Without group share data the chat share stops with a toast; the button's share data is
        // parsed again on each call here.
        if (TextFormatUtils.isEmptyOrNull(clickedBtn.parseWebShare().groupShareData)) {
            ToastUtils.showToast("该资源暂时不可分享到交流群");
            return;
        }
        if (AppSessionStore.getInstance().isLoggedIn()) {
            Router.getNavigator().openSearchChat(getContext(), "SHARE_CHAT", clickedBtn.parseWebShare().groupShareData, clickedBtn.parseWebShare().contentType);
        } else {
            LoginRouter.startLogin(WebActivity.this, 0);
        }
    }

    /**
     * nativeUrl is preferred and opened as a deep link; otherwise url is loaded in this WebView;
     * with neither set the tap does nothing.
     */
    private void onTitleLinkClick(View v) {
        if (!TextFormatUtils.isEmptyOrNull(data.nativeUrl)) {
            DeepLinkRouter.openLink(getContext(), data.nativeUrl);
        } else if (!TextFormatUtils.isEmptyOrNull(data.url)) {
            loadUrl(data.url);
        }
    }

    /**
     * Same choice as onTitleLinkClick, for the icon form of the badge button.
     */
    private void onIconLinkClick(View v) {
        if (!TextFormatUtils.isEmptyOrNull(data.nativeUrl)) {
            DeepLinkRouter.openLink(getContext(), data.nativeUrl);
        } else if (!TextFormatUtils.isEmptyOrNull(data.url)) {
            loadUrl(data.url);
        }
    }

    /**
     * saveImageState works as a small guard: 0 means idle and starts a save, 1 means a save is
     * running and only shows a toast. The data-URI prefix is removed and the base64 is decoded on
     * the calling thread. A bitmap that fails to decode answers "false" at once, while a good one
     * is written on ThreadPool and reported back on the UI thread.
     */
    public void saveImageToLocal(final String jsonParams) {
        try {
            if (saveImageState == 0) {
                ToastUtils.showToast("图片正在保存中，请稍后");
                Gson gson = new Gson();
                Type type = new TypeToken<WebJson<WebSaveImgToLocal>>() {
                }.getType();
                WebJson<WebSaveImgToLocal> mResData = gson.fromJson(jsonParams, type);
                WebSaveImgToLocal info = mResData.params;
                String rawData = info.image.replace("data:image/png;base64,", "");
                info.image = rawData;
                // Base64.decode throws IllegalArgumentException on bad input; the catch below
                // absorbs it, and the state is still 0 because it is set only after decoding
                // succeeds.
                byte[] decodedString = Base64.decode(rawData, Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                if (bitmap != null) {
                    saveImageState = 1;
                    ThreadPool.execute(() -> saveBitmapAndReport(bitmap, mResData, gson));
                } else {
                    callJs(mResData.callback, gson.toJson(new WebCallBackStringResult(String.valueOf(false))));
                    saveImageState = 0;
                }
            } else if (saveImageState == 1) {
                ToastUtils.showToast("图片正在保存中，请稍后");
            } else if (saveImageState == 2) {
                ToastUtils.showToast("图片已保存");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the pool thread because writing the PNG is file I/O; the answer goes back through
     * runOnUiThread.
     */
    private void saveBitmapAndReport(final Bitmap bitmap, WebJson<WebSaveImgToLocal> mResData,
                                     final Gson gson) {
        final String imgUrl = ImageUtils.savePngToDefaultDir(bitmap, getContext());
        runOnUiThread(() -> callbackSaveResult(imgUrl, mResData, gson));
    }

    /**
     * The page receives the string "true" when a saved path came back and "false" when it did not.
     * Resetting the state to 0 lets the next save start.
     */
    private void callbackSaveResult(String imgUrl, WebJson<WebSaveImgToLocal> resData,
                                    Gson gson) {
        String callResult = String.valueOf(false);
        if (!TextUtils.isEmpty(imgUrl)) {
            ToastUtils.showToast("图片已经保存至" + imgUrl);
            callResult = String.valueOf(true);
        }
        callJs(resData.callback, gson.toJson(new WebCallBackStringResult(callResult)));
        saveImageState = 0;
    }

    /**
     * Moves to the UI thread so the state check and toasts run there rather than on the bridge
     * thread.
     */
    public void downloadImageOnUi(final String jsonParams) {
        runOnUiThread(() -> downloadImage(jsonParams));
    }

    /**
     * The state goes to 1 before the worker starts, so a second request during the download only
     * shows a toast; callJsAndReset puts it back to 0 when the worker finishes.
     */
    private void downloadImage(final String jsonParams) {
        try {
            if (downloadImageState == 0) {
                ToastUtils.showToast("图片正在保存中，请稍后");
                final Gson gson = new Gson();
                Type type = new TypeToken<WebJson<DownloadImgRes>>() {
                }.getType();
                final WebJson<DownloadImgRes> mResData = gson.fromJson(jsonParams, type);
                final DownloadImgRes info = mResData.params;
                downloadImageState = 1;
                new Thread(() -> downloadAndSaveImage(info, mResData, gson)).start();
            } else if (downloadImageState == 1) {
                ToastUtils.showToast("图片正在保存中，请稍后");
            } else if (downloadImageState == 2) {
                ToastUtils.showToast("图片已保存");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on its own thread. A bitmap that failed to download or decode answers "false"; a saved
     * PNG answers "true", and a failed save shows info.message.
     */
    private void downloadAndSaveImage(DownloadImgRes info, WebJson<DownloadImgRes> mResData, Gson gson) {
        Bitmap bitmap = loadBitmapFromUrl(info.image);
        String callResult = String.valueOf(false);
        if (bitmap != null) {
            String imgUrl = ImageUtils.savePngToDefaultDir(bitmap, getContext());
            if (!TextFormatUtils.isEmptyOrNull(imgUrl)) {
                ToastUtils.showToast("图片已经保存");
                callResult = String.valueOf(true);
            } else {
                ToastUtils.showToast(info.message);
                callResult = String.valueOf(false);
            }
        }
        callJsAndReset(mResData.callback, gson.toJson(new WebCallBackStringResult(callResult)));
    }

    /**
     * Fetches over HttpURLConnection with 10-second connect and read timeouts and decodes the
     * stream; any exception, such as a bad URL or a network error, gives null.
     */
    private Bitmap loadBitmapFromUrl(String path) {
        Bitmap bitmap = null;
        try {
            URL url = new URL(path);
            // Open a connection to that URL.
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(10000); //设置超时
            conn.setReadTimeout(10000);
            conn.setDoInput(true);
            conn.connect();
            InputStream in = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (Exception ignore) {
        }
        return bitmap;
    }

    private void requestCameraPermissionOnUi() {
        runOnUiThread(() -> requestCameraPermission());
    }

    /**
     * After the permission is granted, CameraUtils.checkCameraAvailable can still stop the flow.
     * Then the page gets no answer and invokeType stays ACTION_SCAN.
     */
    private void requestCameraPermission() {
        PermissionHelper.requestCamera(this, new PermissionCallback() {
            @Override
            public void onGranted() {
                if (!CameraUtils.checkCameraAvailable(WebActivity.this, getString(R.string.others_mfu_scan_permission_tip))) {
                    return;
                }
                // The result comes back to onActivityResult under REQUEST_SCAN.
                Router.getNavigator().openScan(WebActivity.this, true, 0, REQUEST_SCAN);
            }
        });
    }

    private void jumpToWxOnUi(final String jsonParams) {
        runOnUiThread(() -> jumpToWx(jsonParams));
    }

    /**
     * Launches with the page's url and appid; any failure is silently dropped.
     */
    private void jumpToWx(String jsonParams) {
        try {
            Type type = new TypeToken<WebJson<WebJumpToWx>>() {
            }.getType();
            WebJson<WebJumpToWx> mResData = new Gson().fromJson(jsonParams, type);
            WebJumpToWx wxData = mResData.params;
            MiniProgramLauncher.launch(this, wxData.url, wxData.appid);
        } catch (Exception ignore) {
        }
    }

    /**
     * A 22dp square icon view, vertically centred, with a 12dp gap to its left; ScaleType.CENTER
     * draws the image at its own size without scaling.
     */
    private ImageView createIconView() {
        int size = ScreenUtils.dp2px(getContext(), 22);
        ImageView ivMenu = new ImageView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.leftMargin = ScreenUtils.dp2px(getContext(), 12);
        ivMenu.setLayoutParams(layoutParams);
        ivMenu.setScaleType(ImageView.ScaleType.CENTER);
        return ivMenu;
    }

    /**
     * A 17sp text view with a 5dp left margin; callers set the text and colour.
     */
    private TextView createTextView() {
        TextView textView = new TextView(getContext());
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        textParams.leftMargin = ScreenUtils.dp2px(getContext(), 5);
        textView.setLayoutParams(textParams);
        textView.setTextSize(17);
        return textView;
    }

    /**
     * Only RESULT_OK results are handled. Each branch needs both the matching request code and the
     * matching invokeType, so a cancelled scan or upload leaves invokeType unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_SCAN) {
                //扫一扫
                if (invokeType == ACTION_SCAN) {
                    // The scan screen returns its text in the "scanResult" extra, which is wrapped
                    // and sent to the stored scan callback.
                    String resultData = data.getStringExtra("scanResult");
                    WebCallbackInvokeHardwareFeatures scanResult = new WebCallbackInvokeHardwareFeatures(resultData);
                    callJs(hardwareJson.callback, new Gson().toJson(scanResult));
                    invokeType = -1;
                }
            }
            //上传图片之类
            if (requestCode == REQUEST_UPLOAD_IMAGE) {
                if (invokeType == ACTION_UPLOAD) {
                    // The selector returns the chosen local paths in "select_result". They are
                    // uploaded, and only onUploaded answers the page with the uploaded file list.
                    ArrayList<String> filePaths = data.getStringArrayListExtra("select_result");
                    UploadUtil.getInstance().uploadPaths(filePaths, new UploadUtil.UploadCallback() {
                        @Override
                        public void onProgress(int progress, boolean isCompleted) {

                        }

                        @Override
                        public void onBytesProgress(long bytesRead, long totalBytes, boolean isDone) {

                        }

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onError(String msg) {

                        }

                        @Override
                        public void onUploaded(List<UploadInfo> list) {
                            WebCallBackListResult<UploadInfo> fileListResult = new WebCallBackListResult<>();
                            fileListResult.result = list;
                            callJs(uploadJson.callback, new Gson().toJson(fileListResult));
                            invokeType = -1;
                        }

                        @Override
                        public void onSuccess() {

                        }
                    });

                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops event handlers from running while the activity is being
        // destroyed.
        EventBus.getDefault().unregister(this);
        // The share SDK is released only when the privacy-agreement flag is set.
        if (AppSessionStore.getInstance().isPrivacyAgreementV2()) {
            UMShareAPI.get(this).release();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only when the page currently shown was flagged through needReload.
        if (needRefreshWebUrl.contains(getWebUrl())) {
            reloadWebView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendMessageToH5(JsonToWebStringEvent message) {
        // Forwards the event content to the callback registered by reloadData; with none
        // registered the event is ignored.
        if (dataCallback == null) return;
        callJs(dataCallback.callback, message.content);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareEvent(ShareResultEvent shareResultEvent) {
        // Answers the stored share callback with true on success and false on failure or cancel,
        // but only if a share is pending. invokeType is reset on every share result, whatever
        // request was pending.
        if (invokeType == ACTION_SHARE) {
            final Gson gson = new Gson();
            final WebCallBackResult webCallBackResult = new WebCallBackResult();
            ShareHelper.dispatchResult(shareResultEvent, new ShareHelper.ShareResultCallback() {
                @Override
                public void onSuccess() {
                    webCallBackResult.result = true;
                    callJs(webJson.callback, gson.toJson(webCallBackResult));
                }

                @Override
                public void onFailure() {
                    webCallBackResult.result = false;
                    callJs(webJson.callback, gson.toJson(webCallBackResult));
                }

                @Override
                public void onCancel() {
                    webCallBackResult.result = false;
                    callJs(webJson.callback, gson.toJson(webCallBackResult));
                }
            });
        }
        invokeType = -1;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void webRefreshBus(WebRefreshEvent event) {
        // Any WebRefreshEvent reloads this page, with no URL check.
        reloadWebView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void webReloadEventBus(WebReloadEvent event) {
        // Calls the callback registered by reloadData without data, leaving the page to fetch its
        // own data.
        if (dataCallback == null) return;
        callJs(dataCallback.callback);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitEventBus(ExitEvent exitEvent) {
        // exitActivity runs before finish so its cleanup or go-back callback happens first.
        exitActivity();
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void webReloadEventBus(CloseWebPageByTagEvent event) {
        // Closes only on an exact, case-sensitive tag match. The page that posted the event
        // receives it too, but it posts only when its own tag did not match, so it stays open.
        if (event != null && !TextUtils.isEmpty(event.pageTag) && event.pageTag.equals(WebActivity.this.pageTag)) {
            finish();
        }
    }

    /**
     * Also sets downloadImageState back to 0 so the next URL image download can start.
     */
    private void callJsAndReset(String callback, String s) {
        callJs(callback, s);
        downloadImageState = 0;
    }

    private Activity getActivity() {
        return this;
    }

    /**
     * Builds the popup list from the buttons. Share, linkTo and edit buttons appear as an icon
     * when menuIcon is set and otherwise as text; other types add no view. A 1px divider with 12dp
     * side margins follows every position except the last, even when that position added no view.
     * Any open popup is dismissed, and the new one dims the background to 0.4 and opens 10dp up
     * from the anchor.
     */
    private void showPopupMenu(List<WebMenuBtns.ButtonsBean> btns, View v) {
        if (ListUtils.isNullOrEmpty(btns)) return;
        //1.加载布局
        RelativeLayout contentView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.others_popup_webview_menu, null);
        LinearLayout llContent = contentView.findViewById(R.id.ll_content_menu);
        llContent.removeAllViews();
        final int menuCount = btns.size();
        for (int i = 0; i < menuCount; i++) {
            WebMenuBtns.ButtonsBean btn = btns.get(i);
            View menuIcon = createPopupIcon(btn);
            // Share text falls back to the localized share label when menuTitle is empty.
            if (TextUtils.equals(btn.menuType, "share")) {
                if (menuIcon != null) {
                    menuIcon.setOnClickListener(v12 -> onPopupShareIconClick(btn, v12));

                    llContent.addView(menuIcon);
                } else {
                    View menuText = createTextButton(btn, AppSessionStore.getInstance().getStringById(R.string.others_share));
                    if (menuText != null) {
                        menuText.setOnClickListener(v1 -> onPopupShareTextClick(btn, v1));

                        llContent.addView(menuText);
                    }
                }
            } else if (TextUtils.equals(btn.menuType, "linkTo")) {
                // The link URL is kept in the view tag. Tapping always opens it as a deep link and
                // then closes the popup; the link's load flag is not used here.
                WebLink link = btn.parseWebLink();
                if (link != null) {
                    if (menuIcon != null) {
                        menuIcon.setTag(link.url);
                        menuIcon.setOnClickListener(this::onPopupLinkIconClick);
                        llContent.addView(menuIcon);
                    } else {
                        View menuText = createTextButton(btn, link.title);
                        if (menuText != null) {
                            menuText.setTag(link.url);
                            menuText.setOnClickListener(this::onPopupLinkTextClick);
                            llContent.addView(menuText);
                        }
                    }
                }
            } else if (TextUtils.equals(btn.menuType, "edit")) {
                if (menuIcon != null) {
                    menuIcon.setOnClickListener(v13 -> onPopupEditIconClick(btn, v13));

                    llContent.addView(menuIcon);
                } else {
                    WebEditToComplete editToComplete = btn.parseWebEditToComplete();
                    // Without parsed edit data the title is "", so the text button appears only if
                    // menuTitle is set.
                    String title = editToComplete != null ? editToComplete.title : "";
                    View menuText = createTextButton(btn, title);
                    if (menuText != null) {
                        menuText.setOnClickListener(v15 -> onPopupEditTextClick(btn, v15));

                        llContent.addView(menuText);
                    }
                }
            }
            // With three buttons, dividers follow positions 0 and 1 and none follows the last.
            if (i != (menuCount - 1)) {
                View margin = new View(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        1);
                layoutParams.leftMargin = ScreenUtils.dp2px(this, 12f);
                layoutParams.rightMargin = ScreenUtils.dp2px(this, 12f);
                margin.setLayoutParams(layoutParams);
                margin.setBackgroundResource(R.color.others_gray_E7);
                llContent.addView(margin);
            }
        }
        //2.创建popwindow
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = SmartPopupWindow.Builder.build(this, contentView)
                .setAlpha(.4f).createPopupWindow();
        popupWindow.showAtAnchorView(v, 2, 4, 0, -ScreenUtils.dp2px(getContext(), 10));
    }

    private void onPopupEditIconClick(WebMenuBtns.ButtonsBean btn, View v13) {
        callJs(btn.callback);
    }

    private void onPopupEditTextClick(WebMenuBtns.ButtonsBean btn, View v) {
        callJs(btn.callback);
    }

    private void onPopupLinkIconClick(View v) {
        if (v.getTag() != null && !TextUtils.isEmpty(v.getTag().toString())) {
            openLink(false, v.getTag().toString());
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void onPopupLinkTextClick(View v) {
        if (v.getTag() != null && !TextUtils.isEmpty(v.getTag().toString())) {
            openLink(false, v.getTag().toString());
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * load true loads the URL in this WebView; false opens it through DeepLinkRouter; an empty URL
     * does nothing.
     */
    private void openLink(boolean load, String url) {
        if (!TextUtils.isEmpty(url)) {
            if (load) {
                loadUrl(url);
            } else {
                DeepLinkRouter.openLink(this, url);
            }
        }

    }

    private void onPopupShareIconClick(WebMenuBtns.ButtonsBean btn, View v) {
        openShareDialog(btn);
    }

    private void onPopupShareTextClick(WebMenuBtns.ButtonsBean btn, View v) {
        openShareDialog(btn);
    }

    /**
     * Returns null when the button has no menuIcon, which callers use as the signal to fall back
     * to a text button.
     */
    private ImageView createPopupIcon(WebMenuBtns.ButtonsBean btn) {
        ImageView ivIcon = null;
        if (!TextUtils.isEmpty(btn.menuIcon)) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = ScreenUtils.dp2px(this, 10f);
            layoutParams.bottomMargin = ScreenUtils.dp2px(this, 10f);
            layoutParams.gravity = Gravity.CENTER;
            ivIcon = new ImageView(getContext());
            ImageLoader.loadSafely(getContext(), btn.menuIcon, ivIcon);
            ivIcon.setLayoutParams(layoutParams);
        }
        return ivIcon;
    }

    /**
     * Returns null when both menuTitle and title are empty; otherwise it shows menuTitle, or title
     * when menuTitle is empty, as 16sp text.
     */
    private TextView createTextButton(WebMenuBtns.ButtonsBean btn, String title) {
        TextView tvButton = null;
        //1.创建按钮布局参数
        if (!TextUtils.isEmpty(btn.menuTitle) || !TextUtils.isEmpty(title)) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = ScreenUtils.dp2px(this, 10f);
            layoutParams.bottomMargin = ScreenUtils.dp2px(this, 10f);
            layoutParams.gravity = Gravity.CENTER;
            //2.创建按钮
            tvButton = new TextView(getContext());
            tvButton.setLayoutParams(layoutParams);
            //3.按钮显示的内容
            tvButton.setText(!TextUtils.isEmpty(btn.menuTitle) ? btn.menuTitle : title);
            tvButton.setTextSize(16);
            tvButton.setTextColor(getContext().getResources().getColor(R.color.others_font_first_class));
        }
        return tvButton;
    }
}
