/*
 * Pairs a skill name with a selection flag so the item can be shown and toggled through
 * IListSelectModel: getItemName returns the name, and setSelect/isSelected wrap isSelected.
 */
package com.common.base.model.peopleCenter;

import com.common.base.model.cases.IListSelectModel;

import java.io.Serializable;

public class SkillField implements Serializable, IListSelectModel {
    public String code;
    public String name;

    public boolean isSelected;

    /**
     * code is not set here and stays null unless assigned directly.
     */
    public SkillField(String name) {
        this.name = name;
    }
    @Override
    public String getItemName() {
        return name;
    }



    @Override
    public void setSelect(boolean selected) {
        this.isSelected =selected;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }
}
