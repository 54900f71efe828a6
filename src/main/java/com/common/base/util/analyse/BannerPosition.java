/*
 * Source-only annotation whose String constants name the banner and activity slots across pages,
 * such as video detail, landing pages, home and role-specific homepages.
 */
package com.common.base.util.analyse;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention drops the annotation at compile time. It only documents which strings a
 * parameter should take and cannot be read by reflection at runtime.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface BannerPosition {

    /**
     * '医学视频详情页中部',视频详情
     */
    String VIDEO_DETAIL_MIDDLE = "VIDEO_DETAIL_MIDDLE";
    /**
     * '直播间详情页中部',视频详情
     */
    String LIVE_VIDEO_DETAIL_MIDDLE = "LIVE_VIDEO_DETAIL_MIDDLE";

    /**
     * '活动位置',分公司落地页
     */
    String BRANCH_CENTER_LANDING_PAGE_TOP = "BRANCH_CENTER_LANDING_PAGE_TOP";
    /**
     * 医学视频中部的广告位（弹窗）
     */
    String VIDEO_CENTER_MIDDLE_POP = "VIDEO_CENTER_MIDDLE_POP";
    /**
     * 'banner位置_视频中心的广告位 PRO'
     */
    String VIDEO_CENTER_MIDDLE_PRO = "VIDEO_CENTER_MIDDLE_PRO";
    /**
     * 'banner位置_视频中心的广告位 ACA'
     */
    String VIDEO_CENTER_MIDDLE_ACA = "VIDEO_CENTER_MIDDLE_ACA";


    /**
     * '活动位置_底部百科列表顶部'
     */
    String VIDEO_LIST_TOP = "VIDEO_LIST_TOP";

    /**
     * '活动位置_互联网医院banner'
     */
    String INTERNET_HOSPITAL_BANNER = "INTERNET_HOSPITAL_BANNER";

    /**
     * banner位置 分公司落地页中部
     */
    String BRANCH_CENTER_MIDDLE = "BRANCH_CENTER_MIDDLE";
    /**
     * '案例说明页顶部'
     */
    String CASE_TOP = "CASE_TOP";
    /**
     * '用户主页BANNER位置'
     */
    String PATIENT_BANNER = "PATIENT_BANNER";

    /**
     * '主页BANNER位置'
     */
    String PHARMACIST_BANNER = "PHARMACIST_BANNER";
    /**
     * '主页BANNER位置'
     */
    String DOCTOR_BANNER = "DOCTOR_BANNER";
    /**
     * '发现页顶部banner'
     */
    String FOUNDER_PAGE_TOP = "FOUNDER_PAGE_TOP";
    /**
     * '主页顶部'
     */
    String HOME_PAGE_TOP = "HOME_PAGE_TOP";
    /**
     * 医学视频中部的广告位
     */
    String VIDEO_CENTER_MIDDLE = "VIDEO_CENTER_MIDDLE";
}
