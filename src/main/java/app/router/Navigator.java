package app.router;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

/**
 * 路由接口，负责页面的跳转
 */

public interface Navigator {

    /**
     * 打开聊天搜索界面
     * @param type 跳转类型
     * @param groupShareData 分享的相关数据
     * @param contentType 内容类型
     */
    void openSearchChat(Context context, String type,String groupShareData,String contentType);

    /**
     * 打开实名认证结果界面
     */
    void openRealNameResult(Context context);

    /**
     * 打开头像页面
     * @param userId 用户ID
     */
    void openAvatar(Context context,String userId);

    /**
     * 打开修改姓名页面
     * @param changeType 修改类型
     */
    void openNameEdit(Activity context,String changeType,int requestCode);

    /**
     * 打开扫码页面
     * @param isReturn 是否直接返回扫码结果
     * @param laserLineMode 激光线模式
     */
    void openScan(Activity context,boolean isReturn,int laserLineMode,int requestCode);

    /**
     * 打开全局搜索界面
     * @param searchType 搜索类型
     */
    void openGlobalSearch(Context context,String searchType);

    /**
     * 打开搜索问题界面
     */
    void openSearchQuestion(Context context);

    /**
     * 打开服务金额页面
     */
    void openServerAmount(Activity context,int businessType ,String serverMode ,String mode,String freeAskTimes,int requestCode);
    /**
     * 打开输入问题页面
     */
    void openWriteQuestion(Context context);

    /**
     * 打开已选服务页面
     */
    void openServiceSelected(Context context);

    /**
     * 打开输入表单页面
     */
    void openForm(Context context, String personnelType,HashMap<Integer, Boolean> questionList);
    /**
     * 打开医生认证页面
     */
    void openDoctorCertify(Context context);

    /**
     * 打开意见反馈界面
     */
    void openWriteFeedback(Context context);

    /**
     * 打开健康问询页面
     */
    void openHealthInquiry(Activity context,int requestCode);

    /**
     * 打开互联网医院服务页面
     */
    void openHospitalService(Context context);
    /**
     * 打开医生认证信息页面
     */
    void openDoctorInfo(Context context);
    /**
     * 打开执业资格证页面
     */
    void openPracticingCertificate(Context context);

    /**
     * 打开实名认证页面
     */
    void openRealName(Context context);

    /**
     * 打开GPT对话页面
     */
    void openConversation(Context context,String accountCode,String conversationCode,String model,String modelName,String defaultQuestion,String isHistory);

    /**
     * 打开帮助与反馈界面
     */
    void openHelpAndFeedback(Context context);

    /**
     * 打开设置
     */
    void openSetting(Context context);

    /**
     * 打开互联网医院结果页面
     */
    void openHospitalResult(Context context);

    /**
     * 打开帮助详情界面
     */
    void openHelpDetail(Fragment context,String id,int requestCode);

    /**
     * 打开问题与反馈界面
     */
    void openQuestionAndFeedback(Context context);

    /**
     * 打开申请认证照片页面
     */
    void openApplyCertifyPhoto(Context context);

    /**
     * 打开文档详情页面
     */
    void openDocDetail(Context context,String url,String name);

    /**
     * 打开全部问题列表
     */
    void openAllQuestion(Context context);
}
