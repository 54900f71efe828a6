package com.common.base.event;

/**
 * Result of a share: resultCode 0 success, 1 failure, 2 cancel (see ShareHelper.dispatchResult).
 */
public class ShareResultEvent {
    public int resultCode;
}
