/*
 * View binding for the crop screen layout. inflate builds the view tree detached, optionally adds
 * it to a parent, and hands it to bind. bind looks up the head bar and the crop view by id and
 * throws if either is absent. The binding then keeps the root and both views for the activity.
 */
package com.lorvario.shanzhixingyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.common.base.view.widget.XItemHeadLayout;
import com.theartofdev.edmodo.cropper.CropImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvario.shanzhixingyu.R;

/**
 * Binds the activity_image_crop_util layout: the head bar over the image to crop (ImageCropUtilActivity).
 */
public final class ActivityImageCropUtilBinding implements ViewBinding {
  /**
   * The layout's root, which bind casts to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XItemHeadLayout xiHead;

  @NonNull
  public final CropImageView civCropImage;

  private ActivityImageCropUtilBinding(@NonNull LinearLayout rootView, @NonNull XItemHeadLayout xiHead, @NonNull CropImageView civCropImage) {
    this.rootView = rootView;
    this.xiHead = xiHead;
    this.civCropImage = civCropImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageCropUtilBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageCropUtilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached and only then added, so the root passed to bind is the layout's own
    // root and not the parent.
    View root = inflater.inflate(R.layout.activity_image_crop_util, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageCropUtilBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block keeps the id being looked up in id. A missing view breaks out with that
    // id still set, so the exception below names it.
    missingId: {
      id = R.id.xi_head;
      XItemHeadLayout xiHead = ViewBindings.findChildViewById(rootView, id);
      if (xiHead == null) {
        break missingId;
      }
      id = R.id.civ_crop_image;
      CropImageView civCropImage = ViewBindings.findChildViewById(rootView, id);
      if (civCropImage == null) {
        break missingId;
      }
      return new ActivityImageCropUtilBinding((LinearLayout) rootView, xiHead, civCropImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
