package com.common.base.event;

/**
 * A document could not be shown; text says why.
 */
public class DocErrorEvent {
    private final String text;

    public DocErrorEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
