/*
 * Holds the payload of the popup-dialog request: a theme code and the dialog tab entries.
 */
package com.lorvario.shanzhixingyu.model;

import com.common.base.model.MainDialogData;

import java.util.List;

public class MainDialogShow {
    public String themeCode;
    public List<MainDialogData> tabList;
}
