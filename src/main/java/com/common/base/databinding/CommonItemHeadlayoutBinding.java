/*
 * Binds the common_item_headlayout layout, rooted in a RelativeLayout, to twelve final child
 * references: a RelativeLayout, a plain View, a FrameLayout, three ImageViews and six TextViews.
 * inflate creates the tree without letting the inflater attach it, optionally adds it to the
 * parent, then calls bind; bind can also be called on its own with an existing view. bind checks
 * each id in turn and constructs the instance only after all twelve have been found, so holders
 * can use every field without null checks. A failed lookup ends in a NullPointerException carrying
 * the resource name of that id.
 */
package com.common.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.base.R;

public final class CommonItemHeadlayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionBar;

  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View bar;

  @NonNull
  public final FrameLayout flRight;

  @NonNull
  public final ImageView itemHeadImgBack;

  @NonNull
  public final ImageView itemHeadImgRecords;

  @NonNull
  public final TextView itemHeadTvLeftText;

  @NonNull
  public final TextView itemHeadTvRightText;

  @NonNull
  public final TextView itemHeadTvTitle;

  @NonNull
  public final TextView itemHeadTvWhiteThemeRight;

  @NonNull
  public final ImageView ivRedPoint;

  @NonNull
  public final TextView tvLeftCloseText;

  @NonNull
  public final TextView tvRedDotWithNum;

  private CommonItemHeadlayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionBar, @NonNull View bar, @NonNull FrameLayout flRight,
      @NonNull ImageView itemHeadImgBack, @NonNull ImageView itemHeadImgRecords,
      @NonNull TextView itemHeadTvLeftText, @NonNull TextView itemHeadTvRightText,
      @NonNull TextView itemHeadTvTitle, @NonNull TextView itemHeadTvWhiteThemeRight,
      @NonNull ImageView ivRedPoint, @NonNull TextView tvLeftCloseText,
      @NonNull TextView tvRedDotWithNum) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.bar = bar;
    this.flRight = flRight;
    this.itemHeadImgBack = itemHeadImgBack;
    this.itemHeadImgRecords = itemHeadImgRecords;
    this.itemHeadTvLeftText = itemHeadTvLeftText;
    this.itemHeadTvRightText = itemHeadTvRightText;
    this.itemHeadTvTitle = itemHeadTvTitle;
    this.itemHeadTvWhiteThemeRight = itemHeadTvWhiteThemeRight;
    this.ivRedPoint = ivRedPoint;
    this.tvLeftCloseText = tvLeftCloseText;
    this.tvRedDotWithNum = tvRedDotWithNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonItemHeadlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonItemHeadlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_item_headlayout, parent, false);
    if (attachToParent) {
      // Reached with a null parent only if the caller passes true for attachToParent, which then
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonItemHeadlayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order. When several ids are absent, only the first is reported
    // (action_bar before bar, for example), because the block is left at the first null.
    missingId: {
      id = R.id.action_bar;
      RelativeLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.bar;
      // findChildViewById searches rootView's children rather than rootView itself, so each id
      // must sit on a descendant, not on the root.
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.fl_right;
      FrameLayout flRight = ViewBindings.findChildViewById(rootView, id);
      if (flRight == null) {
        break missingId;
      }

      id = R.id.item_head_img_back;
      ImageView itemHeadImgBack = ViewBindings.findChildViewById(rootView, id);
      if (itemHeadImgBack == null) {
        break missingId;
      }

      id = R.id.item_head_img_records;
      ImageView itemHeadImgRecords = ViewBindings.findChildViewById(rootView, id);
      if (itemHeadImgRecords == null) {
        break missingId;
      }

      id = R.id.item_head_tv_left_text;
      TextView itemHeadTvLeftText = ViewBindings.findChildViewById(rootView, id);
      if (itemHeadTvLeftText == null) {
        break missingId;
      }

      id = R.id.item_head_tv_right_text;
      TextView itemHeadTvRightText = ViewBindings.findChildViewById(rootView, id);
      if (itemHeadTvRightText == null) {
        break missingId;
      }

      id = R.id.item_head_tv_title;
      TextView itemHeadTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemHeadTvTitle == null) {
        break missingId;
      }

      id = R.id.item_head_tv_white_theme_right;
      TextView itemHeadTvWhiteThemeRight = ViewBindings.findChildViewById(rootView, id);
      if (itemHeadTvWhiteThemeRight == null) {
        break missingId;
      }

      id = R.id.iv_red_point;
      ImageView ivRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivRedPoint == null) {
        break missingId;
      }

      id = R.id.tv_left_close_text;
      TextView tvLeftCloseText = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftCloseText == null) {
        break missingId;
      }

      id = R.id.tv_red_dot_with_num;
      TextView tvRedDotWithNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRedDotWithNum == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the layout's top-level element must be a
      // RelativeLayout.
      return new CommonItemHeadlayoutBinding((RelativeLayout) rootView, actionBar, bar, flRight,
          itemHeadImgBack, itemHeadImgRecords, itemHeadTvLeftText, itemHeadTvRightText,
          itemHeadTvTitle, itemHeadTvWhiteThemeRight, ivRedPoint, tvLeftCloseText, tvRedDotWithNum);
    }
    // Reached only through a break, at which point id holds the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
