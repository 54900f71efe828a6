package com.common.base.model.web;

/**
 * A message from a web page to the app: its parameters and the JS function to answer.
 */
public class WebJson<T> {
    public T params;
    public String callback;
}
