/*
 * Shows recognised text in an editable field and returns it to the caller. The title bar's
 * complete action sends back the edited text under EXTRA_CONTENT. The retake row sends
 * RETAKE_PHOTO_VALUE under the same key instead. Both paths reuse the launching intent with
 * RESULT_OK, so the caller tells them apart only by comparing the value with RETAKE_PHOTO_VALUE.
 */
package com.galdalix.expert.others.tools.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.common.base.base.base.BaseBindingActivity;
import com.common.base.base.base.BaseViewModel;
import com.common.base.init.AppSessionStore;
import com.common.base.util.TextViewUtils;
import com.galdalix.expert.others.R;
import com.galdalix.expert.others.databinding.OthersActivityOcrresultEditBinding;

import com.github.mzule.activityrouter.annotation.Router;

/**
 * Text recognization 结果页面
 * <p>
 * OCR识别结果Wrapper
 */
@Router("OCRResultEdit")
public class OCRResultEditActivity extends BaseBindingActivity<OthersActivityOcrresultEditBinding, BaseViewModel> implements View.OnClickListener {

    /**
     * Intent key used both for the incoming recognised text and for the value sent back.
     */
    public static final String EXTRA_CONTENT = "KEY_CONTENT";
    /**
     * Value returned under EXTRA_CONTENT when the user asks to retake the photo instead of
     * confirming the text.
     */
    public static final String RETAKE_PHOTO_VALUE = "RETAKE_PHOTO";

    /**
     * No-op listener used for the first setRightText call.
     */
    private static void onEmptyAction(View view) {
        // do nothing
    }

    @Override
    protected OthersActivityOcrresultEditBinding createBinding() {
        return OthersActivityOcrresultEditBinding.inflate(getLayoutInflater());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.others_activity_ocrresult_edit;
    }

    @Override
    protected BaseViewModel createViewModel() {
        return null;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        setupActions();

        // 显示识别内容
        String content = getIntent().getStringExtra(EXTRA_CONTENT);
        TextViewUtils.setTextOrEmptyValue(binding.etContent,content);
        binding.llRetakePhoto.setOnClickListener(this);

    }

    private void setupActions() {
        setupTitleBar(AppSessionStore.getInstance().getStringById(R.string.others_scan_result), false);
        // setRightText is called twice. The second call supplies the complete label and the
        // confirm handler.
        titleBar.setRightText("", OCRResultEditActivity::onEmptyAction);
        titleBar.setRightText(AppSessionStore.getInstance().getStringById(R.string.others_complete), this::onConfirmClick);
    }

    /**
     * 点击完成按钮，返回数据
     */
    private void onConfirmClick(View v) {
        // Whatever is currently in the field is returned, which may be empty.
        String content = binding.etContent.getText().toString();

        Intent data = getIntent();
        data.putExtra(EXTRA_CONTENT, content); // send back
        this.setResult(Activity.RESULT_OK, data);
        finish(); // quit the Activity
    }

    @Override
    public void onClick(View v) {
        // A null view would fail on getId, so it is ignored.
        if (v == null) {
            return;
        }

        int i = v.getId();
        if (i == R.id.ll_retake_photo) {
            Intent data = getIntent();
            data.putExtra(EXTRA_CONTENT, RETAKE_PHOTO_VALUE); // send back
            this.setResult(Activity.RESULT_OK, data);
            finish(); // quit the Activity

        }
    }

    @Override
    protected void observeViewModel() {
        super.observeViewModel();
    }
}
