/*
 * Contract for a tag model: title, checked state and closability.
 */
package com.common.base.view.widget.tags;

public interface TagItem {

    String getTitle();
    boolean isChecked();
    void setChecked(boolean checked);
    boolean isClosable();
}
