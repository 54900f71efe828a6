package com.common.base.event;

/**
 * Posted when the residence address was saved.
 */
public class ChangeAddressDetailEvent {
}
