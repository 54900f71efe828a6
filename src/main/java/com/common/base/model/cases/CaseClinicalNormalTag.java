/*
 * Holds one selectable tag: its name, selection state, an up-or-down marker that defaults to 0,
 * plus id, type and remark.
 */
package com.common.base.model.cases;

import java.io.Serializable;

/**
 * 标签选择
 */
public class CaseClinicalNormalTag implements Serializable {
    public String name;
    public boolean selected;
    public int upOrDown = 0;

    public String id;
    public int type;

    public String remark;

    public CaseClinicalNormalTag() {
    }

    /**
     * Leaves id, type and remark unset.
     */
    public CaseClinicalNormalTag(String name, boolean selected, int upOrDown) {
        this.name = name;
        this.selected = selected;
        this.upOrDown = upOrDown;
    }

}
