/*
 * Binds the others_activity_image_crop layout: two text buttons and a CropImageView from the
 * edmodo cropper library, under a LinearLayout root. The inflate overloads create the view tree
 * and pass it to bind. bind finds each child in order and either returns a fully populated binding
 * or throws naming the first id it could not find.
 */
package com.galdalix.expert.others.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.galdalix.expert.others.R;

/**
 * View binding for others_activity_image_crop; all 3 child views are required.
 */
public final class OthersActivityImageCropBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final TextView btnRechrose;

  @NonNull
  public final CropImageView civCropImage;

  private OthersActivityImageCropBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOk, @NonNull TextView btnRechrose, @NonNull CropImageView civCropImage) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.btnRechrose = btnRechrose;
    this.civCropImage = civCropImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OthersActivityImageCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OthersActivityImageCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; the returned view is the layout's own root,
    // and attaching happens below only on request.
    View root = inflater.inflate(R.layout.others_activity_image_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OthersActivityImageCropBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so the shared error path after the block reports exactly
    // which child was missing, such as btn_rechrose when btn_ok exists but it does not.
    missingId: {
      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_rechrose;
      TextView btnRechrose = ViewBindings.findChildViewById(rootView, id);
      if (btnRechrose == null) {
        break missingId;
      }

      id = R.id.civ_crop_image;
      // The library view is found the same way as the platform ones; the assignment to
      // CropImageView needs the view with this id to be of that type.
      CropImageView civCropImage = ViewBindings.findChildViewById(rootView, id);
      if (civCropImage == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new OthersActivityImageCropBinding((LinearLayout) rootView, btnOk, btnRechrose, civCropImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
