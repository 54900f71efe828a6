package com.common.base.model.ai;

import java.util.List;

/**
 * API bean (CommonApi / ApiService): one message of an AI conversation, also one event of the
 * answer stream (SseClient), whose content is a piece of the answer until finished is true.
 */
public class AiChatMessageInfoBean {
    public String conversationCode;
    /** QUESTION, ANSWER, ... (AiChatAdapter's view types). */
    public String contentType;
    /** Markdown text. */
    public String content;
    public int model;
    public boolean finished;
    public List<Topic> topics;

    public static class Topic {
        public String title;
    }
}
