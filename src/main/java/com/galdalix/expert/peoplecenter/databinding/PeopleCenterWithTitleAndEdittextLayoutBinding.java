/*
 * Binds the views of the people_center_with_title_and_edittext_layout resource to typed fields: an
 * EditText, an ImageView, a RelativeLayout and two TextViews under a LinearLayout root. Both
 * inflate overloads inflate the resource and pass the root to bind. bind looks up each child by ID
 * in a fixed order and builds the immutable binding only when all five are found. The first ID
 * that is not found stops the lookup and is reported as a NullPointerException naming that
 * resource entry.
 */
package com.galdalix.expert.peoplecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalix.expert.peoplecenter.R;

public final class PeopleCenterWithTitleAndEdittextLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final RelativeLayout rlyContent;

  @NonNull
  public final TextView tvRequired;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, which has already checked that every view is
   * non-null.
   */
  private PeopleCenterWithTitleAndEdittextLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etContent, @NonNull ImageView ivSelect, @NonNull RelativeLayout rlyContent,
      @NonNull TextView tvRequired, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivSelect = ivSelect;
    this.rlyContent = rlyContent;
    this.tvRequired = tvRequired;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeopleCenterWithTitleAndEdittextLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeopleCenterWithTitleAndEdittextLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. parent only supplies layout params, and the view is added
    // below when asked, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.people_center_with_title_and_edittext_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeopleCenterWithTitleAndEdittextLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so after a break, id names exactly the view that
    // was not found.
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.rlyContent;
      RelativeLayout rlyContent = ViewBindings.findChildViewById(rootView, id);
      if (rlyContent == null) {
        break missingId;
      }

      id = R.id.tv_required;
      TextView tvRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvRequired == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires rootView to be the layout's LinearLayout root; any other view type
      // throws ClassCastException.
      return new PeopleCenterWithTitleAndEdittextLayoutBinding((LinearLayout) rootView, etContent,
          ivSelect, rlyContent, tvRequired, tvTitle);
    }
    // Converts the numeric ID into its resource name so the exception says which view is absent
    // from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
