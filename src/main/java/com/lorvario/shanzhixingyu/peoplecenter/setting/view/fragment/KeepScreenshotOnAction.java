/*
 * Cancel button of the screenshot dialog: it re-checks swScreenshot, whose listener then stores
 * KEY_IS_SCREENSHOT_ENABLED as true again.
 */
package com.lorvario.shanzhixingyu.peoplecenter.setting.view.fragment;

import com.common.base.view.widget.alert.AlertCallback;

class KeepScreenshotOnAction extends AlertCallback {
    final BasicSettingFragment fragment;

    KeepScreenshotOnAction(BasicSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onRun(Object... value) {
        fragment.viewBinding.swScreenshot.setChecked(true);
    }
}
