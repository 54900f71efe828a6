package com.common.base.model.web;

/** A header button of setHeaderButtons: its text and the page it loads. */
public class H5Link {
    public String name;
    public String linkTo;
}
