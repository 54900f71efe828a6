/*
 * Carries the arguments of a synchronous callback from an H5 page: the action to run, plus role,
 * source, type, user, branch center, research and group ids. The static strings are the action
 * names that the action field can be compared with. They are public static but not final, so any
 * code can reassign them. Most fields are private with accessors, while researchId and groupId are
 * public.
 */
package com.common.base.model.web;

/**
 * h5页面同步回调入参
 */

public class WebCallbackSyn {

    /**
     * Group chat actions: create, join and leave, the last sent as "abortGroup".
     */
    public static String CREATE_CHAT_GROUP = "createGroup";
    public static String JOIN_CHAT_GROUP = "joinGroup";
    public static String EXIT_CHAT_GROUP = "abortGroup";

    public static String LOAD_NEW_MESSAGE = "loadNewMessage";


    /**
     * 跨学科 web端调用方法回调
     */
    public static String ACTION_CANCEL = "cancel";
    /**
     * Pairs with ACTION_CANCEL as the apply and cancel outcomes of the cross-discipline web call.
     */
    public static String ACTION_APPLY = "apply";
    public static String HEALTH_CONSULTANT = "healthConsultant";
    /**
     * 发表病例
     */
    public static String REFRESH_WEST_CASE_INQUIRY = "RefreshWestCaseInquiry";
    /**
     * 发帖
     */
    public static String REFRESH_HEALTH_PORTRAIL = "RefreshHealthPortrial";
    /**
     * 调起全屏
     */
    public static String ENTER_FULL_SCREEN = "enterFullScreen";
    /**
     * 退出全屏
     */
    public static String EXIT_FULL_SCREEN = "exitFullScreen";


    /**
     * 用户信息发生变化
     */
    public static String USER_INFO_CHANGE = "updateUserBasicInfo";

    /***
     * 健康推荐
     */
    public static String RECOMMEND_SCIENCE_PUSH_POPULAR="pushPopular";


    /***
     * 科研项目
     */
    public static String RESEARCH_REFRESH="researchRefresh";

    /**
     * 发布中医病例
     */
    public static String REFRESH_TCM_CASE_INQUIRY = "RefreshTCMCaseInquiry";

    /**
     * 完成脑图数据加载后回调方法
     */
    public static String ON_MED_BRAIN_READY = "onMedBrainReady";

    /**
     * 脑图页面名字
     */
    public static String MED_BRAIN_CHART = "medBrainChart";

    /**
     * H5页面编辑基本信息
     */
    public static String EDIT_BASIC_INFOR="editBasicInformation";



    /**
     * 回调动作
     */
    private String action;

    /**
     * 角色
     */
    private String role;

    /**
     * 来源ID
     */
    private String sourceId;
    /**
     * 类型：case、consultation
     */
    private String type;


    /**
     * 用户标识id
     */
    private String dzjUserId;

    /**
     * 脑图 ———— 科研项目主键
     */
    public int researchId;

    /**
     * 脑图———— 分享群id或者分享讨论组id
     */
    public String groupId;

    /**
     * Read and written only through its getter and setter, like the other private fields;
     * researchId above is a primitive int, so it reads 0 when never set.
     */
    private String branchCenterId;



    public String getAction() {
        return action;
    }

    public String getRole() {
        return role;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getType() {
        return type;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBranchCenterId() {
        return branchCenterId;
    }

    public void setBranchCenterId(String branchCenterId) {
        this.branchCenterId = branchCenterId;
    }

    /**
     * The user id is stored as given; no check is made on its value.
     */
    public void setDzjUserId(String dzjUserId){
        this.dzjUserId = dzjUserId;
    }

    public String getDzjUserId(){
        return  this.dzjUserId;
    }
}
