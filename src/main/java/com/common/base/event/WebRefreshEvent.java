package com.common.base.event;

/**
 * Asks the open web page to refresh.
 */
public class WebRefreshEvent {
}
