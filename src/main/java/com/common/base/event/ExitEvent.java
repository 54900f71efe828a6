package com.common.base.event;

/**
 * Posted when the user signs out or the session ends.
 */
public class ExitEvent {
}
