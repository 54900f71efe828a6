package com.common.base.model;

/**
 * 介绍:医生数据看板
 */
public class DoctorDataBoardBean {
    /**
     * 点赞量
     */
    public String likeNum;
    /**
     *收藏量
     */
    public String collectNum;
    /**
     *粉丝
     */
    public String fansNum;
    /**
     *评论数
     */
    public String commentNum;
}
