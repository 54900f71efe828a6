/*
 * Wraps the inflated others_activity_camera layout so callers reach its cancel, light and
 * take-photo images and its preview TextureView through typed fields. Both inflate overloads end
 * in bind. bind looks up each child by id, stops at the first one it cannot find and throws.
 * Otherwise it builds the binding through the private constructor, so every instance has all
 * fields filled.
 */
package com.galdalix.expert.others.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalix.expert.others.R;

/**
 * View binding for others_activity_camera; all 4 child views are required.
 */
public final class OthersActivityCameraBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, the one method ViewBinding requires.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final ImageView ivTakePhoto;

  @NonNull
  public final TextureView previewSurface;

  private OthersActivityCameraBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCancel, @NonNull ImageView ivLight, @NonNull ImageView ivTakePhoto, @NonNull TextureView previewSurface) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivLight = ivLight;
    this.ivTakePhoto = ivTakePhoto;
    this.previewSurface = previewSurface;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OthersActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout params until
    // the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OthersActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false still lets the inflater build layout params for
    // the parent, and it returns the layout's own root, which bind needs. Attaching is then done
    // by hand, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.others_activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OthersActivityCameraBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the child that failed. For
    // example, if iv_cancel is found but iv_light is not, the message names iv_light.
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_light;
      ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.iv_take_photo;
      ImageView ivTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivTakePhoto == null) {
        break missingId;
      }

      id = R.id.preview_surface;
      TextureView previewSurface = ViewBindings.findChildViewById(rootView, id);
      if (previewSurface == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type fails here with
      // ClassCastException.
      return new OthersActivityCameraBinding((FrameLayout) rootView, ivCancel, ivLight, ivTakePhoto, previewSurface);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
