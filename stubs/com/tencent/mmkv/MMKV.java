/*
 * Keeps each id in SharedPreferences saved with apply(), which writes to disk in the background,
 * so a value set just before the process dies can be lost, unlike MMKV's memory-mapped file; every
 * encode here returns true, whereas MMKV returns false when its native write fails.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.util.Set;

/**
 * Stand-in for Tencent MMKV (com.tencent:mmkv), whose native library cannot load on a desktop
 * JVM. Same calls, same rule that initialize comes first; each MMKV id is kept in the app's
 * SharedPreferences file "mmkv_ID", so values survive a new instance and a restart. Values are
 * stored as text (a string set as a set), and a read of another type gives the default, as
 * MMKV keeps no type either.
 */
public class MMKV {
    private static Context appContext;

    private final String mmapID;

    private MMKV(String mmapID) {
        this.mmapID = mmapID;
    }

    /**
     * Returns the folder the values live in, as MMKV does.
     */
    public static String initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // MMKV's own initialize returns its root folder under files/mmkv; this stub returns the
        // SharedPreferences folder instead.
        return appContext.getFilesDir().getParent() + "/shared_prefs";
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default");
    }

    public static MMKV mmkvWithID(String mmapID) {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(mmapID);
    }

    private SharedPreferences prefs() {
        return appContext.getSharedPreferences("mmkv_" + mmapID, Context.MODE_PRIVATE);
    }

    private String text(String key) {
        try {
            return prefs().getString(key, null);
        } catch (ClassCastException e) {
            return null;
        }
    }

    private boolean put(String key, String value) {
        prefs().edit().putString(key, value).apply();
        return true;
    }

    public boolean contains(String key) {
        return prefs().contains(key);
    }

    public void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    public boolean encode(String key, boolean value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, int value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, long value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, float value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, double value) {
        return put(key, String.valueOf(value));
    }

    /**
     * A null value removes the key, as in MMKV.
     */
    public boolean encode(String key, String value) {
        if (value == null) {
            remove(key);
            return true;
        }
        return put(key, value);
    }

    public boolean encode(String key, Set<String> value) {
        if (value == null) {
            remove(key);
        } else {
            prefs().edit().putStringSet(key, value).apply();
        }
        return true;
    }

    public boolean encode(String key, byte[] value) {
        if (value == null) {
            remove(key);
            return true;
        }
        return put(key, Base64.encodeToString(value, Base64.NO_WRAP));
    }

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        String v = text(key);
        return v == null ? defaultValue : Boolean.parseBoolean(v);
    }

    public int decodeInt(String key, int defaultValue) {
        try {
            String v = text(key);
            return v == null ? defaultValue : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public long decodeLong(String key, long defaultValue) {
        try {
            String v = text(key);
            return v == null ? defaultValue : Long.parseLong(v);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public float decodeFloat(String key, float defaultValue) {
        try {
            String v = text(key);
            return v == null ? defaultValue : Float.parseFloat(v);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public double decodeDouble(String key, double defaultValue) {
        try {
            String v = text(key);
            return v == null ? defaultValue : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        String v = text(key);
        return v == null ? defaultValue : v;
    }

    public Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        try {
            Set<String> v = prefs().getStringSet(key, null);
            return v == null ? defaultValue : v;
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }
}
