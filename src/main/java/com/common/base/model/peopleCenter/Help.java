/*
 * One entry of the user's question list, read through getters. issueStatus is the only field with
 * a setter, so it alone can change after the entry is built.
 */
package com.common.base.model.peopleCenter;

/**
 * API bean (CommonApi / ApiService): one of my questions.
 */
public class Help {
    private String code;
    private String title;
    private String createdTime;
    private String issueStatus;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getIssueStatus() {
        return issueStatus;
    }

    public void setIssueStatus(String issueStatus) {
        this.issueStatus = issueStatus;
    }
}
