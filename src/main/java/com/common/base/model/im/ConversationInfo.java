/*
 * Plain mutable record for one entry in a conversation list: the chat partner and scene, unread
 * count, a snapshot of the last message, pin state and a selection flag.
 */
package com.common.base.model.im;

public class ConversationInfo {
    /**
     * The value of pinned that marks a conversation as pinned.
     */
    public static final int PINNED_TRUE = 1;

    public String chatCode;
    public String accountCode;
    public String chatToAvatar;
    public String avatarImg;

    public int chatType;
    public int chatScene; // 会话场景
    public String chatName;
    public String chatTo;
    public int unreadNum;
    public String lastMsgContent;
    public String lastMsgCode;
    public String lastMsgSenderCode;
    public String lastMsgSenderName;
    public String lastMsgSenderAvatar;
    public String modifyTime;
    public int lastMsgType;
    public int lastMsgStatus;
    public int pinned;
    public String lastMsgTime;
    public boolean isChecked = false;
}
