/*
 * Turns an inflated others_activity_doc layout into one object with ten typed fields for its
 * image, text and progress views. Callers either inflate through one of the two overloads or hand
 * an existing root to bind; both paths end in the same lookup sequence. That sequence fills the
 * private constructor only when every child exists and throws on the first missing one, so code
 * holding a binding can use each field without null checks.
 */
package com.galdalix.expert.others.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalix.expert.others.R;

/**
 * View binding for others_activity_doc; all 10 child views are required.
 */
public final class OthersActivityDocBinding implements ViewBinding {
  /**
   * The layout root; getRoot returns this same LinearLayout, which callers typically pass as the
   * screen's content view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final RelativeLayout rlProgerss;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoSupportFileType;

  @NonNull
  public final TextView tvReload;

  @NonNull
  public final View vProgress;

  @NonNull
  public final View vProgressAll;

  private OthersActivityDocBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCancel, @NonNull ImageView ivType, @NonNull RelativeLayout rlProgerss, @NonNull TextView tvError, @NonNull TextView tvFileSize, @NonNull TextView tvName, @NonNull TextView tvNoSupportFileType, @NonNull TextView tvReload, @NonNull View vProgress, @NonNull View vProgressAll) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivType = ivType;
    this.rlProgerss = rlProgerss;
    this.tvError = tvError;
    this.tvFileSize = tvFileSize;
    this.tvName = tvName;
    this.tvNoSupportFileType = tvNoSupportFileType;
    this.tvReload = tvReload;
    this.vProgress = vProgress;
    this.vProgressAll = vProgressAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OthersActivityDocBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attaching, so the root stays detached and its layout_
    // attributes are not applied yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OthersActivityDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to that
    // parent and returns the root itself. The manual addView then attaches it; a true
    // attachToParent with a null parent fails on that call.
    View root = inflater.inflate(R.layout.others_activity_doc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OthersActivityDocBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to one shared error path. The id assigned
    // just before each lookup is what that path reports, so the first absent child in this order
    // is the one named.
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.rl_progerss;
      RelativeLayout rlProgerss = ViewBindings.findChildViewById(rootView, id);
      if (rlProgerss == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_no_support_file_type;
      TextView tvNoSupportFileType = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSupportFileType == null) {
        break missingId;
      }

      id = R.id.tv_reload;
      TextView tvReload = ViewBindings.findChildViewById(rootView, id);
      if (tvReload == null) {
        break missingId;
      }

      // v_progress and v_progress_all are typed as plain View, so callers get only View methods on
      // them unless they cast.
      id = R.id.v_progress;
      View vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      id = R.id.v_progress_all;
      View vProgressAll = ViewBindings.findChildViewById(rootView, id);
      if (vProgressAll == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast fails with ClassCastException if the
      // layout root is not a LinearLayout.
      return new OthersActivityDocBinding((LinearLayout) rootView, ivCancel, ivType, rlProgerss, tvError, tvFileSize, tvName, tvNoSupportFileType, tvReload, vProgress, vProgressAll);
    }
    // Converts the numeric id into its full resource name for the message. getResourceName throws
    // Resources.NotFoundException itself if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child thus fails when binding happens rather than later, at the first use of a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
