package com.common.base.event;

/**
 * JSON text to hand to the open web page's data callback.
 */
public class JsonToWebStringEvent {
    public String content;
}
