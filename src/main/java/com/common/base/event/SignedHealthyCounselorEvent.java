package com.common.base.event;

/**
 * Posted when a health consultant was signed (web page sync).
 */
public class SignedHealthyCounselorEvent {
}
