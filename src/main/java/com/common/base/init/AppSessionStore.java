/*
 * Holds app-wide state for the process in one eagerly created singleton: the login token, device
 * and install ids, privacy-agreement flags and texts, cached server settings and tab lists,
 * cookies, IP data and launch markers. init must run first with a Context; it stores the
 * application context, and most methods then go through ensureInitialized, which throws
 * NullPointerException while that context is null. Most values live in StorageUtils under string
 * keys, while first launch, version code, update remind, home tab, cookies and IP live in their
 * own SharedPreferences files opened from that context. Lists are stored as Gson JSON, and the
 * token is cached in memory after its first read; only saveToken and clearSession update that
 * memory copy.
 */
package com.common.base.init;

import config.AppConfig;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.StringRes;

import com.common.base.model.AppSettings;
import com.common.base.model.AppTabItem;
import com.common.base.util.RxUtils;
import com.common.base.util.business.AccountRoles;
import com.common.base.util.TextFormatUtils;
import com.common.base.util.userInfo.UserInfoManager;
import com.common.base.view.widget.webview.WebViewFactory2;
import com.galbetra.android.lib.util.DeviceUtil;
import com.galbetra.android.lib.util.StorageUtils;
import com.galbetra.android.lib.util.AppUtil;
import com.galbetra.android.lib.util.LogUtils;
import com.galbetra.android.lib.util.ListUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galdalix.expert.statistics.StatisticsManager;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

/**
 * 应用级状态存储单例
 */
public class AppSessionStore {

    /**
     * Keys for stored values; the SP_ ones are also the names of the SharedPreferences files they
     * live in, so SP_HOME_TAB_SELECT_KEY and SP_UPDATE_REMIND_KEY each name both a file and the
     * single entry inside it.
     */
    private static final String SP_HOME_TAB_SELECT_KEY = "SP_HOME_TAB_SELECT";
    private static final String SP_UPDATE_REMIND_KEY = "SP_UPDATE_REMIND";
    /**
     * Persisted device id written by getAndroidId; once it is stored, that method returns it
     * without querying system settings again.
     */
    private static final String KEY_ANDROID_ID = "KEY_ANDROID_ID";
    /**
     * Persisted random UUID from getUnionId; changing this string would make getUnionId find
     * nothing and generate a new id for existing installs.
     */
    private static final String KEY_UNION_DI = "KEY_UNION_DI";
    private static final String KEY_GRAY_FLAG = "KEY_GRAY_FLAG";
    /**
     * Backs getIsNew and setIsNew; the value is kept as a string and read as "0" when absent.
     */
    private static final String KEY_X_IS_NEW = "KEY_X_IS_NEW";
    public static final String PATH_DZJ = "/dzj";

    /**
     * Fixed in the constructor; showPermissionDialog uses it both as the broadcast's target
     * package and as the prefix of the permission receivers must hold.
     */
    public final String packageName;

    /**
     * 首次启动
     */
    private static final String SP_FIRSTIN_KEY = "SP_FIRSTIN";
    /**
     * 是否获取过相同版本号
     */
    private static final String SP_FIRSTIN_SAME_VCODE_KEY = "SP_FIRSTIN_SAME_VCODE";


    /**
     * Name of the preferences file that holds the cookie set and also the IP province code.
     */
    private static final String COOKIES_PREFS_NAME = "cookies";
    private static final String COOKIE_KEY = "cookie";
    private static final String IP_PROVINCE_CODE_KEY = "ipProvinceCode";
    private static final String GOVERNMENT_ID_KEY = "governmentId";
    private static final String COMPANY_IDS_KEY = "companyIds";
    private static final String TOKEN_KEY = "token";
    private static final String TOKEN_REFRESH_KEY = "token_refresh";
    /**
     * IP_KEY names the preferences file and IP_ADDRESS_KEY the entry inside it; both are the same
     * string, so setIp and getIp use file "ip", key "ip".
     */
    private static final String IP_KEY = "ip";
    private static final String IP_ADDRESS_KEY = "ip";
    /**
     * Preferences file that is only read, as a fallback default by shouldRequestSettings and
     * getAppSettings when StorageUtils has no value; nothing here writes to it.
     */
    private static final String APP_PREFS_NAME = "key_app";
    private static final String APP_SETTING_KEY = "app_setting";  //app config key -> app_setting
    /**
     * Epoch milliseconds of the last saveAppSettings call; shouldRequestSettings compares it with
     * the current time.
     */
    private static final String SETTING_LAST_REQUEST_TIME_KEY = "setting_last_request_time";
    /**
     * Tab lists are cached separately for signed-in and signed-out states; persistTabItems and
     * getTabItems pick the key from isLoggedIn at the moment they run.
     */
    private static final String APP_TAB_ITEMS_LOGIN_KEY = "app_tab_items_login_v6";
    private static final String APP_TAB_ITEMS_LOGOUT_KEY = "app_tab_items_logout_v6";

    /**
     * Created when the class loads, before init, so every field that needs a Context stays null
     * until init runs.
     */
    private static final AppSessionStore instance = new AppSessionStore();
    /**
     * Application context from init; null until then, and ensureInitialized throws while it is
     * null.
     */
    private Context context;
    private String appKey;

    /**
     * Held only in memory, so setChannel must run in each process before getChannelCode maps
     * anything but "00".
     */
    private String channel;
    /**
     * Filled lazily by getSessionId and then kept for the life of the process.
     */
    private String sessionId;
    /**
     * In-memory flag, false in each new process until setSessionActive(true) runs.
     */
    private boolean sessionActive;
    private boolean initialized = true;
    /**
     * Memory copy of the stored token: null means not read yet, while "" means read and empty.
     */
    private String cachedToken;


    /**
     * Stored boolean flags: the V2 flag defaults to false and gates reading the system Android ID,
     * while the new-agreement flag defaults to true.
     */
    private static final String SIGN_PRIVACY_AGREEMENT_V2_KEY = "SIGN_PRIVACY_AGREEMENT_V2";
    private static final String SIGN_NEW_PRIVACY_AGREEMENT_KEY = "SIGN_NEW_PRIVACY_AGREEMENT";


    /**
     * Privacy policy metadata and HTML stored by the setters below; the getters fall back to
     * built-in defaults when a key is absent.
     */
    private static final String PRIVACY_POLICY_ID_KEY = "privacyPolicyId";
    private static final String PRIVACY_POLICY_TREAT_CODE_KEY = "privacyPolicyTreateCode";
    private static final String PRIVACY_POLICY_VERSION_NUM_KEY = "privacyPolicyVersionNum";
    private static final String PRIVACY_POLICY_VERSION_NUM_AGREED_KEY = "privacyPolicyVersionNumAgreed";
    private static final String PRIVACY_POLICY_CONTENT_KEY = "privacyPolicyContent";

    /**
     * Private, so the eager instance from getInstance is the only one; it sets the package name
     * but no Context, so init is still required.
     */
    private AppSessionStore() {
        packageName = "com.lorvario.shanzhixingyu";
        initialized = true;
    }

    /**
     * 在后台缓存tab数据，按登录状态分别保存
     */
    public void cacheTabItems(final List<AppTabItem> items) {
        // Throws NullPointerException when init has not run yet.
        if (!ensureInitialized()) {
            return;
        }
        // The JSON write happens inside the create callback, so nothing is stored until the
        // subscription runs on the schedulers given by RxUtils.applyIoMainSchedulers; nothing is
        // returned, so callers cannot wait for or observe the write.
        Observable.create(emitter -> persistTabItems(items, emitter)).compose(RxUtils.applyIoMainSchedulers()).subscribe();

    }


    /**
     * Serializes the whole list with Gson and picks the key from isLoggedIn when this runs, not
     * when cacheTabItems was called, so a sign-in or sign-out in between sends the list to the
     * other state's key.
     */
    private  void persistTabItems(List<AppTabItem> items, ObservableEmitter emitter) throws Throwable {
        Gson gson = new Gson();
        String json = gson.toJson(items);
        if (isLoggedIn()) {
            StorageUtils.putString(APP_TAB_ITEMS_LOGIN_KEY, json);

        } else {
            StorageUtils.putString(APP_TAB_ITEMS_LOGOUT_KEY, json);
        }
    }

    /**
     * Precondition check shared by most methods: while context is null it logs and throws
     * NullPointerException, otherwise it returns true.
     */
    private boolean ensureInitialized() {
        if (context == null) {
            LogUtils.logError("F is not init");
            throw new NullPointerException("must init first");
        }
        return true;
    }


    /**
     * Clears WebView caches through WebViewFactory2 with the initialized context; clearSession
     * calls it as its last step.
     */
    private void clearWebViewCache() {
        WebViewFactory2.clearCache(getContext());
    }

    /**
     * Opens the key_app preferences file; needs init, because context is dereferenced directly
     * without a check.
     */
    private SharedPreferences getAppPrefs() {
        return context.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE);
    }


    /**
     * Static because it only writes through StorageUtils and needs no instance Context.
     */
    private static void saveUnionId(String unionId) {
        StorageUtils.putString(KEY_UNION_DI, unionId);
    }


    /**
     * Opens the file that holds both the cookie set and the IP province code; needs init.
     */
    private SharedPreferences getCookiePrefs() {
        return context.getSharedPreferences(COOKIES_PREFS_NAME, Context.MODE_PRIVATE);
    }


    private SharedPreferences getIpPrefs() {
        return context.getSharedPreferences(IP_KEY, Context.MODE_PRIVATE);
    }

    /**
     * Returns the eager singleton; Context-backed methods on it still need init first.
     */
    public static AppSessionStore getInstance() {
        return instance;
    }

    /**
     * Reads a file and key both named SP_FIRSTIN; a missing value means true, so a fresh install
     * reports a first launch until markNotFirstLaunch writes false.
     */
    public boolean isFirstLaunch() {
        if (!ensureInitialized()) {
            return true;
        }
        return context.getSharedPreferences(SP_FIRSTIN_KEY, Context.MODE_PRIVATE).getBoolean(SP_FIRSTIN_KEY, true);
    }

    /**
     * Compares the running version code with the one saveVersionCode stored; the default -1 makes
     * a fresh install report a change. Example: stored 41 and running 42 gives true, and after
     * saveVersionCode both are 42, giving false.
     */
    public boolean isVersionChanged() {
        if (!ensureInitialized()) {
            return true;
        }
        int vcode = context.getSharedPreferences(SP_FIRSTIN_SAME_VCODE_KEY, Context.MODE_PRIVATE).getInt(SP_FIRSTIN_SAME_VCODE_KEY, -1);
        int versionCode = AppUtil.getVersionCode(context);
        return versionCode != vcode;
    }

    /**
     * Constant true; no stored value is consulted.
     */
    public boolean isPrivacyPolicyRequired() {
        return true;
    }

    /**
     * Returns whatever setPrivacyVersionAgreed stored; the value for a missing key is whatever
     * StorageUtils.getString gives.
     */
    public String getPrivacyVersionAgreed() {
        return StorageUtils.getString(PRIVACY_POLICY_VERSION_NUM_AGREED_KEY);
    }

    /**
     * Returns the HTML saved by setPrivacyContent; when none is stored, the built-in HTML passed
     * as the default is returned instead. The debug branch and the release path below both read
     * the same key this way.
     */
    public String getPrivacyContent(){
        if (AppConfig.DEBUG) {
            return StorageUtils.getStringOrDefault(PRIVACY_POLICY_CONTENT_KEY,"<p style=\"box-sizing: border-box; margin-bottom: 15px; color: rgba(0, 0, 0, 0.65); padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); overflow-wrap: break-word; font-family: arial, sans-serif; font-size: 16px; text-align: start; background-color: #ffffff;\"><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">亲爱的用户，感谢您信任并使用善智星语！</span></p>\n" +
                    "<p style=\"box-sizing: border-box; margin-bottom: 15px; color: rgba(0, 0, 0, 0.65); padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); overflow-wrap: break-word; font-family: arial, sans-serif; font-size: 16px; text-align: start; background-color: #ffffff;\"><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">我们将通过</span><a href=\"https://login.example/m/user_services/?showHeader=false&type=GPT_SERVICE\" target=\"_blank\" rel=\"noopener\"><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #00C2CC;\"><u style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0);\">《善智星语用户服务协议》</u></span></a><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">和</span><a href=\"https://login.example/m/privacy?showHeader=false&type=GPT_ANDROID_PRIVACY_POLICY\" target=\"_blank\" rel=\"noopener\"><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #00C2CC;\"><u style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0);\">《善智星语版隐私政策》</u></span></a><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">帮助您了解我们提供的</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">商品及</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">服务</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">，</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">以</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">及</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">处理个人信息的</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">规则</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">。请您仔细阅读</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">，</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">确认</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">充分理解</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">并同意</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">前述</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">用户</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">服务</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">协议和隐私政策的内容</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">。</span></p>\n" +
                    "<p style=\"box-sizing: border-box; margin-bottom: 15px; color: rgba(0, 0, 0, 0.65); padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); overflow-wrap: break-word; font-family: arial, sans-serif; font-size: 16px; text-align: start; background-color: #ffffff;\"><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">【划重点】我们将通过《</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">善智星语</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">隐私政策》向您说明：</span></p>\n" +
                    "<p style=\"box-sizing: border-box; margin-bottom: 15px; color: rgba(0, 0, 0, 0.65); margin-left: 0pt; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); overflow-wrap: break-word; font-family: arial, sans-serif; font-size: 16px; text-align: start; background-color: #ffffff;\"><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">1、</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">我们</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">通过</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">具体</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">的商品及</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">服务需要</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">处理</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">的个人信息</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">种类、处理目的和处理方式</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">，以便于</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">您了解我们的个人信息处理情况</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">。</span></p>\n" +
                    "<p style=\"box-sizing: border-box; margin-bottom: 15px; color: rgba(0, 0, 0, 0.65); margin-left: 0pt; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); overflow-wrap: break-word; font-family: arial, sans-serif; font-size: 16px; text-align: start; background-color: #ffffff;\"><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">2、</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">为了您可以更好</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">地</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">享受我们提供的商品</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">及服务，我们可能会申请系统设备权限、软件安装列表信息、操作日志等信息的收集和使用对应的设备信息（包括IMEI/设备MAC地址/Android ID/OAID/IDFA/OpenUDID/GUID/SIM卡IMSI/ICCID/BSSID/SSID）</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">，</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">以</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">用于识别设备</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">，</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">进行信息推送和安全风控，并申请存储权限，用于下载及缓存</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">文件。</span></p>\n" +
                    "<p style=\"box-sizing: border-box; margin-bottom: 15px; color: rgba(0, 0, 0, 0.65); margin-left: 0pt; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); overflow-wrap: break-word; font-family: arial, sans-serif; font-size: 16px; text-align: start; background-color: #ffffff;\"><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">3、</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">我们会通过ip地址、地理位置确定区域信息，</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">以</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">用于提供善智星语页面区域内容。</span></p>\n" +
                    "<p style=\"box-sizing: border-box; margin-bottom: 15px; color: rgba(0, 0, 0, 0.65); margin-left: 0pt; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); overflow-wrap: break-word; font-family: arial, sans-serif; font-size: 16px; text-align: start; background-color: #ffffff;\"><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">4、上</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">述权限以及录音、相机/相册（存储）、通知权限、拨打电话、加速度传感器等权限均不会默认或强制开启</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">，</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">您有权拒绝开启，</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">这</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">不会影响</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">善智星语</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">App提供基本功能服务。</span></p>\n" +
                    "<p style=\"box-sizing: border-box; margin-bottom: 15px; color: rgba(0, 0, 0, 0.65); margin-left: 0pt; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); overflow-wrap: break-word; font-family: arial, sans-serif; font-size: 16px; text-align: start; background-color: #ffffff;\"><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">5、</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">您可以</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">行使</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">个人信息</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">访问、更正、删除</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">、</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">注销账户</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">等权利</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">，我们</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">将提供</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">个人信息保护联系方式。</span></p>\n" +
                    "<p style=\"box-sizing: border-box; margin-bottom: 15px; color: rgba(0, 0, 0, 0.65); margin-left: 0pt; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); overflow-wrap: break-word; font-family: arial, sans-serif; font-size: 16px; text-align: start; background-color: #ffffff;\"><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">6、</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">未经您的授权同意，我们不会将</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">您的个人</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">信息共享给第三方或用于您未授权的其他用途。</span></p>");
        }
        // Release path: same key and same stored-or-built-in fallback as the debug branch above.
        return StorageUtils.getStringOrDefault(PRIVACY_POLICY_CONTENT_KEY,"<p style=\"box-sizing: border-box; margin-bottom: 15px; color: rgba(0, 0, 0, 0.65); padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); overflow-wrap: break-word; font-family: arial, sans-serif; font-size: 16px; text-align: start; background-color: #ffffff;\"><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">亲爱的用户，感谢您信任并使用善智星语！</span></p>\n" +
                "<p style=\"box-sizing: border-box; margin-bottom: 15px; color: rgba(0, 0, 0, 0.65); padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); overflow-wrap: break-word; font-family: arial, sans-serif; font-size: 16px; text-align: start; background-color: #ffffff;\"><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">我们将通过</span><a href=\"https://login.example/m/user_services/?showHeader=false&type=GPT_SERVICE\" target=\"_blank\" rel=\"noopener\"><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #00C2CC;\"><u style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0);\">《善智星语用户服务协议》</u></span></a><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">和</span><a href=\"https://login.example/m/privacy?showHeader=false&type=GPT_ANDROID_PRIVACY_POLICY\" target=\"_blank\" rel=\"noopener\"><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #00C2CC;\"><u style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0);\">《善智星语版隐私政策》</u></span></a><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">帮助您了解我们提供的</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">商品及</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">服务</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">，</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">以</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">及</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">处理个人信息的</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">规则</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">。请您仔细阅读</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">，</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">确认</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">充分理解</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">并同意</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">前述</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">用户</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">服务</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">协议和隐私政策的内容</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">。</span></p>\n" +
                "<p style=\"box-sizing: border-box; margin-bottom: 15px; color: rgba(0, 0, 0, 0.65); padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); overflow-wrap: break-word; font-family: arial, sans-serif; font-size: 16px; text-align: start; background-color: #ffffff;\"><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">【划重点】我们将通过《</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">善智星语</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">隐私政策》向您说明：</span></p>\n" +
                "<p style=\"box-sizing: border-box; margin-bottom: 15px; color: rgba(0, 0, 0, 0.65); margin-left: 0pt; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); overflow-wrap: break-word; font-family: arial, sans-serif; font-size: 16px; text-align: start; background-color: #ffffff;\"><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">1、</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">我们</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">通过</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">具体</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">的商品及</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">服务需要</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">处理</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">的个人信息</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">种类、处理目的和处理方式</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">，以便于</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">您了解我们的个人信息处理情况</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">。</span></p>\n" +
                "<p style=\"box-sizing: border-box; margin-bottom: 15px; color: rgba(0, 0, 0, 0.65); margin-left: 0pt; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); overflow-wrap: break-word; font-family: arial, sans-serif; font-size: 16px; text-align: start; background-color: #ffffff;\"><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">2、</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">为了您可以更好</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">地</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">享受我们提供的商品</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">及服务，我们可能会申请系统设备权限、软件安装列表信息、操作日志等信息的收集和使用对应的设备信息（包括IMEI/设备MAC地址/Android ID/OAID/IDFA/OpenUDID/GUID/SIM卡IMSI/ICCID/BSSID/SSID）</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">，</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">以</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">用于识别设备</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">，</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">进行信息推送和安全风控，并申请存储权限，用于下载及缓存</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">文件。</span></p>\n" +
                "<p style=\"box-sizing: border-box; margin-bottom: 15px; color: rgba(0, 0, 0, 0.65); margin-left: 0pt; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); overflow-wrap: break-word; font-family: arial, sans-serif; font-size: 16px; text-align: start; background-color: #ffffff;\"><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">3、</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">我们会通过ip地址、地理位置确定区域信息，</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">以</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">用于提供善智星语页面区域内容。</span></p>\n" +
                "<p style=\"box-sizing: border-box; margin-bottom: 15px; color: rgba(0, 0, 0, 0.65); margin-left: 0pt; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); overflow-wrap: break-word; font-family: arial, sans-serif; font-size: 16px; text-align: start; background-color: #ffffff;\"><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">4、上</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">述权限以及录音、相机/相册（存储）、通知权限、拨打电话、加速度传感器等权限均不会默认或强制开启</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">，</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">您有权拒绝开启，</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">这</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">不会影响</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">善智星语</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">App提供基本功能服务。</span></p>\n" +
                "<p style=\"box-sizing: border-box; margin-bottom: 15px; color: rgba(0, 0, 0, 0.65); margin-left: 0pt; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); overflow-wrap: break-word; font-family: arial, sans-serif; font-size: 16px; text-align: start; background-color: #ffffff;\"><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">5、</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">您可以</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">行使</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">个人信息</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">访问、更正、删除</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">、</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">注销账户</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">等权利</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">，我们</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">将提供</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">个人信息保护联系方式。</span></p>\n" +
                "<p style=\"box-sizing: border-box; margin-bottom: 15px; color: rgba(0, 0, 0, 0.65); margin-left: 0pt; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); overflow-wrap: break-word; font-family: arial, sans-serif; font-size: 16px; text-align: start; background-color: #ffffff;\"><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">6、</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">未经您的授权同意，我们不会将</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">您的个人</span><span style=\"box-sizing: border-box; margin: 0px; padding: 0px; -webkit-tap-highlight-color: rgba(0, 0, 0, 0); color: #000000;\">信息共享给第三方或用于您未授权的其他用途。</span></p>");
    }

    /**
     * Built-in default id, used until setPrivacyPolicyId stores one.
     */
    public String getPrivacyPolicyId() {
        return StorageUtils.getStringOrDefault(PRIVACY_POLICY_ID_KEY,"GPT_ANDROID_ABRIDGED_EDITION_PRIVACY_POLICY");
    }

    /**
     * Built-in default code, used until setPrivacyTreatCode stores one.
     */
    public String getPrivacyTreatCode() {
        return StorageUtils.getStringOrDefault(PRIVACY_POLICY_TREAT_CODE_KEY,"trea13-24");
    }


    /**
     * Fixed relative path segment; it is not read from storage.
     */
    public String getGtabsPath() {
        return "gtabs/";
    }


    /**
     * The first call sets the id to the current time in milliseconds as a decimal string, so it
     * stays stable within the process and is new in each process. Every call also passes it to
     * StatisticsManager as the user id, so callers need not do that themselves.
     */
    public String getSessionId() {
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = System.currentTimeMillis() + "";
        }
        StatisticsManager.getInstance().setUserId(sessionId);
        return sessionId;
    }


    /**
     * Resolves a string resource through the application context; throws NullPointerException
     * before init.
     */
    public String getStringById(@StringRes int id) {
        ensureInitialized();
        return context.getString(id);
    }

    /**
     * Reads storage only on the first call after process start or after clearSession, and later
     * calls return the memory copy. A token written to TOKEN_KEY by other code, bypassing
     * saveToken, is therefore not seen until cachedToken is reset.
     */
    public String getToken() {
        if (!ensureInitialized()) {
            return "";
        }
        if (cachedToken == null) {
            cachedToken = StorageUtils.getStringOrDefault(TOKEN_KEY, "");
        }
        return cachedToken;
    }

    /**
     * Becomes true when clearSession runs; setTokenRefresh can set or clear it directly.
     */
    public boolean isTokenRefresh() {
        return StorageUtils.getBoolean(TOKEN_REFRESH_KEY);
    }

    /**
     * Generates a random UUID the first time and persists it, so later calls return the same id; a
     * stored empty string counts as missing and is replaced with a new UUID.
     */
    public String getUnionId() {
        String id = StorageUtils.getStringOrDefault(KEY_UNION_DI, "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            saveUnionId(id);
        }
        return id;
    }

    /**
     * Set by init or setAppKey; null until one of them runs.
     */
    public String getAppKey() {
        return appKey;
    }

    /**
     * Returns "0" until setIsNew stores a value.
     */
    public String getIsNew() {
        return StorageUtils.getStringOrDefault(KEY_X_IS_NEW, "0");
    }


    /**
     * Must run before Context-backed methods. Storing getApplicationContext instead of the
     * argument keeps the singleton from holding on to an Activity. Calling it again replaces both
     * the context and the app key.
     */
    public void init(Context context, String appKey) {
        this.context = context.getApplicationContext();
        setAppKey(appKey);
    }

    /**
     * Mirrors the build-time AppConfig.DEBUG flag from the config package.
     */
    @Deprecated
    public boolean isDebugBuild() {
        return AppConfig.DEBUG;
    }

    /**
     * Signed in means a non-empty token from getToken, so this shares the token cache and also
     * throws before init.
     */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(AppSessionStore.getInstance().getToken());
    }

    /**
     * Reports the in-memory flag only; nothing persists it across processes.
     */
    public boolean isSessionActive() {
        return sessionActive;
    }

    /**
     * The saved time comes from StorageUtils, falling back to the key_app file and then to 0, so
     * with no record this returns true. Elapsed milliseconds are divided by 1000 with integer
     * division before the comparison with 60. Example: 90,000 ms ago gives 90, so true, and 60,999
     * ms ago gives 60, so false. Needs init, since getAppPrefs dereferences context.
     */
    public boolean shouldRequestSettings() {
        long configSaveTime = StorageUtils.getLongOrDefault(SETTING_LAST_REQUEST_TIME_KEY, getAppPrefs().getLong(SETTING_LAST_REQUEST_TIME_KEY, 0));
        return (System.currentTimeMillis() - configSaveTime) / 1000 > 60;
    }


    /**
     * A null list is ignored and an empty list is stored as "[]". Each save also stamps the
     * request time, which restarts the 60-second window checked by shouldRequestSettings.
     */
    public void saveAppSettings(List<AppSettings> appSettings) {
        if (!ensureInitialized() || appSettings == null) {
            return;
        }
        Gson gson = new Gson();
        String json = gson.toJson(appSettings);
        StorageUtils.putString(APP_SETTING_KEY, json);
        StorageUtils.putLong(SETTING_LAST_REQUEST_TIME_KEY, System.currentTimeMillis());
    }


    /**
     * Only affects getChannel and getChannelCode; the value is not persisted.
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * Stored as one string exactly as given; getCompanyIds returns it unchanged.
     */
    public void setCompanyIds(String companyIds) {
        if (!ensureInitialized()) {
            return;
        }
        StorageUtils.putString(COMPANY_IDS_KEY, companyIds);
    }

    /**
     * Replaces the whole stored set. apply updates the in-memory preferences at once and writes to
     * disk in the background.
     */
    public void saveCookies(HashSet<String> cookies) {
        if (!ensureInitialized()) {
            return;
        }

        getCookiePrefs().edit().putStringSet(COOKIE_KEY, cookies).apply();
    }

    /**
     * Stored for getGovernmentIdValue to read back.
     */
    public void setGovernmentId(String governmentId) {
        if (!ensureInitialized()) {
            return;
        }

        StorageUtils.putString(GOVERNMENT_ID_KEY, governmentId);
    }

    /**
     * Stored without an init check; getGrayFlag reads it back with "" as the default.
     */
    public void setGrayFlag(String grayFlag) {
        StorageUtils.putString(KEY_GRAY_FLAG, grayFlag);
    }

    /**
     * Drops the memory token first, so the next getToken re-reads storage, which by then has no
     * token and yields "". It also removes the cached app settings while leaving
     * SETTING_LAST_REQUEST_TIME_KEY as it is, flags a token refresh, clears account data and
     * roles, and finally clears WebView caches, which needs init.
     */
    public void clearSession() {
        cachedToken = null;
        StorageUtils.removeKey(TOKEN_KEY);
        StorageUtils.removeKey(APP_SETTING_KEY);
        setTokenRefresh(true);
        UserInfoManager.getInstance().clearAccountInfo();
        AccountRoles.getInstance().clear();
        clearWebViewCache();
    }

    /**
     * Generic long storage under a key the caller chooses; getLongValue reads it back with 0 as
     * the default.
     */
    public void saveLongValue(String key, long value) {
        StorageUtils.putLong(key, value);
    }

    /**
     * Kept in the cookies file rather than StorageUtils, so getIpProvinceCode reads that same
     * file.
     */
    public void setIpProvinceCode(String provinceCode) {
        if (!ensureInitialized()) {
            return;
        }
        getCookiePrefs().edit().putString(IP_PROVINCE_CODE_KEY, provinceCode).apply();
    }

    /**
     * Returns the stored id when there is one. Only when it is empty and the V2 privacy flag is
     * set does it query the system setting, fall back to getUnionId if that is empty, and store
     * the result. Any exception, such as a null context before init, is swallowed and the value
     * read so far is returned, which can be "".
     */
    public String getAndroidId() {
        String androidId = StorageUtils.getStringOrDefault(KEY_ANDROID_ID, "");
        try {
            if (TextUtils.isEmpty(androidId) && AppSessionStore.getInstance().isPrivacyAgreementV2()) {
                androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

                if (TextUtils.isEmpty(androidId)) {
                    androidId = getUnionId();
                }
                if (!TextUtils.isEmpty(androidId)) {
                    StorageUtils.putString(KEY_ANDROID_ID, androidId);
                }
            }
        } catch (Exception ignored) {

        }
        return androidId;
    }

    public void setPrivacyVersionAgreed(String versionNum) {
        StorageUtils.putString(PRIVACY_POLICY_VERSION_NUM_AGREED_KEY, versionNum);
    }


    /**
     * Returns the singleton of com.common.base.util.AppConfig; the full name is needed because
     * config.AppConfig is imported under the same simple name.
     */
    public com.common.base.util.AppConfig getDeviceUtils() {
        return com.common.base.util.AppConfig.getInstance();
    }

    /**
     * Overrides the built-in default that getPrivacyContent returns.
     */
    public void setPrivacyContent(String privacyContent) {
        StorageUtils.putString(PRIVACY_POLICY_CONTENT_KEY, privacyContent);
    }


    /**
     * Reads StorageUtils first, with the key_app file's value as the default, so either store can
     * supply the JSON. Empty text, or JSON that Gson cannot parse, yields null, so callers must
     * handle null.
     */
    public List<AppSettings> getAppSettings() {
        if (!ensureInitialized()) {
            return null;
        }

        String json = StorageUtils.getStringOrDefault(APP_SETTING_KEY, getAppPrefs().getString(APP_SETTING_KEY, ""));
        if (TextFormatUtils.isEmptyOrNull(json)) {
            return null;
        }
        try {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the List<AppSettings> element type, which
            // Gson needs in order to build AppSettings objects instead of generic maps.
            return gson.fromJson(json, new TypeToken<List<AppSettings>>() {
            }.getType());
        } catch (Exception ex) {
            return null;
        }
    }

    public void setPrivacyPolicyId(String privacyPolicyId) {
        StorageUtils.putString(PRIVACY_POLICY_ID_KEY, privacyPolicyId);
    }

    public void setPrivacyTreatCode(String privacyPolicyTreatCode) {
        StorageUtils.putString(PRIVACY_POLICY_TREAT_CODE_KEY, privacyPolicyTreatCode);
    }

    /**
     * Reads the list for the current login state and returns it only when its first item's
     * appVersionCode equals the running version code; otherwise, and on empty or unparsable JSON,
     * it returns null. Example: items cached under version 120 are ignored once version 121 runs,
     * until cacheTabItems writes again.
     */
    public List<AppTabItem> getTabItems() {
        if (!ensureInitialized()) {
            return null;
        }
        String json = StorageUtils.getStringOrDefault(isLoggedIn() ? APP_TAB_ITEMS_LOGIN_KEY : APP_TAB_ITEMS_LOGOUT_KEY, "");
        if (TextFormatUtils.isEmptyOrNull(json)) {
            return null;
        }
        try {
            Gson gson = new Gson();
            List<AppTabItem> items = gson.fromJson(json, new TypeToken<List<AppTabItem>>() {
            }.getType());
            // 缓存的tab数据只对同一版本号有效
            if (!ListUtils.isNullOrEmpty(items)) {
                // Only the first item's version is compared; later items are not checked.
                AppTabItem item = items.get(0);
                if (item != null && item.appVersionCode == AppUtil.getVersionCode(getContext())) {
                    return items;
                }
            }
            return null;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Overrides the true default that isNewPrivacyAgreement reads.
     */
    public void setNewPrivacyAgreement(boolean isNew) {
        StorageUtils.putBoolean(SIGN_NEW_PRIVACY_AGREEMENT_KEY, isNew);
    }

    /**
     * Uses a separate file and key both named SP_UPDATE_REMIND; returns "" when nothing is stored.
     */
    public String getUpdateRemind() {
        if (!ensureInitialized()) {
            return "";
        }
        SharedPreferences prefs = context.getSharedPreferences(SP_UPDATE_REMIND_KEY, Context.MODE_PRIVATE);
        return prefs.getString(SP_UPDATE_REMIND_KEY, "");
    }

    /**
     * Setting true lets getAndroidId read the system Android ID on its next call when no id is
     * stored yet.
     */
    public void setPrivacyAgreementV2(boolean isNew) {
        StorageUtils.putBoolean(SIGN_PRIVACY_AGREEMENT_V2_KEY, isNew);
    }

    /**
     * Maps the in-memory channel to a two-digit code by exact, case-sensitive comparison; the six
     * listed names map to 10, 20, 30, 40, 50 and 60 in the order they are tested. A null, unset or
     * unlisted channel, or one in different case, falls through to "00".
     */
    public String getChannelCode() {
        String channelCode = "00";
        if (TextUtils.equals(channel, "Huawei")) {
            channelCode = "10";
        } else if (TextUtils.equals(channel, "Xiaomi")) {
            channelCode = "20";
        } else if (TextUtils.equals(channel, "Rongyao")) {
            channelCode = "30";
        } else if (TextUtils.equals(channel, "vivo")) {
            channelCode = "40";
        } else if (TextUtils.equals(channel, "OPPO")) {
            channelCode = "50";
        } else if (TextUtils.equals(channel, "Yyb")) {
            channelCode = "60";
        }
        return channelCode;
    }

    /**
     * Updates the memory copy before the init check and then persists it; the log line only
     * records that a save happened, not the token itself.
     */
    public void saveToken(String token) {

        LogUtils.logErrorWithTag("token", "Save token");
        cachedToken = token;
        if (!ensureInitialized()) {
            return;
        }
        StorageUtils.putString(TOKEN_KEY, token);
    }

    /**
     * Returns null until setChannel runs in this process.
     */
    public String getChannel() {
        return channel;
    }

    public void setTokenRefresh(boolean refresh) {
        StorageUtils.putBoolean(TOKEN_REFRESH_KEY, refresh);
    }


    /**
     * The value for a missing key is whatever StorageUtils.getString gives.
     */
    public String getCompanyIds() {
        if (!ensureInitialized()) {
            return "";
        }
        return StorageUtils.getString(COMPANY_IDS_KEY);
    }

    /**
     * Throws NullPointerException before init; afterwards it returns the application context
     * stored by init.
     */
    public Context getContext() {
        ensureInitialized();
        return context;
    }

    public void setIsNew(String isNew) {
        StorageUtils.putString(KEY_X_IS_NEW, isNew);
    }


    /**
     * Returns a fresh copy, because the set returned by getStringSet must not be modified, while
     * callers may change this one freely.
     */
    public HashSet<String> getCookies() {
        if (ensureInitialized()) {
            return new HashSet<>(getCookiePrefs().getStringSet(COOKIE_KEY, new HashSet<>()));
        }
        return new HashSet<>();
    }

    /**
     * Sends an explicit-package broadcast with the action show_permission_dialog; only receivers
     * holding the permission built from packageName receive it. It uses the given Activity, so it
     * does not depend on init.
     */
    public void showPermissionDialog(Activity activity) {
        Intent intent = new Intent();
        intent.setPackage(packageName);
        intent.setAction("show_permission_dialog");
        activity.sendBroadcast(intent, packageName + ".permission.MY_CUSTOM_PERMISSION");
    }

    /**
     * apply writes in the background, but getUpdateRemind sees the new value at once within the
     * same process.
     */
    public void setUpdateRemind(String updateRemind) {
        if (!ensureInitialized()) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(SP_UPDATE_REMIND_KEY, Context.MODE_PRIVATE);
        prefs.edit().putString(SP_UPDATE_REMIND_KEY, updateRemind).apply();
    }

    /**
     * Prefers getAndroidId and falls back to getUnionId; the final check makes sure "" is returned
     * instead of null.
     */
    public String getDeviceId() {
        String deviceId = getAndroidId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = getUnionId();
        }
        return TextUtils.isEmpty(deviceId) ? "" : deviceId;
    }

    /**
     * Stored in its own file; getHomeTabSelect returns "" until this runs.
     */
    public void setHomeTabSelect(String tag) {
        if (!ensureInitialized()) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(SP_HOME_TAB_SELECT_KEY, Context.MODE_PRIVATE);
        prefs.edit().putString(SP_HOME_TAB_SELECT_KEY, tag).apply();
    }


    /**
     * Refreshes DeviceUtil's device info first, which needs init through getContext, then builds a
     * map with deviceId, unionId and an empty oaid. Both ids can be equal when getAndroidId fell
     * back to the union id and stored it.
     */
    public HashMap<String, Object> buildDeviceParams() {
        DeviceUtil.initDeviceInfo(getContext());
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceId", getDeviceId());
        params.put("unionId", getUnionId());
        params.put("oaid", "");
        return params;
    }

    /**
     * Replaces the stored address in the "ip" file; getIp reads it back.
     */
    public void setIp(String ip) {
        if (!ensureInitialized()) {
            return;
        }
        getIpPrefs().edit().putString(IP_ADDRESS_KEY, ip).apply();
    }

    /**
     * Reads the id stored by setGovernmentId; the value for a missing key comes from
     * StorageUtils.getString.
     */
    public String getGovernmentIdValue() {
        if (!ensureInitialized()) {
            return "";
        }
        return StorageUtils.getString(GOVERNMENT_ID_KEY);
    }

    /**
     * After this, isFirstLaunch returns false in this and every later process until the data is
     * cleared.
     */
    public void markNotFirstLaunch() {
        if (!ensureInitialized()) {
            return;
        }
        context.getSharedPreferences(SP_FIRSTIN_KEY, Context.MODE_PRIVATE).edit().putBoolean(SP_FIRSTIN_KEY, false).apply();
    }

    public String getGrayFlag() {
        return StorageUtils.getStringOrDefault(KEY_GRAY_FLAG, "");
    }

    /**
     * Stores the running version code, so isVersionChanged returns false until the app runs with a
     * different version.
     */
    public void saveVersionCode() {
        if (!ensureInitialized()) {
            return;
        }
        context.getSharedPreferences(SP_FIRSTIN_SAME_VCODE_KEY, Context.MODE_PRIVATE).edit().putInt(SP_FIRSTIN_SAME_VCODE_KEY, AppUtil.getVersionCode(context)).apply();
    }

    public long getLongValue(String key) {
        return StorageUtils.getLongOrDefault(key, 0);
    }

    public void setSessionActive(boolean sessionActive) {
        this.sessionActive = sessionActive;
    }


    public String getHomeTabSelect() {
        if (!ensureInitialized()) {
            return "";
        }
        SharedPreferences prefs = context.getSharedPreferences(SP_HOME_TAB_SELECT_KEY, Context.MODE_PRIVATE);
        return prefs.getString(SP_HOME_TAB_SELECT_KEY, "");
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }


    /**
     * Returns the stored address, or a built-in test-server address when nothing has been stored.
     */
    public String getIp() {
        if (!ensureInitialized()) {
            return "http://app-test.example/";
        }
        return getIpPrefs().getString(IP_ADDRESS_KEY, "http://app-test.example/");
    }

    /**
     * init also calls this; a later call replaces the key init stored.
     */
    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    /**
     * Defaults to true until setNewPrivacyAgreement stores a value.
     */
    public boolean isNewPrivacyAgreement() {
        return StorageUtils.getBooleanOrDefault(SIGN_NEW_PRIVACY_AGREEMENT_KEY, true);
    }

    /**
     * Defaults to false, which keeps getAndroidId from querying the system setting.
     */
    public boolean isPrivacyAgreementV2() {
        return StorageUtils.getBooleanOrDefault(SIGN_PRIVACY_AGREEMENT_V2_KEY, false);
    }


    /**
     * Read from the cookies file where setIpProvinceCode writes it; "" when absent.
     */
    public String getIpProvinceCode() {
        if (!ensureInitialized()) {
            return "";
        }
        return getCookiePrefs().getString(IP_PROVINCE_CODE_KEY, "");
    }


    /** Analytics: the page-position code the H5 side stored (key "spm"), empty when none. */
    public String getSpm() {
        return StorageUtils.getStringOrDefault("spm", "");
    }

    /** Analytics: the track key of this install (key "track_key"), empty when none. */
    public String getTrackKey() {
        return StorageUtils.getStringOrDefault("track_key", "");
    }

    /** Analytics: the track key of the signed-in account (key "login_track_key"). */
    public String getLoginTrackKey() {
        // Returns "" when no value is stored.
        return StorageUtils.getStringOrDefault("login_track_key", "");
    }

    /** Analytics: whether the last sign-in registered a new account (key "is_register"). */
    public boolean isRegister() {
        // The value for a missing key is whatever StorageUtils.getBoolean gives.
        return StorageUtils.getBoolean("is_register");
    }
}
