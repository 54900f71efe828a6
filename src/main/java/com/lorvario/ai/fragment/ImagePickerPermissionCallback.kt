/*
 * Opens a multi-select image picker once permission is granted. The picker keeps original images,
 * is capped at maxCount and shows gridColumns columns. Denied and undetermined results go to the
 * base class handling.
 */
package com.lorvario.ai.fragment

import android.app.Activity
import com.gavin.permission.PermissionCallback
import com.gavin.permission.PermissionDeniedInfo
import picker.ImagePicker

/**
 * 权限回调Callback
 */
class ImagePickerPermissionCallback(
    private val maxCount: Int,
    private val gridColumns: Int,
    private val fragment: AiWebFragment
) : PermissionCallback() {

    /**
     * requireActivity throws if the fragment is detached by the time the grant arrives.
     */
    override fun onGranted() {
        // 授权后打开图片选择
        ImagePicker.builder()
            .setMultiSelect(true)
            .setOriginal(true)
            .setMaxCount(maxCount)
            .setColumnCount(gridColumns)
            .start(fragment.requireActivity(), 530)
    }


    override fun onDenied(activity: Activity?, deniedInfo: PermissionDeniedInfo?, vararg permissions: String) =
        super.onDenied(activity, deniedInfo, *permissions)

    override fun onUndetermined(activity: Activity?) = super.onUndetermined(activity)
}
