/*
 * Plain data holder for one entry of a live-video list; its public fields are set directly and it
 * has no behavior of its own.
 */
package com.common.base.model.medicalScience;

public class LiveListItem {
    public String coverImgUrl;//直播间封面
    public String title;//直播间描述
    public String videoCode;//直播间code
    public String liveVideoInfoCode;//直播间信息code
    public String status;//直播间状态
    public String fuzzyWatchTimes; //观看人数
    public String fuzzyFavorTimes; //喜欢(点赞)人数
    public String startTime;
    public String endTime;
    /**
     * A boxed Long, so it may be null, and unboxing it to a long when null throws
     * NullPointerException.
     */
    public Long watchTimes;
    public boolean isTitle = false;//标题标记
    public boolean subscribeStatus;
    //用户是否订阅了
    public boolean subscribed;
}
