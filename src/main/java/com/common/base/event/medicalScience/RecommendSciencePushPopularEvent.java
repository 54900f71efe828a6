package com.common.base.event.medicalScience;

/**
 * A science article was recommended for the popular list (web page sync).
 */
public class RecommendSciencePushPopularEvent {
    public String sourceId;

    public RecommendSciencePushPopularEvent(String sourceId) {
        this.sourceId = sourceId;
    }
}
