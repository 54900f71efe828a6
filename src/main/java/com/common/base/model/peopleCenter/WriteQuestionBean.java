/*
 * A new question to post: its title, content, attachments, type, and the client's type and
 * version, all set through setters, with no getters. It has the same fields as HelpReplyBody,
 * except that a title takes the place of parentCode.
 */
package com.common.base.model.peopleCenter;

import java.util.List;

/**
 * API bean (CommonApi / ApiService): a question to post.
 */
public class WriteQuestionBean {
    private String title;
    private String content;
    private List<String> attachments;
    private String type;
    private String clientType;
    private String clientVersion;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAttachments(List<String> attachments) {
        this.attachments = attachments;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }
}
