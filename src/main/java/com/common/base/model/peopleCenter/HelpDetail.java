/*
 * A whole question thread: the question's title, text, time, status and attachment strings,
 * followed by its responses. Each response is a nested Reply, which has the same fields plus a
 * type. Every field is read through getters only.
 */
package com.common.base.model.peopleCenter;

import java.util.List;

/**
 * API bean (CommonApi / ApiService): a question with its replies.
 */
public class HelpDetail {
    private String title;
    private String content;
    private String createdTime;
    private String issueStatus;
    private List<String> attachments;
    /**
     * The getter returns this list itself rather than a copy, so any change a caller makes to it
     * also changes the bean.
     */
    private List<Reply> responses;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getIssueStatus() {
        return issueStatus;
    }

    public List<String> getAttachments() {
        return attachments;
    }

    public List<Reply> getResponses() {
        return responses;
    }

    /**
     * One response in the thread. The type string is kept exactly as the server sends it.
     */
    public static class Reply {
        private String content;
        private String type;
        private String createdTime;
        private List<String> attachments;

        public String getContent() {
            return content;
        }

        public String getType() {
            return type;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public List<String> getAttachments() {
            return attachments;
        }
    }
}
