package com.common.base.model.cases;

/**
 * A row of a plain list, shown by its item name.
 */
public interface IListModel {
    String getItemName();
}
