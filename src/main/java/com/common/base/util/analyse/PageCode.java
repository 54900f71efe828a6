/*
 * Source-only annotation listing page identifiers as String constants, each equal to its own name,
 * for home, workbench, education, search, library, message and personal pages.
 */
package com.common.base.util.analyse;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention means the annotation exists only for compile-time checks and documentation;
 * nothing can inspect it at runtime.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PageCode {

    String HOME_PAGE = "HOME_PAGE";
    // 医生工作台
    String DOCTOR_WBENCH_PAGE = "DOCTOR_WBENCH_PAGE";
    // 药师工作台
    String PHARMACIST_WBENCH_PAGE = "PHARMACIST_WBENCH_PAGE";
    // 用户工作台
    String USER_WBENCH_PAGE = "USER_WBENCH_PAGE";
    // MSL工作台
    String MSL_WBENCH_PAGE = "MSL_WBENCH_PAGE";

    // 教育中心(首页页面)
    String EDU_CENTRE_HOME_PAGE = "EDU_CENTRE_HOME_PAGE";
    // 教育中心(详情页面)
    String EDU_CENTRE_DETAIL_PAGE = "EDU_CENTRE_DETAIL_PAGE";
    // 教育中心(搜索页面)
    String EDU_CENTRE_SEARCH_PAGE = "EDU_CENTRE_SEARCH_PAGE";
    // 全局搜索(搜索主页)
    String GLOBAL_SEARCH_PAGE = "GLOBAL_SEARCH_PAGE";
    // 今日关注首页
    String TODAY_ATTENTION_HOME_PAGE = "TODAY_ATTENTION_HOME_PAGE";
    // 客户端-医学视频(活动, 会议首页)
    String MEDICAL_VIDEO_HOME_PAGE = "MEDICAL_VIDEO_HOME_PAGE";

    // 病例类-病例库(首页)
    String CASE_DB_HOME_PAGE = "CASE_DB_HOME_PAGE";
    // 文章类-文章库(首页)
    String ARTICLE_DB_HOME_PAGE = "ARTICLE_DB_HOME_PAGE";

    // 消息中心(首页)
    String MESSAGE_CENTRE_HOME_PAGE = "MESSAGE_CENTRE_HOME_PAGE";
    // 个人版血糖主页
    String DIA_FACTOR_HOME_PAGE = "DIA_FACTOR_HOME_PAGE";

    // 个人数据主页
    String PERSONAL_DATA_HOME_PAGE = "PERSONAL_DATA_HOME_PAGE";
    //我的页面
    String IP_HOME_PAGE = "IP_HOME_PAGE";
    // 二维码扫码
    String QR_SCAN_PAGE = "QR_SCAN_PAGE";
}
