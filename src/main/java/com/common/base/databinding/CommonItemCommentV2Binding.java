/*
 * Wraps the common_item_comment_v2 layout, whose root is a RelativeLayout, with final typed
 * references to thirteen of its descendants: two ImageViews, one LinearLayout, two RelativeLayouts
 * and eight TextViews. Both inflate overloads create the view tree and hand it to bind, which is
 * also the entry point for a view that was inflated elsewhere. bind resolves every id in the order
 * the fields are declared. It either returns a fully populated instance or throws, so no field is
 * ever left null.
 */
package com.common.base.databinding;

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

import com.common.base.R;

/**
 * 评价item
 */
public final class CommonItemCommentV2Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivUserIcon;

  @NonNull
  public final LinearLayout llReply;

  @NonNull
  public final RelativeLayout llUser;

  @NonNull
  public final RelativeLayout rlyTopCommit;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEvaluateContent;

  @NonNull
  public final TextView tvEvaluateTime;

  @NonNull
  public final TextView tvHospital;

  @NonNull
  public final TextView tvPraise;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserType;

  private CommonItemCommentV2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivComment, @NonNull ImageView ivUserIcon, @NonNull LinearLayout llReply,
      @NonNull RelativeLayout llUser, @NonNull RelativeLayout rlyTopCommit,
      @NonNull TextView tvDelete, @NonNull TextView tvEvaluateContent,
      @NonNull TextView tvEvaluateTime, @NonNull TextView tvHospital, @NonNull TextView tvPraise,
      @NonNull TextView tvReply, @NonNull TextView tvUserName, @NonNull TextView tvUserType) {
    this.rootView = rootView;
    this.ivComment = ivComment;
    this.ivUserIcon = ivUserIcon;
    this.llReply = llReply;
    this.llUser = llUser;
    this.rlyTopCommit = rlyTopCommit;
    this.tvDelete = tvDelete;
    this.tvEvaluateContent = tvEvaluateContent;
    this.tvEvaluateTime = tvEvaluateTime;
    this.tvHospital = tvHospital;
    this.tvPraise = tvPraise;
    this.tvReply = tvReply;
    this.tvUserName = tvUserName;
    this.tvUserType = tvUserType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonItemCommentV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that passes no parent, so the root gets no parent-derived layout params
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonItemCommentV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done by addView below. This way bind
    // receives the inflated root itself rather than the parent that inflate returns when it
    // attaches.
    View root = inflater.inflate(R.layout.common_item_comment_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonItemCommentV2Binding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so its last assigned value survives the break and
    // can be reported below.
    int id;
    missingId: {
      id = R.id.iv_comment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_user_icon;
      ImageView ivUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUserIcon == null) {
        break missingId;
      }

      id = R.id.ll_reply;
      LinearLayout llReply = ViewBindings.findChildViewById(rootView, id);
      if (llReply == null) {
        break missingId;
      }

      id = R.id.ll_user;
      RelativeLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.rly_top_commit;
      RelativeLayout rlyTopCommit = ViewBindings.findChildViewById(rootView, id);
      if (rlyTopCommit == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_evaluate_content;
      TextView tvEvaluateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluateContent == null) {
        break missingId;
      }

      id = R.id.tv_evaluate_time;
      TextView tvEvaluateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluateTime == null) {
        break missingId;
      }

      id = R.id.tv_hospital;
      TextView tvHospital = ViewBindings.findChildViewById(rootView, id);
      if (tvHospital == null) {
        break missingId;
      }

      id = R.id.tv_praise;
      TextView tvPraise = ViewBindings.findChildViewById(rootView, id);
      if (tvPraise == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_type;
      TextView tvUserType = ViewBindings.findChildViewById(rootView, id);
      if (tvUserType == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; a different root type in the
      // layout makes this throw ClassCastException.
      return new CommonItemCommentV2Binding((RelativeLayout) rootView, ivComment, ivUserIcon,
          llReply, llUser, rlyTopCommit, tvDelete, tvEvaluateContent, tvEvaluateTime, tvHospital,
          tvPraise, tvReply, tvUserName, tvUserType);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, the
    // message shows the tv_hospital entry when that lookup is the first to fail and all earlier
    // ones succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
