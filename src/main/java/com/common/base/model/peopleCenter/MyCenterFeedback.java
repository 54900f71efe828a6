/*
 * One piece of submitted feedback: its text, time, attachments and the replies it received. It and
 * MyCenterFeedbackReply both implement Serializable, so the whole object, replies included, can go
 * through Java serialization.
 */
package com.common.base.model.peopleCenter;

import java.io.Serializable;
import java.util.List;

/**
 * API bean (CommonApi / ApiService): one feedback with the replies to it.
 */
public class MyCenterFeedback implements Serializable {
    private String content;
    private String createdTime;
    private List<String> attachments;
    private List<MyCenterFeedbackReply> reply;

    public String getContent() {
        return content;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public List<String> getAttachments() {
        return attachments;
    }

    public List<MyCenterFeedbackReply> getReply() {
        return reply;
    }
}
