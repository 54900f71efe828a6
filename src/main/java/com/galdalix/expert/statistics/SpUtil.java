/*
 * Static helpers over Android SharedPreferences, using either the default "statistics" file or a
 * file named by the caller. Each file's SharedPreferences object is fetched through the
 * Application held by AppHolder and cached by name. Reads return false, 0 or null when a key is
 * absent. Writes use commit, so they block until written and report success as a boolean.
 */
package com.galdalix.expert.statistics;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SpUtil {

    //全局的prefsName名字
    private static String defaultPrefsName = "statistics";
    //SharedPreferences
    private static ConcurrentHashMap<String, SharedPreferences> prefsCache = new ConcurrentHashMap<String,
            SharedPreferences>(10);
    private static final String TAG = SpUtil.class.getName();

    /**
     * 获取所有的sharedpfefrence的值
     */
    public static Map<String, ?> getAllValues() {
        // Returns every key and value stored in the default file.
        return getPrefs(defaultPrefsName).getAll();
    }

    public static boolean getBoolean2(String prefsName, String key) {
        return getPrefs(prefsName).getBoolean(key, false);
    }

    public static int getInt2(String prefsName, String key) {
        return getPrefs(prefsName).getInt(key, 0);
    }

    /**
     * Looks in the cache first and asks the Application for the file only when the name is not yet
     * cached.
     */
    private static SharedPreferences getPrefs(String prefsName) {
        if (!prefsCache.containsKey(prefsName) || prefsCache.get(prefsName) == null) {
            // AppHolder must already hold the Application; otherwise getApplication returns null
            // and this call throws NullPointerException.
            SharedPreferences prefs = AppHolder.getInstance().getApplication().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            prefsCache.put(prefsName, prefs);
            return prefs;
        }
        return prefsCache.get(prefsName);
    }

    /**
     * 获取String类型的value,默认的prefsName获取
     */
    public static String getString2(String key) {
        return getPrefs(defaultPrefsName).getString(key, null);
    }

    public static String getStringIn(String prefsName, String key) {
        return getPrefs(prefsName).getString(key, null);
    }

    /**
     * 删除默认的sp的key
     */
    public static boolean removeDefault(String key) {
        // Returns false if the removal could not be written; a missing key still commits.
        return getPrefs(defaultPrefsName).edit().remove(key).commit();
    }


    /**
     * 向名字为prefsName的名字set值
     */
    public static boolean putBoolean2(String prefsName, String key, boolean value) {
        return getPrefs(prefsName).edit().putBoolean(key, value).commit();
    }

    public static boolean putInt2(String prefsName, String key, int value) {
        return getPrefs(prefsName).edit().putInt(key, value).commit();
    }

    /**
     * 向全局设置SharedPreferences
     */
    public static boolean putString2(String key, String value) {
        // A null value removes the key, as putString does in SharedPreferences.
        return getPrefs(defaultPrefsName).edit().putString(key, value).commit();
    }

    public static boolean putStringIn(String prefsName, String key, String value) {
        return getPrefs(prefsName).edit().putString(key, value).commit();
    }
}
