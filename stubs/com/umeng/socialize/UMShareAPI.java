package com.umeng.socialize;

import android.content.Context;

/**
 * Stand-in for the Umeng share SDK's entry (see ShareAction): no platform is ever bound here, so
 * releasing frees nothing.
 */
public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void release() {
    }
}
