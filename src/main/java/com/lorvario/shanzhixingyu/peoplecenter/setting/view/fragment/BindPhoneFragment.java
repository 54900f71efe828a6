/*
 * Shows the account's bound phone number, or a fixed not-bound text when none is stored, and opens
 * the change-phone route when the button is tapped. The fragment is registered on the default
 * EventBus from onCreate until onDestroyView. It finishes its activity when a ChangeEvent arrives
 * on the main thread, which is the event ChangePhoneFragment posts after a successful phone
 * update.
 */
package com.lorvario.shanzhixingyu.peoplecenter.setting.view.fragment;

import app.router.Router;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.common.base.base.base.BaseBindingFragment;
import com.common.base.base.base.BaseViewModel;
import com.common.base.event.ChangeEvent;
import com.common.base.model.AccountInfo;
import com.common.base.util.TextFormatUtils;
import com.common.base.util.TextViewUtils;
import com.common.base.util.userInfo.UserInfoManager;
import com.galdalix.expert.peoplecenter.R;
import com.galdalix.expert.peoplecenter.databinding.PeopleCenterFragmentBindPhoneBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 绑定手机号
 */
public class BindPhoneFragment extends BaseBindingFragment<PeopleCenterFragmentBindPhoneBinding, BaseViewModel> implements View.OnClickListener {


    @Override
    protected void onViewBound() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.people_center_fragment_bind_phone;
    }

    @Override
    protected void initView() {
        setTitle2(getString(R.string.people_center_bind_phone));
        binding.btnChangePhone.setOnClickListener(this);
        // Nothing is written to the phone label when the account info or its userInfoResVo is
        // null, yet the number itself is read from cellphone and not from userInfoResVo.
        AccountInfo accountInfo = UserInfoManager.getInstance().getAccountInfo();
        if (accountInfo != null){
            if (accountInfo.userInfoResVo != null) {
                if (TextFormatUtils.isEmptyOrNull(accountInfo.cellphone)) {
                    TextViewUtils.setTextOrEmptyValue(binding.tvPhone, getString(R.string.people_center_bind_phone_number_colon) + "暂未绑定");
                } else {
                    TextViewUtils.setTextOrEmptyValue(binding.tvPhone, getString(R.string.people_center_bind_phone_number_colon) + accountInfo.cellphone);
                }
            }
        }
    }

    /**
     * Any posted ChangeEvent closes the hosting activity, whatever its phone field holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeBus(ChangeEvent event) {
        //修改成功后是否刷新返回上一页面
        finishActivity();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_change_phone) {
            Router.open(getContext(), "peopleCenter/setting/changePhone");
        }
    }


    /**
     * Registration here and removal in onDestroyView set the window in which changeBus can be
     * called.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册eventbus
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroyView() {
        //反注册eventbus
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
