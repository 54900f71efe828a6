/*
 * Binds the people_center_activity_avatar layout, a RelativeLayout root with a RatioImageView
 * avatar and a change-avatar TextView. inflate builds the tree, and bind looks up both children by
 * ID. If a child is missing, bind throws a NullPointerException with the resource name of the
 * first one it cannot find.
 */
package com.galdalix.expert.peoplecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.base.view.widget.RatioImageView;
import com.galdalix.expert.peoplecenter.R;

/**
 * A view binding for the layout file {@code people_center_activity_avatar.xml}. Every
 * view within the layout is available as a field.
 */
@SuppressWarnings("unused")
public final class PeopleCenterActivityAvatarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as RatioImageView, so the view with ID ratio_iv_avatar must be that class or a
   * subclass for the typed lookup in bind to succeed.
   */
  @NonNull
  public final RatioImageView ratioIvAvatar;

  @NonNull
  public final TextView tvChangeAvatar;

  private PeopleCenterActivityAvatarBinding(@NonNull RelativeLayout rootView,
      @NonNull RatioImageView ratioIvAvatar, @NonNull TextView tvChangeAvatar) {
    this.rootView = rootView;
    this.ratioIvAvatar = ratioIvAvatar;
    this.tvChangeAvatar = tvChangeAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeopleCenterActivityAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeopleCenterActivityAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only takes layout params from parent here; when attachToParent is true the root
    // is added with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.people_center_activity_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeopleCenterActivityAvatarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; when ratio_iv_avatar is found but tv_change_avatar is not, id
    // still holds tv_change_avatar at the break, and that name is reported below.
    missingId: {
      id = R.id.ratio_iv_avatar;
      RatioImageView ratioIvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ratioIvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_change_avatar;
      TextView tvChangeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeAvatar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new PeopleCenterActivityAvatarBinding((RelativeLayout) rootView, ratioIvAvatar,
          tvChangeAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
