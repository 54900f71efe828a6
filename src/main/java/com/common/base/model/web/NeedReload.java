package com.common.base.model.web;

/** Bridge needReload: whether the page wants reloading when it is shown again. */
public class NeedReload {
    public boolean reload;
}
