package com.galbetra.android.lib.util;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

/**
 * JSON helpers (Gson).
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    /** Parses json into an object of the class; null for null input. */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /** Parses a JSON array into a list of the array's element class. */
    public static <T> List<T> fromJsonArray(String json, Class<T[]> arrayClass) {
        return Arrays.asList(GSON.fromJson(json, arrayClass));
    }
}
