package com.common.base.model.web;

/** Bridge reloadData: the page function the app calls when web pages are asked to reload. */
public class NativeCallWeb {
    public String callback;
}
