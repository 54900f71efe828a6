/*
 * Form for submitting a question: a title, optional detail text and up to four images. These are
 * packed into a WriteQuestionBean of type "QUESTION" and sent through viewModel.writeQuestion.
 * observeViewModel listens to questionResult and shows a dialog for each emitted value without
 * inspecting it. Confirming the dialog returns RESULT_OK with EXTRA_SUBMIT_SUCCESS set to true and
 * finishes. Submission starts from the tv_submit click, and the image helper created in initViews
 * must exist before onActivityResult is called.
 */
package com.lorvario.shanzhixingyu.peoplecenter.setting.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.common.base.base.base.BaseBindingActivity;
import com.common.base.model.peopleCenter.WriteQuestionBean;
import com.common.base.util.view.formCheck.checker.FormChecker;
import com.common.base.view.widget.alert.AlertCallback;
import com.common.base.view.widget.alert.AlertDialogs;
import com.lorvario.shanzhixingyu.peoplecenter.setting.viewmodel.HelpAndFeedBackViewModel;
import com.galbetra.android.lib.util.AppUtil;
import com.galdalix.expert.peoplecenter.R;
import com.galdalix.expert.peoplecenter.databinding.PeopleCenterActivityWriteQuestionBinding;

import java.util.List;

import me.nereo.multi_image_selector.utils.ImageSelectHelper;

import com.github.mzule.activityrouter.annotation.Router;

/**
 * 提交问题
 */
@Router("personalCenter/writeQuestion")
public class WriteQuestionActivity extends BaseBindingActivity<PeopleCenterActivityWriteQuestionBinding, HelpAndFeedBackViewModel> implements View.OnClickListener {

    /**
     * Stays null until initViews creates it; onActivityResult dereferences it.
     */
    private ImageSelectHelper imageSelector = null;

    /**
     * Boolean extra set to true in the result intent once the dialog is confirmed.
     */
    public static final String EXTRA_SUBMIT_SUCCESS = "RESULT_IS_SUBMIT_SUCCESS";

    /**
     * 根据问题输入内容更新提交按钮状态
     */
    private void updateSubmitEnabled() {
        // Enables submit only when the trimmed title is non-empty; for example, "  " trims to ""
        // and disables the button.
        String question = binding.etQuestion.getText().toString().trim();
        if (!TextUtils.isEmpty(question)) {
            binding.tvSubmit.setEnabled(true);
        } else {
            binding.tvSubmit.setEnabled(false);
        }
    }

    /**
     * 创建ViewBinding
     *
     * @return ViewBinding子类
     */
    @Override
    protected PeopleCenterActivityWriteQuestionBinding createBinding() {
        return PeopleCenterActivityWriteQuestionBinding.inflate(getLayoutInflater());
    }

    /**
     * 工厂方法创建viewModel
     *
     * @return BaseViewModel子类
     */
    @Override
    protected HelpAndFeedBackViewModel createViewModel() {
        return new ViewModelProvider(this).get(HelpAndFeedBackViewModel.class);
    }

    @Override
    protected void observeViewModel() {
        super.observeViewModel();
        // Every emission opens the success dialog; its value is not checked.
        viewModel.questionResult.observe(this, this::showSubmitSuccessDialog);
    }

    public void showSubmitSuccessDialog(WriteQuestionBean body) {
        AlertDialogs.showSimpleMessage(getContext(), getString(R.string.common_tip), getString(R.string.people_center_commit_question_success_hint), getString(R.string.common_got_it), new AlertCallback() {
            @Override
            protected void onRun(Object... objects) {
                // Reuses the launching intent, so its extras go back along with the success flag.
                Intent intent = getIntent();
                intent.putExtra(EXTRA_SUBMIT_SUCCESS, true);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * 提交问题
     */
    void submitQuestion() {
        // An invalid image view stops the submit silently.
        boolean imageValid = binding.siv.isValid();
        if (imageValid) {

            // The title is trimmed but the detail is sent exactly as typed, spaces included.
            String title = binding.etQuestion.getText().toString().trim();
            String content = binding.etDetail.getText().toString();
            List<String> imageList = binding.siv.getList();

            WriteQuestionBean body = new WriteQuestionBean();
            body.setTitle(title);
            body.setContent(content);
            body.setAttachments(imageList);
            body.setClientType("ANDROID");
            body.setClientVersion(AppUtil.getVersionName(getContext()));
            // The type is fixed to "QUESTION" and the client type to "ANDROID".
            body.setType("QUESTION");

            viewModel.writeQuestion(body);
        }
    }

    /**
     * 用于填充布局之后初始化控件
     *
     * @param savedInstanceState 状态参数
     */
    @Override
    public void initViews(Bundle savedInstanceState) {

        applyTitle(getString(R.string.people_center_commit_question));

        binding.tvSubmit.setOnClickListener(this);
        // No request code or camera option is set, so both keep the helper's defaults.
        imageSelector = new ImageSelectHelper();

        // Selected images go into siv, capped at 4.
        imageSelector.attach(this, binding.siv, 4);

        binding.etQuestion.requestFocus();
        binding.etQuestion.showKeyboard();

        // The FormChecker watches only the title input; the detail field does not affect it.
        FormChecker.newInstance().setSubmitButton(binding.tvSubmit).addInput(binding.etQuestion).start();
    }

    @Override
    protected boolean usesLightStatusBar() {
        return true;
    }

    /**
     * 图片选择后的回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored; the helper receives requestCode so it can match
        // the result.
        if (resultCode == RESULT_OK) {
            imageSelector.onActivityResult(requestCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        // tv_submit is the only view given this listener here.
        if (v.getId() == R.id.tv_submit) {
            submitQuestion();
        }
    }
}
