/*
 * Holds the set of content-type keys used by the analysis code as string constants declared inside
 * an annotation type. Each constant's value is identical to its own name, so a key read back from
 * data can be compared directly against these fields with equals. Fields in an annotation type are
 * implicitly public, static and final, so callers read them as ContentTypes.X without creating any
 * instance.
 */
package com.common.base.util.analyse;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention means the compiler drops the annotation itself, so marking a String parameter
 * or field with it documents the allowed keys but has no runtime effect; the constants stay usable
 * at runtime as compile-time constants.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ContentTypes {
    String IM = "IM";
    String IMAGE = "IMAGE";
    String QR_CODE = "QR_CODE";
    String MEDICAL_REPORT = "MEDICAL_REPORT";
    String NOTICE = "NOTICE";
    String TREATY = "TREATY";
    String ONLINE_ACADEMIC = "ONLINE_ACADEMIC";
    String DISEASE = "DISEASE";
    String HOSPITAL = "HOSPITAL";
    String MATERIAL = "MATERIAL";
    String TOPIC = "TOPIC";
    String CASE_DISCUSSION = "CASE_DISCUSSION";
    String BRANCH_CENTER = "BRANCH_CENTER";
    String PAGE = "PAGE";
    String DISEASE_SURVEILLANCE_SPEC = "DISEASE_SURVEILLANCE_SPEC";
    String BANNER = "BANNER";
    String ALBUM = "ALBUM";
    String ONLINE_SELF_TEST = "ONLINE_SELF_TEST";

    /**
     * 轮播图组
     */
    String BANNER_GROUP = "BANNER_GROUP";

    /**
     * 公司
     */
    String COMPANY = "COMPANY";

    /**
     * MB研究
     **/
    String MB_RESEARCH = "MB_RESEARCH";

    /**
     * 医疗分组服务
     */
    String MEDICAL_GROUP_SERVICE = "MEDICAL_GROUP_SERVICE";
    /**
     * 名片详情
     */
    String CARD = "CARD";

    /**
     * 站外链接
     */
    String OUTER_LINK = "OUTER_LINK";

    /**
     * 疾病科普详情
     */
    String DISEASE_POPULAR_SCIENCE = "DISEASE_POPULAR_SCIENCE";

    /**
     * 问诊详情
     */
    String INQUIRY = "INQUIRY";

    /**
     * 课件详情
     */
    String COURSEWARE = "COURSEWARE";

    /**
     * 病例详情
     */
    String CASE = "CASE";

    /**
     * 视频
     */
    String VIDEO = "VIDEO";

    /**
     * 内容视频
     */
    String CONTENT_VIDEO = "CONTENT_VIDEO";

    /**
     * 推广
     */
    String PROMOTION = "PROMOTION";

    /**
     * 用户信息
     */
    String USER = "USER";

    /**
     * 广告视频
     **/
    String VIDEO_ADVERTISEMENT = "VIDEO_ADVERTISEMENT";

    /**
     * 直播视频
     **/
    String LIVE_VIDEO = "LIVE_VIDEO";

    /**
     * 会议详情
     **/
    String CONFERENCE = "CONFERENCE";

    /**
     * 商品
     **/
    String PRODUCT = "PRODUCT";

    /**
     * 个人资料
     **/
    String PRIVATE_INFO = "PRIVATE_INFO";

    String ARTICLE = "ARTICLE";
    String NEWS = "NEWS";
    String ACTIVITY = "ACTIVITY";

    /**
     * 系统通知
     **/
    String SYS_NOTICE = "SYS_NOTICE";

    /**
     * 科普详情
     **/
    String POPULAR_SCIENCE = "POPULAR_SCIENCE";

}
