package com.common.base.model.web;

/**
 * A search menu button of a web page.
 */
public class WebSearch {
    public String searchType;
}
