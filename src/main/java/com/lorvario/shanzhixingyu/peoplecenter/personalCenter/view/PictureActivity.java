/*
 * Shows one image full screen on a black theme. The URL comes from the "EXTRA_IMAGE_URL" extra and
 * is loaded into an image view named "picture" for shared-element transitions. Tapping the
 * background closes the screen through finishAfterTransition, so the image can animate back to
 * where it was launched from. The screen has no view model and observes nothing beyond its base
 * class.
 */
package com.lorvario.shanzhixingyu.peoplecenter.personalCenter.view;

import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;

import com.common.base.base.base.BaseBindingActivity;
import com.common.base.base.base.BaseViewModel;
import com.common.base.util.ImageLoader;
import com.galbetra.android.lib.util.KeyboardUtils;
import com.galdalix.expert.peoplecenter.R;
import com.galdalix.expert.peoplecenter.databinding.PeopleCenterActivityPictureBinding;

import com.github.mzule.activityrouter.annotation.Router;

/**
 * description: 头像图片大图
 */
@Router("personalCenter/picture")
public class PictureActivity extends BaseBindingActivity<PeopleCenterActivityPictureBinding, BaseViewModel> implements View.OnClickListener {
    @Override
    protected void exitActivity() {
        KeyboardUtils.hideKeyboard(this);
        ActivityCompat.finishAfterTransition(this);
    }

    @Override
    protected PeopleCenterActivityPictureBinding createBinding() {
        return PeopleCenterActivityPictureBinding.inflate(getLayoutInflater());
    }

    @Override
    protected BaseViewModel createViewModel() {
        // A null view model means the screen only displays the passed URL.
        return null;
    }

    @Override
    protected int getThemeColor() {
        return getResources().getColor(R.color.common_black);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The transition name must equal the one set by the launching screen, or no shared-element
        // animation links the two views.
        ViewCompat.setTransitionName(binding.ratioIvAvatar, "picture");
        // When the extra is absent, the URL is null and it is passed to ImageLoader as null.
        String url = getIntent().getStringExtra("EXTRA_IMAGE_URL");
        ImageLoader.loadDefault(this.getContext(), url, binding.ratioIvAvatar);
        // Only the background closes the screen; taps on the image itself are not handled here.
        binding.bg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.bg) {
            exitActivity();
        }
    }

    @Override
    protected void observeViewModel() {
        super.observeViewModel();
    }
}
