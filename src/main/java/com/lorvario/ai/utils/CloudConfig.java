/*
 * Holds two fixed string constants, a region and an access key, plus a stateless singleton
 * instance.
 */
package com.lorvario.ai.utils;

import androidx.annotation.NonNull;

public final class CloudConfig {
    private CloudConfig() {
    }

    @NonNull public static final String REGION      = "cn-east-3";
    @NonNull public static final String ACCESS_KEY  = "YOUR_ACCESS_KEY";

    @NonNull
    public static final CloudConfig INSTANCE = new CloudConfig();
}
