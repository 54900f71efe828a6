/*
 * List screen whose page payload is a plain List, passed unchanged to showListResult with its
 * offset and page size.
 */
package com.common.base.base.base.simple;

import java.util.List;

/**
 * 通用列表
 */
public abstract class SimpleListFragment<T> extends BaseSimpleListFragment<T, List<T>> {

    @Override
    public void showPage(List<T> data, int offset, int pageSize) {
        showListResult(data, offset, pageSize);
    }

}
