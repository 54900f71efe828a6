/*
 * Binds people_center_activity_picture: a FrameLayout root holding a RelativeLayout and a
 * RatioImageView. inflate creates the views and passes the root to bind. bind returns a binding
 * only when both children are found and throws on the first missing one.
 */
package com.galdalix.expert.peoplecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import com.common.base.view.widget.RatioImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalix.expert.peoplecenter.R;

/**
 * Binds the people_center_activity_picture layout: full-screen picture (PictureActivity).
 */
public final class PeopleCenterActivityPictureBinding implements ViewBinding {
  /**
   * The FrameLayout root returned by getRoot; bind's cast requires the layout root to be of this
   * type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout bg;

  @NonNull
  public final RatioImageView ratioIvAvatar;

  private PeopleCenterActivityPictureBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout bg, @NonNull RatioImageView ratioIvAvatar) {
    this.rootView = rootView;
    this.bg = bg;
    this.ratioIvAvatar = ratioIvAvatar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeopleCenterActivityPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeopleCenterActivityPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the returned root is attached by hand below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.people_center_activity_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeopleCenterActivityPictureBinding bind(@NonNull View rootView) {
    int id;
    // bg is searched first; if it is missing, the error names bg and ratio_iv_avatar is never
    // looked up.
    missingId: {
      id = R.id.bg;
      RelativeLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }
      id = R.id.ratio_iv_avatar;
      RatioImageView ratioIvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ratioIvAvatar == null) {
        break missingId;
      }
      // Constructed only after both lookups succeed, so neither field can be null.
      return new PeopleCenterActivityPictureBinding((FrameLayout) rootView, bg, ratioIvAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
