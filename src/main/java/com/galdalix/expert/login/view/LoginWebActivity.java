/*
 * Hosts a WebView login page and adds native login paths to it: one-click phone-number login
 * through the JVerification SDK, WeChat login, and a redirect URL that carries an id-token. The
 * page calls native code through WebBridge, registered as "appJs". Native code answers through
 * javascript: URLs such as loginSuccessCallback, loginMethod and wxloginCallBack. A number
 * prefetch starts in initViews, and the prefetch callback and startOneClickLogin share
 * preLoginCached and loginRequested, so a click that comes before the prefetch finishes is retried
 * when it completes. A successful login returns RESULT_OK; the other exits return RESULT_CANCELED
 * with the isMustLogin extra.
 */
package com.galdalix.expert.login.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyLoginBtClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.PrivacyBean;

import com.common.base.base.base.BaseWebViewActivity;
import com.common.base.base.util.DeepLinkRouter;
import com.common.base.base.util.webview.js.WebJsProxies;
import com.common.base.base.util.webview.js.WebLoginJsApi;
import com.common.base.event.WXEntryEvent;
import com.common.base.init.AppSessionStore;
import com.common.base.model.web.AndroidDeviceInfo;
import com.common.base.model.web.RedirectApp;
import com.common.base.model.web.WebJson;
import com.common.base.rest.ApiServiceProvider;
import com.common.base.util.RxUtils;
import com.common.base.util.UrlUtils;
import com.common.base.util.analyse.AnalyseTracker;
import com.common.base.util.business.LoginHelper;
import com.common.base.util.statusbar.StatusBarCompat;
import com.common.base.util.userInfo.UserInfoManager;
import com.common.base.view.widget.webview.WebViewFactory2;
import com.galbetra.android.lib.util.AppUtil;
import com.galbetra.android.lib.util.LogUtils;
import com.galbetra.android.lib.util.NetworkUtil;
import com.galbetra.android.lib.util.ScreenUtils;
import com.galbetra.android.lib.util.StorageUtils;
import com.galbetra.android.lib.util.ToastUtils;
import com.galbetra.android.lib.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galdalix.expert.login.R;

import app.router.Router;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import com.github.mzule.activityrouter.annotation.Module;

@Module("login")
@com.github.mzule.activityrouter.annotation.Router(value = "login/loginWeb")
public class LoginWebActivity extends BaseWebViewActivity {
    /**
     * handleLoginUrl treats a URL as a login redirect only when it contains both this substring
     * and ID_TOKEN_KEY.
     */
    private static final String NATIVE_REDIRECT_SCHEME = "://native.redirect";
    private static final String ID_TOKEN_KEY = "id-token";
    /**
     * The same key name is read from the launching intent in initViews and written into every
     * canceled result.
     */
    private static final String MUST_LOGIN_KEY = "isMustLogin";
    private static final String GRAY_KEY = "gray";

    /**
     * Comes from the launching intent and is passed back unchanged in each RESULT_CANCELED intent.
     */
    private boolean mustLogin = false;
    /**
     * The JS bridge sets this to true and a bottom-view click sets it to false. While it is true,
     * an auth-page event with code 1 closes this activity with a canceled result.
     */
    private boolean loginAuthTriggered;
    private String webUrl;
    /**
     * Becomes true once the prefetch callback has run, whatever its result code, or once a valid
     * cache is found. Until then startOneClickLogin only shows a toast.
     */
    private boolean preLoginCached = false;
    /**
     * Records a pending one-click request so that the prefetch callback can start the login after
     * the click.
     */
    private boolean loginRequested = false;
    /**
     * Created on first use and then reused each time the auth page is configured.
     */
    private OneClickLoginBottomView oneClickLoginView;

    @Override
    protected boolean usesLightStatusBar() {
        return true;
    }

    /**
     * 创建返回按钮覆盖层
     */
    private ImageView createBackButton() {
        // The button wraps its content and sits 12dp from the top and 24dp from the left of a
        // RelativeLayout parent.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.topMargin = ScreenUtils.dp2px(getContext(), 12);
        params.leftMargin = ScreenUtils.dp2px(getContext(), 24);

        ImageView backButton = new ImageView(this);
        backButton.setImageResource(R.drawable.common_back_black);
        backButton.setLayoutParams(params);
        // 居中显示，不缩放
        backButton.setScaleType(ImageView.ScaleType.CENTER);
        return backButton;
    }

    @Override
    public void registerBackCallback() {
        // The session is cleared before exitActivity, which sets RESULT_CANCELED with isMustLogin
        // and then closes the page.
        getOnBackPressedDispatcher().addCallback(this, backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                AppSessionStore.getInstance().clearSession();
                exitActivity();
            }
        });
    }


    @Override
    protected boolean isCacheEnabled() {
        return true;
    }

    /**
     * 创建协议覆盖层
     */
    private PrivacyLinksView createPrivacyLinksView(int offsetY) {
        PrivacyLinksView overlay = new PrivacyLinksView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        // The two dp values are converted to pixels separately and then added. For example,
        // offsetY 100 gives dp2px(108) plus dp2px(12), so each conversion is rounded on its own.
        params.setMargins(0, ScreenUtils.dp2px(this, offsetY + 8) + ScreenUtils.dp2px(this, 12), 0, 0);
        overlay.setLayoutParams(params);
        return overlay;
    }

    private String getRedirectUrl() {
        // Returns the redirectUrl query parameter of the current page URL, or null when it is
        // absent. A parse exception is swallowed and gives "".
        try {
            return Uri.parse(getWebUrl()).getQueryParameter("redirectUrl");
        } catch (Exception e) {
        }
        return "";
    }

    private boolean isVerifyEnabled() {
        // Both conditions must hold: the SDK has initialized, and it reports that verification is
        // usable in this context.
        return JVerificationInterface.isInitSuccess() && JVerificationInterface.checkVerifyEnable(this);
    }

    /**
     * m页面数据中包含授权登录链接
     */
    @Override
    protected boolean handleLoginUrl(String url) {
        if (!TextUtils.isEmpty(url) && url.contains(NATIVE_REDIRECT_SCHEME)
                && url.contains(ID_TOKEN_KEY)) {
            Map<String, Object> queryMap = UrlUtils.parseQueryMap(url);

            // 检查并设置 gray 参数
            if (queryMap.containsKey(GRAY_KEY)) {
                String gray = (String) queryMap.get(GRAY_KEY);
                if (!TextUtils.isEmpty(gray)) {
                    AppSessionStore.getInstance().setGrayFlag(gray);
                }
            }

            // 处理 id-token
            if (queryMap.containsKey(ID_TOKEN_KEY)) {
                Object token = queryMap.get(ID_TOKEN_KEY);
                // The contains checks run on the whole URL, so "id-token" can appear without a
                // matching query key. In that case, or when the token is empty, the method returns
                // false.
                if (!TextUtils.isEmpty((String) token)) {
                    verifyAndLogin((String) token, false);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 预取号 登录页预加载
     */
    private void preLogin() {
        // When verification is unavailable nothing runs and preLoginCached stays false, so later
        // one-click attempts only show the "fetching" toast.
        if (isVerifyEnabled()) {
            if (!JVerificationInterface.isValidePreloginCache(this)) {
                // The prefetch has a 5000 ms timeout.
                JVerificationInterface.preLogin(this, 5000, new PreLoginListener() {
                    @Override
                    public void onResult(int code, String s, JSONObject jsonObject) {
                        // This flag is set whatever the result code, so a failed prefetch also
                        // counts as finished. The cache check below decides whether a pending
                        // click goes ahead.
                        preLoginCached = true;
                        if (jsonObject != null) {
                            LogUtils.logDebug("JVerificationInterface--preLogin-onResult-=code=" + code + "--content==" + s + "--operatorReturn-" + jsonObject.toString());
                        }
                        // Only a pending click acts here. With a valid cache the login starts;
                        // otherwise the request is dropped, so the next click starts over.
                        if (loginRequested) {
                            if (JVerificationInterface.isValidePreloginCache(LoginWebActivity.this)) {
                                startOneClickLogin();
                            } else {
                                loginRequested = false;
                            }
                        }
                    }
                });
            } else {
                // 已有有效的预取号缓存
                preLoginCached = true;
            }
        }

    }


    /**
     * Called both from the JS bridge and from the prefetch callback, and loginRequested links the
     * two calls.
     */
    private void startOneClickLogin() {
        // 标记用户已点击一键登录
        loginRequested = true;

        // The early return keeps loginRequested set, so the preLogin callback retries this method
        // once a result with a valid cache arrives.
        if (!preLoginCached) {
            ToastUtils.showToast("正在获取中...");
            return;
        }
        // A stale cache is cleared and fetched again. Because loginRequested is already true, a
        // fresh result with a valid cache calls back into this method; otherwise the request ends.
        if (!JVerificationInterface.isValidePreloginCache(this)) {
            JVerificationInterface.clearPreLoginCache();
            preLogin();
            return;
        }
        // The custom UI is set before loginAuth so that this auth page uses it.
        configureAuthPage();
        LoginSettings settings = new LoginSettings();
        settings.setAutoFinish(false);//授权页不自动关闭
        settings.setTimeout(30000);//设置拉取授权页超时时间
        settings.setAuthPageEventListener(new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
                LogUtils.logDebug("JVerificationInterface--setAuthPageEventListener" + "=cmd=" + cmd + "--msg==" + msg);
                // Closes this activity only when the page itself started the flow through
                // oneClickLogin. Other events are only logged.
                if (loginAuthTriggered && cmd == 1) {
                    Intent intent = new Intent();
                    intent.putExtra(MUST_LOGIN_KEY, mustLogin);
                    setResult(RESULT_CANCELED, intent);
                    finish();
                    return;
                }
            }
        });
        // Result codes: 6000 hands msg to LoginHelper.oneClickLogin as the operator token and
        // continues in loginWithSession. 6004 shows an in-progress toast, 6002 is silent, and any
        // other code shows a failure toast that includes the code.
        JVerificationInterface.loginAuth(this, settings, (code, msg, operator, jsonObject) -> {
            LogUtils.logDebug("JVerificationInterface--loginAuth" + "=onResult-code=" + code + "--operator=" + operator + "---operatorReturn=" + jsonObject);
            if (code == 6000) {
                LoginHelper.oneClickLogin(msg, this::loginWithSession);
            } else if (code == 6004) {
                ToastUtils.showToast("一键登录登录中");
            } else if (code != 6002) {
                ToastUtils.showToast("一键登录失败（" + code + "），请重试或选择其他登录方式");
            }
        });
    }

    private void loginWithSession() {
        // Reads the token that the session store holds after oneClickLogin, and passes autoQuit
        // true so the result is tracked as a one-click login.
        String sessionId = AppSessionStore.getInstance().getToken();
        verifyAndLogin(sessionId, true);
    }

    /**
     * autoQuit is true only on the one-click path, where it picks the analytics event (124002 on
     * success, 124003 on failure). On success the page is notified, RESULT_OK is set, the auth
     * page is dismissed and the activity finishes. On failure the activity stays open.
     */
    private void verifyAndLogin(String token, boolean autoQuit) {
        LoginHelper.login(getContext(), token, () -> {
            loadUrl("javascript:loginSuccessCallback()");
            hideLoading();
            ToastUtils.showToast(getString(R.string.login_success));
            // 登录成功后返回结果
            setResult(RESULT_OK);
            // Needed because the auth page was opened with auto-finish turned off.
            JVerificationInterface.dismissLoginAuthActivity();
            //上报成功日志
            if (autoQuit) {
                AnalyseTracker.getInstance().trackOneTouchLogin("124002", getRedirectUrl(), getCurrentPagePath());
            }
            finish();
        }, () -> {
            ToastUtils.showToast(getString(R.string.login_failure));
            hideLoading();
            JVerificationInterface.dismissLoginAuthActivity();
            //上报失败日志
            if (autoQuit) {
                AnalyseTracker.getInstance().trackOneTouchLogin("124003", getRedirectUrl(), getCurrentPagePath());
            }
        });
    }

    /**
     * 配置一键登录授权页
     */
    private void configureAuthPage() {
        //设计稿高度
        float screenHeight = 812.0f;
        //当前内容高度(dp)与设计稿高度的比例
        float ratioHeight = ScreenUtils.px2dp(this, ScreenUtils.getContentHeight(this)) / screenHeight;
        // Example: a 406dp content height gives a ratio of 0.5.
        LogUtils.logDebug("JVerificationInterface--height-dp="+ScreenUtils.px2dp(this, ScreenUtils.getContentHeight(this))+"--ratio="+ratioHeight);

        //协议名称及链接
        List<PrivacyBean> privacyBeanList = new ArrayList<>();
        // Each entry becomes a linked name in the auth-page terms text, and "、" separates the
        // entries.
        privacyBeanList.add(new PrivacyBean("示例应用用户服务协议",
                "https://login.example/m/user_services/?showHeader=false&type=GPT_SERVICE&client=Example_Wireless_App",
                "、"));
        privacyBeanList.add(new PrivacyBean("隐私政策",
                "https://login.example/m/privacy?showHeader=false&type=GPT_ANDROID_PRIVACY_POLICY&client=Example_Wireless_App",
                "、"));
        privacyBeanList.add(new PrivacyBean("示例应用儿童个人信息保护政策",
                "https://login.example/m/children_deal?showHeader=false&type=GPT_ANDROID_PRIVACY_POLICY&client=Example_Wireless_App",
                "、"));

        // With a ratio of 0.5, the offsets become logo 25, slogan 157, number 170, button 198 and
        // privacy 228, using Math.round on floats. Font sizes are clamped: the slogan is
        // max(7,12)=12 and the number is max(16,26)=26. The return button sits 60dp from the right
        // edge, and the login button is the screen width minus 40dp. The terms start unchecked, so
        // tapping login first goes to showAgreementTip.
        JVerificationInterface.setCustomUIWithConfig(new JVerifyUIConfig.Builder()
                //授权页背景
                .setAuthBGImgPath("login_main_bg")

                //状态栏透明
                .setStatusBarTransparent(true)
                .setNavTransparent(true)//导航栏透明
                //导航栏文字
                .setNavText("")
                //设置内部返回按钮
                .setNavReturnImgPath("login_icon_return_bg")
                //返回按钮x轴偏移
                .setNavReturnBtnOffsetX(ScreenUtils.px2dp(this, ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(this, 60)))
                .setNavReturnBtnWidth(42)//返回按钮的宽
                .setNavReturnBtnHeight(42)//返回按钮的高

                //设置logo
                .setLogoWidth(190)
                .setLogoHeight(141)
                .setLogoHidden(false)
                .setLogoImgPath("login_icon_logo")
                //logo y偏移位置
                .setLogoOffsetY(Math.round(50 * ratioHeight))
                //slogan 偏移距离
                .setSloganOffsetY(Math.round(314 * ratioHeight))
                //slogan 字体颜色
                .setSloganTextColor(0xFF92949F)
                .setSloganTextSize(Math.max(Math.round(14 * ratioHeight), 12))
                //号码的字体颜色
                .setNumberColor(0xFF383C50)
                //号码字体大小
                .setNumberSize(Math.max(Math.round(32 * ratioHeight), 26))
                //号码栏y偏移位置
                .setNumFieldOffsetY(Math.round(340 * ratioHeight))
                //登录按钮文字
                .setLogBtnText("本机号码一键登录")
                //登录按钮文字颜色
                .setLogBtnTextColor(0xFFFFFFFF)
                //登录按钮背景
                .setLogBtnImgPath("login_bg_180dp_radius_main")
                //登录按钮距离上方的位置
                .setLogBtnOffsetY(Math.round(395 * ratioHeight))

                .setLogBtnWidth(ScreenUtils.px2dp(this, ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(this, 40)))
                .setLogBtnHeight(44)

                // 设置底部条款 文字
                .setPrivacyNameAndUrlBeanList(privacyBeanList)
                //设置未勾选按钮
                .setUncheckedImgPath("login_icon_uncheck_img")
                //设置勾选按钮
                .setCheckedImgPath("login_icon_check_img")
                .setPrivacyCheckboxSize(15)
                .setPrivacyWithBookTitleMark(true)
                //条款1的开头文字
                .setPrivacyText("我已阅读并同意", "")
                .setPrivacyTextSize(12)
                //设置协议字体颜色
                .setAppPrivacyColor(0xFF92949F, 0xFF00C2CC)
                //设置条款左右外距
                .setPrivacyMarginL(35)
                .setPrivacyMarginR(35)
                .setPrivacyTopOffsetY(Math.round(455 * ratioHeight))
                .setPrivacyState(false)
                // 选择协议的弹出框
                .setPrivacyCheckDialogWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setPrivacyCheckDialogHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setprivacyCheckDialogGravity(Gravity.CENTER)
                //弹窗偏移量
                .setPrivacyCheckDialogOffsetX(0)
                .setPrivacyCheckDialogOffsetY(0)

                //未勾选协议时点击登录的提示
                .setLoginActionListener((context, activity, list, callback) -> showAgreementTip(context, activity, list, callback))
                //一键登录的底部控件
                .addCustomView(getOneClickBottomView(), true,
                        (context, view) -> {
                        })
                //协议页导航栏
                .setPrivacyNavColor(0xffffffff)
                .setPrivacyNavTitleTextColor(0xFF383C50)
                .setPrivacyNavTitleTextSize(18)
                .setPrivacyNavTitleTextBold(true)

                //协议页状态栏与导航栏同色
                .setPrivacyStatusBarColorWithNav(true)
                //协议页返回按钮
                .setPrivacyNavReturnBtn(new PrivacyNavReturnView(this))
                .build());
    }

    private OneClickLoginBottomView getOneClickBottomView() {
        // Built only once. Its clicks report a login type, and it is pinned to the bottom of the
        // parent.
        if (oneClickLoginView == null) {
            oneClickLoginView = new OneClickLoginBottomView(this);
            oneClickLoginView.setOnClickListener(this::onOneClickLoginClicked);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            oneClickLoginView.setLayoutParams(params);
        }
        return oneClickLoginView;
    }

    private void onOneClickLoginClicked(int loginType) {
        // Clearing the flag means that when the auth page closes after a switch to another login
        // type, this activity is not finished. The page then receives loginMethod(type).
        loginAuthTriggered = false;
        loadUrl("javascript:loginMethod(" + loginType + ")");
    }

    private void showAgreementTip(Context context, Activity activity, List list, JVerifyLoginBtClickCallback callback) {
        // The tip is posted to the UI thread and shown on the activity the SDK passes in, so it
        // appears over the auth page.
        runOnUiThread(new AgreementTipRunnable(this, activity));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Order: base setup, web SDK init for the current environment, registration of the JS
        // bridge as "appJs", removal of a stored key, reading mustLogin, and then the number
        // prefetch.
        super.initViews(savedInstanceState);
        //顶部UI
        StatusBarCompat.applyLightStyle(this, null);
        Context context = getContext().getApplicationContext();
        initWebSdk(context, ApiServiceProvider.getEnvName());
        WebBridge webBridge = new WebBridge();
        addJsInterface(WebJsProxies.wrapLoginJsApi(webBridge), "appJs");

        // The value stored under KEY_BIO_IV is removed each time this page initializes.
        StorageUtils.removeKey("KEY_BIO_IV");

        Intent intent = getIntent();
        if (intent != null) {
            mustLogin = intent.getBooleanExtra("isMustLogin", false);
        }
        // Starting the prefetch when the page opens gives it time to finish before the user taps
        // one-click login.
        preLogin();
    }

    private void initWebSdk(Context context, String env) {
        WebViewFactory2.init(context, env);
    }

    @Override
    protected void exitActivity() {
        Intent intent = new Intent();
        //返回isMustLogin，是否强制登录
        intent.putExtra(MUST_LOGIN_KEY, mustLogin);
        setResult(RESULT_CANCELED, intent);
        super.exitActivity();
    }

    /**
     * The canceled result is set at once, and finish runs after a 1000 ms delay.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra(MUST_LOGIN_KEY, mustLogin);
        setResult(RESULT_CANCELED, intent);
        // 延迟后关闭页面
        RxUtils.startDelay(1000L, aLong -> finish());
    }

    /**
     * Left empty, so this class's own hideLoading calls do nothing. showError calls
     * super.hideLoading directly.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    protected void onDestroy() {
        // unregister balances the EventBus register call in adaptScreenWidth.
        if (presenter != null) {
            presenter.detachView();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void adaptScreenWidth(Bundle savedInstanceState) {
        // The theme is set before super runs. EventBus is registered here so WeChat results reach
        // onEvent.
        parseIntentFlags();
        //底部滑页效果
        setTheme(com.common.base.R.style.BottomSlideAnimationTheme);
        super.adaptScreenWidth(savedInstanceState);
        EventBus.getDefault().register(this);
        finishDuplicateActivities();
    }

    /**
     * Only the top two stack entries are compared. For example, [Main, LoginWeb, LoginWeb]
     * finishes the middle page, while [LoginWeb, Main, LoginWeb] finishes neither.
     */
    private void finishDuplicateActivities() {
        LinkedList<Activity> activityStack = Utils.getActivityStack();
        if (activityStack.size() > 1) {
            Activity previous = activityStack.get(activityStack.size() - 2);
            Activity current = activityStack.get(activityStack.size() - 1);
            if (previous instanceof LoginWebActivity && current instanceof LoginWebActivity) {
                previous.finish();
                LogUtils.logError("LoginWebActivity--finish");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WXEntryEvent entryResultEvent) {
        LogUtils.logDebug("Login---3===");
        // Runs on the main thread. authCode is placed inside single quotes and errorCode is
        // inserted as is.
        loadUrl("javascript:wxloginCallBack('" + entryResultEvent.authCode + "'," + entryResultEvent.errorCode + ")");
    }


    public void clearLoginSession() {
        UserInfoManager.getInstance().signTreaty();
    }

    /**
     * 加载失败
     */
    @Override
    public void showError(int eCode, String errorMsg) {
        // Calls super.hideLoading because this class's override is empty. A failed load also
        // clears the stored session.
        super.hideLoading();
        super.showError(eCode, errorMsg);
        LogUtils.logErrorWithTag("token", "LoginWebActivity -> clear");
        AppSessionStore.getInstance().clearSession();
    }

    /**
     * The methods that touch the activity or the UI post their work through runOnUiThread.
     */
    public class WebBridge implements WebLoginJsApi {

        /**
         * JS 调用 appJs.finishWeb()
         * <p>
         * 关闭页面
         */
        @Override
        public void finishWeb() {
            runOnUiThread(() -> {
                // The session is cleared first; the result is then set and the page closes after
                // the delay in finishWithResult.
                AppSessionStore.getInstance().clearSession();
                finishWithResult();
            });
        }

        /**
         * JS 调用 appJs.oneClickLogin()
         */
        @Override
        public void oneClickLogin() {
            runOnUiThread(() -> {
                // The flag must be set before the login starts, so that closing the auth page
                // finishes this activity.
                loginAuthTriggered = true;
                startOneClickLogin();
            });
        }

        /**
         * JS 调用 appJs.wxLogin()
         * <p>
         * 打开 微信登录
         */
        @Override
        public void wxLogin() {
            // The result comes back as a WXEntryEvent and is forwarded to the page in onEvent.
            runOnUiThread(() -> Router.open(LoginWebActivity.this, "wxLogin"));
        }

        /**
         * 上报设备信息
         *
         * @param json
         */
        @Override
        public void getDeviceInfo(String json) {
            // Replies only when privacy agreement V2 is accepted; otherwise the JS callback is
            // never called. The reply goes to the callback named in the incoming JSON. deviceRes
            // is height*width, for example "2340*1080". Any exception is printed and swallowed.
            try {
                AndroidDeviceInfo deviceInfo = new AndroidDeviceInfo();
                //已经同意协议
                if (AppSessionStore.getInstance().isPrivacyAgreementV2()) {
                    deviceInfo.deviceId = AppSessionStore.getInstance().getDeviceId();
                    deviceInfo.deviceType = Build.MODEL;
                    deviceInfo.osVersion = android.os.Build.VERSION.RELEASE;
                    deviceInfo.deviceRes = "" + ScreenUtils.getScreenHeight(getContext()) + "*" + ScreenUtils.getScreenWidth(getContext());
                    deviceInfo.network = NetworkUtil.getNetworkType(getApplication()).toString();
                    deviceInfo.sessionCode = AppSessionStore.getInstance().getSessionId();
                    deviceInfo.appVersion = AppUtil.getVersionName(getContext());
                    deviceInfo.sdkVersion = "" + getApplicationInfo().targetSdkVersion;
                    deviceInfo.unionId = AppSessionStore.getInstance().getUnionId();
                    deviceInfo.screenWidth = "" + ScreenUtils.getScreenWidth(getContext());
                    deviceInfo.screenHeight = "" + ScreenUtils.getScreenHeight(getContext());
                    Gson gson = new Gson();
                    WebJson hybridJson = gson.fromJson(json, new TypeToken<WebJson>() {
                    }.getType());
                    callJs(hybridJson.callback, new String[]{gson.toJson(deviceInfo)});
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 打开应用内链接
         *
         * @param json
         */
        @Override
        public void pushAppUrl(String json) {
            // Opens the link only when params parse to a RedirectApp with a non-empty url that
            // DeepLinkRouter accepts. Parse errors are printed and swallowed.
            RedirectApp redirectApp = null;
            try {
                Gson gson = new Gson();
                WebJson webJson = gson.fromJson(json, new TypeToken<WebJson<RedirectApp>>() {
                }.getType());
                redirectApp = (RedirectApp) webJson.params;
                //判断 是否为合法有效的 拦截协议
                if (redirectApp != null
                        && !TextUtils.isEmpty(redirectApp.url)
                        && DeepLinkRouter.isValidLink(getContext(), Uri.parse(redirectApp.url))) {
                    // The lambda needs this effectively final copy because redirectApp is
                    // reassigned.
                    RedirectApp finalRedirectApp = redirectApp;
                    runOnUiThread(() -> DeepLinkRouter.openLink(getContext(), finalRedirectApp.url));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
