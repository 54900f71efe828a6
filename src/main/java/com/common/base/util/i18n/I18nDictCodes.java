/*
 * Dictionary code strings that serve both as the query value sent to the server and as the key
 * under which each list is cached; DEFAULT_CODES is the set that I18nListManager.syncAll requests
 * in one call.
 */
package com.common.base.util.i18n;

/**
 * 说明：数据字典 code 常量
 */
public class I18nDictCodes {

    /** 默认同步的字典码 */
    public static final String[] DEFAULT_CODES = {"AMOUNTS", "NATION", "LIVE_VIDEO_NOFITY_TIME"};

    /**
     * Each value is identical to its constant name, so a code read back from stored data matches
     * these constants with a plain string comparison.
     */
    public static final String AMOUNTS = "AMOUNTS";
    public static final String NATION = "NATION";
    public static final String LIVE_VIDEO_NOFITY_TIME = "LIVE_VIDEO_NOFITY_TIME";
    public static final String EDUCATION_DEGREE = "EDUCATION_DEGREE";
    public static final String MARRIAGE_STATE = "MARRIAGE_STATE";
    public static final String EAT_HABIT = "EAT_HABIT";
    public static final String DRINKING_HABIT = "DRINKING_HABIT";
    public static final String WEEKLY_WORKING_HOURES = "WEEKLY_WORKING_HOURES";
    public static final String HISTORY_SMOKING = "HISTORY_SMOKING";
    public static final String TASTE_PREFERENCE = "TASTE_PREFERENCE";
    public static final String SLEEP_TIME = "SLEEP_TIME";
    public static final String RELATION_TYPE = "RELATION_TYPE";

    public static final String CV0600102 = "CV0600102";
    public static final String POLITICAL_STATUS = "POLITICAL_STATUS";
    public static final String RELIGIOUS_FAITH = "RELIGIOUS_FAITH";
    public static final String WEEKLY_EXERCISE_TIMES = "WEEKLY_EXERCISE_TIMES";

    public static final int DEFAULT_LIMIT = 10;
}
