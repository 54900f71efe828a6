package com.common.base.event;

/**
 * Posted when the account's phone number changed.
 */
public class ChangeEvent {
    public String phone;
}
