package com.common.base.model.web;

import java.util.List;

/** A list answer to a bridge call. */
public class WebCallBackListResult<T> {
    public List<T> result;
}
