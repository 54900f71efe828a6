package com.common.base.event;

/**
 * Asks the open web pages to reload.
 */
public class WebReloadEvent {
}
