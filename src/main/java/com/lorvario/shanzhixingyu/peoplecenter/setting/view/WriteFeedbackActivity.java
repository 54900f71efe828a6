/*
 * Collects feedback text and up to four images, then builds a MyCenterFeedbackBody and sends it
 * through viewModel.submitFeedback. feedbackResult is observed in observeViewModel. A null result
 * shows a failure toast and keeps the screen open. A non-null result shows a dialog, and
 * confirming it returns the feedback with RESULT_OK and finishes. initViews must run before
 * onActivityResult, because it creates the image helper that onActivityResult uses.
 */
package com.lorvario.shanzhixingyu.peoplecenter.setting.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.common.base.base.base.BaseBindingActivity;
import com.common.base.model.peopleCenter.MyCenterFeedback;
import com.common.base.model.peopleCenter.MyCenterFeedbackBody;
import com.common.base.util.view.formCheck.checker.FormChecker;
import com.common.base.view.widget.alert.AlertCallback;
import com.common.base.view.widget.alert.AlertDialogs;
import com.lorvario.shanzhixingyu.peoplecenter.setting.viewmodel.HelpAndFeedBackViewModel;
import com.galbetra.android.lib.util.AppUtil;
import com.galbetra.android.lib.util.KeyboardUtils;
import com.galbetra.android.lib.util.ToastUtils;
import com.galdalix.expert.peoplecenter.R;
import com.galdalix.expert.peoplecenter.databinding.PeopleCenterActivityWriteFeedbackBinding;

import me.nereo.multi_image_selector.utils.ImageSelectHelper;

import com.github.mzule.activityrouter.annotation.Router;

/**
 * 输入建议
 */
@Router("writeFeedback")
public class WriteFeedbackActivity extends BaseBindingActivity<PeopleCenterActivityWriteFeedbackBinding, HelpAndFeedBackViewModel> implements View.OnClickListener {
    /**
     * Key under which the returned MyCenterFeedback is put into the result intent.
     */
    public static final String FEEDBACK_KEY = "KEY_FEEDBACK";

    /**
     * Given to the image helper so it can match picker results passed in from onActivityResult.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 301;
    private static final int MAX_IMAGE_COUNT = 4;

    /**
     * Stays null until initImageSelector runs from initViews.
     */
    private ImageSelectHelper imageSelector = null;

    @Override
    protected PeopleCenterActivityWriteFeedbackBinding createBinding() {
        return PeopleCenterActivityWriteFeedbackBinding.inflate(getLayoutInflater());
    }

    @Override
    protected HelpAndFeedBackViewModel createViewModel() {
        return new ViewModelProvider(this).get(HelpAndFeedBackViewModel.class);
    }

    @Override
    protected void observeViewModel() {
        super.observeViewModel();
        // Every emitted value, including null, goes to showFeedbackResult.
        viewModel.feedbackResult.observe(this, this::showFeedbackResult);
    }

    public void showFeedbackResult(MyCenterFeedback feedback) {
        // Null counts as a failed submit: only a toast appears, and the form stays filled so the
        // user can retry.
        if (feedback == null) {
            ToastUtils.showToast(getContext(), getString(R.string.people_center_submit_failure));
        } else {
            KeyboardUtils.hideKeyboard(this);
            AlertDialogs.showSimpleMessage(getContext(), getString(R.string.common_tip), getString(R.string.people_center_feedback_commit_success_hint), getString(R.string.common_got_it), new AlertCallback() {
                @Override
                protected void onRun(Object... objects) {
                    // Reuses the launching intent as the result, so its existing extras, such as
                    // "title", go back along with the feedback.
                    Intent intent = getIntent();
                    intent.putExtra(FEEDBACK_KEY, feedback);
                    setResult(RESULT_OK, intent);
                    WriteFeedbackActivity.this.finish();
                }
            });

        }
    }

    public void submitFeedback() {
        // Trimmed, so surrounding spaces are not sent.
        String content = binding.etFeedback.getText().toString().trim();
        // If the image view reports invalid, nothing is sent and this method shows no message.
        if (binding.siv.isValid()) {

            MyCenterFeedbackBody body = new MyCenterFeedbackBody();
            body.setContent(content);
            body.setClientType("ANDROID");
            // The version reported is the app's version name, read at submit time.
            body.setClientVersion(AppUtil.getVersionName(getContext()));
            body.setAttachments(binding.siv.getList());
            viewModel.submitFeedback(body);
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        String title = getString(R.string.people_center_write_feedback);
        Intent intent = getIntent();
        if (intent != null) {
            // The optional "title" extra replaces the default title only when it is non-empty;
            // null or "" keeps the default.
            String intentTitle = intent.getStringExtra("title");
            if (!TextUtils.isEmpty(intentTitle)) {
                title = intentTitle;
            }
        }
        applyTitle(title);
        binding.etFeedback.requestFocus();
        binding.etFeedback.showKeyboard();
        binding.tvSubmit.setOnClickListener(this);

        initImageSelector();
        // The FormChecker is bound to the submit button and watches only the feedback input.
        FormChecker.newInstance().setSubmitButton(binding.tvSubmit).addInput(binding.etFeedback).start();
    }

    @Override
    protected void exitActivity() {
        // Closes the keyboard opened in initViews before leaving.
        KeyboardUtils.hideKeyboard(this);
        super.exitActivity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are forwarded, so a cancelled pick leaves the selected images
        // unchanged.
        if (resultCode == RESULT_OK) {
            imageSelector.onActivityResult(requestCode, data);
        }
    }

    /**
     * 初始化ImageSelector
     */
    private void initImageSelector() {
        imageSelector = new ImageSelectHelper();
        // Camera off. Selected images go into siv, capped at MAX_IMAGE_COUNT (4).
        imageSelector.setShowCamera(false);
        imageSelector.setRequestCode(REQUEST_CODE_PICK_IMAGE);
        imageSelector.attach(this, binding.siv, MAX_IMAGE_COUNT);

    }

    @Override
    public void onClick(View view) {
        // tv_submit is the only view given this listener here.
        if (view.getId() == R.id.tv_submit) {
            submitFeedback();
        }
    }
}
