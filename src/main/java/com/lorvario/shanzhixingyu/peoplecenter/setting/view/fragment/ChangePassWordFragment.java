/*
 * Changes the account password after a verification-code check. A button requests a code through
 * the view model and starts a 60-second countdown, and the completion button validates the inputs
 * and submits them. Two LiveData streams drive the rest. codeResult either stores the returned
 * value as logoCode, which the submit requires, or resets the button; submitSucceeded shows a
 * toast and finishes the activity. The phone read once in onCreate is used only to fill the
 * code-sent message.
 */
package com.lorvario.shanzhixingyu.peoplecenter.setting.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.common.base.base.base.BaseBindingFragment;
import com.common.base.model.AccountInfo;
import com.galbetra.android.lib.util.KeyboardUtils;
import com.common.base.util.TextFormatUtils;
import com.common.base.util.userInfo.UserInfoManager;
import com.common.base.view.widget.CountDownHelper;
import com.common.base.view.widget.alert.AlertCallback;
import com.common.base.view.widget.alert.AlertDialogs;
import com.lorvario.shanzhixingyu.peoplecenter.setting.viewmodel.PersonalInfoChangeViewModel;
import com.galbetra.android.lib.util.ToastUtils;
import com.galdalix.expert.peoplecenter.R;
import com.galdalix.expert.peoplecenter.databinding.PeopleCenterFragmentChangePassWordBinding;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码
 */
public class ChangePassWordFragment extends BaseBindingFragment<PeopleCenterFragmentChangePassWordBinding, PersonalInfoChangeViewModel> implements View.OnClickListener {

    /**
     * 手机号
     */
    private String phone;

    /**
     * 验证码密钥
     */
    private String logoCode;

    /**
     * Created in initView, so resetCodeButton and onClick depend on initView having run;
     * onDestroyView cancels it inside a try, so an exception there does not stop view teardown.
     */
    private CountDownHelper countDownTimer;

    private boolean isValidPassword(String password) {
        // The lookaheads reject passwords made only of letters, only of digits, or only of
        // non-word characters and underscores, and the body needs 8 to 24 non-space characters:
        // "abcdefgh" and "12345678" fail, while "abcd1234" passes.
        String regex = "^(?![A-Za-z]+$)(?!\\d+$)(?![\\W_]+$)\\S{8,24}$";
        return password.matches(regex);
    }

    private void onSendCodeResult(String phoneNumber) {
        // A non-empty value counts as a sent code and is kept; a null or empty value takes the
        // failure path.
        if (!TextFormatUtils.isEmptyOrNull(phoneNumber)) {
            onCodeSent(phoneNumber);
        } else {
            resetCodeButton();
        }
    }

    private void showPasswordTips() {
        AlertDialogs.showUntitledMessage(getContext(), getString(R.string.common_password_tips1), getString(R.string.common_resume_load), new AlertCallback() {
            @Override
            protected void onRun(Object... obj) {
            }
        });
    }

    @Override
    protected void onViewBound() {
        viewModel.codeResult.observe(getViewLifecycleOwner(), this::onSendCodeResult);
        viewModel.submitSucceeded.observe(getViewLifecycleOwner(), this::onPasswordUpdated);
    }

    public void onPasswordUpdated(Boolean done) {
        if (Boolean.TRUE.equals(done)) {
            ToastUtils.showSuccessToast(getHostActivity(), getString(R.string.people_center_update_password_success));
            //密码修改成功是否自动关闭页面
            finishActivity();
        }
    }

    /**
     * cancel stops the countdown, and onFinish is called directly so the helper runs its finishing
     * step without waiting out the 60 seconds; the button is then re-enabled and the failure toast
     * is shown.
     */
    public void resetCodeButton() {
        countDownTimer.cancel();
        countDownTimer.onFinish();
        binding.btnGetCode.setEnabled(true);
        ToastUtils.showToast(getContext(), getString(R.string.people_center_send_message_failure_hint));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.people_center_fragment_change_pass_word;
    }

    /**
     * 获取密钥
     *
     * @param phoneNumber
     */
    public void onCodeSent(String phoneNumber) {
        String template = getString(R.string.people_center_send_message_hint);
        // The value delivered by codeResult becomes logoCode, which is later sent as the
        // "logoCode" request field.
        logoCode = phoneNumber;
        // When onCreate stored no number, a fixed text is used for the message; it is written into
        // the field, so later messages reuse it.
        if (phone != null && phone.length() > 0) {

        } else {
            phone = "您的手机";
        }
        ToastUtils.showSuccessToast(getContext(), String.format(template, phone));
    }

    @Override
    protected void initView() {
        setTitle2(getString(R.string.people_center_change_password));
        KeyboardUtils.showSoftInput(binding.etCode, getContext());
        // 60 000 ms in total with a tick every 1 000 ms, giving a 60-step countdown on the code
        // button.
        countDownTimer = new CountDownHelper(60 * 1000, 1000, binding.btnGetCode);
        countDownTimer.setOnOutTimeListener(new CountDownHelper.OnOutTimeListener() {
            @Override
            public void onTimeOut() {
                binding.btnGetCode.setBackgroundColor(getResources().getColor(R.color.common_main_color));
                binding.btnGetCode.setTextColor(getResources().getColor(R.color.common_font_white));
                binding.btnGetCode.setEnabled(true);
                binding.btnGetCode.setText(R.string.people_center_resend);
            }
        });
        binding.btnGetCode.setOnClickListener(this);
        binding.btnComplete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The inputs are read and trimmed on every click, so leading and trailing spaces never
        // count toward the length or pattern checks.
        String code = binding.etCode.getText().toString().trim();
        String newPwd = binding.etNewPwd.getText().toString().trim();
        String newPwd2 = binding.etNewPwd2.getText().toString().trim();
        int i = v.getId();
        if (i == R.id.btn_get_code) {
            countDownTimer.setButtonStyle(getResources().getColor(R.color.common_bg_white), getResources().getColor(R.color.common_e8e8e8), "");
            viewModel.loadVerificationCode();
            // The button is disabled right after the countdown starts, so further taps cannot
            // request another code until the timeout listener enables it again.
            countDownTimer.start();
            binding.btnGetCode.setEnabled(false);
        } else if (i == R.id.btn_complete) {
            if (code.length() < 1) {
                ToastUtils.showNonNullToast(getHostActivity(), getString(R.string.people_center_input_verification_code));
                return;
            }
            // Length is checked before the pattern, so a too-short or too-long entry gets the
            // length toast instead of the rules dialog; a 7-character entry, for example, stops
            // here.
            if (newPwd.length() < 8 || newPwd.length() > 24) {
                ToastUtils.showNonNullToast(getHostActivity(), getString(R.string.people_center_password_too_short_hint));
                return;
            }
            if (!isValidPassword(newPwd)) {
                showPasswordTips();
                return;
            }
            if (!newPwd.equals(newPwd2)) {
                ToastUtils.showNonNullToast(getHostActivity(), getString(R.string.people_center_password_different_hint));
                return;
            }
            // Reached only after every field check passes, so the request-a-code-first message
            // appears only when everything typed is valid.
            if (TextFormatUtils.isEmptyOrNull(logoCode)) {
                ToastUtils.showNonNullToast(getHostActivity(), "请先获取验证码");
                return;
            }
            Map<String, Object> requestMap = new HashMap<>();
            requestMap.put("newPassword", newPwd);
            requestMap.put("validCode", code);
            requestMap.put("logoCode", logoCode);
            viewModel.submitInfo(requestMap);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccountInfo accountInfo = UserInfoManager.getInstance().getAccountInfo();
        if (accountInfo != null) {
            if (accountInfo.userInfoResVo != null) {
                phone = accountInfo.cellphone;
            }
        }
    }

    @Override
    public void onDestroyView() {
        try {
            countDownTimer.cancel();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        super.onDestroyView();
    }
}
