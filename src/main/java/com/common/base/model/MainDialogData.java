package com.common.base.model;

/**
 * One popup of the home page (account/get_popup_v3).
 */
public class MainDialogData {
}
