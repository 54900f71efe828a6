/*
 * Shows the signed-in account's nickname and avatar and lets the user open the avatar screen or a
 * name editor. initView first shows the account cached in UserInfoManager, then asks the view
 * model for a fresh copy, which arrives through the accountInfo LiveData into showAccountInfo.
 * When the editor returns OK, the new text is written into the cached account and saved, and a
 * refresh event is posted. That event comes back to refreshEventBus while the fragment is
 * registered, so the view model reloads the account. EventBus registration happens in initView and
 * is undone in onDestroyView.
 */
package com.lorvario.shanzhixingyu.peoplecenter.personalCenter.view.fragment;


import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.router.Router;

import com.common.base.base.base.BaseBindingFragment;
import com.common.base.base.base.SystemBar;
import com.common.base.event.RefreshBaseInfoEvent;
import com.common.base.model.AccountInfo;
import com.common.base.util.ImageLoader;
import com.common.base.util.TextFormatUtils;
import com.common.base.util.business.EventPoster;
import com.common.base.util.business.UserCertifyUtils;
import com.common.base.util.statusbar.StatusBarUtil;
import com.common.base.util.userInfo.UserInfoManager;
import com.lorvario.shanzhixingyu.peoplecenter.personalCenter.viewmodel.PersonalInfoViewModel;
import com.galbetra.android.lib.util.ToastUtils;
import com.galdalix.expert.peoplecenter.R;
import com.galdalix.expert.peoplecenter.databinding.PeopleCenterFragmentBasicInfoBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalBasicInfoFragment extends BaseBindingFragment<PeopleCenterFragmentBasicInfoBinding, PersonalInfoViewModel>
        implements View.OnClickListener {
    /**
     * Passed to the name editor; onActivityResult matches on it to store the returned text as the
     * account's name.
     */
    private static final int REQUEST_CODE_NAME = 0x33;
    /**
     * Result branch that stores the returned text as accountName instead of name, with the same
     * save-and-refresh steps.
     */
    private static final int REQUEST_CODE_ACCOUNT_NAME = 0x34;

    private AccountInfo accountInfo;
    /**
     * Must equal the extra key the name edit screen writes ("NAME_KEY"), or getStringExtra returns
     * null.
     */
    private static String nameKey = "NAME_KEY";
    private String accountCode;

    public static PersonalBasicInfoFragment newInstance() {
        PersonalBasicInfoFragment personalBasicInfoFragment = new PersonalBasicInfoFragment();
        return personalBasicInfoFragment;
    }

    @Override
    protected void onViewBound() {

        // Bound to the view lifecycle, so values posted after onDestroyView are not delivered.
        // Every refreshAccountInfo result lands in showAccountInfo.
        viewModel.accountInfo.observe(getViewLifecycleOwner(), this::showAccountInfo);
    }

    /**
     * A null account shows an error toast and keeps the previous accountInfo and accountCode, so a
     * failed refresh does not clear a shown account.
     */
    public void showAccountInfo(AccountInfo info) {
        if (info == null) {
            ToastUtils.showNonNullToast(getContext(), getString(R.string.people_center_error_user));
            return;
        }

        this.accountInfo = info;
        accountCode = info.accountCode;
        binding.tvBasicNickname.setText(TextUtils.isEmpty(info.name) ? "" : info.name);
        // When realAttestation is 10 or 20, the nickname row stops taking clicks and its arrow is
        // hidden; any other value makes it editable again.
        boolean nicknameLocked = 20 == info.realAttestation || 10 == info.realAttestation;
        binding.rlBasicNickname.setClickable(!nicknameLocked);
        binding.ivArrowNickname.setVisibility(nicknameLocked ? View.GONE : View.VISIBLE);
        // Null or empty photo paths become "" before loading; the account's gender string goes
        // along to the loader.
        String icon = this.accountInfo.profilePhoto;
        if (TextFormatUtils.isEmptyOrNull(icon)) {
            icon = "";
        }

        ImageLoader.loadAvatarByGender(getContext(), icon, binding.ivBasicPortrait, UserCertifyUtils.getGenderString(accountInfo));

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.people_center_fragment_basic_info;
    }

    @Override
    protected void initView() {
        // Must stay paired with unregister in onDestroyView so events stop reaching a fragment
        // whose binding is gone.
        EventBus.getDefault().register(this);
        StatusBarUtil.applyStatusBarPaddingWithHeight(getHostActivity(), binding.viewTop, null, 0);
        SystemBar.DarkModeHelper.setDarkMode(getHostActivity(), false);
        setTitle2(getResources().getString(R.string.personal_center));
        setActionBarColor(ContextCompat.getColor(requireContext(), R.color.common_transparent));

        // Shows the cached account at once, then refreshes. If the cache is empty, the error toast
        // appears and clicks are refused until a refresh delivers an account.
        accountInfo = UserInfoManager.getInstance().getAccountInfo();
        binding.rlBasicPortrait.setOnClickListener(this);
        binding.rlBasicNickname.setOnClickListener(this);

        showAccountInfo(accountInfo);
        viewModel.refreshAccountInfo();
    }

    @Override
    protected void onPageEntered() {
        super.onPageEntered();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed edits change nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_NAME) {
                String name = data.getStringExtra(nameKey);
                binding.tvBasicNickname.setText(name);
                // Mutates the same cached object that onClick checks, then persists it. The posted
                // event makes refreshEventBus reload from the view model.
                accountInfo.name = name;
                UserInfoManager.getInstance().saveAccountInfo(accountInfo);
                EventPoster.postRefreshBaseInfo();
            } else if (requestCode == REQUEST_CODE_ACCOUNT_NAME) {
                String accountName = data.getStringExtra(nameKey);
                accountInfo.accountName = accountName;
                UserInfoManager.getInstance().saveAccountInfo(accountInfo);
                EventPoster.postRefreshBaseInfo();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks before any account has been shown, or after only null results, show the error
        // toast instead of navigating.
        if (accountInfo == null) {
            ToastUtils.showNonNullToast(getContext(), getString(R.string.people_center_error_user));
            return;
        }

        int i = view.getId();
        if (i == R.id.rl_basic_portrait) {
            // accountCode is taken from the cached account in initView and updated by each
            // refreshed account shown.
            Router.getNavigator().openAvatar(getHostActivity(), accountCode);
        } else if (i == R.id.rl_basic_nickname) {
            // Opens the editor in "name" mode. That screen pre-fills accountInfo.name, submits
            // through submitName and returns the text under NAME_KEY.
            Router.getNavigator().openNameEdit(getHostActivity(), "name", REQUEST_CODE_NAME);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the base class tears the view down, so no refresh event hits a
        // released binding.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Delivered on the main thread, so the view model refresh starts from the UI thread whatever
     * thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(RefreshBaseInfoEvent event) {
        viewModel.refreshAccountInfo();
    }
}
