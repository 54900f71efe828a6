package com.common.base.model;

public interface HomeTypeInterface  {

    int getItemType();

    //再教育
    int MAIN_TYPE_RE_EDUCATION = 0;
    //新闻
    int NEWS = 0x31;
    //科普类
    int POPULAR_SCIENCE = 0x32;

    //视频
    int VIDEO = 0x33;

    //直播视频
    int LIVE_VIDEO = 0x34;
    //相册
    int ALBUM = 0x50;
    //文章
    int ARTICLE = 0x39;
    //头
    int HEAD = 0x38;
    //案例
    int _CASE = 0x37;

    int MAIN_TYPE_MED_BRAIN = 0x36;

    /**
     * 公司简介
     */
    int COMPANY = 0x20;

    //医联体服务
    int  MEDICAL_GROUP_SERVICE = 0x21;
    //公告
    int MAIN_TYPE_NOTICE = 0x22;
    //空白
    int MAIN_TYPE_SPACE = 0x23;

    //归档视频
    int ARCHIVED_VIDEO = 0x55;
    //会议
    int CONFERENCE = 0x42;

    //轮播图
    int MAIN_TYPE_BANNER = 64;

    //图文类模板
    int MAIN_TYPE_TEXT_AND_IMG = 64 + 32;

    /**
     * 求助专线
     */
    int MAIN_TYPE_HELP_LINE_FLOOR = 0x90;
    /**
     * 直播视频
     */
    int MAIN_TYPE_LIVE_STREAMING = 0x200;

    /**
     * 空白楼层
     */
    int MAIN_TYPE_BLANK_FLOOR = 0x100;

    /**
     * 图文滚动
     */
    int MAIN_TYPE_IMG_AND_TEXT_SCROLL = 0x150;

    /**
     * 数据看板(医生端)
     */
    int MAIN_TYPE_DOCTOR_DATA_BOARD = 0x210;

    /**
     * 医生数据看板(营养不良)
     */
    int MAIN_TYPE_DOCTOR_DATA_MALNUTRITION = 0x300;

    int TYPE_HOME_CASE = 0x14;//案例类
    int TYPE_HOME_ARITICLE = 0x15;//文章类
    int TYPE_HOME_BANNER = 0x16;//轮播图
    int TYPE_HOME_ALBUM = 0x17;//合集类
    int TYPE_HOME_BRANCH_CENTER = 0x18;//分中心title
    int TYPE_HOME_BANNER_GROUP = 0x19;//大图轮播类
    int TYPE_HOME_NEW = 0x11;//新闻类
    int TYPE_HOME_VIDEO = 0x12;//视频类
    int TYPE_HOME_LIVE_VIDEO = 0x13;//直播视频类
}
