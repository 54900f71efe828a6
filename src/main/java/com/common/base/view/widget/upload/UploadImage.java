/*
 * Shows one image being uploaded, with a progress bar, an error label that retries when tapped,
 * and a delete button, and reports taps and upload results to an OnImageClickListener.
 * setUploadPath starts the upload through UploadUtil and remembers the path for retries. The
 * callback's progress events store a percentage and post progressUpdater to the handler, which
 * redraws the bar and fades the image in. The start, error and success callbacks switch whether
 * the bar or the error label is shown. The done flag and progress value are shared by the
 * callback, the posted runnable and the click handler.
 */
package com.common.base.view.widget.upload;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.common.base.R;
import com.common.base.model.UploadInfo;
import com.common.base.util.TextFormatUtils;
import com.common.base.util.upload.UploadUtil;

import java.util.List;

/**
 * 上传图片显示控件
 */
public class UploadImage extends FrameLayout implements View.OnClickListener {
    /**
     * done gates image taps and is passed to onDeleteClick; onStart and onError reset it, and
     * onSuccess sets it.
     */
    private ImageView  imageView;
    private ImageView  deleteView;
    private ProgressBar progressBar;
    private TextView    errorView;
    private String interNetUrl;
    private String nativeUrl;
    private OnImageClickListener listener;
    private String               tagKey;
    private String               tagValue;
    private String               uploadPath;
    private boolean done     = false;
    private int     progress = 0;
    /**
     * Created on the looper of the constructing thread, normally the UI thread, so posted progress
     * redraws run there.
     */
    private Handler handler  = new Handler();
    /**
     * Reads the shared progress and done fields only when it runs, so several posts in a row all
     * draw the latest value. Until done, the alpha grows with progress up to 220: progress 50
     * gives 220 * 50 / 100 = 110. Once done, the alpha jumps to 255.
     */
    Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            progressBar.setProgress(progress);
            if (done) {
                imageView.setImageAlpha(255);
            } else {
                int alpha = (220 * progress) / 100;
                imageView.setImageAlpha(alpha);
            }
        }
    };

    public UploadImage(Context context) {
        super(context);
        initView(context);
    }

    public UploadImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UploadImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public UploadImage(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.common_fl_add_photo, this, true);
        imageView = view.findViewById(R.id.iv_img);
        deleteView = view.findViewById(R.id.iv_delete);
        progressBar = view.findViewById(R.id.progress);
        errorView = view.findViewById(R.id.tv_error);
        deleteView.setOnClickListener(this);
        imageView.setOnClickListener(this);
        errorView.setOnClickListener(this);
        // The image starts almost transparent (40 of 255), so it looks pending until an upload
        // succeeds or markDone or setDone is called.
        imageView.setImageAlpha(40);
    }

    public ImageView getImg() {
        return imageView;
    }

    /**
     * Returns an empty string when TextFormatUtils.isEmptyOrNull reports the field empty;
     * setInterNetUrl applies the same check on input.
     */
    public String getInterNetUrl() {
        if (TextFormatUtils.isEmptyOrNull(interNetUrl)) {
            return "";
        }
        return interNetUrl;
    }

    public String getNativeUrl() {
        if (TextFormatUtils.isEmptyOrNull(nativeUrl)) {
            return "";
        }
        return nativeUrl;
    }

    public String getTagValue() {
        return tagValue;
    }

    public void hideDelete() {
        deleteView.setVisibility(View.GONE);
    }

    /**
     * Sets full opacity whatever flag is passed, so markDone(false) makes the image fully opaque
     * while image taps stay blocked.
     */
    public void markDone(boolean done) {
        this.done = done;
        imageView.setImageAlpha(255);
    }

    public boolean isDone() {
        return done;
    }

    public void setTagKeyAndValue(String key, String value) {
        tagKey = key;
        tagValue = value;
    }

    /**
     * Without a listener nothing happens, not even the retry on the error label. Image taps reach
     * the listener only once done is true.
     */
    @Override
    public void onClick(View v) {
        if (listener != null) {
            int id = v.getId();
            if (id == R.id.iv_img) {
                if (done) {
                    listener.onClick(v);
                }
            } else if (id == R.id.iv_delete) {
                listener.onDeleteClick(v, done);
            } else if (id == R.id.tv_error) {
                // Retries by starting a new upload of the last stored path.
                setUploadPath(uploadPath);
            }
        }
    }

    public void showDelete() {
        deleteView.setVisibility(View.VISIBLE);
    }

    /**
     * 外部调用标记上传结束
     */
    public void setDone(boolean done) {
        this.done = done;
        imageView.setImageAlpha(255);
    }


    /**
     * 外部调用设置联网路径
     */
    public void setInterNetUrl(String url) {
        // Empty input is ignored and any URL already held is kept, whereas setNativeUrl below
        // overwrites with an empty string.
        if (TextFormatUtils.isEmptyOrNull(url)) {
            return;
        }
        this.interNetUrl = url;
    }


    /**
     * 外部调用设置本地路径
     */
    public void setNativeUrl(String url) {
        if (TextFormatUtils.isEmptyOrNull(url)) {
            this.nativeUrl = "";
        } else {
            this.nativeUrl = url;
        }
    }

    /**
     * 设置点击监听
     */
    public void setOnClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    /**
     * 上传入口
     */
    public void setUploadPath(String path) {
        // Stored before the upload begins, so a tap on the error label can send the same path
        // again.
        uploadPath = path;
        UploadUtil.getInstance().uploadPath(path, new UploadUtil.UploadCallback() {
            @Override
            public void onBytesProgress(long uploaded, long total, boolean isImage) {
                // Scales to 0..99, so the bar never reads 100 from byte progress alone. For 512 of
                // 1024 bytes: 99 * 512 / 1024 = 49. The multiplication is done in long before the
                // division.
                progress = (int) (99 * uploaded / total);
                handler.post(progressUpdater);
            }

            @Override
            public void onError(String msg) {
                // Returns the image to the dimmed pending look and replaces the bar with the error
                // label, which retries when tapped.
                done = false;
                imageView.setImageAlpha(40);
                progressBar.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onUploaded(List<UploadInfo> uploadInfos) {
                if (listener != null) {
                    // Takes the first entry's key as the network URL, so the list must not be
                    // empty. The URL is stored only when a listener is set.
                    interNetUrl = uploadInfos.get(0).key;
                    listener.onUploaded(uploadInfos);
                }
            }

            @Override
            public void onProgress(int progress, boolean isImage) {
                // Qualified with UploadImage.this because the parameter has the same name as the
                // field.
                UploadImage.this.progress = progress;
                handler.post(progressUpdater);
            }


            @Override
            public void onStart() {
                // Resets the view for each attempt, retries included: bar shown at zero, error
                // label hidden, image dimmed, image taps blocked.
                progressBar.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                imageView.setImageAlpha(40);
                progressBar.setProgress(0);
                done = false;
            }


            @Override
            public void onSuccess() {
                // Hides both the bar and the error label and marks the upload finished, which lets
                // image taps through to the listener.
                progressBar.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                imageView.setImageAlpha(255);
                done = true;
            }
        });
    }

    /**
     * Receives image taps (only after completion), delete taps together with the done flag, and
     * the upload results.
     */
    public interface OnImageClickListener {
        void onClick(View v);

        void onDeleteClick(View v, boolean done);

        void onUploaded(List<UploadInfo> infos);
    }
}
