/*
 * Confirm button of the stop-receiving-cases dialog: it sends DOCTOR_RECEIVE_CASE_SWITCH with
 * "false" through the fragment's view model. The switch is already off, since the user unchecked
 * it to open the dialog.
 */
package com.lorvario.shanzhixingyu.peoplecenter.setting.view.fragment;

import com.common.base.model.AppSettings;
import com.common.base.view.widget.alert.AlertCallback;

class StopReceiveCaseAction extends AlertCallback {
    final BasicSettingFragment fragment;

    StopReceiveCaseAction(BasicSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onRun(Object... value) {
        AppSettings setting = new AppSettings("DOCTOR_RECEIVE_CASE_SWITCH", "false");
        fragment.viewModel.selectSetting(setting);
    }
}
