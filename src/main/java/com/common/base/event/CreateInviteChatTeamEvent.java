package com.common.base.event;

/**
 * A chat group was created or joined (web page sync).
 */
public class CreateInviteChatTeamEvent {
    public String userId;
    public String groupId;
    public boolean create;
    public boolean join;

    public CreateInviteChatTeamEvent(String userId, String groupId, boolean create, boolean join) {
        this.userId = userId;
        this.groupId = groupId;
        this.create = create;
        this.join = join;
    }
}
