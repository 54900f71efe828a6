/*
 * Holds the ConstraintLayout root of common_notification_dialog together with seven descendants: a
 * plain View, an ImageView, a ConstraintLayout Group and four TextViews. Inflation goes through
 * inflate, which never lets the inflater attach the view, adds it to the parent only on request
 * and then calls bind. bind resolves the seven ids in field order and returns an instance only if
 * every one is present. Otherwise it throws with the resource name of the first missing id.
 */
package com.common.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.base.R;

public final class CommonNotificationDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View clHelper;

  @NonNull
  public final ImageView ivClose;

  /**
   * A Group is a ConstraintLayout helper whose visibility changes are applied to the views it
   * references, so it is found by id like any other child.
   */
  @NonNull
  public final Group onlyView;

  @NonNull
  public final TextView someId;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private CommonNotificationDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull View clHelper, @NonNull ImageView ivClose, @NonNull Group onlyView,
      @NonNull TextView someId, @NonNull TextView tvConfirm, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clHelper = clHelper;
    this.ivClose = ivClose;
    this.onlyView = onlyView;
    this.someId = someId;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonNotificationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonNotificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_notification_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonNotificationDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_helper;
      View clHelper = ViewBindings.findChildViewById(rootView, id);
      if (clHelper == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.only_view;
      // The Group must be a descendant of the root with this id; finding it does not check which
      // views it references.
      Group onlyView = ViewBindings.findChildViewById(rootView, id);
      if (onlyView == null) {
        break missingId;
      }

      id = R.id.some_id;
      TextView someId = ViewBindings.findChildViewById(rootView, id);
      if (someId == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new CommonNotificationDialogBinding((ConstraintLayout) rootView, clHelper, ivClose,
          onlyView, someId, tvConfirm, tvContent, tvTitle);
    }
    // id is the last value assigned before the break. For example, it is some_id when cl_helper,
    // iv_close and only_view were found but some_id was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
