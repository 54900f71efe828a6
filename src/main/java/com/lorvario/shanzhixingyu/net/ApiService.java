package com.lorvario.shanzhixingyu.net;

import O2.a_2;
import O2.f_2;
import O2.o_2;
import O2.s_2;
import O2.t_2;

import com.common.base.model.AppSettings;
import com.common.base.model.BaseResponse;
import com.common.base.model.MainFloorData;
import com.common.base.model.PatientConsultInfo;
import com.common.base.model.ShareBodyInnerBean;
import com.common.base.model.Update;
import com.common.base.model.im.ConversationInfo;
import com.lorvario.shanzhixingyu.model.MainDialogShow;

import io.reactivex.rxjava3.core.O_2;

import java.util.List;

/**
 * Each path placeholder must match its s_2 name exactly, e.g. {code} with "code" and {keyword}
 * with "keyword".
 */
public interface ApiService {
    /**
     * The code argument fills the {code} segment of the path.
     */
    @f_2("global_setting/all/{code}")
    O_2<BaseResponse<List<AppSettings>>> getGlobalSettings(@s_2("code") String code);

    /**
     * 获取患者所有的未读聊天客户端版本大于v2
     */
    @f_2("home_page/total_unread_v2")
    O_2<BaseResponse<Integer>> getTotalUnread();

    /**
     * 版本更新
     */
    @f_2("new_system_up/up")
    O_2<BaseResponse<Update>> checkUpdate(
            @t_2("version") String version
            , @t_2("terminal") int terminal
            , @t_2("channel") String channel
    );

    /**
     * 线上状态
     */
    @f_2("sys_info/is_online")
    O_2<BaseResponse<Integer>> getOnlineStatus(
            @t_2("version") String version
            , @t_2("terminal") int terminal
            , @t_2("channel") String channel
    );


    /**
     * app-系统通知推送
     */
    @f_2("system_message_push")
    O_2<BaseResponse<Object>> pushSystemMessage();

    /**
     * 首页楼层数据
     */
    @f_2("floor/getFloor")
    O_2<BaseResponse<List<MainFloorData>>> getFloorData(@t_2("androidVersion") String androidVersion);


    /**
     * 转发聊天记录
     */
    @o_2("im/chat_detail/msg/batch_send")
    O_2<BaseResponse<Object>> sendChatBatch(@a_2 List<ShareBodyInnerBean> chatList);

    /**
     * 获取弹窗数据
     */
    @f_2("account/get_popup_v3")
    O_2<BaseResponse<MainDialogShow>> getPopupDialog();

    /**
     * 获取健康画像说明相关信息
     */
    @f_2("treaty/getTreatyByCode/GPT_VERSION_HEALTH_PORTRAIT_NOTICE")
    O_2<BaseResponse<PatientConsultInfo>> getPortraitNotice();

    /**
     * keyword fills the {keyword} path segment, while pageSize and pageCurrent are sent under the
     * names size and current.
     */
    @f_2("im/chat/search/{keyword}")
    O_2<BaseResponse<List<ConversationInfo>>> searchConversations(@s_2("keyword") String keyword, @t_2("size") int pageSize, @t_2("current") int pageCurrent);

}
