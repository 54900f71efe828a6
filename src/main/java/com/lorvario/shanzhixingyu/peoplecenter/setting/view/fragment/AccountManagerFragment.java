/*
 * Shows the signed-in account's name and opens the account-cancellation page when tapped. When the
 * session is logged in, initView first fills the name from the locally held account info and then
 * asks the view model for the current account. The observer registered in onViewBound overwrites
 * the text once that reply arrives. With no login, neither the cached name nor a request is used,
 * so the field keeps its layout default.
 */
package com.lorvario.shanzhixingyu.peoplecenter.setting.view.fragment;

import app.constants.UrlConstants;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.common.base.base.base.BaseBindingFragment;
import com.common.base.base.util.LoginRouter;
import com.common.base.init.AppSessionStore;
import com.common.base.model.AccountInfo;
import com.common.base.util.TextViewUtils;
import com.common.base.util.userInfo.UserInfoManager;
import com.lorvario.shanzhixingyu.peoplecenter.setting.viewmodel.BasicSettingViewModel;
import com.galdalix.expert.peoplecenter.R;
import com.galdalix.expert.peoplecenter.databinding.PeopleCenterFragmentAccountManagerBinding;

public class AccountManagerFragment extends BaseBindingFragment<PeopleCenterFragmentAccountManagerBinding, BasicSettingViewModel> implements View.OnClickListener {

    @Override
    protected void onViewBound() {
        viewModel.currentAccount.observe(getViewLifecycleOwner(), this::showAccountName);
    }

    /**
     * Null replies and replies with an empty name are ignored, so a failed or blank load leaves
     * the cached name from initView on screen instead of clearing it.
     */
    public void showAccountName(AccountInfo accountInfo) {
        if (accountInfo != null && !TextUtils.isEmpty(accountInfo.name)) {
            TextViewUtils.setTextOrEmptyValue(binding.tvAccount, accountInfo.name);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.people_center_fragment_account_manager;
    }

    @Override
    protected void initView() {
        setTitle2(getString(R.string.common_account_manager));
        binding.tvCancelAccount.setOnClickListener(this);
        // The cached name gives text at once, and loadCurrentAccount then refreshes it through the
        // currentAccount observer.
        if (AppSessionStore.getInstance().isLoggedIn()) {
            AccountInfo accountInfo = UserInfoManager.getInstance().getAccountInfo();
            if (accountInfo != null) {
                String name = accountInfo.name;
                TextViewUtils.setTextOrEmptyValue(binding.tvAccount, name);
            }
            viewModel.loadCurrentAccount();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel-account view is registered with this listener, so any other id passes
        // through with no action.
        if (v.getId() == R.id.tv_cancel_account) {
            LoginRouter.openPage(getContext(), UrlConstants.QuestionUrls.CANCEL_ACCOUNT);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
