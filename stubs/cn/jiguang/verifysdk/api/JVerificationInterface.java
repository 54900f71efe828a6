package cn.jiguang.verifysdk.api;

import android.content.Context;

import org.json.JSONObject;

/**
 * Stand-in for the JiGuang JVerification one-click login SDK (not on Maven Central; a sign-in
 * service with a native part). The SDK is never initialised here, so one-click login is off and
 * callers fall back to the H5 login page: there is never a pre-login cache, and a login asked for
 * anyway is refused (code 6001) without a token.
 */
public class JVerificationInterface {

    public static boolean isInitSuccess() {
        return false;
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static boolean isValidePreloginCache(Context context) {
        return false;
    }

    public static void clearPreLoginCache() {
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        listener.onResult(7001, "not initialised", new JSONObject());
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    public static void loginAuth(Context context, LoginSettings settings, VerifyListener listener) {
        listener.onResult(6001, "not initialised", "", new JSONObject());
    }

    public static void dismissLoginAuthActivity() {
    }
}
