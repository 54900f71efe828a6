/*
 * Pairs a session id with a source string, both public and set by the constructor.
 */
package com.common.base.event.ai;

public class ActivityDestoryEvent {
    public String sessionId;
    public String from;//来源

    public ActivityDestoryEvent(String sessionId, String from) {
        this.sessionId = sessionId;
        this.from = from;
    }
}
