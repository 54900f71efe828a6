package com.common.base.event;

/**
 * Asks the web page whose tag is pageTag to close.
 */
public class CloseWebPageByTagEvent {
    public String pageTag;

    public CloseWebPageByTagEvent(String pageTag) {
        this.pageTag = pageTag;
    }
}
