/*
 * Turns the app's list of AppSettings rows into a lookup map keyed by code and into typed public
 * fields, all held by one lazily created instance. The private constructor runs parseSettings on
 * the list held by AppSessionStore, and updateSettings runs the same parse again on a new list.
 * parseSettings rebuilds the map first. It then fills each boolean through isSettingEnabled, which
 * gives false when the key is absent, or through isSettingEnabledByDefault, which gives true. Each
 * string comes from readSettingValue, which gives null when absent. getSettingValue reads any code
 * from the last map built.
 */
package com.common.base.util;

import android.text.TextUtils;

import com.common.base.init.AppSessionStore;
import com.common.base.model.AppSettings;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用配置工具类，根据AppSetting表的键-值对反馈应用的设置
 */
public class AppConfig {

    /**
     * Built afresh by every parseSettings call that gets a non-null list, and null until then;
     * getSettingValue checks for that null, while the static helpers expect a non-null map.
     */
    private Map<String, AppSettings> settingsByCode;

    /**
     * Stays true when DISPLAY_AD_DZJ is absent, since it is read through
     * isSettingEnabledByDefault; a present value other than TRUE in any letter case, null
     * included, turns it off.
     */
    public boolean displayAd;
    /**
     * Read the same way as displayAd, from DISPLAY_DATE_DZJ, so an absent key means true.
     */
    public boolean displayDate;

    ////////////////////// 产品线 BEGIN /////////////////////////
    public boolean paidServiceEnabled;
    public boolean healthInquiryEnabled;
    public static final String typeCodeTen = "10";
    public static final String typeCodeTwenty = "20";
    public boolean medicalScienceEnabled;
    ////////////////////// 产品线 END /////////////////////////

    /**
     * 创建分中心是否开放
     */
    public boolean createBranchCenterEnabled;

    /**
     * DP：应用内IM聊天是否可用
     */
    public boolean imChatNative = true;

    public boolean weiboAppEnabled;

    /**
     * 是否允许发起工作组讨论
     */
    public boolean shareWorkingGroupAllowed;

    /**
     * 是否允许发起在线学术活动
     */
    public boolean onlineAcademicAllowed;

    public boolean showInfluence;

    public boolean createChatGroupEnabled;

    // 直播间异常状态封面图
    public String liveVideoExceptionImg;

    /**
     * 允许用户填写新的疾病
     */
    public boolean newDiseaseInputAllowed;

    public boolean diseaseSurveillanceTrigger;

    public boolean topicVisitCountEnabled;

    public boolean topicVoteCountEnabled;

    /**
     * 支持填写新疾病的用户等级
     */
    public String newDiseaseSupportUserLevels;

    /**
     * Default-true flag: when VIDEO_AUTOPLAY_IN_MOBILE_NETWORK is absent a parse leaves it true,
     * while a present value such as false or 0 makes it false.
     */
    public boolean videoAutoplayOnMobile;

    public boolean prodFeedbackReady;

    /**
     * 我的-我的云盘-文案
     */
    public String doctorCloudDownloadIntro;

    /**
     * 资质管理入口
     */
    public boolean certificationEntranceShown;

    // 是否展示资质认证
    public boolean doctorIdentificationFlowShown;

    // 医生认证是否自动通过
    public boolean doctorCertificatedAutoApprove;

    /**
     * 是否显示 ReBase 计数
     */
    public boolean showReBaseCount;

    public String certifyGuideActivityShown;

    /**
     * True before parsing and kept true when IS_CONFERENCE_NATIVE is absent, because parseSettings
     * reads it with isSettingEnabledByDefault.
     */
    public boolean conferenceNative = true;

    /**
     * 是否显示发表论文入口
     */
    public boolean publicationEntranceShown;

    /**
     * 主页面主题色
     */
    public String homePageThemeColor;

    /**
     * 是否允许申请成为MSL（Medical Science Liaison，医学科学联络官）
     */
    public boolean mslApplyPermitted;

    /**
     * 缓存主页面上一次打开的索引
     */
    public boolean cacheMainTabLastIndex;

    /**
     * The false initializers on the userHeadClickable fields match what isSettingEnabled yields
     * for an absent key, so a parse changes them only when the value is TRUE.
     */
    public boolean userHeadClickableInComment = false;

    public boolean userHeadClickableInBranchCenterDynamic = false;

    public boolean userHeadClickableInVideoInfo = false;

    public boolean userHeadClickableInPatientCaseInquiry = false;

    public boolean userHeadClickableInHealthConsultantList = false;

    public boolean userHeadClickableInAcademicianDynamic = false;

    public boolean userHeadClickableInDoctorCardOfCaseInfo;

    /**
     * 是否使用推荐模式
     */
    public boolean useRecommendMode = true;

    /**
     * 广告轮播渲染时间间隔
     */
    public int adCarouselTime = 5000;

    /**
     * 是否打开AipFace
     */
    public boolean doctorOpenAipFace = true;

    /**
     * Starts true like doctorOpenAipFace, but parseSettings reads both with isSettingEnabled.
     * After any parse of a non-null list, a missing key leaves them false; the true initializer
     * survives only when the list was null.
     */
    public boolean residentOpenAipFace = true;

    /**
     * 是否停用WebView本地缓存
     */
    public boolean webviewLocalCacheDisable;

    ////////////////////////////////////////////////////////////
    // settings value
    ////////////////////////////////////////////////////////////

    public String appStartAd = "";

    /**
     * Like the other string settings below, this starts as an empty string but becomes null after
     * a parse in which its key is missing, so readers must handle both.
     */
    public String springActivityFloatingFrame = "";

    public String appTopBg = "";

    public String appHeadBgMedicalEducation = "";

    public String appHeadBgResearch = "";

    public String appBgGtp = "";

    public String appBgDzj = "";

    public String appBgMine = "";

    public String gptTopTitleLogo = "";

    public String gptTopQuestionnaire = "";

    public String gptCommonModelDefaultName = "";

    public String gptExpertModelDefaultName = "";

    /**
     * 接口签名使用密钥
     */
    public String signSecretKey = "";

    public String gptCommonTabName = "";

    /**
     * DZJ_HOSPITAL_SERVICE_URL
     */
    public String hospitalServiceUrl = "";

    /**
     * 用药提醒链接
     */
    public String medicationRemindUrl = "";

    /**
     * 新闻资讯频道配置
     */
    public String newsChannelConfig = "";

    /**
     * 发现页 - Banner - 左图标
     */
    public String medEduIcon = "";

    /**
     * Returns true only for a present setting whose value equals TRUE ignoring case. For example,
     * "true" or "True" give true, while "1", "yes", an empty value, a null value or an absent key
     * give false. The map must not be null, since get is called on it directly.
     */
    public static boolean isSettingEnabled(String key, Map<String, AppSettings> settingsByCode) {
        AppSettings setting = settingsByCode.get(key);
        if (setting != null) {
            return "TRUE".equalsIgnoreCase(setting.value);
        }
        return false;
    }

    /**
     * Differs from isSettingEnabled only for an absent key, which gives true. A present key is
     * still judged by the TRUE comparison, so a row with a null or empty value gives false, not
     * the default.
     */
    public static boolean isSettingEnabledByDefault(String key, Map<String, AppSettings> settingsByCode) {
        AppSettings setting = settingsByCode.get(key);
        if (setting != null) {
            return "TRUE".equalsIgnoreCase(setting.value);
        }
        return true;
    }

    /**
     * Delegates to the nested holder class, so the instance and its first parse are created on the
     * first call here, and the JVM's class initialization makes that happen once even across
     * threads.
     */
    public static AppConfig getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Reads from the map passed in rather than the field. It returns null both for an absent key
     * and for a present row with a null value.
     */
    private String readSettingValue(String key, Map<String, AppSettings> settingsByCode) {
        AppSettings dzjSettings = settingsByCode.get(key);
        if (dzjSettings != null) {
            return dzjSettings.value;
        }
        return null;
    }

    /**
     * Looks up any code in the map from the last parse of a non-null list, including codes that
     * have no field of their own. Returns null when no such parse has run, when the code is
     * absent, or when its value is null, and the caller cannot tell these apart.
     */
    public String getSettingValue(String key) {
        if (settingsByCode == null) return null;
        AppSettings dzjSettings = settingsByCode.get(key);
        if (dzjSettings != null) {
            return dzjSettings.value;
        }
        return null;
    }

    /**
     * Re-derives every field from the given list. A null list is ignored and all current values
     * stay. A non-null list replaces the map, and each field whose key is missing falls back to
     * false, true or null as its reader decides, while adCarouselTime keeps its last value.
     */
    public void updateSettings(List<AppSettings> appSettings) {
        parseSettings(appSettings);
    }

    ////////////////////////////////////////////////////////////
    // initialization
    ////////////////////////////////////////////////////////////

    private AppConfig() {
        // Runs once, from the holder's static initializer, with whatever list AppSessionStore
        // holds at that moment. If that list is null, the fields keep their initializers and the
        // map stays null until updateSettings gets a list.
        parseSettings(AppSessionStore.getInstance().getAppSettings());
    }

    private void parseSettings(List<AppSettings> settings){
        // Returning before the map is rebuilt keeps the previous map and all field values intact
        // when no list is available.
        if (settings == null) {
            return;
        }
        // A new map rather than a cleared one, so codes dropped from the new list also disappear
        // from getSettingValue.
        settingsByCode = new HashMap<>();
        for (AppSettings setting : settings) {
            // Rows that are null or have a null code are skipped, since they cannot be looked up.
            // When two rows share a code the later one in the list wins, because put overwrites.
            if(setting!=null&&setting.code!=null){
                settingsByCode.put(setting.code, setting);
            }
        }


        // Each assignment below reads only from settingsByCode, so the order of these lines does
        // not change the result; the choice of reader decides the value used when a key is absent.
        paidServiceEnabled = isSettingEnabled(SettingKeys.paidServiceKey, settingsByCode);
        healthInquiryEnabled = isSettingEnabled(SettingKeys.healthInquiryKey, settingsByCode);

        doctorOpenAipFace = isSettingEnabled(SettingKeys.doctorAipFaceKey, settingsByCode);
        residentOpenAipFace = isSettingEnabled(SettingKeys.residentAipFaceKey, settingsByCode);

        medicalScienceEnabled = isSettingEnabled(SettingKeys.medicalScienceKey, settingsByCode);
        createBranchCenterEnabled = isSettingEnabled(SettingKeys.createBranchCenterKey, settingsByCode);
        // imChatNative, videoAutoplayOnMobile, useRecommendMode, displayDate, displayAd and
        // conferenceNative are the flags read with the default-true reader; every other boolean
        // here defaults to false.
        imChatNative = isSettingEnabledByDefault(SettingKeys.imChatNativeKey, settingsByCode);
        weiboAppEnabled = isSettingEnabled(SettingKeys.weiboAppKey, settingsByCode);
        shareWorkingGroupAllowed = isSettingEnabled(SettingKeys.shareWorkingGroupKey, settingsByCode);
        onlineAcademicAllowed = isSettingEnabled(SettingKeys.onlineAcademicKey, settingsByCode);
        showInfluence = isSettingEnabled(SettingKeys.showInfluenceKey, settingsByCode);
        createChatGroupEnabled = isSettingEnabled(SettingKeys.createChatGroupKey, settingsByCode);
        liveVideoExceptionImg = readSettingValue(SettingKeys.liveVideoExceptionImgKey, settingsByCode);
        newDiseaseInputAllowed = isSettingEnabled(SettingKeys.newDiseaseInputKey, settingsByCode);
        diseaseSurveillanceTrigger = isSettingEnabled(SettingKeys.diseaseSurveillanceKey, settingsByCode);
        topicVisitCountEnabled = isSettingEnabled(SettingKeys.topicVisitCountKey, settingsByCode);
        topicVoteCountEnabled = isSettingEnabled(SettingKeys.topicVoteCountKey, settingsByCode);
        newDiseaseSupportUserLevels = readSettingValue(SettingKeys.newDiseaseUserLevelsKey, settingsByCode);
        videoAutoplayOnMobile = isSettingEnabledByDefault(SettingKeys.videoAutoplayKey, settingsByCode);
        prodFeedbackReady = isSettingEnabled(SettingKeys.prodFeedbackReadyKey, settingsByCode);

        doctorCloudDownloadIntro = readSettingValue(SettingKeys.doctorCloudDownloadIntroKey, settingsByCode);
        certificationEntranceShown = isSettingEnabled(SettingKeys.certificationEntranceKey, settingsByCode);
        doctorIdentificationFlowShown = isSettingEnabled(SettingKeys.doctorIdentificationFlowKey, settingsByCode);
        doctorCertificatedAutoApprove = isSettingEnabled(SettingKeys.doctorCertificatedAutoApproveKey, settingsByCode);

        certificationEntranceShown = isSettingEnabled(SettingKeys.certificationEntranceKey, settingsByCode);
        showReBaseCount = isSettingEnabled(SettingKeys.showReBaseCountKey, settingsByCode);
        useRecommendMode = isSettingEnabledByDefault(SettingKeys.useRecommendModeKey, settingsByCode);
        userHeadClickableInComment = isSettingEnabled(SettingKeys.userHeadInCommentKey, settingsByCode);
        userHeadClickableInBranchCenterDynamic = isSettingEnabled(SettingKeys.userHeadInBranchCenterDynamicKey, settingsByCode);
        userHeadClickableInVideoInfo = isSettingEnabled(SettingKeys.userHeadInVideoInfoKey, settingsByCode);
        userHeadClickableInPatientCaseInquiry = isSettingEnabled(SettingKeys.userHeadInPatientCaseInquiryKey, settingsByCode);
        userHeadClickableInHealthConsultantList = isSettingEnabled(SettingKeys.userHeadInHealthConsultantKey, settingsByCode);
        userHeadClickableInAcademicianDynamic = isSettingEnabled(SettingKeys.userHeadInAcademicianDynamicKey, settingsByCode);
        userHeadClickableInDoctorCardOfCaseInfo = isSettingEnabled(SettingKeys.userHeadInDoctorCardKey, settingsByCode);
        displayDate = isSettingEnabledByDefault(SettingKeys.displayDateKey, settingsByCode);
        displayAd = isSettingEnabledByDefault(SettingKeys.displayAdKey, settingsByCode);
        springActivityFloatingFrame = readSettingValue(SettingKeys.springActivityFloatingKey, settingsByCode);
        appStartAd = readSettingValue(SettingKeys.appStartAdKey, settingsByCode);
        appTopBg = readSettingValue(SettingKeys.appTopBgKey, settingsByCode);
        appHeadBgMedicalEducation = readSettingValue(SettingKeys.appHeadBgMedicalEducationKey, settingsByCode);
        appHeadBgResearch = readSettingValue(SettingKeys.appHeadBgResearchKey, settingsByCode);
        appBgGtp = readSettingValue(SettingKeys.appBgGtpKey, settingsByCode);
        appBgDzj = readSettingValue(SettingKeys.appBgDzjKey, settingsByCode);
        appBgMine = readSettingValue(SettingKeys.appBgMineKey, settingsByCode);
        gptTopTitleLogo = readSettingValue(SettingKeys.gptTopTitleLogoKey, settingsByCode);
        gptTopQuestionnaire = readSettingValue(SettingKeys.gptTopQuestionnaireKey, settingsByCode);
        gptCommonModelDefaultName = readSettingValue(SettingKeys.gptCommonModelDefaultNameKey, settingsByCode);
        gptExpertModelDefaultName = readSettingValue(SettingKeys.gptExpertModelDefaultNameKey, settingsByCode);
        conferenceNative = isSettingEnabledByDefault(SettingKeys.conferenceNativeKey, settingsByCode);
        publicationEntranceShown = isSettingEnabled(SettingKeys.publicationEntranceKey, settingsByCode);
        homePageThemeColor = readSettingValue(SettingKeys.homePageThemeColorKey, settingsByCode);
        mslApplyPermitted = isSettingEnabled(SettingKeys.mslApplyPermitKey, settingsByCode);
        cacheMainTabLastIndex = isSettingEnabled(SettingKeys.cacheMainTabIndexKey, settingsByCode);
        webviewLocalCacheDisable = isSettingEnabled(SettingKeys.webviewLocalCacheDisableKey, settingsByCode);

        signSecretKey = readSettingValue(SettingKeys.signSecretKeyKey, settingsByCode);
        gptCommonTabName = readSettingValue(SettingKeys.gptCommonTabNameKey, settingsByCode);
        newsChannelConfig = readSettingValue(SettingKeys.newsChannelConfigKey, settingsByCode);
        hospitalServiceUrl = readSettingValue(SettingKeys.hospitalServiceUrlKey, settingsByCode);
        medEduIcon = readSettingValue(SettingKeys.medEduIconKey, settingsByCode);
        medicationRemindUrl = readSettingValue(SettingKeys.medicationRemindUrlKey, settingsByCode);

        // The stored value is a count of seconds and is multiplied by 1000 to give the
        // milliseconds kept in adCarouselTime, so "3" becomes 3000.
        String adCarouselTimeValue = readSettingValue(SettingKeys.adCarouselTimeKey, settingsByCode);
        // An absent or empty value skips parsing, leaving adCarouselTime at 5000 on the first
        // parse or at whatever an earlier parse set.
        if(!TextUtils.isEmpty(adCarouselTimeValue)){
            try {
                // A non-numeric value such as "3s" or "2.5" makes parseInt throw, and the catch
                // leaves the previous value in place.
                adCarouselTime = Integer.parseInt(adCarouselTimeValue) * 1000;
            } catch (Exception e){
                // do nothing
            }
        }

    }

    private static class SingletonHolder {
        /**
         * Created when SingletonHolder is first initialized, which happens only through
         * getInstance, so loading AppConfig alone does not read the session store.
         */
        private static final AppConfig instance = new AppConfig();

        static AppConfig getInstance() {
            return AppConfig.SingletonHolder.instance;
        }
    }

    /**
     * Holds the setting codes as interface constants, which are implicitly public static final.
     * Lookups in settingsByCode match them exactly, so case and spelling must agree with the code
     * values in the AppSettings rows.
     */
    interface SettingKeys {

        // 广告轮播间隔时间
        String adCarouselTimeKey = "ADVERTISEMENT_CAROUSEL_TIME";

        String userHeadInCommentKey = "USER_HEAD_IMG_CLICKABLE_IN_COMMENT";

        String userHeadInBranchCenterDynamicKey = "USER_HEAD_IMG_CLICKABLE_IN_BRANCH_CENTER_DYNAMIC";

        String userHeadInVideoInfoKey = "USER_HEAD_IMG_CLICKABLE_IN_VIDEO_INFO";

        String userHeadInPatientCaseInquiryKey = "USER_HEAD_IMG_CLICKABLE_IN_PATIENT_CASE_INQUIRY_DETAIL";

        String userHeadInHealthConsultantKey = "USER_HEAD_IMG_CLICKABLE_IN_HEALTH_CONSULTANT_LIST";

        String userHeadInAcademicianDynamicKey = "USER_HEAD_IMG_CLICKABLE_IN_ACADEMICIAN_DYNAMIC";

        String userHeadInDoctorCardKey = "USER_HEAD_IMG_CLICKABLE_IN_DOCTOR_CARD_OF_CASE_INFO";

        String displayDateKey = "DISPLAY_DATE_DZJ";

        // 广告显示
        String displayAdKey = "DISPLAY_AD_DZJ";

        // 会议是否原生打开
        String conferenceNativeKey = "IS_CONFERENCE_NATIVE";

        String publicationEntranceKey = "IS_SHOW_PUBLICATION_ENTRANCE";

        /**
         * 首页主题色
         * HOME_PAGE_THEME_COLOR_SETTING_DZJ
         */
        String homePageThemeColorKey = "HOME_PAGE_THEME_COLOR_SETTING_DZJ";

        // 是否允许申请MSL
        String mslApplyPermitKey = "PERMIT_TO_APPLY_TO_BE_MSL";


        String cacheMainTabIndexKey = "CACHE_MAIN_TAB_LAST_INDEX_DZJ";

        // AipFace Key
        String doctorAipFaceKey = "DOCTOR_OPEN_AIP_FACE";
        String residentAipFaceKey = "RESIDENT_OPEN_AIP_FACE";

        // 启动页广告
        String appStartAdKey = "APP_START_AD";

        // 是否停用WebView本地缓存
        String webviewLocalCacheDisableKey = "DZJ_WEBVIEW_LOCAL_CACHE_DISABLE";

        // 活动浮动窗口
        String springActivityFloatingKey = "SPRING_ACTIVITY_FLOATIN_FRAME";
        // 顶部区域背景
        String appTopBgKey = "APP_TOP_BG";
        // 医学教育页面头部区域背景
        String appHeadBgMedicalEducationKey = "APP_HEAD_BG_MedicalEducation";
        // 医学研究页面头部区域背景
        String appHeadBgResearchKey = "APP_HEAD_BG_Research";
        // GPT 页面背景
        String appBgGtpKey = "APP_BG_GTP";
        // 首页背景
        String appBgDzjKey = "APP_BG_DZJ";
        // 个人中心背景
        String appBgMineKey = "APP_BG_MINE";
        // 付费业务产品线
        String paidServiceKey = "DZJ_PRODUCT_PAID_SERVICE_FLAG";
        // gpt title
        String gptTopTitleLogoKey = "GPT_TOP_TITLE_LOGO";
        // 产品线 - 健康问询模块开关
        String healthInquiryKey = "DZJ_PRODUCT_HEALTH_INQUIRY_FLAG";
        // gpt 顶部问卷入口
        String gptTopQuestionnaireKey = "GPT_TOP_QUESTIONNAIRE";
        // 产品线 - 医学科学
        String medicalScienceKey = "DZJ_PRODUCT_MEDICAL_SCIENCE_FLAG";
        // gpt默认模型名称
        String gptCommonModelDefaultNameKey = "GPT_COMMON_MODEL_DEFAULT_NAME";

        // 是否显示IM聊天入口
        String imVisibleFlagKey = "IM_VISIBLE_FLAG";

        String gptExpertModelDefaultNameKey = "GPT_EXPERT_MODEL_DEFAULT_NAME";

        // 是否允许申请分中心
        String createBranchCenterKey = "CREATE_BRANCH_CENTER_FLAG";

        // 接口签名使用密钥
        String signSecretKeyKey = "SIGN_SECRET_KEY";

        // 是否原生IM聊天
        String imChatNativeKey = "IS_IM_CHAT_NATIVE";

        // 发现页 - Banner - 左图标
        String medEduIconKey = "MED_EDU_ICON_V2";

        // 微博应用开关
        String weiboAppKey = "WEIBO_APP_FLAG";

        // gpt common model tab 名称
        String gptCommonTabNameKey = "GPT_COMMON_TAB_NAME";

        // 是否允许发起群组讨论
        String shareWorkingGroupKey = "IS_ALLOWED_TO_SHARE_WORKINGGROUP";

        // ok新闻资讯频道配置
        String newsChannelConfigKey = "OK_NEWS_CHANNEL_CONFIG";


        // 是否允许医生申请在线学术活动
        String onlineAcademicKey = "IS_DOCTOR_ALLOWED_TO_APPLY_ONLINE_ACADEMIC";

        // DZJ_HOSPITAL_SERVICE_URL
        String hospitalServiceUrlKey = "DZJ_HOSPITAL_SERVICE_URL";

        // 是否显示影响力
        String showInfluenceKey = "SHOW_INFLUENCE";

        // 用药提醒链接
        String medicationRemindUrlKey = "MEDICATION_REMIND_URL";

        // 创建群组标识
        String createChatGroupKey = "CREATE_CHAT_GROUP_FLAG";

        // 直播间异常状态封面图
        String liveVideoExceptionImgKey = "LIVE_VIDEO_EXCEPTION_IMG";

        // 允许用户输入新的疾病名称
        String newDiseaseInputKey = "IS_ALLOW_USER_INPUT_NEW_DISEASE";

        // 是否开启疾病监测
        String diseaseSurveillanceKey = "DISEASE_SURVEILLANCE_TRIGGER";

        // 专题投票开关
        String topicVoteCountKey = "TOPIC_VOTE_COUNT_FLAG";

        // 专题参与量开关
        String topicVisitCountKey = "TOPIC_VISIT_COUNT_FLAG";

        // 支持填写新疾病的用户等级
        String newDiseaseUserLevelsKey = "INPUT_NEW_DISEASE_SUPPORT_USER_LEVELS";

        String unLoginVideoVisitTimeKey = "UN_LOGIN_VIDEO_CAN_VISIT_TIME";

        // 移动网络下视频是否自动播放
        String videoAutoplayKey = "VIDEO_AUTOPLAY_IN_MOBILE_NETWORK";

        // 新版产品反馈入口，有效值：TRUE，FALSE
        String prodFeedbackReadyKey = "IS_SUBMIT_PROD_FEEDBACK_READY";

        // 我的-我的云盘-文案
        String doctorCloudDownloadIntroKey = "DOCTOR_CLOUD_DOWNLOAD_INTRO";

        // 资质管理入口开关：true-显示 false-不显示
        String certificationEntranceKey = "IS_SHOW_CERTIFICATION_ENTRANCE";

        // 是否显示 ReBase 计数
        String showReBaseCountKey = "SHOW_RE_BASE_COUNT";

        // 是否展示资质认证
        String doctorIdentificationFlowKey = "SHOW_DOCTOR_IDENTIFICATION_FLOW";

        // 医生认证是否自动通过
        String doctorCertificatedAutoApproveKey = "DOCTOR_CERTIFICATED_AUTO_APPROVE";

        /**
         * 是否使用推荐模式，未配置时默认使用
         * USE_RECOMMEND_MODE
         */
        String useRecommendModeKey = "USE_RECOMMEND_MODE";

    }

}
