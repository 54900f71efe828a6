/*
 * One reply to a feedback: its text, time and replyPics strings, read through getters only. It is
 * Serializable so that it can travel inside a serialized MyCenterFeedback.
 */
package com.common.base.model.peopleCenter;

import java.io.Serializable;
import java.util.List;

/**
 * API bean (CommonApi / ApiService): a reply to a feedback.
 */
public class MyCenterFeedbackReply implements Serializable {
    private String replyContent;
    private String replyTime;
    private List<String> replyPics;

    public String getReplyContent() {
        return replyContent;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public List<String> getReplyPics() {
        return replyPics;
    }
}
