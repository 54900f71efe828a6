/*
 * Serializable holder for one feedback entry: a reaction text, a creation time string, a list of
 * review report strings and a nullable effectiveness flag.
 */
package com.common.base.model.inquiry;

import java.io.Serializable;
import java.util.List;

public class FeedbackBean implements Serializable {

    private String reaction;
    private String createdTime;
    private List<String> healthReviewReports;
    public Boolean effective;

    public String getCreatedTime() {
        return createdTime;
    }

    public List<String> getHealthReviewReports() {
        return healthReviewReports;
    }

    public String getReaction() {
        return reaction;
    }

    /**
     * Maps a null effective to false, which avoids the NullPointerException that unboxing null
     * would throw. The public field itself may still be null when read directly.
     */
    public boolean isEffective() {
        return effective != null ? effective : false;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setEffective(Boolean effective) {
        this.effective = effective;
    }

    public void setHealthReviewReports(List<String> healthReviewReports) {
        this.healthReviewReports = healthReviewReports;
    }

    public void setReaction(String reaction) {
        this.reaction = reaction;
    }
}
