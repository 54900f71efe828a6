/*
 * Edit screen for either the account name or the nickname, chosen by a "changeType" argument read
 * in onCreate before initView runs. initView sets the title and label, pre-fills the field from
 * the cached account and installs a weighted length limit. Submitting sends the text to the view
 * model. Either of two LiveData results then ends the screen through returnResult, which hands the
 * text back as an OK result under NAME_KEY.
 */
package com.lorvario.shanzhixingyu.peoplecenter.personalCenter.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.common.base.base.base.BaseBindingFragment;
import com.common.base.model.AccountInfo;
import com.common.base.util.userInfo.UserInfoManager;
import com.lorvario.shanzhixingyu.peoplecenter.personalCenter.viewmodel.PersonalInfoViewModel;
import com.galbetra.android.lib.util.ToastUtils;
import com.galdalix.expert.peoplecenter.R;
import com.galdalix.expert.peoplecenter.databinding.PeopleCenterNameEditFragmentBinding;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PersonalNameEditFragment extends BaseBindingFragment<PeopleCenterNameEditFragmentBinding,PersonalInfoViewModel> implements View.OnClickListener {
    /**
     * Same key the basic info screen reads in onActivityResult.
     */
    private static String nameKey = "NAME_KEY";
    // 姓名或者昵称
    private static String changeType;
    /**
     * The type goes into the arguments bundle; onCreate copies it into changeType.
     */
    public static PersonalNameEditFragment newInstance(String changeType) {
        Bundle args = new Bundle();
        PersonalNameEditFragment fragment = new PersonalNameEditFragment();
        args.putString("changeType", changeType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Null or "" shows a prompt and sends nothing; whitespace-only text passes. Other text goes to
     * viewModel.updateBackground, whose backgroundUrl result triggers returnResult.
     */
    private void submitName(String name) {
        if (null == name || name.equalsIgnoreCase("")) {
            ToastUtils.showMessage(getString(R.string.common_input_name));
            return;
        }
        viewModel.updateBackground(name);
    }

    /**
     * Counts characters in the range U+4E00 to U+9FA5. The pattern has no groups, so groupCount()
     * is 0 and the inner loop adds exactly one per match. "中文a" gives 2.
     */
    private int countChineseChars(String str) {
        Pattern pattern = Pattern.compile("[\\u4e00-\\u9fa5]");
        Matcher matcher = pattern.matcher(str);
        int count = 0;
        while (matcher.find()) {
            // 找到了一个汉字
            for (int i = 0; i <= matcher.groupCount(); i++) {
                count++;
            }
        }
        return count;
    }

    /**
     * Empty text is sent as "" instead of being refused, so a nickname can be cleared.
     */
    private void submitNickname(String nickname) {
        if (null == nickname || nickname.equalsIgnoreCase("")) {
            nickname = "";
        }

        viewModel.updateNickName(nickname);
    }

    @Override
    protected void onViewBound() {
        // Both results close the screen with the emitted string; whichever LiveData emits first
        // ends it.
        viewModel.backgroundUrl.observe(this.getViewLifecycleOwner(),this::returnResult);
        viewModel.nickName.observe(this.getViewLifecycleOwner(),this::returnResult);
    }

    /**
     * Weighted length: these CJK characters count 2, everything else 1. Dest "ab中" is 3+1=4, and
     * typing "文" makes 6. Over the limit the whole insertion is dropped, not trimmed. Dest is
     * counted without the span being replaced. setFilters replaces any existing
     * filters.
     */
    public void limitInputLength(EditText editText, final int maxLength) {
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                String kept = dest.subSequence(0, dstart).toString()
                        + dest.subSequence(dend, dest.length()).toString();
                String added = source.subSequence(start, end).toString();
                int destChineseCount = countChineseChars(kept);
                int sourceChineseCount = countChineseChars(added);
                int totalCount = kept.length() + destChineseCount
                        + added.length() + sourceChineseCount;
                if (totalCount > maxLength) {
                    return "";
                }
                return source;
            }
        };
        editText.setFilters(filters);
    }

    /**
     * The extra is read by the caller's onActivityResult. The result must be set before
     * finishActivity so it reaches the caller.
     */
    public void returnResult(String name) {
        Intent intent = new Intent();
        intent.putExtra(nameKey, name);
        requireActivity().setResult(Activity.RESULT_OK, intent);
        finishActivity();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.people_center_name_edit_fragment;
    }

    @Override
    protected void initView() {
        // The default is the name title. Only "nickname", in any letter case, swaps both title and
        // label.
        String title = getString(R.string.edit_name);
        if ("nickname".equalsIgnoreCase(changeType)) {
            title = getString(R.string.setting_nickname);
            binding.tvName.setText(R.string.your_nickname);
        }
        applyTitle(title, true);

        binding.tvSubmit.setOnClickListener(this);

        // Name mode pre-fills any non-null name; nickname mode pre-fills only a non-empty
        // accountName. With no cached account, the field starts empty.
        AccountInfo accountInfo = UserInfoManager.getInstance().getAccountInfo();
        if (accountInfo != null) {
            if ("name".equalsIgnoreCase(changeType)) {
                String name = accountInfo.name;
                if (name != null) {
                    binding.etName.setText(name);
                }
            }
            if ("nickname".equalsIgnoreCase(changeType)) {
                if (!TextUtils.isEmpty(accountInfo.accountName)) {
                    binding.etName.setText(accountInfo.accountName);
                }
            }
        }

        // Installed after the pre-fill, because setText also runs filters and would otherwise drop
        // a long stored value. 50 allows 25 CJK characters or 50 other characters.
        limitInputLength(binding.etName, 50);
    }

    @Override
    public void onClick(View view) {
        // Any type other than "nickname", including a missing one, submits as a name.
        if (R.id.tv_submit == view.getId()) {
            String text = binding.etName.getText().toString();
            if ("nickname".equalsIgnoreCase(changeType)) {
                submitNickname(text);
            } else {
                submitName(text);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, changeType keeps whatever value it already holds.
        Bundle bundle = getArguments();
        if (null == bundle) {
            return;
        }
        changeType = bundle.getString("changeType");
    }
}
