/*
 * Persists the cache's per-file access times as one JSON string in the MMKV instance with ID
 * CACHE_DATA, under a single key. saveLastDates turns the whole map into JSON with Gson, and
 * loadLastDates parses it back into a synchronized map keyed by File. A load therefore returns
 * what the last successful save wrote.
 */
package com.galbetra.android.lib.util.file;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CacheRecordStore {
    private static final String MMKV_ID = "CACHE_DATA";
    private static final String KEY_LAST_DATE = "USER_LAST_DATE";

    private MMKV store;

    public CacheRecordStore() {
        this.store = MMKV.mmkvWithID(MMKV_ID);
    }

    /**
     * Returns an empty synchronized map when nothing is stored. Each key is the file's full path,
     * as saveLastDates wrote it.
     */
    public Map<File, Long> loadLastDates(Context context) {
        String json = store.decodeString(KEY_LAST_DATE);
        Map<File, Long> records = Collections.synchronizedMap(new HashMap<File, Long>());
        if (TextUtils.isEmpty(json)) {
            return records;
        }
        // Each entry's value is decoded on its own as a Long, and each JSON key becomes a File
        // through its path string.
        JsonObject map = new Gson().fromJson(json, JsonObject.class);
        Set<Map.Entry<String, JsonElement>> entries = map.entrySet();
        for (Map.Entry<String, JsonElement> entry : entries) {
            JsonElement jsonElement = entry.getValue();
            Long value = new Gson().fromJson(jsonElement,Long.class);
            records.put(new File(entry.getKey()), value);
        }
        return records;
    }

    public void saveLastDates(Map<File, Long> lastDates) {
        try {
            store.encode(KEY_LAST_DATE, new Gson().toJson(lastDates));
        } catch (Exception e) {
            // On any exception while encoding, the caller's map is emptied, so the in-memory
            // access times are dropped as well.
            lastDates.clear();
        }
    }
}
