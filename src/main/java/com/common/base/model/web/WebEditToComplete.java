package com.common.base.model.web;

/**
 * The "edit complete" menu button of a web page.
 */
public class WebEditToComplete {
    public String title;
}
