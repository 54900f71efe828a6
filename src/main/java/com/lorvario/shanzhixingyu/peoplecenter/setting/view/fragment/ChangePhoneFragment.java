/*
 * Binds a new phone number. The user enters the number, a code and the password, requests a code
 * for that number, then submits. codeResult either stores the returned value as logoCode or resets
 * the countdown button. updateSucceeded shows a toast, posts a ChangeEvent with the submitted
 * number on the default EventBus and finishes the activity; BindPhoneFragment subscribes to that
 * event.
 */
package com.lorvario.shanzhixingyu.peoplecenter.setting.view.fragment;

import android.text.TextUtils;
import android.view.View;

import com.common.base.base.base.BaseBindingFragment;
import com.common.base.event.ChangeEvent;
import com.galbetra.android.lib.util.KeyboardUtils;
import com.common.base.util.TextFormatUtils;
import com.common.base.view.widget.CountDownHelper;
import com.lorvario.shanzhixingyu.peoplecenter.setting.viewmodel.PersonalInfoChangeViewModel;
import com.galbetra.android.lib.util.ToastUtils;
import com.galdalix.expert.peoplecenter.R;
import com.galdalix.expert.peoplecenter.databinding.PeopleCenterFragmentChangePhoneBinding;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置新手机号
 */
public class ChangePhoneFragment extends BaseBindingFragment<PeopleCenterFragmentChangePhoneBinding, PersonalInfoChangeViewModel> implements View.OnClickListener {
    /**
     * Set only from a non-empty codeResult value, and the submit is refused while it is null or
     * empty.
     */
    private String logoCode;
    /**
     * 手机号
     */
    private String phone;

    private CountDownHelper countDownTimer;

    private void onPhoneResult(String phoneNumber) {
        if (!TextFormatUtils.isEmptyOrNull(phoneNumber)) {
            setLogoCode(phoneNumber);
        } else {
            resetCodeButton();
        }
    }

    @Override
    protected void onViewBound() {
        viewModel.codeResult.observe(getViewLifecycleOwner(), this::onPhoneResult);
        viewModel.updateSucceeded.observe(getViewLifecycleOwner(), this::onPhoneUpdated);
    }

    /**
     * Null or false replies are ignored, so a failed update leaves the page open and posts
     * nothing.
     */
    public void onPhoneUpdated(Boolean done) {
        if (Boolean.TRUE.equals(done)) {
            ToastUtils.showSuccessToast(getContext(), getString(R.string.people_center_update_success));
            ChangeEvent changeEvent = new ChangeEvent();
            // The field holds the number captured at submit time, not the current input, so later
            // edits to the text box do not change what is posted.
            changeEvent.phone = phone;
            EventBus.getDefault().post(changeEvent);
            //手机号修改成功是否自动关闭页面
            finishActivity();
        }
    }

    /**
     * Unlike the password page, no toast is shown here; the button is only made usable again.
     */
    public void resetCodeButton() {
        countDownTimer.cancel();
        countDownTimer.onFinish();
        binding.btnGetCode.setEnabled(true);
    }

    public void setLogoCode(String logoCode) {
        this.logoCode = logoCode;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.people_center_fragment_change_phone;
    }

    @Override
    protected void initView() {
        setTitle2(getString(R.string.people_center_bind_phone));
        KeyboardUtils.showSoftInput(binding.etPwd, getContext());
        // A 60-second countdown with 1-second ticks; unlike the password page, no timeout listener
        // is set.
        countDownTimer = new CountDownHelper(60 * 1000, 1000, binding.btnGetCode);
        binding.btnGetCode.setOnClickListener(this);
        binding.btnComplete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The input is re-read on every click; the phone field, which the posted event carries, is
        // set only when a completion request is sent.
        String phone = binding.etPhone.getText().toString().trim();
        String code = binding.etCode.getText().toString().trim();
        String pwd = binding.etPwd.getText().toString().trim();
        int i = v.getId();
        if (i == R.id.btn_get_code) {
            //获取验证码
            if (!TextFormatUtils.isPhoneNumber(phone)) {
                ToastUtils.showNonNullToast(getHostActivity(), getString(R.string.people_center_please_input_true_phone_number));
                return;
            }
            viewModel.loadCode(phone);
            countDownTimer.start();
            binding.btnGetCode.setEnabled(false);
        } else if (i == R.id.btn_complete) {
            //绑定手机号
            if (!TextFormatUtils.isPhoneNumber(phone)) {
                ToastUtils.showNonNullToast(getHostActivity(), getString(R.string.people_center_please_input_true_phone_number));
                return;
            }
            // If either field is empty after trimming, the submit stops with one shared message.
            if (TextUtils.isEmpty(code) || TextUtils.isEmpty(pwd)) {
                ToastUtils.showNonNullToast(getHostActivity(), getString(R.string.people_center_info_not_allow_empty));
                return;
            }
            if (TextFormatUtils.isEmptyOrNull(logoCode)) {
                ToastUtils.showNonNullToast(getHostActivity(), "请先获取验证码");
                return;
            }
            Map<String, Object> requestMap = new HashMap<>();
            requestMap.put("cellphone", phone);
            requestMap.put("password", pwd);
            requestMap.put("validCode", code);
            requestMap.put("logoCode", logoCode);
            // Captured before the request so that onPhoneUpdated posts the number that was
            // actually submitted.
            this.phone = phone;
            viewModel.updateInfo(requestMap);
        }
    }

    @Override
    public void onDestroyView() {
        try {
            countDownTimer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }
}
