package com.common.base.event;

/**
 * Posted when the personalised-recommendation setting changes.
 */
public class IndividuationEvent {
}
