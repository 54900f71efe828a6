/*
 * Pairs a detail code with an integer play state; both fields are public and mutable.
 */
package com.common.base.event.ai;

public class VoicePlayStateEvent {

    public String detailCode;
    public int playState;

    public VoicePlayStateEvent(String detailCode, int playState) {
        this.detailCode = detailCode;
        this.playState = playState;
    }
}
