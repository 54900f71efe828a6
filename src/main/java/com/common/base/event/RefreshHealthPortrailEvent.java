package com.common.base.event;

/**
 * Asks the health record pages to refresh (web page sync).
 */
public class RefreshHealthPortrailEvent {
}
