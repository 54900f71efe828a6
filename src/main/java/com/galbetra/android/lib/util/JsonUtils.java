package com.galbetra.android.lib.util;

import com.google.gson.Gson;

/**
 * JSON helpers (Gson).
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    /** Parses json into an object of the class; null for null input. */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
