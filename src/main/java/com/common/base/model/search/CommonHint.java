package com.common.base.model.search;

/**
 * An item that can stand as a search hint, shown by its hint name.
 */
public interface CommonHint {
    String getHintName();
}
