/*
 * Binds the router_fragment_simple_list layout: a root LinearLayout with a title bar, a close
 * icon, two text views, a FrameLayout and an included shadow layout. bind looks up each child by
 * id in order, stops at the first one absent and reports it by resource name. The included layout
 * is wrapped in its own binding type rather than exposed as a plain View.
 */
package com.common.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.base.R;

public final class RouterFragmentSimpleListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flModel;

  /**
   * Holds the binding of the included layout, not the view itself. Its root and children are
   * reached through this object.
   */
  @NonNull
  public final CommonIncludeShadowTopBinding includeShadow;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvCaseTitle;

  @NonNull
  public final TextView tvQuestion;

  private RouterFragmentSimpleListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flModel, @NonNull CommonIncludeShadowTopBinding includeShadow,
      @NonNull ImageView ivClose, @NonNull RelativeLayout rlTitle, @NonNull TextView tvCaseTitle,
      @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.flModel = flModel;
    this.includeShadow = includeShadow;
    this.ivClose = ivClose;
    this.rlTitle = rlTitle;
    this.tvCaseTitle = tvCaseTitle;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouterFragmentSimpleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouterFragmentSimpleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent can supply layout params without the view being added.
    // Adding is left to the attachToParent branch.
    View root = inflater.inflate(R.layout.router_fragment_simple_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouterFragmentSimpleListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fl_model;
      FrameLayout flModel = ViewBindings.findChildViewById(rootView, id);
      if (flModel == null) {
        break missingId;
      }

      id = R.id.include_shadow;
      // Looked up as a plain View because only its presence is checked here. The nested bind below
      // works on its contents.
      View includeShadow = ViewBindings.findChildViewById(rootView, id);
      if (includeShadow == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a real view. If it
      // throws, the exception leaves this method directly rather than through the missingId
      // message, since nothing here catches it.
      CommonIncludeShadowTopBinding binding_includeShadow = CommonIncludeShadowTopBinding.bind(includeShadow);

      // Checked after the include is bound, so a missing include is reported before a missing
      // close icon.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_case_title;
      TextView tvCaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCaseTitle == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      return new RouterFragmentSimpleListBinding((LinearLayout) rootView, flModel,
          binding_includeShadow, ivClose, rlTitle, tvCaseTitle, tvQuestion);
    }
    // Example: with fl_model present but include_shadow absent, the break leaves id at
    // R.id.include_shadow, and that is the id the message names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
