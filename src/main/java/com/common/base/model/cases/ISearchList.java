package com.common.base.model.cases;

/**
 * An entry of a search result list, shown and matched by its search name.
 */
public interface ISearchList {
    String getSearchName();
}
