/*
 * Confirm button of the screenshot-switch dialog: stores KEY_IS_SCREENSHOT_ENABLED as false,
 * leaving the switch in the off position the user chose.
 */
package com.lorvario.shanzhixingyu.peoplecenter.setting.view.fragment;

import com.common.base.view.widget.alert.AlertCallback;
import com.galbetra.android.lib.util.StorageUtils;

class DisableScreenshotAction extends AlertCallback {
    final BasicSettingFragment fragment;

    DisableScreenshotAction(BasicSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onRun(Object... value) {
        StorageUtils.putBoolean(StorageUtils.StorageKey.KEY_IS_SCREENSHOT_ENABLED.name(), false);
    }
}
