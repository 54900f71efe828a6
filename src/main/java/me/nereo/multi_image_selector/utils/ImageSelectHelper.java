package me.nereo.multi_image_selector.utils;

import android.app.Activity;
import android.content.Intent;

import com.common.base.view.widget.SelectImageView;

import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * Joins a SelectImageView to the image selector: its add button opens the selector for the
 * images still allowed, and the selector's result (through the activity's onActivityResult) is
 * handed to the view.
 */
public class ImageSelectHelper {

    private static final int DEFAULT_REQUEST_CODE = 300;

    private SelectImageView selectImageView;
    private boolean showCamera = true;
    private int requestCode = DEFAULT_REQUEST_CODE;

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void attach(Activity activity, SelectImageView view, int maxCount) {
        this.selectImageView = view;
        view.setMaxCount(maxCount);
        view.setOnAddClickListener(v -> MultiImageSelector.newInstance()
                .setShowCamera(showCamera)
                .setMaxSelectCount(view.getRemainCount())
                .setSelectCountMode(1)
                .startForResult(activity, requestCode));
    }

    public void onActivityResult(int requestCode, Intent data) {
        if (requestCode != this.requestCode || data == null || selectImageView == null) {
            return;
        }
        ArrayList<String> paths = data.getStringArrayListExtra("select_result");
        if (paths != null) {
            selectImageView.addPaths(paths);
        }
    }
}
