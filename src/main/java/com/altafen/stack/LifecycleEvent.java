/*
 * String states that a PageStack records from each activity lifecycle callback.
 */
package com.altafen.stack;

public interface LifecycleEvent {
    String CREATE = "create";
    String START = "start";
    String RESUME = "resume";
    String PAUSE = "PAUSE";
    String STOP = "stop";
    String DESTROY = "destroy";
}
