/*
 * Routed screen that crops the image passed as the intent's data URI and returns the saved crop to
 * the caller. The title bar's save action starts an asynchronous save to a new image URI. The
 * completion listener then either returns RESULT_OK with the crop's URI in the path extra, or
 * shows a failure toast and stays open.
 */
package com.lorvario.shanzhixingyu.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.common.base.base.base.BaseBindingActivity;
import com.common.base.base.base.BaseViewModel;
import com.common.base.init.AppSessionStore;
import com.lorvario.shanzhixingyu.R;
import com.lorvario.shanzhixingyu.databinding.ActivityImageCropUtilBinding;
import com.galbetra.android.lib.util.ToastUtils;
import com.galbetra.android.lib.util.file.MediaUriUtil;
import com.theartofdev.edmodo.cropper.CropImageView;

import com.github.mzule.activityrouter.annotation.Router;

@Router("imageCropUtil")
public class ImageCropUtilActivity extends BaseBindingActivity<ActivityImageCropUtilBinding, BaseViewModel> {
    @Override
    protected ActivityImageCropUtilBinding createBinding() {
        return ActivityImageCropUtilBinding.inflate(getLayoutInflater());
    }

    @Override
    protected BaseViewModel createViewModel() {
        return null;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        applyTitle(getString(R.string.share_to_friend_pic_title));
        titleBar.setRightText(AppSessionStore.getInstance().getStringById(R.string.save), this::onCropClick);
        // The modeFree extra defaults to false, which keeps the crop box at a fixed aspect ratio;
        // passing true lets it be resized freely.
        boolean free = getIntent().getBooleanExtra("modeFree", false);
        binding.civCropImage.setFixedAspectRatio(!free);
        Uri uri = getIntent().getData();
        binding.civCropImage.setImageUriAsync(uri);
        binding.civCropImage.setOnCropImageCompleteListener(new CropImageView.OnCropImageCompleteListener() {
            @Override
            public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
                if (result.isSuccessful()) {
                    hideLoading();
                    // The launching intent is reused as the result, so the caller gets back its
                    // own extras plus path.
                    Intent intent = getIntent();
                    // A null result URI yields an empty path string.
                    intent.putExtra("path", result.getUri() != null ? result.getUri().toString() : "");
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    hideLoading();
                    ToastUtils.showToast(ImageCropUtilActivity.this.getContext(), AppSessionStore.getInstance().getStringById(R.string.load_failed));
                }
            }
        });
    }

    private void onCropClick(View v) {
        // The loading indicator shown here is hidden in the completion listener for both outcomes.
        showLoading();
        // The name is the current time in milliseconds followed by crop_image.
        Uri output = MediaUriUtil.createImageUri(this, System.currentTimeMillis() + "crop_image");
        binding.civCropImage.saveCroppedImageAsync(output);
    }
}
