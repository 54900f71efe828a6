/*
 * Keeps a row of picked images that start uploading as soon as they are added. An add button shows
 * only while there is room. addPaths makes an UploadImage for each path, wires up preview and
 * delete, inserts it into imageGroup and starts its upload. refresh brings the add button, the
 * count text and the tip up to date after every change. The images list is the single ordered
 * record that preview, validation and getList read.
 */
package com.common.base.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.base.R;
import com.common.base.model.UploadInfo;
import com.common.base.util.ImageLoader;
import com.common.base.view.widget.upload.UploadImage;
import com.galbetra.android.lib.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.utils.ImagePreviewUtils;

/**
 * Picked images, each uploaded at once (UploadImage), with an add button while fewer than the
 * maximum are held. getList gives the uploaded addresses.
 */
public class SelectImageView extends LinearLayout {

    private final LinearLayout imageGroup;
    private final View addView;
    private final TextView countView;
    private final TextView tipView;
    private final List<UploadImage> images = new ArrayList<>();
    /**
     * Defaults to 4. Lowering it with setMaxCount keeps images already held, so getRemainCount can
     * become negative and addPaths then adds nothing.
     */
    private int maxCount = 4;

    public SelectImageView(Context context) {
        this(context, null);
    }

    public SelectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.common_select_image, this, true);
        imageGroup = findViewById(R.id.ll_image_group);
        addView = findViewById(R.id.iv_add_image);
        countView = findViewById(R.id.tv_count_and_limit);
        tipView = findViewById(R.id.tv_right_tip);
        // Run here so the add button, count and tip match the empty list and the default maximum
        // before any caller changes them.
        refresh();
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        refresh();
    }

    /** How many more images may be added. */
    public int getRemainCount() {
        return maxCount - images.size();
    }

    public void setOnAddClickListener(OnClickListener listener) {
        addView.setOnClickListener(listener);
    }

    /** Shows the picked files (up to the maximum) and starts their upload. */
    public void addPaths(List<String> paths) {
        for (String path : paths) {
            // Paths past the remaining room are dropped without notice. With a maximum of 4, two
            // held and five paths passed, only the first two paths are added.
            if (getRemainCount() <= 0) {
                break;
            }
            UploadImage image = new UploadImage(getContext());
            image.setNativeUrl(path);
            ImageLoader.loadThumbnail(getContext(), path, image.getImg());
            image.setOnClickListener(new UploadImage.OnImageClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is looked up at click time, so images deleted earlier in the
                    // list are already accounted for when the preview opens.
                    ImagePreviewUtils.openImagePreview(getContext(), getNativeList(), images.indexOf(image));
                }

                @Override
                public void onDeleteClick(View v, boolean done) {
                    // Removing the image from both the list and the group keeps them aligned.
                    // refresh then shows the add button again once the count is below the maximum.
                    images.remove(image);
                    imageGroup.removeView(image);
                    refresh();
                }

                @Override
                public void onUploaded(List<UploadInfo> infos) {
                }
            });
            images.add(image);
            // Inserting at childCount - 1 puts the image before the group's last child, so
            // whatever the layout places last stays at the end and the new image follows those
            // added before it.
            imageGroup.addView(image, imageGroup.getChildCount() - 1);
            image.setUploadPath(path);
        }
        refresh();
    }

    private void refresh() {
        addView.setVisibility(images.size() < maxCount ? VISIBLE : GONE);
        countView.setText(getResources().getString(R.string.select_image_count_and_limit, images.size(), maxCount));
        tipView.setText(getResources().getString(R.string.select_image_tip, maxCount));
    }

    private List<String> getNativeList() {
        List<String> list = new ArrayList<>();
        for (UploadImage image : images) {
            list.add(image.getNativeUrl());
        }
        return list;
    }

    /**
     * An empty list counts as all uploaded, so isValid passes when no image was picked.
     */
    public boolean isAllUploaded() {
        for (UploadImage image : images) {
            if (!image.isDone()) {
                return false;
            }
        }
        return true;
    }

    /** True when every image is uploaded; else says so. */
    public boolean isValid() {
        if (isAllUploaded()) {
            return true;
        }
        ToastUtils.showToast(getContext(), getResources().getString(R.string.select_image_uploading));
        return false;
    }

    /** The uploaded addresses, in the order shown. */
    public List<String> getList() {
        List<String> list = new ArrayList<>();
        for (UploadImage image : images) {
            if (image.isDone()) {
                // Images still uploading are skipped, so the list can be shorter than the row
                // shown; check isValid first when every image must be included.
                list.add(image.getInterNetUrl());
            }
        }
        return list;
    }
}
