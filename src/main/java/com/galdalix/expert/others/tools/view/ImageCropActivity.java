/*
 * Loads the image URI from the launching intent into a crop view and returns either the cropped
 * image or a request to choose again. Pressing OK shows loading, disables both buttons and saves
 * the crop asynchronously to a cache file. The completion listener then re-enables the buttons and
 * either returns the crop URI with RESULT_OK or shows a failure toast. Pressing rechoose returns
 * RESULT_OK with null data.
 */
package com.galdalix.expert.others.tools.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.common.base.base.base.BaseBindingActivity;
import com.common.base.base.base.BaseViewModel;
import com.galbetra.android.lib.util.ToastUtils;
import com.galdalix.expert.others.R;
import com.galdalix.expert.others.databinding.OthersActivityImageCropBinding;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;

import com.github.mzule.activityrouter.annotation.Router;

@Router("ImageCrop")
public class ImageCropActivity extends BaseBindingActivity<OthersActivityImageCropBinding, BaseViewModel> implements View.OnClickListener {

    @Override
    protected OthersActivityImageCropBinding createBinding() {
        return OthersActivityImageCropBinding.inflate(getLayoutInflater());
    }

    @Override
    protected BaseViewModel createViewModel() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.others_activity_image_crop;
    }

    @Override
    protected int getThemeColor() {
        return getResources().getColor(R.color.common_black);
    }

    @Override
    public void initViews(final Bundle savedInstanceState) {

        // The intent's data is the source image. It is loaded off the main thread.
        Uri imgUri = getIntent().getData();
        binding.civCropImage.setImageUriAsync(imgUri);
        // Fires after saveCroppedImageAsync finishes, whether the save succeeded or failed.
        binding.civCropImage.setOnCropImageCompleteListener((cropImageView, result) -> onCropComplete(cropImageView, result));

        binding.btnOk.setOnClickListener(this);
        binding.btnRechrose.setOnClickListener(this);
    }

    /**
     * Set output Image and finish this activity
     */
    private void onCropComplete(CropImageView cropImageView, CropImageView.CropResult cropResult) {
        if (cropResult.isSuccessful()) {
            hideLoading();
            setButtonsEnabled(true);
            Uri data = cropResult.getUri();

            Intent intent = getIntent();
            // Reuses the launching intent, replacing its data with the URI of the saved crop.
            intent.setData(data);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            hideLoading();
            setButtonsEnabled(true);
            // The activity stays open with its buttons re-enabled, so the user can try again.
            ToastUtils.showToast(getContext(),getString(R.string.interception_failure));
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_ok) {
            showLoading();
            // The cache file name is fixed, so each crop overwrites the previous output.
            Uri outputUri = Uri.fromFile(new File(getContext().getCacheDir(), "cropped"));
            // Get crop
            binding.civCropImage.saveCroppedImageAsync(outputUri);
            // Both buttons stay disabled until onCropComplete runs, which prevents a second save
            // or a rechoose during the save.
            setButtonsEnabled(false);
        } else if (i == R.id.btn_rechrose) {
            Intent intent = getIntent();
            // RESULT_OK with null data lets the caller tell this apart from a finished crop, which
            // always carries a URI.
            intent.setData(null);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    private void setButtonsEnabled(boolean enabled) {
        binding.btnRechrose.setEnabled(enabled);
        binding.btnOk.setEnabled(enabled);
    }

    @Override
    protected void observeViewModel() {
        super.observeViewModel();

    }
}
