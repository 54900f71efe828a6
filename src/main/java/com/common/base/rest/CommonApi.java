/*
 * Declares the Retrofit endpoints the app shares: family, residence, likes, collections and
 * comments for videos, live streams and articles, AI model conversations, account settings, areas,
 * FAQs, uploads and fingerprints. Each method pairs an HTTP verb annotation with a path that has
 * no leading slash, so Retrofit resolves it against the base URL of the instance that builds this
 * interface. Each returns an RxJava 3 Observable of the BaseResponse envelope, and with Retrofit's
 * RxJava adapter the request goes out only on subscription. Arguments fill queries through @Query,
 * path segments through @Path and bodies through @Body via the configured converter.
 */
package com.common.base.rest;

import retrofit2.http.Body;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import com.common.base.model.AccountInfo;
import com.common.base.model.AppSettings;
import com.common.base.model.BaseResponse;
import com.common.base.model.City;
import com.common.base.model.CommentV2;
import com.common.base.model.HUAWEIFileUploadBean;
import com.common.base.model.HealthRecordDataModel;
import com.common.base.model.I18nData;
import com.common.base.model.PatientConsultInfo;
import com.common.base.model.TaskAccountDialogModel;
import com.common.base.model.Update;
import com.common.base.model.UploadFileBean;
import com.common.base.model.UploadInfo;
import com.common.base.model.ai.AIDifficultInquiryDoctorBean;
import com.common.base.model.ai.AIRelativesItemBean;
import com.common.base.model.ai.AiBodyExaminationQuestionPostBean;
import com.common.base.model.ai.AiChatMessageDigitalHealthCheckQuestionInfoBean;
import com.common.base.model.ai.AiChatMessageInfoBean;
import com.common.base.model.ai.AiCommonQuestionPostBean;
import com.common.base.model.ai.AiConversationDetailPostBody;
import com.common.base.model.ai.AiDeleteHistoriesOfDialogueBody;
import com.common.base.model.ai.AiDmQuestionAnswersBean;
import com.common.base.model.ai.AiDmQuestionPostBean;
import com.common.base.model.ai.AiHistoriesOfDialogue;
import com.common.base.model.ai.AiHistoriesOfDialogueBody;
import com.common.base.model.ai.AiInteractionPostBean;
import com.common.base.model.ai.AiInterrogationOfDoubtsResultBean;
import com.common.base.model.ai.AiModelApplyStatus;
import com.common.base.model.ai.AiModelDigitalHealthCheckResultModel;
import com.common.base.model.ai.AiModelItemBean;
import com.common.base.model.ai.AiModelSubjectsItemBean;
import com.common.base.model.ai.AiPreConsultationAnswerBean;
import com.common.base.model.ai.AiPreConsultationQuestionPostBean;
import com.common.base.model.ai.AiRecommendInfoBean;
import com.common.base.model.ai.AiReportInterpretationAnswerBean;
import com.common.base.model.ai.AiReportInterpretationPostBean;
import com.common.base.model.ai.AiScanMedicineBoxPostBean;
import com.common.base.model.ai.AiSecondConsultationBean;
import com.common.base.model.ai.AiSecondConsultationResultBean;
import com.common.base.model.ai.AiSponsoredInfoBean;
import com.common.base.model.cases.LiveAddress;
import com.common.base.model.healthRecord.DigitalPhysicalExaminationBasicInfoBean;
import com.common.base.model.im.ConversationInfo;
import com.common.base.model.login.OneClickLoginBody;
import com.common.base.model.medicalScience.CollectResponseModel;
import com.common.base.model.medicalScience.ContentVideoCollectionBody;
import com.common.base.model.medicalScience.ContentVideoFavorBody;
import com.common.base.model.medicalScience.FavorPostBody;
import com.common.base.model.medicalScience.FavorResponseModel;
import com.common.base.model.medicalScience.LiveVideoCollectionBody;
import com.common.base.model.medicalScience.VideoCollectionBody;
import com.common.base.model.peopleCenter.AddressByCoordinate;
import com.common.base.model.peopleCenter.AddressStreet;
import com.common.base.model.peopleCenter.FingerprintAuthBean;
import com.common.base.model.peopleCenter.FingerprintAuthBody;
import com.common.base.model.peopleCenter.Help;
import com.common.base.model.peopleCenter.HelpDetail;
import com.common.base.model.peopleCenter.HelpReplyBody;
import com.common.base.model.peopleCenter.MyCenterFeedback;
import com.common.base.model.peopleCenter.MyCenterFeedbackBody;
import com.common.base.model.peopleCenter.PersonalBaseInfo;
import com.common.base.model.peopleCenter.Question;
import com.common.base.model.peopleCenter.WriteQuestionBean;
import com.common.base.model.user.SkillDiseaseUpdateCondition;
import com.common.base.model.user.TreatyBody;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

public interface CommonApi {

    /*** ########################### 首页家庭关联 ########################### */
    String familyPagePath = "fm_family_manage_home_page/family/page";

    String setDefaultFamilyPath = "fm_family_manage_home_page/set_default_family";

    /** 查询我的家庭 */
    @GET(familyPagePath)
    Observable<BaseResponse<List<AIRelativesItemBean>>> getFamilyPage();

    /** 设置默认家庭 */
    @POST(setDefaultFamilyPath)
    Observable<BaseResponse<Boolean>> setDefaultFamily(@Body Map<String, Object> data);

    /*** ########################### 首页家庭关联 ########################### */

    //修改当前居住地
    @PUT("my_residence_place/current_residence")
    Observable<BaseResponse<Object>> updateCurrentResidence(@Body PersonalBaseInfo.UserAddressCommandBean entity);


    /**回答推荐问题*/
    @POST("gpt/answer_recommend_question")
    Observable<BaseResponse<Boolean>> answerRecommendQuestion(@Body Map<String, Object> map);

    /**获取签署状态*/
    @GET("treaty/getTreatyByCode/GPT_ANDROID_PRIVACY_POLICY_UPDATE_TIPS")
    Observable<BaseResponse<PatientConsultInfo>> getPrivacyPolicyUpdateTips();

    /**签署隐私弹窗接口*/
    @POST("treaty/sign")
    Observable<BaseResponse<Object>> signTreaty(@Body TreatyBody body);

    /** 视频点赞 */
    @POST("lvs/video/favor")
    Observable<BaseResponse<FavorResponseModel>> favorVideo(@Body FavorPostBody body);

    /** 直播点赞 */
    @POST("lvs/favor")
    Observable<BaseResponse<FavorResponseModel>> favorLive(@Body FavorPostBody body);

    /** 获取直播点赞数量 */
    @GET("lvs/favor/num")
    Observable<BaseResponse<FavorResponseModel>> getLiveFavorNum(@Query("liveVideoInfoCode") String liveVideoInfoCode);

    /** 获取视频点赞数量 */
    @GET("lvs/video/favor/num")
    Observable<BaseResponse<FavorResponseModel>> getVideoFavorNum(@Query("videoCode") String videoCode);

    /** 是否已经点过赞 */
    @GET("lvs/video/is_favor")
    Observable<BaseResponse<Boolean>> isVideoFavored(@Query("videoCode") String videoCode);

    /** 是否已经点过赞 */
    @GET("lvs/is_favor")
    Observable<BaseResponse<Boolean>> isLiveFavored(@Query("liveVideoInfoCode") String liveVideoInfoCode);

    /** 收藏视频 */
    @POST("lvs/video/collect")
    Observable<BaseResponse<Object>> collectVideo(@Body VideoCollectionBody body);

    /**
     * Uses the same videoCode query key as getVideoFavorNum and getVideoCollectNum, so one code
     * identifies a video across likes and collections; the live-stream twin isLiveCollected uses
     * liveVideoInfoCode instead.
     */
    @GET("lvs/video/is_collect")
    Observable<BaseResponse<Boolean>> isVideoCollected(@Query("videoCode") String videoCode);

    /** 取消收藏视频*/
    @POST("lvs/video/collect/cancel")
    Observable<BaseResponse<Object>> cancelVideoCollection(@Body VideoCollectionBody body);

    /** 获取视频收藏总数 */
    @GET("lvs/video/collect/num")
    Observable<BaseResponse<CollectResponseModel>> getVideoCollectNum(@Query("videoCode") String videoCode);

    /** 收藏直播 */
    @POST("lvs/collect")
    Observable<BaseResponse<Object>> collectLive(@Body LiveVideoCollectionBody body);

    /** 是否已经收藏过 */
    @GET("lvs/is_collect")
    Observable<BaseResponse<Boolean>> isLiveCollected(@Query("liveVideoInfoCode") String liveVideoInfoCode);

    /** 取消收藏直播*/
    @POST("lvs/collect/cancel")
    Observable<BaseResponse<Object>> cancelLiveCollection(@Body LiveVideoCollectionBody body);

    /** 获取直播收藏总数 */
    @GET("lvs/collect/num")
    Observable<BaseResponse<CollectResponseModel>> getLiveCollectNum(@Query("liveVideoInfoCode") String liveVideoInfoCode);

    /** 点赞视频评论 */
    @POST("lvs/video/comment/favor")
    Observable<BaseResponse<FavorResponseModel>> favorVideoComment(@Body FavorPostBody body);

    /** 点赞评论 */
    @POST("lvs/comment/favor")
    Observable<BaseResponse<FavorResponseModel>> favorComment(@Body FavorPostBody body);

    /** 获取精选评论列表 */
    @GET("lvs/comment/featured/list")
    Observable<BaseResponse<List<CommentV2>>> getFeaturedCommentList(@Query("code") String code, @Query("size") int size, @Query("before") boolean before, @Query("startCommentId") String startCommentId);

    /** 获取直播评论列表 */
    @GET("lvs/comment/list")
    Observable<BaseResponse<List<CommentV2>>> getLiveCommentList(@Query("code") String code, @Query("size") int size, @Query("before") boolean before, @Query("startCommentId") String startCommentId);

    /** 获取视频评论列表 */
    @GET("lvs/video/comment/list")
    Observable<BaseResponse<List<CommentV2>>> getVideoCommentList(@Query("code") String code, @Query("size") int size, @Query("before") boolean before, @Query("startCommentId") String startCommentId);

    /** 获取视频精选评论列表 */
    @GET("lvs/video/comment/featured/list")
    Observable<BaseResponse<List<CommentV2>>> getVideoFeaturedCommentList(@Query("code") String code, @Query("size") int size, @Query("before") boolean before, @Query("startCommentId") String startCommentId);

    /** 获取视频评论数量 */
    @GET("lvs/video/comment/count")
    Observable<BaseResponse<Integer>> getVideoCommentCount(@Query("code") String code);

    /** 获取直播评论数量 */
    @GET("lvs/comment/count")
    Observable<BaseResponse<Integer>> getLiveCommentCount(@Query("code") String code);

    /** 获取当前居住地 */
    @GET("my_residence_place/current_residence")
    Observable<BaseResponse<LiveAddress>> getCurrentResidence();

    // ########################### AI 大模型: 通用 ###########################
    // ################################################################################################################

    /**
     * 获取编码对应的字典项
     *
     * @param dictCode 字典编码
     */
    @GET("dict_item/dict_code/{dictCode}")
    Observable<BaseResponse<List<I18nData>>> getDictItemsByCode(@Path("dictCode") String dictCode);

    // 获取编码对应的全局设置
    @GET("global_setting/query/{code}")
    Observable<BaseResponse<String>> getGlobalSettingByCode(@Path("code") String code);

    /**
     * A PATCH that takes no parameters and no body argument; its payload is typed Object, so no
     * response shape is fixed by this declaration.
     */
    @PATCH("user_setting/logout")
    Observable<BaseResponse<Object>> logout();

    // 关闭主页的提示
    @GET("account/close_theme")
    Observable<BaseResponse<Object>> closeTheme(@Query("themeCode") String themeCode);

    /**
     * The accountCode argument fills the {code} segment, and Retrofit percent-encodes path values
     * by default, so a code containing '/' stays a single segment. Unlike getGlobalSettingByCode,
     * which yields one String, this yields the whole AppSettings list.
     */
    @GET("global_setting/all/{code}")
    Observable<BaseResponse<List<AppSettings>>> getAllGlobalSettings(@Path("code") String accountCode);

    /**
     * Sends one AppSettings object as the PUT body through Retrofit's converter; the payload is
     * untyped.
     */
    @PUT("global_setting/update")
    Observable<BaseResponse<Object>> updateGlobalSetting(@Body AppSettings setting);

    /**
     * Retrofit appends the three queries in declaration order and leaves out null String values,
     * while terminal, an int, is always sent; e.g. version "1.0.0", terminal 0 and channel null
     * give ?version=1.0.0&terminal=0.
     */
    @GET("sys_info/is_online")//?version=1.0.0&terminal=0&channel=service_store_2
    Observable<BaseResponse<Integer>>  getOnlineStatus(@Query("version") String version,@Query("terminal") int terminal,@Query("channel") String channel);

    /**
     * Takes the same three queries as getOnlineStatus on a different path, and the body is
     * converted into an Update model instead of an Integer.
     */
    @GET("new_system_up/up")//?version=1.0.0&terminal=0&channel=service_store_2
    Observable<BaseResponse<Update>>  getAppUpdate(@Query("version") String version,@Query("terminal") int terminal,@Query("channel") String channel);

    /**
     * Takes no parameters and yields a single Integer count inside the envelope.
     */
    @GET("home_page/total_unread_v2")
    Observable<BaseResponse<Integer>> getHomeUnreadTotal();

    /** 获取会话列表 */
    @GET("im/chat/list")
    Observable<BaseResponse<List<ConversationInfo>>> getChatList(@Query("size") int size, @Query("basicTime") String basicTime, @Query("before") boolean before);

    /** 上传图片到指定的地址 */
    @POST("")
    @FormUrlEncoded
    Observable<BaseResponse<String>> uploadImageToUrl(@Url String url, @Field("image") String base64);

    // ########################### AI 大模型 ###########################
    // ################################################################################################################

    // 获取问诊开场白
    @GET("start_language/scene_fixed_script")
    Observable<BaseResponse<String>> getSceneScript(@Query("sceneType") int sceneType);

    // 和模型交互(一)
    @POST("large_model_interaction/interaction")
    Observable<BaseResponse<Boolean>> submitInteraction(@Body AiInteractionPostBean postBean);

    // 和模型交互(二)
    @POST("large_model_interaction/delete_history")
    Observable<BaseResponse<Object>> deleteDialogueHistories(@Body AiDeleteHistoriesOfDialogueBody body);

    // 和模型交互(三)
    @POST("large_model_interaction/conversation_page")
    Observable<BaseResponse<List<AiHistoriesOfDialogue>>> getDialogueHistories(@Body AiHistoriesOfDialogueBody body);

    // 和模型交互(四)
    @POST("large_model_interaction/detail_page")
    Observable<BaseResponse<List<AiChatMessageInfoBean>>> getConversationDetail(@Body AiConversationDetailPostBody body);

    // 推荐提问
    @GET("gpt/recommend/list_v2")
    Observable<BaseResponse<AiRecommendInfoBean>> getRecommendList(@Query("model") int model);

    // 专家会诊记录反馈
    @GET("large_model_interaction/feedback_list")
    Observable<BaseResponse<List<String>>> getFeedbackList();

    // ########################### 以下为转诊后问诊 ###########################

    // 复诊问诊
    @POST("start_language/second_or_case_visit")
    Observable<BaseResponse<AiSecondConsultationResultBean>> requestSecondConsultation(@Body AiSecondConsultationBean postBean);

    // ########################### 智能分诊 ###########################

    /**
     * 预问诊
     */
    @POST("start_language/pre_consultation")
    Observable<BaseResponse<AiPreConsultationAnswerBean>> requestPreConsultation(@Body AiPreConsultationQuestionPostBean postBean);

    /**
     * 智能引导(一)
     */
    @POST("start_language/intention_recognition")
    Observable<BaseResponse<AiChatMessageInfoBean>> recognizeIntention(@Body AiCommonQuestionPostBean postBean);

    /**
     * 智能引导(二)
     */
    @POST("start_language/body_examination")
    Observable<BaseResponse<AiChatMessageInfoBean>> requestBodyExamination(@Body AiBodyExaminationQuestionPostBean postBean);

    /**
     * 疑难问诊
     */
    @POST("start_language/difficult_inquiry_doctor")
    Observable<BaseResponse<AiInterrogationOfDoubtsResultBean>> requestDifficultInquiry(@Body AIDifficultInquiryDoctorBean postBean);

    /**
     * 解读报告
     */
    @POST("start_language/report_interpretation")
    Observable<BaseResponse<AiReportInterpretationAnswerBean>> interpretReport(@Body AiReportInterpretationPostBean postBean);

    /**
     * 扫描药盒
     */
    @POST("start_language/medicine_box")
    Observable<BaseResponse<AiChatMessageInfoBean>> scanMedicineBox(@Body AiScanMedicineBoxPostBean postBean);

    /**
     * 停止语音问诊
     */
    @GET("start_language/stop")
    Observable<BaseResponse<Boolean>> stopStartLanguage(@Query("id") String id);

    /**
     * 获取语音流
     */
    @POST("start_language/get_stream_id")
    Observable<BaseResponse<String>> getStreamId(@Body AiCommonQuestionPostBean postBean);

    /**
     * 申请开通gpt权限
     */
    @POST("gpt/account_apply")
    Observable<BaseResponse<Boolean>> applyGptAccount();

    //发送短信
    @GET("sms")
    Observable<BaseResponse<String>> sendSms(@Query("phones")String phones);

    // ########################### 问诊卡：获取模型的可用状态 ###########################

    /**
     * 获取输入框选项
     */
    @GET("gpt/expert_model_list")
    Observable<BaseResponse<List<AiModelItemBean>>> getModelList();

    /**
     * 获取输入框选项
     */
    @GET("gpt/model_list_V2")
    Observable<BaseResponse<List<AiModelItemBean>>> getModelListV2();

    /**
     * 获取申请状态
     */
    @GET("gpt/get_apply_status")
    Observable<BaseResponse<AiModelApplyStatus>> getApplyStatus();

    //查询自己发过的反馈
    @GET("user_feedback/my_feedback")
    Observable<BaseResponse<List<MyCenterFeedback>>> getMyFeedbackList(@Query("current") int current, @Query("size") int size);

    // 获取当前账户信息
    @GET("account/current/v3")
    Observable<BaseResponse<AccountInfo>> getCurrentAccount();

    // 提交反馈
    @POST("user_feedback")
    Observable<BaseResponse<MyCenterFeedback>> submitFeedback(@Body MyCenterFeedbackBody body);

    // 获取问答详情
    @GET("issue/{code}")
    Observable<BaseResponse<HelpDetail>> getIssueDetail(@Path("code") String code);

    // 更新问答状态
    @PATCH("issue/{code}")
    Observable<BaseResponse<Object>> updateIssueByCode(@Path("code") String code);

    // 提交问答
    @POST("issue")
    Observable<BaseResponse<WriteQuestionBean>> postIssue(@Body WriteQuestionBean question);

    // 提交问答回复
    @POST("issue")
    Observable<BaseResponse<HelpDetail.Reply>> replyIssue(@Body HelpReplyBody body);

    // 获取我的问答列表
    @GET("issue/my_issue")
    Observable<BaseResponse<List<Help>>> getMyIssues(@Query("current") int current, @Query("size") int size);

    /**
     * Posts the one-click login body and returns the envelope's data as a plain String; nothing in
     * this declaration fixes that string's format.
     */
    @POST("login_page/certification/ji_guang")
    Observable<BaseResponse<String>> loginByOneClick(@Body OneClickLoginBody body);

    /**
     * Asks for a temporary upload authorization with no arguments; saveUploadInfo is the separate
     * call that posts details of uploaded files.
     */
    @GET("obj_info/get_temporary_authorization")
    Observable<BaseResponse<HUAWEIFileUploadBean>> getUploadAuthorization();

    /**
     * The whole list is serialized as one request body, and the answer is a list of UploadInfo; an
     * empty list still produces a request.
     */
    @POST("obj_info/save_obj_info")
    Observable<BaseResponse<List<UploadInfo>>> saveUploadInfo(@Body List<UploadFileBean> uploadFileBean);

    /**
     * Same GET sms path as sendSms plus an accountCode query; since Retrofit drops null query
     * values, passing null for accountCode yields exactly the sendSms request.
     */
    @GET("sms")
    Observable<BaseResponse<String>> sendSmsForAccount(@Query("phones") String phone, @Query("accountCode") String accountCode);

    /**
     * Returns only a String, whereas getAllAreas returns the whole City list.
     */
    @GET("area/version")
    Observable<BaseResponse<String>> getAreaVersion();

    /**
     * No parameters and no paging arguments, so the full list arrives in a single response.
     */
    @GET("area/all")
    Observable<BaseResponse<List<City>>> getAllAreas();

    /**
     * Fetches the areas one level below parentCode as AddressStreet entries; a null parentCode is
     * left out of the query string.
     */
    @GET("area/by_parent")
    Observable<BaseResponse<List<AddressStreet>>> getAreasByParent(@Query("parentCode") String parentCode);

    /**
     * Non-String query values go through Retrofit's toString conversion, so latitude 31.2 and
     * longitude 121.5 become latitude=31.2&longitude=121.5; as primitives they are always present.
     */
    @GET("head_display/address")
    Observable<BaseResponse<AddressByCoordinate>> getAddressByCoordinate(@Query("latitude") double latitude, @Query("longitude") double longitude);

    /**
     * The new name travels in the query string of a PUT rather than in a body, and Retrofit
     * percent-encodes it.
     */
    @PUT("pm_personal_information/updateName")
    Observable<BaseResponse<Object>> updateName(@Query("name") String name);

    @PUT("pm_personal_information/updateNickname")
    Observable<BaseResponse<Object>> updateNickname(@Query("accountName") String nickName);

    /**
     * Sends profilePhoto as a query value on a PUT, so this call carries only a string and no
     * image bytes.
     */
    @PUT("pm_personal_information/updateImage")
    Observable<BaseResponse<Object>> updateProfilePhoto(@Query("profilePhoto") String profilePhoto);
    /**
     * Unpaged list, unlike searchFaq, which adds a keyword and paging.
     */
    @GET("faq/list")
    Observable<BaseResponse<List<Question>>> getFaqList();

    /**
     * current and size are ints and always sent, while a null keyword is dropped; e.g. keyword
     * "fever", current 1 and size 20 give ?keyword=fever&current=1&size=20.
     */
    @GET("faq/all")
    Observable<BaseResponse<List<Question>>> searchFaq(@Query("keyword") String keyword, @Query("current") int current, @Query("size") int size);

    /**
     * Lists subjects for the given userCode, which travels in the query string.
     */
    @GET("model/subject/list")
    Observable<BaseResponse<List<AiModelSubjectsItemBean>>> getSubjectList(@Query("userCode") String userCode);

    /**
     * Shares the model/question path with updateModelQuestion; this one is a POST and that one a
     * PATCH, so only the verb tells the two requests apart.
     */
    @POST("model/question")
    Observable<BaseResponse<AiChatMessageDigitalHealthCheckQuestionInfoBean>> askDigitalHealthQuestion(@Body AiDmQuestionPostBean dmBean);

    /**
     * Needs both userCode and instanceCode; a null for either is omitted from the query rather
     * than sent empty.
     */
    @GET("model/result")
    Observable<BaseResponse<AiModelDigitalHealthCheckResultModel>> getModelResult(@Query("userCode") String userCode,@Query("instanceCode") String instanceCode);

    /**
     * PATCH on the path that askDigitalHealthQuestion posts to, carrying an
     * AiDmQuestionAnswersBean body; its payload is typed Object.
     */
    @PATCH("model/question")
    Observable<BaseResponse<Object>> updateModelQuestion(@Body AiDmQuestionAnswersBean aiDmQuestionUpdateAnswerBean);
    /*------------------------------数字化健康评估----------------------------------*/
    /**
     * 获取当前账号的问诊结构化数据授权状态
     */
    @GET("app_authorization_record/status")
    Observable<BaseResponse<HealthRecordDataModel>> getAuthorizationStatus();

    /*------------------------------数字化体检----------------------------------*/
    //健檀是否出勤
    @GET("digital_examination_record/attend_status")
    Observable<BaseResponse<Boolean>> getAttendStatus(@QueryMap Map<String, Object> map);

    //健檀打卡
    @POST("digital_examination_record/attend")
    Observable<BaseResponse<Boolean>> attendDigitalExamination(@QueryMap Map<String, Object> map);

    //查询健检用基本信息
    @GET("health_record_basic_information/info")
    Observable<BaseResponse<DigitalPhysicalExaminationBasicInfoBean>> getBasicHealthInfo(@Query("accountCode") String accountCode);

    //更新健检用基本信息
    @POST("health_record_basic_information/update")
    Observable<BaseResponse<Boolean>> updateBasicHealthInfo(@Body DigitalPhysicalExaminationBasicInfoBean body);
    /** 收藏文章或视频 */
    @POST("content/user/collect")
    Observable<BaseResponse<Object>> collectContent(@Body ContentVideoCollectionBody body);

    /** 取消收藏文章或视频*/
    @POST("content/user/collect")
    Observable<BaseResponse<Object>> collectContentUser(@Body ContentVideoCollectionBody body);

    /** 判断当前文章或视频是否收藏过*/
    @GET("content/user_collect_content/status")
    Observable<BaseResponse<Boolean>> isContentCollected(@Query("contentCode") String contentCode);

    /**文章或视频点赞    */
    @POST("content/user_content/like")
    Observable<BaseResponse<String>> likeContent(@Body ContentVideoFavorBody body);


    /** 判断当前文章或视频是否点赞过 */
    @GET("content/user_like_content/status")
    Observable<BaseResponse<Boolean>> isContentLiked(@Query("contentCode") String contentCode);

    /**获取当前文章或视频点赞数源 */
    @GET("content/like_number/get")
    Observable<BaseResponse<String>> getContentLikeNumber(@Query("contentCode") String contentCode);

    /**
     * 科普视频
     */

    /** 科普视频点赞    */
    @POST("content/popular_science/click_like")
    Observable<BaseResponse<FavorResponseModel>> clickLikePopularScience(@Body FavorPostBody body);

    /** 科普-评论数量 */
    @GET("content/likes_comment_collect/review/count")
    Observable<BaseResponse<Integer>> getReviewCount(@Query("contentCode") String code);

    /** 科普-评论列表 */
    @GET("content/popular_science/popular_science/review")
    Observable<BaseResponse<List<CommentV2>>> getPopularScienceReviews(
            @Query("contentCode") String contentCode,
            @Query("size") int size,
            @Query("current") int current);

    /** 科普-精选评论列表 */
    @GET("content/popular_science/selected_review")
    Observable<BaseResponse<List<CommentV2>>> getPopularScienceSelectedReviews(
            @Query("contentCode") String contentCode,
            @Query("size") int size);

    /**
     * 指纹管理相关接口
     */
    @POST("idp/fingerprint/auth")
    Observable<BaseResponse<FingerprintAuthBean>> authFingerprint(@Body FingerprintAuthBody body);

    /**
     * The fingerprint string goes in the query string of a POST with no body argument, as in
     * bindFingerprint, whereas authFingerprint sends a FingerprintAuthBody.
     */
    @POST("idp/fingerprint/unbind")
    Observable<BaseResponse<Boolean>> unbindFingerprint(@Query("fingerprint") String fingerprint);

    /**
     * Counterpart of unbindFingerprint with the same single query value; both return their outcome
     * as a Boolean in the envelope.
     */
    @POST("idp/fingerprint/bind")
    Observable<BaseResponse<Boolean>> bindFingerprint(@Query("fingerprint") String fingerprint);

    /**
     * 修改手机号
     * */
    @PUT("ps_phone_bind/update_phone_num")
    Observable<BaseResponse<Object>> updatePhoneNumber(@Body Map data);

    /**
     * 修改密码
     * */
    @PATCH("ps_update_password/updatePassword")
    Observable<BaseResponse<Object>> updatePassword(@Body Map map);

    /**
     * APP任务埋点领取奖励
     * */
    @GET("task/account/task")
    Observable<BaseResponse<TaskAccountDialogModel>> getAccountTask(@Query("taskSymbol") String taskSymbol,@Query("resourceCode") String resourceCode);

    /**
     * 获取冠名赞助信息
     * */
    @GET("start_language/title_sponsorship_matched")
    Observable<BaseResponse<AiSponsoredInfoBean>> getSponsoredInfo(@Query("detailId") String detailId);

    /**
     * 判断当前用户是否可以修改专长相关接口
     * */
    @GET("bdc/users/skilled_diseases_update_condition")
    Observable<BaseResponse<SkillDiseaseUpdateCondition>> getSkillDiseaseUpdateCondition(@Query("updatedField") String updatedField);

    /**
     * 桌面应用：获取简版隐私协议
     * */
    @GET("treaty/getTreatyByCode/GPT_ANDROID_ABRIDGED_EDITION_PRIVACY_POLICY")
    Observable<BaseResponse<PatientConsultInfo>> getAbridgedPrivacyPolicy();
}
