package com.common.base.event;

/**
 * The web page's "more" menu, as the JSON it sent.
 */
public class MoreMenuEvent {
    public String json;

    public MoreMenuEvent(String json) {
        this.json = json;
    }
}
