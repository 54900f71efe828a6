package com.common.base.event;

/**
 * Asks the profile page to load the account again.
 */
public class RefreshBaseInfoEvent {
}
