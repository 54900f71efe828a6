package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description : 图片选择器 </p>
 */
public class MultiImageSelector {

    /**
     * Holds the object most recently built by newInstance; every setter writes into this
     * instance's intent and returns it.
     */
    private static MultiImageSelector instance;
    private Intent intent = new Intent();

    private MultiImageSelector() {

    }

    //create a instance
    public static MultiImageSelector newInstance() {
        // Each call replaces the shared instance, so configure and start one selector before
        // calling this again, because setters write into the newest instance's intent.
        instance = new MultiImageSelector();
        return instance;
    }

    /**
     * Trigger to start the multi image selector with the camera shown and single select mode.
     *
     * @param activity The activity
     * @param requestCode request code
     */
    public void startWithDefaults(Activity activity, int requestCode) {

        // Overwrites any show_camera and select_count_mode extras set earlier on this intent.
        setShowCamera(true)
                .setSelectCountMode(0);

        intent.setClass(activity, MultiImageSelectorActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * if show camera item. pick picture from camera or pick from images.
     */
    public MultiImageSelector setShowCamera(boolean isShowCamera) {
        instance.intent.putExtra("show_camera", isShowCamera);
        return instance;
    }

    public MultiImageSelector setMosaic(boolean isMosaic) {
        instance.intent.putExtra("mosaic", isMosaic);
        return instance;
    }

    /**
     * Whether to show the selected images.
     * @param isShow 是否显示
     * @return MultiImageSelector instance
     */
    public MultiImageSelector setShowSelected(boolean isShow){
        instance.intent.putExtra("show_selected", isShow);
        return instance;
    }

    /**
     * max select count, at least 1.
     * @return MultiImageSelector instance
     */
    public MultiImageSelector setMaxSelectCount(int count) {
        // Values below 1 are clamped. For example, 0 or -5 are stored as 1.
        if (count < 1) {
            count = 1;
        }
        instance.intent.putExtra("max_select_count", count);
        return instance;
    }

    /**
     * the default_list params specify the images that have been selected.
     * @return MultiImageSelector instance
     */
    public MultiImageSelector setDefaultList(List<String> defaultList) {
        // The list must be an ArrayList or null; any other List type makes this cast throw
        // ClassCastException.
        instance.intent.putStringArrayListExtra("default_list", (ArrayList<String>) defaultList);
        return instance;
    }

    /**
     * select count mode is multi mode or single mode.
     * @return MultiImageSelector instance
     */
    public MultiImageSelector setSelectCountMode(int mode) {
        instance.intent.putExtra("select_count_mode", mode);
        return instance;
    }

    /**
     * Trigger to start the mutli image selector fragment.
     *
     * @param activity The activity
     * @param requestCode request code
     */
    public void startForResult(Activity activity, int requestCode){
        intent.setClass(activity, MultiImageSelectorActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Trigger to start the mutli image selector fragment.
     *
     * @param fragment The fragment
     * @param requestCode request code
     */
    public void startForResultFromFragment(Fragment fragment, int requestCode){
        intent.setClass(fragment.getActivity(), MultiImageSelectorActivity.class);
        // Started through the fragment, so the result is delivered to that fragment's
        // onActivityResult with this requestCode.
        fragment.startActivityForResult(intent, requestCode);
    }


    /**
     * Trigger to start the mutli image selector fragment.
     *
     * @param fragment The fragment
     * @param resultLauncher The callback that handle the result returned by the selector
     */
    public void launchFromFragment(Fragment fragment, ActivityResultLauncher<Intent> resultLauncher){
        intent.setClass(fragment.getActivity(), MultiImageSelectorActivity.class);
        resultLauncher.launch(intent);
    }
}
