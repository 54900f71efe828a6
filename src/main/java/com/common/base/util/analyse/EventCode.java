package com.common.base.util.analyse;

/**
 * Interface fields are implicitly public static final. Each code is a six-digit numeric String, so
 * compare codes with equals, not as numbers. They are not in numeric order: 122008 sits after the
 * 13xxxx codes. AnalyseTracker uses NOTICE_BEFORE_START and EXPOSURE directly in trackNotice and
 * trackExposure; the other codes are passed in by callers.
 */
public interface EventCode {


    /**
     * 消息中心用
     */
    String EVENT_CODE_117001 = "117001";
    /**
     * 文章消息推送用
     */
    String EVENT_CODE_119001 = "119001";

    /**
     * 案例消息推送用
     */
    String EVENT_CODE_120001 = "120001";
    /**
     * 我的消息点击个人提醒模块
     */
    String EVENT_CODE_121001 = "121001";
    /**
     * 渠道消息点击
     */
    String EVENT_CODE_121005 = "121005";
    //疾病消息点击
    String EVENT_CODE_121006 = "121006";
    //检验检查消息点击
    String EVENT_CODE_121007 = "121007";

    //视频消息点击
    String EVENT_CODE_124002 = "124002";
    //视频消息撤回
    String EVENT_CODE_124003 = "124003";
    //系统管理消息点击
    String EVENT_CODE_129001 = "129001";
    //上班拒绝里系统管理
    String EVENT_CODE_129002 = "129002";
    //系统维护
    String EVENT_CODE_129003 = "129003";
    //医护认证
    String EVENT_CODE_129004 = "129004";
    //业务通知
    String EVENT_CODE_130001 = "130001";
    //业务通知里的拒绝
    String EVENT_CODE_130002 = "130002";
    //业务通知里的通过
    String EVENT_CODE_130003 = "130003";
    //用户关注点击
    String EVENT_CODE_134001 = "134001";
    //平台医生订阅
    String EVENT_CODE_122008 = "122008";

    //应用被打开
    String EVENT_CODE_101001 = "101001";
    //应用关闭
    String EVENT_CODE_101002 = "101002";
    //浏览单页面
    String EVENT_CODE_101003 = "101003";
    //资源使用时长
    String EVENT_CODE_101004 = "101004";
    //资源点击
    String EVENT_CODE_101005 = "101005";
    //资源分享
    String EVENT_CODE_101006 = "101006";
    //资源提醒
    String NOTICE_BEFORE_START = "102001";
    //资源操作
    String EVENT_CODE_102002 = "102002";
    //操作时长
    String EVENT_CODE_103001 = "103001";
    //问题解答
    String EVENT_CODE_103002 = "103002";
    //问题返回
    String EVENT_CODE_103003 = "103003";
    //加入黑名单  （资源动作事件）
    String EVENT_CODE_104001 = "104001";
    //点击浮窗 （曝光）
    String EXPOSURE = "105001";
    //刷新模块 （曝光）
    String EVENT_CODE_105002 = "105002";
    //负反馈模块 （曝光）
    String EVENT_CODE_105003 = "105003";
    //返回（资源动作事件）
    String EVENT_CODE_105004 = "105004";
    //点击浮窗（应用首页浮窗事件）
    String EVENT_CODE_105005 = "105005";
    //去最近更新点击（病例模块滑动到底部点击）
    String EVENT_CODE_105006 = "105006";
    //查看添加疾病记录(曝光)
    String EVENT_CODE_105007 = "105007";
    /**
     * '分享成功
     */
    String EVENT_CODE_106001 = "106001";
    //别家医院搜索（资源动作事件）
    String EVENT_CODE_110001 = "110001";
    //拒绝接诊（资源动作事件）
    String EVENT_CODE_110002 = "110002";
    //拒绝订单（资源动作事件）
    String EVENT_CODE_111001 = "111001";
    //接单（资源动作事件）
    String EVENT_CODE_111002 = "111002";
    //批量接单（资源动作事件）
    String EVENT_CODE_111003 = "111003";
    //提交想法（资源动作事件）
    String EVENT_CODE_112001 = "112001";
}
