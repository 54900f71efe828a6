/*
 * Builds and starts Intents for the login screen and for general pages. The three login starters
 * resolve the "login/loginWeb" route, give it a login address made of the configured login URL
 * plus client, version, channel, one-click, present and redirect parameters, and start it for a
 * result under the caller's request code. General pages go through buildPageIntent, which swaps in
 * a cached route, opens non-HTTP strings as route names and opens HTTP addresses in the "webview"
 * route.
 */
package com.common.base.base.util;

import app.router.Router;

import app.constants.UrlConstants;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.common.base.init.AppSessionStore;
import com.common.base.util.UrlUtils;
import com.galbetra.android.lib.util.AppUtil;
import com.galbetra.android.lib.util.LogUtils;

/**
 * 登录相关路由
 */
public class LoginRouter {

    private static final String titleKey = "title";
    private static final String urlKey = "url";
    private static final String h5DataKey = "h5Data";
    /**
     * 是否强制登录
     */
    public static final String mustLoginKey = "isMustLogin";

    /**
     * 跳转登录页面
     *
     * @param currentIntent 上下文
     * @return
     */
    @NonNull
    public static Intent buildLoginIntent(Context currentIntent) {
        Intent loginIntent = Router.resolveIntent(currentIntent, "login/loginWeb");
        loginIntent.putExtra(titleKey, "");
        // Every appended parameter starts with "&", so the configured login URL must already carry
        // a query. The redirect target here is the top Activity's name, appended unencoded.
        loginIntent.putExtra(urlKey,
                UrlConstants.LoginUrls.loginUrl
                        + "&client=MedApp_Wireless_App"
                        + "&appVersion=" + AppUtil.getVersionName(currentIntent)
                        + "&channel=" + AppSessionStore.getInstance().getChannel()
                        + "&oneClickLogin=" + getOneClickLoginFlag(currentIntent)
                        + "&present=true"
                        + "&redirectUrl=" + AppUtil.getTopActivityName());

        loginIntent.putExtra("isLogin", true);
        return loginIntent;
    }

    /**
     * 判断是否开启一键登录
     *
     * @param currentIntent
     * @return 1表示开启，0表示未开启
     */
    public static int getOneClickLoginFlag(Context currentIntent) {
        LogUtils.logError("JPUSH: InitSuccess " + JVerificationInterface.isInitSuccess());
        LogUtils.logError("JPUSH: VerifyEnable " + JVerificationInterface.checkVerifyEnable(currentIntent));

        // Returns 1 only when the verification SDK both initialized and reports verification
        // available for this context, else 0; the two checks are logged at error level and then
        // evaluated again here.
        return JVerificationInterface.isInitSuccess() && JVerificationInterface.checkVerifyEnable(currentIntent) ? 1 : 0;
    }

    public static void openPage(Context currentIntent, String url) {
        // A null intent, such as a route name Router cannot resolve, starts nothing.
        Intent intent = buildPageIntent(currentIntent, url);
        if (intent != null) {
            if (!(currentIntent instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            currentIntent.startActivity(intent);
        }
    }

    public static Intent buildPageIntent(Context currentIntent, String url) {
        // A cached route for the full string takes precedence over the string itself.
        String cachePath = Router.getCachedRoute(url);
        if (!TextUtils.isEmpty(cachePath)) {
            url = cachePath;
        }
        // Non-HTTP strings are treated as route names and may resolve to null; HTTP addresses
        // always open in the webview route, normalized into its "url" extra.
        if (!UrlUtils.isHttpUrl(url)) {
            return Router.resolveIntent(currentIntent, url);
        }
        Intent intent = Router.resolveIntent(currentIntent, "webview");
        url = UrlUtils.normalizeUrl(url);
        intent.putExtra(urlKey, url);
        return intent;
    }

    public static void openPageWithData(Context currentIntent, String url, String h5Data) {
        Intent intent = buildPageIntent(currentIntent, url);
        if (intent == null) return;
        // Added after buildPageIntent, so h5Data travels with either a route screen or the
        // webview.
        intent.putExtra(h5DataKey, h5Data);
        if (!(currentIntent instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        currentIntent.startActivity(intent);
    }

    /**
     * 从当前Activity跳转登录页面
     *
     * @param currentIntent
     * @param code
     */
    public static void startLogin(Activity currentIntent, int code) {
        // Uses the same intent as buildLoginIntent, with the result returned to this Activity
        // under code.
        currentIntent.startActivityForResult(buildLoginIntent(currentIntent), code);
    }

    /**
     * 从当前Activity跳转登录页面
     *
     * @param currentIntent
     * @param code
     */
    public static void startLoginWithRedirect(Activity currentIntent, int code, boolean mustLogin, String redirectUrl) {
        Intent loginIntent = Router.resolveIntent(currentIntent, "login/loginWeb");
        loginIntent.putExtra(titleKey, "");
        loginIntent.putExtra(mustLoginKey, mustLogin);
        // Unlike buildLoginIntent, this adds the mustLogin flag and redirects to the caller's URL,
        // encoded with Uri.encode so its own query characters stay inside the redirect parameter.
        loginIntent.putExtra(urlKey,
                UrlConstants.LoginUrls.loginUrl
                        + "&client=MedApp_Wireless_App"
                        + "&appVersion=" + AppUtil.getVersionName(currentIntent)
                        + "&channel=" + AppSessionStore.getInstance().getChannel()
                        + "&oneClickLogin=" + getOneClickLoginFlag(currentIntent)
                        + "&present=true"
                        + "&redirectUrl=" + Uri.encode(redirectUrl));
        loginIntent.putExtra("isLogin", true);
        currentIntent.startActivityForResult(loginIntent, code);
    }

    /**
     * 从当前Fragment跳转登录页面
     *
     * @param currentFragment
     * @param code
     */
    public static void startLoginFromFragment(Fragment currentFragment, int code) {
        // Builds from the fragment's context and also reports whether WeChat is installed; the
        // result comes back to the fragment's onActivityResult.
        Intent loginIntent = Router.resolveIntent(currentFragment.getContext(), "login/loginWeb");
        loginIntent.putExtra(titleKey, "");
        loginIntent.putExtra(urlKey,
                UrlConstants.LoginUrls.loginUrl
                        + "&client=MedApp_Wireless_App"
                        + "&isInstallWeChat=" + AppUtil.isWeChatInstalled(currentFragment.getContext())
                        + "&appVersion=" + AppUtil.getVersionName(currentFragment.getContext())
                        + "&channel=" + AppSessionStore.getInstance().getChannel()
                        + "&oneClickLogin=" + getOneClickLoginFlag(currentFragment.getContext())
                        + "&present=true"
                        + "&redirectUrl=" + AppUtil.getTopActivityName());
        loginIntent.putExtra("isLogin", true);
        currentFragment.startActivityForResult(loginIntent, code);
    }

}
