package com.common.base.event;

/**
 * The user left a chat group (web page sync).
 */
public class DismissChatTeamEvent {
    public String userId;

    public DismissChatTeamEvent(String userId) {
        this.userId = userId;
    }
}
