/*
 * Feedback to submit: its content, attachment strings and the client type and version that send
 * it. It is filled through setters only, and any field not set stays null.
 */
package com.common.base.model.peopleCenter;

import java.util.List;

/**
 * API bean (CommonApi / ApiService): feedback to submit.
 */
public class MyCenterFeedbackBody {
    private String content;
    private List<String> attachments;
    private String clientType;
    private String clientVersion;

    public void setContent(String content) {
        this.content = content;
    }

    public void setAttachments(List<String> attachments) {
        this.attachments = attachments;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }
}
