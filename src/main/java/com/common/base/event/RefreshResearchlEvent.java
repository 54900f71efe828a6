package com.common.base.event;

/**
 * Asks the pages of one research to refresh (web page sync).
 */
public class RefreshResearchlEvent {
    public String researchId;

    public RefreshResearchlEvent(String researchId) {
        this.researchId = researchId;
    }
}
