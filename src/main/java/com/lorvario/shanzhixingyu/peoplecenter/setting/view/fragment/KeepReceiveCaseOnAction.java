/*
 * Cancel button of the stop-receiving-cases dialog: it re-checks swStop, whose listener then runs
 * with true and sends "true" through selectSetting again.
 */
package com.lorvario.shanzhixingyu.peoplecenter.setting.view.fragment;

import com.common.base.view.widget.alert.AlertCallback;

class KeepReceiveCaseOnAction extends AlertCallback {
    final BasicSettingFragment fragment;

    KeepReceiveCaseOnAction(BasicSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onRun(Object... value) {
        fragment.viewBinding.swStop.setChecked(true);
    }
}
