/*
 * Shows a document described by intent extras. A local path is copied to the external cache and
 * shown at once, while a URL goes through DocDetailViewModel, whose file, unavailable, progress,
 * error and length LiveData streams drive the UI. Image types are sent to a picture preview
 * instead. PDFs render in an embedded PdfFragment, and any other type gets a button that opens the
 * file in another app. The flags isDownloadSuccess, hasCanceled and isOpenByApp are shared by the
 * click, progress and display handlers, and they decide whether exiting cancels the download,
 * whether late results are shown, and what the reload button does.
 */
package com.galdalix.expert.others.doc;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.lifecycle.ViewModelProvider;

import com.common.base.base.base.BaseBindingActivity;
import com.common.base.base.base.BaseFragment;
import com.common.base.event.DocErrorEvent;
import com.common.base.event.WebReloadEvent;
import com.common.base.init.AppSessionStore;
import com.common.base.util.TextFormatUtils;
import com.common.base.util.TextViewUtils;
import com.galbetra.android.lib.util.LogUtils;
import com.galbetra.android.lib.util.ToastUtils;
import com.galbetra.android.lib.util.ViewAnimations;
import com.galbetra.android.lib.util.file.AppFileUtil;
import com.galbetra.android.lib.util.file.FileTypeUtils;
import com.galbetra.android.lib.util.view.ViewUtils;
import com.galdalix.expert.others.R;
import com.galdalix.expert.others.databinding.OthersActivityDocBinding;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.router.Router;

@com.github.mzule.activityrouter.annotation.Router("doc/detail")
public class DocDetailActivity extends BaseBindingActivity<OthersActivityDocBinding, DocDetailViewModel> implements View.OnClickListener {

    /**
     * Extension derived from name. getFileIconRes and showFile compare it with the strings PDF,
     * PPT, DOC and XLS.
     */
    private String fileType;
    private String url;
    private String path;
    private String name;
    /**
     * 下载成功
     */
    private boolean isDownloadSuccess = false;
    /**
     * 取消下载
     */
    private boolean hasCanceled = false;
    /**
     * 需要用第三方app打开
     */
    private boolean isOpenByApp = false;
    /**
     * Cached copy of the local path. It stays null when the document comes from a URL or when the
     * copy fails.
     */
    private File file;
    /**
     * Last file passed to showFile. The open-with-app button falls back to it when file is null,
     * which is the downloaded case.
     */
    private File tempFile;
    /**
     * Measured pixel width of vProgressAll, set in onLayoutReady. While it is zero,
     * onDownloadProgress skips every update.
     */
    private int widthMax;
    /**
     * Kept so that onErrorEvent can remove the PDF fragment when rendering fails.
     */
    private BaseFragment pdfFragment;
    /**
     * Raw isTrack extra, read only by checkTrackFlag.
     */
    private String isTrack;
    @Override
    protected int getLayoutId() {
        return R.layout.others_activity_doc;
    }

    @Override
    protected OthersActivityDocBinding createBinding() {
        return OthersActivityDocBinding.inflate(getLayoutInflater());
    }

    @Override
    protected DocDetailViewModel createViewModel() {
        return new ViewModelProvider(this).get(DocDetailViewModel.class);
    }

    @Override
    protected void observeViewModel() {
        super.observeViewModel();
        // Each stream maps to one handler. LiveData delivers values on the main thread, and only
        // while this activity is at least started.
        viewModel.fileLiveData.observe(this, this::onFileFetch);
        viewModel.unavailableLiveData.observe(this, this::onFileUnavailable);
        viewModel.progressLiveData.observe(this, this::onDownloadProgress);
        viewModel.errorLiveData.observe(this, this::showError);
        viewModel.fileLengthLiveData.observe(this, this::updateFileSize);
    }

    @Override
    protected void exitActivity() {
        // Leaving before the download has succeeded cancels the call held by the ViewModel; a
        // download that finished is left alone.
        if (!isDownloadSuccess) {
            viewModel.cancelDownload(url);
        }
        super.exitActivity();
    }


    /**************************************
     **************************************
     ****************Activity**************
     **************************[Activity]**
     */


    @Override
    public void initViews(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        // path names a local file, url a remote one, and name supplies both the displayed name and
        // the extension used for type detection.
        path = getIntent().getStringExtra("path");
        name = getIntent().getStringExtra("name");
        url = getIntent().getStringExtra("url");
        isTrack = getIntent().getStringExtra("isTrack");
        fileType = FileTypeUtils.getNormalizedExtension(name);
        // Image types go to the picture preview with the url extra, and this activity is finished.
        if (FileTypeUtils.isImageType(fileType)) {
            openImagePreview(); // 用preview直接打开大图
            finish();
        }
        @DrawableRes int drawable = getFileIconRes(fileType);
        binding.ivType.setImageResource(drawable);
        TextViewUtils.setTextOrEmptyValue(binding.tvName, name);
        applyTitle(name);
        binding.ivCancel.setOnClickListener(this);
        binding.tvReload.setOnClickListener(this);
        // A local path takes precedence over url. The size comes from the cached copy and nothing
        // is downloaded; if the copy returns null, nothing is shown.
        if (!TextFormatUtils.isEmptyOrNull(path)) {
            file = AppFileUtil.copyToExternalCache(path, name, getContext());
            if (file != null) {
                long size = file.length();
                updateFileSize(size);
                showFile(file);
            }
        } else if (!TextUtils.isEmpty(url)) {
            // The size is fetched separately so its label can appear before any download. Loading
            // is posted until after layout so that vProgressAll has a measured width.
            viewModel.fetchFileLength(getContext(), url);
            binding.vProgressAll.post(this::onLayoutReady);
        } else {
            // With neither a path nor a url, only an error message is shown.
            showError(AppSessionStore.getInstance().getStringById(R.string.others_data_exception_url_is_null));
        }
    }

    private void checkTrackFlag() {
        TextUtils.equals(isTrack, "true");
    }


    /**************************************
     **************************************
     ****************Click*****************
     **************************[Click]**
     */

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Cancel puts the screen into a retry state. onDownloadProgress(null) uses its defaults of
        // 0 and 100, giving a bar width of widthMax*0/100 = 0. hasCanceled makes later showError
        // and showFile calls do nothing until reload clears it.
        if (i == R.id.iv_cancel) {
            hasCanceled = true;
            binding.tvReload.setText(AppSessionStore.getInstance().getStringById(R.string.others_download_again));
            onDownloadProgress(null);
            binding.rlProgerss.setVisibility(View.GONE);
            binding.tvNoSupportFileType.setVisibility(View.GONE);
            isOpenByApp = false;
            showReloadButton();
            viewModel.cancelDownload(url);
        } else if (i == R.id.tv_reload) {
            // Once showFile has chosen external opening, this button opens the file instead of
            // downloading it, preferring the local-path copy over the last shown file.
            if (isOpenByApp) {
                if (file != null) {
                    AppFileUtil.openFile(getContext(), file, fileType);
                } else if (tempFile != null) {
                    AppFileUtil.openFile(getContext(), tempFile, fileType);
                } else {
                    ToastUtils.showNonNullToast(getContext(), "文件为空");
                }
                return;
            }
            // Otherwise this is a retry: the flags are cleared and the download restarts from the
            // URL.
            hasCanceled = false;
            isDownloadSuccess = false;
            binding.tvReload.setVisibility(View.GONE);
            showProgress();
            viewModel.startDownload(getContext(), url);
        }
    }


    /**************************************
     **************************************
     **************EventHandler************
     **************************[EventHandler]**
     */


    @Override
    public void onDestroy() {
        // Unregistering before super stops EventBus from delivering further events to this
        // instance.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onErrorEvent(DocErrorEvent event) {
        // A PDF render failure posted by PdfFragment removes that fragment and shows the error
        // text.
        if (pdfFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(pdfFragment).commit();
        }
        showError(event.getText());
    }


    /**************************************
     **************************************
     **************ViewModel***************
     **************************[ViewModel]**
     */

    /**
     * 下载完成
     */
    public void onFileFetch(File file) {
        // A null file starts another download attempt instead of reporting an error.
        if (file == null) {
            LogUtils.logError("Exception file is null");
            viewModel.startDownload(getContext(), url);
        } else {
            showFile(file);
            // Marking success here keeps exitActivity from cancelling, and a WebReloadEvent is
            // posted to any other subscribers.
            isDownloadSuccess = true;
            checkTrackFlag();
            EventBus.getDefault().post(new WebReloadEvent());
        }
    }

    public void onFileUnavailable(Object obj) {
        // Called when the file type is not downloaded: visibility is swapped between the progress
        // area and the reload button, and the button is relabelled to ask for a download.
        ViewUtils.swapVisibility(binding.rlProgerss, binding.tvReload);
        binding.tvReload.setText(AppSessionStore.getInstance().getStringById(R.string.others_click_download));
    }

    /**
     * 更新下载进度
     */
    public void onDownloadProgress(HashMap<String, Long> progress) {
        // The defaults of 0 out of 100 give a zero-width bar when progress is null or an entry is
        // missing.
        long currentLength = 0;
        long contentLength = 100;
        if (progress != null) {
            try {
                currentLength = progress.get("currentLength");
                contentLength = progress.get("contentLength");
            } catch (NullPointerException e) {
                // a missing entry keeps its default value
            }
        }
        // Skips the update until the width has been measured, and avoids dividing by zero when the
        // reported length is 0.
        if (widthMax == 0 || contentLength == 0) {
            return;
        }
        // Multiplying before dividing keeps long precision. For example, widthMax 600 with 250 of
        // 1000 bytes gives 600*250/1000 = 150 px.
        long width = widthMax * currentLength / contentLength;
        ViewGroup.LayoutParams params = binding.vProgress.getLayoutParams();
        params.width = (int) width;
        binding.vProgress.setLayoutParams(params);
        // A full bar also counts as success, so exiting after the last progress tick does not
        // cancel.
        if (currentLength == contentLength) {
            isDownloadSuccess = true;
        }
    }

    /**
     * 页面加载布局完毕
     */
    private void onLayoutReady() {
        // Runs from the post in initViews, after layout, so getWidth is nonzero. Loading starts
        // only once that width is known, which keeps the progress math valid.
        if (binding.vProgressAll != null) {
            widthMax = binding.vProgressAll.getWidth();
            viewModel.loadFile(getContext(), url);
        }
    }


    public void showError(String errorStr) {
        // Errors that arrive after the user cancelled are suppressed.
        if (hasCanceled) {
            return;
        }
        binding.tvError.setVisibility(View.VISIBLE);
        TextViewUtils.setTextOrEmptyValue(binding.tvError, errorStr);
    }

    public void updateFileSize(long size) {
        String formatStr = AppSessionStore.getInstance().getStringById(R.string.others_file_size_placeholder);
        // Going through runOnUiThread lets this be called from any thread. The format string takes
        // a single argument, the formatted size.
        runOnUiThread(() -> setFileSizeText(formatStr, size));
    }


    /**************************************
     **************************************
     ****************Private***************
     **************************[Private]**
     */

    @DrawableRes
    private int getFileIconRes(String type) {
        // A null type, or any type not listed below, falls back to the unknown icon.
        if (type == null) {
            return R.drawable.others_doc_unknow;
        }
        switch (type) {
            case "PPT":
                return R.drawable.others_doc_ppt;
            case "DOC":
                return R.drawable.others_doc_word;
            case "PDF":
                return R.drawable.others_doc_pdf;
            case "XLS":
                return R.drawable.others_doc_execl;
            default:
                return R.drawable.others_doc_unknow;
        }
    }

    private void setFileSizeText(String formatStr, long size) {
        TextViewUtils.setTextOrEmptyValue(binding.tvFileSize, String.format(formatStr, TextFormatUtils.formatFileSize(size)));
    }

    private void showFile(File file) {
        // Once the user has cancelled, completed results are not displayed.
        if (hasCanceled) {
            return;
        }
        // Remembered for the open-with-app button.
        tempFile = file;
        // Switching on a String requires fileType to be non-null, or this throws
        // NullPointerException.
        switch (fileType) {
            case "PDF":
                // Only PDF is rendered in-app, and name becomes the fragment's title.
                pdfFragment = PdfFragment.newInstance(name, file.getPath());
                addFragment(pdfFragment);
                break;
            case "PPT":
            case "DOC":
            case "XLS":
            default:
                // The listed types fall through to the default. The reload button is relabelled
                // for opening in another app, and isOpenByApp switches what it does on click.
                binding.tvReload.setText(AppSessionStore.getInstance().getStringById(R.string.others_with_other_app));
                binding.tvNoSupportFileType.setVisibility(View.VISIBLE);
                ViewUtils.swapVisibility(binding.rlProgerss, binding.tvReload);
                isOpenByApp = true;//不支持的文件类型采用第三方软件打开
                break;
        }
    }

    protected void showProgress() {
        binding.rlProgerss.setVisibility(View.VISIBLE);
        // Fades the progress area in from transparent over 500 ms.
        Animator processLineAnimator = ViewAnimations.ofAlpha(binding.rlProgerss, 0.0f, 1.0f);
        processLineAnimator.setDuration(500);
        processLineAnimator.start();
    }

    private void showReloadButton() {
        binding.tvReload.setVisibility(View.VISIBLE);
        Animator reloadAnimator = ViewAnimations.ofAlpha(binding.tvReload, 0.0f, 1.0f);
        reloadAnimator.setDuration(500);
        reloadAnimator.start();
    }

    private void openImagePreview() {
        // The preview screen is resolved by its route string and receives only the url extra.
        Intent intent = Router.resolveIntent(this, "personalCenter/picture");
        intent.putExtra("EXTRA_IMAGE_URL", url);
        startActivity(intent);
    }

}
