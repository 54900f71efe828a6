package com.common.base.rest;

/**
 * A network error as reported to Sentry by ExceptionHandle: the message holds the request summary.
 */
public class DzjNetException extends Exception {
    public DzjNetException(String message) {
        super(message);
    }
}
