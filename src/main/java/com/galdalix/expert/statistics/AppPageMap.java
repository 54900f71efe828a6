/*
 * Maps page keys to readable page labels. The single instance is created lazily and filled once in
 * its constructor by initPages. getPages hands out the live map rather than a copy, so any change
 * a caller makes is seen by every later caller. Keys come in four shapes: fully qualified activity
 * class names, "Activity / Fragment[n]" composites that tell tabs of one activity apart, page
 * URLs, and plain labels that map to themselves.
 */
package com.galdalix.expert.statistics;

import java.util.LinkedHashMap;
import java.util.Map;

public class AppPageMap {

    private static AppPageMap instance;
    /**
     * LinkedHashMap keeps insertion order, so iterating the map walks pages in the order initPages
     * adds them. Putting an existing key again changes its value but not its position.
     */
    private Map<String, String> pages = new LinkedHashMap<>();

    private AppPageMap() {
        // Filling the map here means it is already complete when getInstance returns the instance
        // for the first time.
        initPages();
    }

    /**
     * The first call creates and fills the instance, and every later call returns that same
     * object.
     */
    public static AppPageMap getInstance() {
        if (instance == null) {
            instance = new AppPageMap();
        }
        return instance;
    }

    /**
     * Returns the backing map itself, so puts or removals by a caller change what all other
     * callers see.
     */
    public Map<String, String> getPages() {
        return pages;
    }
    /**
     * Public and not guarded, so a second call puts the same keys again. The size stays the same,
     * and any label a caller had replaced is set back to the value below.
     */
    public void initPages() {
        pages.put("com.galdalix.expert.view.activity.LaunchAct", "启动页");
        pages.put("com.galdalix.expert.view.activity.AdvertActivity", "广告页面");
        // The key is a whole URL joined from three literals, with spaces inside it and a trailing
        // space. A lookup matches only if the string is identical, spaces included.
        pages.put(
                "http://portal.example/idp/oauth2/authorize?response_type=id_token token&client_id" +
                        "=YOUR_CLIENT_ID" +
                        "&redirect_uri=http://native.redirect&scope=openid ", "登录页");
        pages.put("com.galdalix.expert.view.activity.MainActivity", "Home页");
        // HomeFragment6 is listed both bare and with index [1], and both give the same label, so
        // either key form resolves.
        pages.put("com.galdalix.expert.view.activity.MainActivity / HomeFragment6", "Home页-首页");
        pages.put("com.galdalix.expert.view.activity.MainActivity / HomeFragment6[1]", "Home页-首页");
        // This is a three-part key: activity, fragment with index, then the URL shown, joined by "
        // / ". The indexes [2] and [3] separate the two HomeWebFragment tabs.
        pages.put("com.galdalix.expert.view.activity.MainActivity / HomeWebFragment[2] / " +
                "https://portal.example/edu/user/doctor-image/detail?from=homePage"
                , "Home页-画像");
        pages.put("com.galdalix.expert.view.activity.MainActivity / HomeWebFragment[3] / " +
                "https://portal.example/ok", "Home页-OK");
        // On the Home activity the bracketed index runs 1 to 4 across different fragment classes,
        // not per class.
        pages.put("com.galdalix.expert.view.activity.MainActivity / MyCenterFragmentV4[4]", "Home页-我的");
        pages.put("com.galdalix.expert.zxing.ScannerActivity", "扫一扫");
        pages.put("com.galdalix.expert.view.activity.MessageCenterActivityV3", "消息中心");
        pages.put("com.galdalix.expert.im.view.activity.ChatActivity / ChatFragment", "聊天页面");
        pages.put("com.galdalix.expert.medicalscience.view.MedicalTeachActivityV2", "院士讲堂");
        // The same fragment-index scheme is used here, with [1] and [2] separating the two tabs of
        // this activity.
        pages.put("com.galdalix.expert.medicalscience.view.MedicalTeachActivityV2 / MedicalTeachVideoFragment[1]",
                "院士讲堂-视频");
        pages.put("com.galdalix.expert.medicalscience.view.MedicalTeachActivityV2 / MedicalTeachLiveFragment[2]",
                "院士讲堂-直播");
        pages.put("http://172.29.28.9/edu/news/list", "热点资讯");
        // URL keys are matched as whole strings, so a different query string or scheme gives no
        // label.
        pages.put("https://portal.example/re-education/publish/toIssue", "发布");
        pages.put("https://portal.example/new-re-education/center", "更多");
        // For these three keys the key equals the label, so a lookup returns its own key.
        pages.put("院士讲堂-视频-院士讲堂", "院士讲堂-视频-院士讲堂");
        pages.put("院士讲堂-视频-专家讲座", "院士讲堂-视频-专家讲座");
        pages.put("院士讲堂-视频-健康科普", "院士讲堂-视频-健康科普");
        pages.put("com.galdalix.expert.cases.view.CaseMarketActivity", "病历库");
        // There is one key per tab, numbered from 1 to 6, each with its own label.
        pages.put("com.galdalix.expert.cases.view.CaseMarketActivity / CaseMarketFragment[1]", "病历库-精选");
        pages.put("com.galdalix.expert.cases.view.CaseMarketActivity / CaseMarketFragment[2]", "病历库-最新");
        pages.put("com.galdalix.expert.cases.view.CaseMarketActivity / CaseMarketFragment[3]", "病历库-临床药学");
        pages.put("com.galdalix.expert.cases.view.CaseMarketActivity / CaseMarketFragment[4]", "病历库-骨科学");
        pages.put("com.galdalix.expert.cases.view.CaseMarketActivity / CaseMarketFragment[5]", "病历库-妇科学");
        pages.put("com.galdalix.expert.cases.view.CaseMarketActivity / CaseMarketFragment[6]", "病历库-肿瘤学");
        pages.put("com.galdalix.expert.medicalscience.view.VideoDetailActivity", "视频详情");

        pages.put("com.galdalix.expert.others.doctor.view.DoctorListActivity" , "医生列表");
        pages.put("com.galdalix.expert.search.view.SearchActivityV2", "搜索");
        // Keys [1] to [10] are plain strings, so "[1]" and "[10]" are distinct keys with no
        // numeric ordering.
        pages.put("com.galdalix.expert.search.view.SearchActivityV2 / SearchResultFragment[1]", "搜索-综合");
        pages.put("com.galdalix.expert.search.view.SearchActivityV2 / SearchResultFragment[2]", "搜索-病例");
        pages.put("com.galdalix.expert.search.view.SearchActivityV2 / SearchResultFragment[3]", "搜索-医生");
        pages.put("com.galdalix.expert.search.view.SearchActivityV2 / SearchResultFragment[4]", "搜索-视频");
        pages.put("com.galdalix.expert.search.view.SearchActivityV2 / SearchResultFragment[5]", "搜索-资讯");
        pages.put("com.galdalix.expert.search.view.SearchActivityV2 / SearchResultFragment[6]", "搜索-科普");
        pages.put("com.galdalix.expert.search.view.SearchActivityV2 / SearchResultFragment[7]", "搜索-疾病");
        pages.put("com.galdalix.expert.search.view.SearchActivityV2 / SearchResultFragment[8]", "搜索-产品");
        pages.put("com.galdalix.expert.search.view.SearchActivityV2 / SearchResultFragment[9]", "搜索-学术");
        pages.put("com.galdalix.expert.search.view.SearchActivityV2 / SearchResultFragment[10]", "搜索-医学中心");
        pages.put("com.galdalix.expert.medicalscience.view.InquireActivity", "问询病历");
        pages.put("com.galdalix.expert.cases.view.WriteCaseClinicalActivityV1", "病历问询提交页");
        pages.put("com.galdalix.expert.healthRecord.view.PatientListActivity", "选择患者页");
        pages.put("com.galdalix.expert.cases.view.CaseDetailShowActivity", "病历详情");
        pages.put("com.galdalix.expert.medicalscience.view.AnswerActivity", "解答的病历");
        pages.put("com.galdalix.expert.medicalscience.view.InquireListActivity", "我的-问询的病历");
        pages.put("com.galdalix.expert.medicalscience.view.AnswerListActivity", "我的-解答的病历");
        pages.put("https://portal.example/edu/user/mine/published-content", "我的-发布");
        pages.put("com.galdalix.expert.peoplecenter.personalCenter.view.PersonalBasicInfoActivity", "个人资料");
        // This key and the bare activity key above give the same label. It is the only composite
        // key in the map indexed from 0.
        pages.put("com.galdalix.expert.peoplecenter.personalCenter.view.PersonalBasicInfoActivity / " +
                "PersonalBasicInfoFragment[0]", "个人资料");
        pages.put("com.galdalix.expert.peoplecenter.personalCenter.view.AvatarActivity", "个人头像");
        pages.put("com.galdalix.expert.peoplecenter.personalCenter.view.PersonalNameEditActivity", "设置昵称");
        pages.put("com.galdalix.expert.doctorshow.view.DoctorInfoActivity", "个人主页");
        pages.put("com.galdalix.expert.peoplecenter.personalCenter.view.PersonalChangeSomeInfoActivity", "擅长领域页");
        pages.put("com.galdalix.expert.view.activity.WorkPublishActivity", "发布动态");
        pages.put("com.galdalix.expert.peoplecenter.personalCenter.view.MyQrCodeActivity", "二维码");
        pages.put("com.galdalix.expert.peoplecenter.personalCenter.view.MyMSLActivity", "医学联络中心");
        pages.put("com.galdalix.expert.peoplecenter.certify.view.DoctorCertifyShowActivity", "我的资质");
        pages.put("com.galdalix.expert.peoplecenter.certify.view.RealNameCertifyByPhotoActivity", "实名认证");
        pages.put("com.galdalix.expert.peoplecenter.certify.view.DoctorCertifyActivity", "资质认证");
        pages.put("com.galdalix.expert.integralCenter.view.IntegralCenterActivity", "积分中心");
        // The index runs across the two different fragment classes here, [1] then [2].
        pages.put("com.galdalix.expert.integralCenter.view.IntegralCenterActivity / IntegralDetailsFragment[1]",
                "积分中心-积分明细");
        pages.put("com.galdalix.expert.integralCenter.view.IntegralCenterActivity / IntegralOtherFragment[2]",
                "积分中心-提现");
        pages.put("com.galdalix.expert.integralCenter.view.WithdrawActivity", "积分提现");
        pages.put("com.galdalix.expert.integralCenter.view.RealizationPointActivity", "提现明细");
        pages.put("com.galdalix.expert.integralCenter.view.MyBankCardActivity", "银行卡");
        pages.put("com.galdalix.expert.integralCenter.view.AddBankCardActivity", "添加银行卡");
        pages.put("https://portal.example/edu/mine/collection", "我的收藏");
        pages.put("https://portal.example/edu/user/center/userMyFocused", "我的关注");
        pages.put("com.galdalix.expert.peoplecenter.setting.view.HelpAndFeedbackActitivy", "帮助与反馈");
        pages.put("com.galdalix.expert.peoplecenter.setting.view.AllQuestionActivity", "全部问题");
        pages.put("com.galdalix.expert.peoplecenter.setting.view.WriteQuestionActivity", "提交问题");
        pages.put("com.galdalix.expert.peoplecenter.setting.view.WriteFeedbackActivity", "填写反馈");
        pages.put("com.galdalix.expert.peoplecenter.personalCenter.view.PersonalMyCenterMoreActivity", "我的-更多");
        pages.put("com.galdalix.expert.view.activity.WorkBenchSwitchActivity", "联络官工作");
        pages.put("com.galdalix.expert.peoplecenter.setting.view.BasicSettingActivity", "设置");
        pages.put("com.galdalix.expert.peoplecenter.setting.view.ChangePassWordActivity", "修改密码");
        pages.put("com.galdalix.expert.peoplecenter.setting.view.BindPhoneActivity", "绑定手机");
        pages.put("com.galdalix.expert.peoplecenter.setting.view.ChangePhoneActivity", "修改手机号");
        pages.put("com.galdalix.expert.peoplecenter.setting.view.AboutActivity", "关于善智星语");
    }
}
