package com.common.base.util;

import com.common.base.model.SignKeyModel;

/**
 * The request-signing key: the SIGN_SECRET_KEY app setting, transformed for the key version.
 */
public class SignKeyUtils {

    /** Version of the key transformation (see TextFormatUtils.transformSignKey). */
    private static final long KEY_VERSION = 1;

    public static SignKeyModel getSignKeyModel() {
        SignKeyModel model = new SignKeyModel();
        model.keyVersion = KEY_VERSION;
        model.signKey = TextFormatUtils.transformSignKey(AppConfig.getInstance().signSecretKey, KEY_VERSION);
        return model;
    }
}
