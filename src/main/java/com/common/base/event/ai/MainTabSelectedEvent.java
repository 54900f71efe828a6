/*
 * Carries a single router string, set by the constructor and publicly mutable.
 */
package com.common.base.event.ai;

public class MainTabSelectedEvent {
    public String router;

    public MainTabSelectedEvent(String router) {
        this.router = router;
    }
}
