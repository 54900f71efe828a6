/*
 * Wraps one MMKV default instance in static typed getters and setters keyed by strings. MMKV must
 * be initialized before this class is first loaded, because kv is fetched during its static
 * initialization. Keys come from the StorageKeys string constants or from StorageKey enum
 * constants through name(). Getters without a default fall back to false, 0, 0L or null.
 */
package com.galbetra.android.lib.util;

import com.tencent.mmkv.MMKV;

import java.util.Set;

public class StorageUtils {

    /**
     * The holder defers defaultMMKV() until it is first touched, which happens as soon as
     * StorageUtils initializes kv below.
     */
    private static class MmkvHolder {
        private static final MMKV instance= MMKV.defaultMMKV();

        static MMKV getInstance(){
            return instance;
        }
    }
    /**
     * Every method goes through this one instance, so all keys share one store and must be unique
     * across both key sets.
     */
    private static final MMKV kv = MmkvHolder.getInstance();

    /**
     * Each constant is the literal key string passed to the get and put methods.
     */
    public interface StorageKeys {
        String SHOW_RESEARCH_MESSAGE_KEY = "KEY_SHOW_RESEARCH_MESSAGE";

        // 聊天相关
        String CHAT_MESSAGE_DRAFT_KEY = "KEY_CHAT_MESSAGE_DRAFT";
        String CHAT_AUDIO_PLAY_MODE_KEY = "KEY_CHAT_AUDIO_PLAY_MODE";
        String CHAT_CREATE_OR_INVITE_FIRST_IN_KEY = "KEY_CHAT_CREATE_OR_INVITE_FIRST_IN";

        String APP_START_ADVERT_KEY = "KEY_APP_START_ADVERT";

        // 画像新手引导 引导弹窗展示状态
        String PORTRAIT_LIFE_STYLE_DIALOG_KEY = "KEY_PORTRAIT_LIFE_STYLE_DIALOG"; // 生活方式完善 弹窗
        String PORTRAIT_HEALTH_REPORT_DIALOG_KEY = "KEY_PORTRAIT_HEALTH_REPORT_DIALOG"; // 健康报告解读 弹窗
        String PORTRAIT_RISK_SCREENING_DIALOG_KEY = "KEY_PORTRAIT_RISK_SCREENING_DIALOG"; // 风险筛查 弹窗

        @Deprecated
        String IS_SCREENSHOT_ENABLED_KEY = "KEY_IS_SCREENSHOT_ENABLED";

        /**
         * Same string as StorageKey.KEY_IS_BIO_ENABLED.name(), so both address one entry.
         */
        String IS_BIO_ENABLED_KEY = "KEY_IS_BIO_ENABLED";

        String BIO_IV_KEY = "KEY_BIO_IV";

        String BIO_USER_ID_KEY = "KEY_BIO_USER_ID";

        String IS_INDIVIDUATION_ENABLED_KEY = "KEY_IS_INDIVIDUATION_ENABLED";
        String UNREAD_MESSAGE_COUNT_KEY = "KEY_UNREAD_MESSAGE_COUNT";

        String SIGN_PRIVACY_AGREEMENT_V2_KEY = "SIGN_PRIVACY_AGREEMENT_V2";



        // 是否在线
        String IS_ONLINE_KEY = "IS_ONLINE";

        // 自动播放开关
        String AUTO_PLAY_SWITCH_KEY = "AUTO_PLAY_SWITCH_KEY";
        // 场景固定脚本 key 前缀
        String GPT_SCENE_FIXED_SCRIPT_KEY_PREFIX = "GPT_SCENE_FIXED_SCRIPT_KEY_";

        //gpt top logo
        String GPT_TOP_LOGO_KEY = "GPT_TOP_LOGO";
    }

    /**
     * The key is the constant's name() string, so renaming a constant changes its key and leaves
     * values saved under the old name unread.
     */
    public enum StorageKey {
        // 画像下拉刷新的时间
        KEY_PORTRAIT_LAST_UPDATE,

        // 用户基本信息是否填写
        KEY_IS_USER_BASIC_INFO_COMPLETED,

        // 是否开启生物认证
        KEY_IS_BIO_ENABLED,

        // 是否开启截屏
        KEY_IS_SCREENSHOT_ENABLED,

        // 问答通知弹出
        KEY_MEDBRAIN_QA_NOTIFICATION,

        // 健康测评、疾病筛查、今日推荐 tip 文字
        KEY_HEALTH_ASSESSMENT_TIP,
        KEY_DISEASE_SCREENING_TIP,
        KEY_TODAY_ACTION_TIP,

        // 家庭管理 首次加入弹窗
        FAMILY_MANAGE_NOTICE,

        // 问诊详情页进入「进一步问诊」项 引导弹窗
        FURTHER_CONSULTATION_NOTICE,

        // 「复诊」时 引导弹窗
        SUBSEQUENT_VISIT_NOTICE,

        // 「挂号问诊」引导卡片
        REGISTRATION_CONSULTATION_NOTICE,

        // 设置  是否开启消息声音
        KEY_UNREAD_RINGTONE_OPEN,

        KEY_LOCAL_MESSAGE_LIST
    }

    /**
     * The only way here to tell a missing key from a stored false, 0 or null.
     */
    public static boolean containsKey(String key) {
        return kv.contains(key);
    }

    public static void removeKey(String key) {
        kv.remove(key);
    }

    /**
     * With no stored value this reads false, MMKV's boolean default.
     */
    public static boolean getBoolean(String key) {
        return kv.decodeBool(key);
    }

    public static boolean getBooleanOrDefault(String key, boolean defaultValue) {
        return kv.decodeBool(key, defaultValue);
    }

    /**
     * A missing key reads 0, the same as a stored 0.
     */
    public static double getDouble(String key) {
        return kv.decodeDouble(key, 0);
    }

    public static double getDoubleOrDefault(String key, double defaultValue) {
        return kv.decodeDouble(key, defaultValue);
    }

    public static float getFloat(String key) {
        return kv.decodeFloat(key, 0);
    }

    public static float getFloatOrDefault(String key, float defaultValue) {
        return kv.decodeFloat(key, defaultValue);
    }

    public static int getInt(String key) {
        return kv.decodeInt(key, 0);
    }

    public static int getIntOrDefault(String key, int defaultValue) {
        return kv.decodeInt(key, defaultValue);
    }

    public static long getLong(String key) {
        return kv.decodeLong(key, 0L);
    }

    public static long getLongOrDefault(String key, long defaultValue) {
        return kv.decodeLong(key, defaultValue);
    }

    public static String getString(String key) {
        // A missing key reads null, unlike the numeric getters.
        return kv.decodeString(key, null);
    }

    public static String getStringOrDefault(String key, String defaultValue) {
        return kv.decodeString(key, defaultValue);
    }

    public static Set<String> getStringSet(String key) {
        return kv.decodeStringSet(key, null);
    }

    public static Set<String> getStringSetOrDefault(String key, Set<String> defaultValue) {
        return kv.decodeStringSet(key, defaultValue);
    }

    public static void putDouble(String key, double value) {
        // Each put picks the MMKV.encode overload by the value's static type, so a key should be
        // read back with the getter of the same type.
        kv.encode(key, value);
    }

    public static void putFloat(String key, float value) {
        kv.encode(key, value);
    }

    public static void putInt(String key, int value) {
        kv.encode(key, value);
    }

    public static void putLong(String key, long value) {
        kv.encode(key, value);
    }

    public static void putString(String key, String value) {
        kv.encode(key, value);
    }

    public static void putStringSet(String key, Set<String> value) {
        kv.encode(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        kv.encode(key, value);
    }
    public static void putBytes(String key, byte[] value) {
        kv.encode(key, value);
    }
}
