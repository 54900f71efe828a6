/*
 * Defines five int constants rising by ten from 10 to 50, plus a stateless singleton.
 */
package com.lorvario.ai.utils;

import androidx.annotation.NonNull;

public final class SizeConstants {
    private SizeConstants() {
    }

    public static final int SMALL = 10, MEDIUM = 20, LARGE = 30, XLARGE = 40, XXLARGE = 50;

    @NonNull
    public static final SizeConstants INSTANCE = new SizeConstants();
}
