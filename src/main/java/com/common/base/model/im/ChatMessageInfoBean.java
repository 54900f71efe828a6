package com.common.base.model.im;

/**
 * One IM message as the forward popup previews it: its type, its content (plain text, an image
 * URL, or a JSON object for the other types) and the note added when forwarding.
 */
public class ChatMessageInfoBean {
    public String contentType;
    public String content;
    public String leaveMessage;
}
