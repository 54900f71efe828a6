/*
 * Declares one callback taking a nullable key and nullable value string.
 */
package com.lorvario.ai.interfaces;

import androidx.annotation.Nullable;

public interface PairCallback {
    void accept(@Nullable String k, @Nullable String v);
}
