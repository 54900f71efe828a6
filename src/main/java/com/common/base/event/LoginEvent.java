package com.common.base.event;

/**
 * Posted when the login state changes (signed in, or out after ExitEvent).
 */
public class LoginEvent {
}
