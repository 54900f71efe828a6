/*
 * Shows the user's avatar and lets them replace it. Tapping the change button opens the image
 * selector, or the permission dialog if the privacy agreement is not accepted. The picked file
 * goes to the crop screen, and the crop result is resolved to a local path for the view model's
 * uploadAvatar. Three view-model values are observed: accountInfo shows the current photo,
 * avatarFilePath starts an upload whose URL goes to updateAvatar, and avatarUrl confirms the save,
 * after which the file kept in imagePath is displayed.
 */
package com.lorvario.shanzhixingyu.peoplecenter.personalCenter.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.common.base.base.base.BaseBindingActivity;
import com.common.base.init.AppSessionStore;
import com.common.base.model.AccountInfo;
import com.common.base.model.UploadInfo;
import com.common.base.util.business.EventPoster;
import com.common.base.util.TextFormatUtils;
import com.common.base.util.ImageLoader;
import com.common.base.util.upload.UploadUtil;
import com.lorvario.shanzhixingyu.peoplecenter.personalCenter.viewmodel.PersonalInfoViewModel;
import com.galbetra.android.lib.util.ToastUtils;
import com.galbetra.android.lib.util.file.AppFileUtil;
import com.galbetra.android.lib.util.file.MediaUriUtil;
import com.galdalix.expert.peoplecenter.R;
import com.galdalix.expert.peoplecenter.databinding.PeopleCenterActivityAvatarBinding;

import java.io.File;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import com.github.mzule.activityrouter.annotation.Router;

@Router("personalCenter/avatar")
public class AvatarActivity extends BaseBindingActivity<PeopleCenterActivityAvatarBinding, PersonalInfoViewModel> implements View.OnClickListener {

    private String imagePath;
    private AccountInfo accountInfo;
    /**
     * These request codes tell the picker result apart from the crop result in onActivityResult,
     * so they must differ.
     */
    private final int pickRequestCode = 37;
    private final int cropRequestCode = 38;

    @Override
    protected int getThemeColor() {
        return getResources().getColor(R.color.common_black);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        applyTitle(getString(R.string.people_center_personal_avatar));
        // Requests the account info; showAccountInfo receives it through the accountInfo observer.
        viewModel.refreshAccountInfo();
        binding.tvChangeAvatar.setOnClickListener(this);
    }

    @Override
    protected boolean usesLightStatusBar() {
        return true;
    }

    @Override
    protected PersonalInfoViewModel createViewModel() {
        return new ViewModelProvider(this).get(PersonalInfoViewModel.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled pick or crop leaves the avatar
        // unchanged.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == pickRequestCode) {
                // The selector returns its paths under the select_result key, and only the first
                // path is sent to cropping.
                List<String> paths =  data.getStringArrayListExtra("select_result");
                if(paths.size()>0){
                    Uri fileuri = AppFileUtil.getFileUri(paths.get(0),getContext());
                    // Resolves the crop screen by its router name and gives it the file URI as
                    // data; its result comes back under cropRequestCode.
                    Intent intent1 = app.router.Router.resolveIntent(getContext(),"imageCropUtil");
                    intent1.setData(fileuri);
                    startActivityForResult(intent1, cropRequestCode);
                }
                return;
            }
            if (requestCode == cropRequestCode) {
                // The progress indicator stays visible until uploadAvatar calls hideProgress when
                // avatarFilePath is delivered.
                showProgress();
                String filePath = data.getStringExtra("path");
                String realPathFromUri = "";
                // On Android Q and later, the cropped content URI is copied into the cache to get
                // a readable file path. Older versions resolve the URI to its real path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    File file = MediaUriUtil.copyContentToCache(this, Uri.parse(filePath));
                    realPathFromUri = file.getPath();
                } else {
                    realPathFromUri = MediaUriUtil.getRealPathFromUri(AppSessionStore.getInstance().getContext(), Uri.parse(filePath));
                }
                viewModel.uploadAvatar(realPathFromUri);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (R.id.tv_change_avatar == view.getId()) {
            // Image picking is only allowed after the privacy agreement is accepted; otherwise the
            // permission dialog is shown.
            if (AppSessionStore.getInstance().isPrivacyAgreementV2()) {
                MultiImageSelector.newInstance()
                        .setShowCamera(true)
                        .setMosaic(false)
                        .setSelectCountMode(0)
                        .startForResult(this, pickRequestCode);
            } else {
                AppSessionStore.getInstance().showPermissionDialog(this);
            }
        }
    }

    @Override
    protected void observeViewModel() {
        super.observeViewModel();
        viewModel.accountInfo.observe(this, this::showAccountInfo);
        viewModel.avatarFilePath.observe(this, this::uploadAvatar);
        viewModel.avatarUrl.observe(this, this::onAvatarSaved);
    }

    @Override
    protected PeopleCenterActivityAvatarBinding createBinding() {
        return PeopleCenterActivityAvatarBinding.inflate(getLayoutInflater());
    }

    /**
     * Keeps the account info, posts a base-info refresh event and loads the profile photo into the
     * avatar view.
     */
    public void showAccountInfo(AccountInfo info) {
        accountInfo = info;
        EventPoster.postRefreshBaseInfo();
        ImageLoader.loadDefault(getContext(), info.profilePhoto, binding.ratioIvAvatar);
    }

    /**
     * An empty path means image handling failed, so a failure toast is shown instead of an upload.
     */
    public void uploadAvatar(String filePath) {
        hideProgress();
        if (!TextUtils.isEmpty(filePath)) {
            imagePath = filePath;
            // Asks the media scanner to index the file before it is uploaded.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));
            UploadUtil.getInstance().uploadPath(filePath, new UploadUtil.DefaultOnResult(getContext()) {
                @Override
                public void onUploaded(List<UploadInfo> fileList) {
                    // Only the first uploaded file's URL is saved as the avatar.
                    viewModel.updateAvatar(fileList.get(0).url);
                }
            });
        } else {
            ToastUtils.showNonNullToast(getContext(), getString(R.string.people_center_handle_image_failure));
        }
    }

    /**
     * Ignores an empty URL. Otherwise it shows a success toast and displays the local file from
     * imagePath rather than downloading the URL.
     */
    public void onAvatarSaved(String avatarUrl) {
        if (TextFormatUtils.isEmptyOrNull(avatarUrl)) {
            return;
        }
        ToastUtils.showSuccessToast(AvatarActivity.this, getString(R.string.people_center_refresh_success));
        ImageLoader.loadFile(getContext(), new File(imagePath), binding.ratioIvAvatar);
    }
}
