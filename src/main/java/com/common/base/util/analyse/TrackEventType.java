/*
 * Source-only annotation naming the track event categories. AnalyseTracker marks the eventCode
 * parameters of trackEventWithQuery, trackVideoExit and trackVideoProgress with it.
 */
package com.common.base.util.analyse;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention only guides callers at compile time.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface TrackEventType {
    /**
     * 'app埋点'
     */
    String APP_TRACK = "APP_TRACK";

    /**
     * UI-页面停留时长
     */
    String UI_TIMING = "UI_TIMING";
    /**
     * 'RES-访问'
     */
    String RES_VISIT = "RES_VISIT";


    /**
     * '资源使用时长'
     */
    String RES_TIMING = "RES_TIMING";
    /**
     * 'UI-操作'
     */
    String UI_ACTION = "UI_ACTION";
    /**
     * 'RES-分享'
     */
    String RES_SHARE = "RES_SHARE";


    /**
     * 'RES-IM'
     */
    String RES_IM = "RES_IM";


    /**
     * 上传结果
     */
    String RES_SUBMIT = "RES_SUBMIT";


    /**
     * 查看结果
     */
    String RES_ANSWER = "RES_ANSWER";

    /**
     * '资源加载事件'
     */
    String RES_LOAD = "RES_LOAD";

    /**
     * 'RES-提醒'
     */
    String RES_NOTICE = "RES_NOTICE";


}
