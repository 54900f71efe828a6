package com.common.base.model.ai;

/**
 * API bean (CommonApi / ApiService): a question to a model; an empty conversationCode starts a
 * new conversation.
 */
public class AiCommonQuestionPostBean {
    public String question;
    public int model;
    public String conversationCode;
    public int sceneType;
}
