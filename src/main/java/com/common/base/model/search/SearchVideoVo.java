/*
 * Plain public-field holder for one video or live item in search results, with title, author,
 * count, time, tag, status and ranking fields. The five show flags start as false and stay off
 * until set to true.
 */
package com.common.base.model.search;

public class SearchVideoVo {

    public String code;

    public String title;

    public String titlePage;

    public String author;

    public String likeCount;

    public String publishTime;

    public String createTime;

    public long duration;

    public String hospitalName;

    public boolean recommend;

    public String score;

    public String fuzzyLikesCount;

    public String fuzzyViewCount;

    /**
     * 是否显示投票数
     */
    public boolean showVoteCount = false;

    /**
     * 是否显示观看次数
     */
    public boolean showWatchTimes = false;

    /**
     * 是否显示直播观看次数
     */
    public boolean showLiveWatchTimes = false;

    /**
     * 是否显示直播时间
     */
    public boolean showLiveTime = false;

    /**
     * 是否显示视频录制时间
     */
    public boolean showVideoTime = false;

    /**
     * 标签
     */
    public String tags;

    /**
     * 直播状态
     */
    public int status;

    public boolean isMyVideo;
}
