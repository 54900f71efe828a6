package cn.jiguang.verifysdk.api;

import android.content.Context;

/**
 * Stand-in for the JiGuang JVerification one-click login SDK (not on Maven Central; a sign-in
 * service with a native part). The SDK is never initialised here, so one-click login is off and
 * callers fall back to the H5 login page.
 */
public class JVerificationInterface {

    public static boolean isInitSuccess() {
        return false;
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }
}
