/*
 * Binds the image-picker layout, rooted at a LinearLayout, to four typed children: an add-image
 * icon, a FlowLayout group for images, and two text views. Inflate builds the layout and passes it
 * to bind. Bind looks up each child by id in turn and throws with the first missing id's name, so
 * a returned binding has no null field.
 */
package com.common.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.base.R;
import com.common.base.view.widget.FlowLayout;

public final class CommonSelectImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddImage;

  /**
   * A project layout class; the lookup below casts to it, so a different class under
   * ll_image_group throws ClassCastException.
   */
  @NonNull
  public final FlowLayout llImageGroup;

  @NonNull
  public final TextView tvCountAndLimit;

  @NonNull
  public final TextView tvRightTip;

  private CommonSelectImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAddImage,
      @NonNull FlowLayout llImageGroup, @NonNull TextView tvCountAndLimit,
      @NonNull TextView tvRightTip) {
    this.rootView = rootView;
    this.ivAddImage = ivAddImage;
    this.llImageGroup = llImageGroup;
    this.tvCountAndLimit = tvCountAndLimit;
    this.tvRightTip = tvRightTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSelectImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is left unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSelectImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; adding to it happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.common_select_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSelectImageBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each step stores its id before the search, so a break reports the first child missing in
    // this order, for example tv_count_and_limit even if tv_right_tip is also absent.
    missingId: {
      id = R.id.iv_add_image;
      ImageView ivAddImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAddImage == null) {
        break missingId;
      }

      id = R.id.ll_image_group;
      FlowLayout llImageGroup = ViewBindings.findChildViewById(rootView, id);
      if (llImageGroup == null) {
        break missingId;
      }

      id = R.id.tv_count_and_limit;
      TextView tvCountAndLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvCountAndLimit == null) {
        break missingId;
      }

      id = R.id.tv_right_tip;
      TextView tvRightTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new CommonSelectImageBinding((LinearLayout) rootView, ivAddImage, llImageGroup,
          tvCountAndLimit, tvRightTip);
    }
    // Reached only through a break, with id on the view that was not found; getResourceName turns
    // it into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
