package com.common.base.model.cases;

/**
 * A list row that can be selected.
 */
public interface IListSelectModel extends IListModel {
    void setSelect(boolean selected);

    boolean isSelected();
}
