/*
 * Declares the Retrofit endpoints the app calls. Each method returns an RxJava Observable that
 * emits the server's BaseResponse wrapper around a typed payload. ApiClient's singleton supplies
 * the implementation through getService, and MainBaseViewModel hands it to view models as their
 * model. Most calls are GETs that pass arguments as query or path values; the chat-forwarding call
 * posts a list as the request body.
 */
package com.lorvario.shanzhixingyu.net;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.common.base.model.AppSettings;
import com.common.base.model.BaseResponse;
import com.common.base.model.MainFloorData;
import com.common.base.model.PatientConsultInfo;
import com.common.base.model.ShareBodyInnerBean;
import com.common.base.model.Update;
import com.common.base.model.im.ConversationInfo;
import com.lorvario.shanzhixingyu.model.MainDialogShow;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * Each path placeholder must match its Path name exactly, e.g. {code} with "code" and {keyword}
 * with "keyword".
 */
public interface ApiService {
    /**
     * The code is placed in the URL path itself, so one request returns all settings stored under
     * that code.
     */
    @GET("global_setting/all/{code}")
    Observable<BaseResponse<List<AppSettings>>> getGlobalSettings(@Path("code") String code);

    /**
     * 获取患者所有的未读聊天客户端版本大于v2
     */
    @GET("home_page/total_unread_v2")
    Observable<BaseResponse<Integer>> getTotalUnread();

    /**
     * 版本更新
     */
    @GET("new_system_up/up")
    Observable<BaseResponse<Update>> checkUpdate(
            @Query("version") String version
            , @Query("terminal") int terminal
            , @Query("channel") String channel
    );

    /**
     * 线上状态
     */
    @GET("sys_info/is_online")
    Observable<BaseResponse<Integer>> getOnlineStatus(
            @Query("version") String version
            , @Query("terminal") int terminal
            , @Query("channel") String channel
    );


    /**
     * app-系统通知推送
     */
    @GET("system_message_push")
    Observable<BaseResponse<Object>> pushSystemMessage();

    /**
     * 首页楼层数据
     */
    @GET("floor/getFloor")
    Observable<BaseResponse<List<MainFloorData>>> getFloorData(@Query("androidVersion") String androidVersion);


    /**
     * 转发聊天记录
     */
    @POST("im/chat_detail/msg/batch_send")
    Observable<BaseResponse<Object>> sendChatBatch(@Body List<ShareBodyInnerBean> chatList);

    /**
     * 获取弹窗数据
     */
    @GET("account/get_popup_v3")
    Observable<BaseResponse<MainDialogShow>> getPopupDialog();

    /**
     * 获取健康画像说明相关信息
     */
    @GET("treaty/getTreatyByCode/GPT_VERSION_HEALTH_PORTRAIT_NOTICE")
    Observable<BaseResponse<PatientConsultInfo>> getPortraitNotice();

    /**
     * The keyword is part of the path, not a query; size sets the page size and current selects
     * the page, for example size 20 and current 2 for results 21 to 40.
     */
    @GET("im/chat/search/{keyword}")
    Observable<BaseResponse<List<ConversationInfo>>> searchConversations(@Path("keyword") String keyword, @Query("size") int pageSize, @Query("current") int pageCurrent);

}
