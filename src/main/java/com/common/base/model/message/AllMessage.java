/*
 * Models one row of a message list and carries two groups of fields: private conversation fields
 * reached through getters and setters, and public system-message fields read and written directly.
 * getImageUri turns the public profileImage into an image Uri and falls back to a fixed default
 * avatar address when none is set. The class keeps no rules linking its fields, so callers decide
 * which group applies to a row.
 */
package com.common.base.model.message;

import android.net.Uri;

import com.common.base.model.im.ConversationDTO;
import com.common.base.model.im.ImUserInfo;
import com.common.base.util.UrlUtils;
import com.common.base.util.upload.BitmapUtil;

public class AllMessage {

    private boolean accessible;

    /**
     * Only stored and returned; nothing in this class derives other fields from it.
     */
    private ConversationDTO conversationInfo;

    private String chatGroupId;

    private String conversationType;

    private String imUserId;

    private String dzjUserId;

    private String gender;

    private String conversationName;

    private String conversationProfileImage;

    private String targetType;

    public long id;

    /**
     * 消息类型
     */
    public String type;

    /***
     * 系统消息名称
     */
    public String name;

    /**
     * 系统消息提示
     */
    public String hint;
    /**
     * 系统消息头像
     */
    public String profileImage;
    /**
     * 未读消息总数
     */
    public int unReadCount;
    /**
     * 是否置顶
     */
    public boolean topFlag;
    /**
     * im账号参数
     */
    public ImUserInfo imUser;
    /**
     * 被诊人是否为家庭医生
     */
    public boolean homeDoctor;
    /**
     * 判断是否要显示在删除列表
     */
    public boolean isChecked = false;

    public String getChatGroupId() {
        return chatGroupId;
    }

    public ConversationDTO getConversationInfo() {
        return conversationInfo;
    }

    public String getConversationName() {
        return conversationName;
    }

    public String getConversationProfileImage() {
        return conversationProfileImage;
    }

    public String getConversationType() {
        return conversationType;
    }

    public String getDzjUserId() {
        return dzjUserId;
    }

    public String getGender() {
        return gender;
    }

    public String getImUserId() {
        return imUserId;
    }

    /**
     * Reads profileImage, not conversationProfileImage. Only null selects the fixed default
     * avatar. Any other value goes through BitmapUtil.toCircleImageUrl, then
     * UrlUtils.resolveDefaultUrl, and the result is parsed with Uri.parse.
     */
    public Uri getImageUri() {
        if (profileImage == null) {

            return Uri.parse("https://static.example" +
                    "/app/default_avatar/default_male" +
                    ".png");
        }
        return Uri.parse(UrlUtils.resolveDefaultUrl(BitmapUtil.toCircleImageUrl(profileImage)));
    }

    public String getTargetType() {
        return targetType;
    }

    public boolean isAccessible() {
        return accessible;
    }

    public void setAccessible(boolean accessible) {
        this.accessible = accessible;
    }

    public void setChatGroupId(String chatGroupId) {
        this.chatGroupId = chatGroupId;
    }

    public void setConversationInfo(ConversationDTO conversationInfo) {
        this.conversationInfo = conversationInfo;
    }

    public void setConversationName(String conversationName) {
        this.conversationName = conversationName;
    }

    /**
     * Despite its parameter name, this sets conversationProfileImage and leaves the public
     * profileImage field unchanged, so getImageUri does not see the new value.
     */
    public void setConversationProfileImage(String profileImage) {
        this.conversationProfileImage = profileImage;
    }

    public void setConversationType(String conversationType) {
        this.conversationType = conversationType;
    }

    public void setDzjUserId(String dzjUserId) {
        this.dzjUserId = dzjUserId;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setImUserId(String imUserId) {
        this.imUserId = imUserId;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }
}
