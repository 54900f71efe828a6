package com.common.base.model.im;

/**
 * The conversation an IM user or message row belongs to.
 */
public class ConversationDTO {
    private String conversationType;

    public String getConversationType() {
        return conversationType;
    }
}
