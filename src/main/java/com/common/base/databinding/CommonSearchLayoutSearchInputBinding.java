/*
 * Binds the search-input layout, rooted at a LinearLayout, to eleven typed fields, including an
 * EditText, several icons and a custom marquee view. Both inflate methods end in bind. Bind takes
 * ten views by id lookup and reuses the root itself for one field. It throws with the missing
 * view's resource name as soon as any lookup returns null. A returned binding therefore always has
 * every field set.
 */
package com.common.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.base.R;
import com.common.base.view.widget.business.search.CommonSearchMarqueeView;

public final class CommonSearchLayoutSearchInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivSearchIcon;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final LinearLayout llSearch;

  /**
   * Refers to the same LinearLayout object as rootView, so changes made through either field act
   * on one view.
   */
  @NonNull
  public final LinearLayout llSearchBackground;

  /**
   * A project view class; the lookup under marquee_view must yield this exact class or a subclass
   * of it.
   */
  @NonNull
  public final CommonSearchMarqueeView marqueeView;

  @NonNull
  public final TextView tvSearchRightText;

  private CommonSearchLayoutSearchInputBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearch, @NonNull ImageView ivBack, @NonNull ImageView ivClear,
      @NonNull ImageView ivSearchIcon, @NonNull ImageView ivVoice, @NonNull LinearLayout llCancel,
      @NonNull LinearLayout llEdit, @NonNull LinearLayout llSearch,
      @NonNull LinearLayout llSearchBackground, @NonNull CommonSearchMarqueeView marqueeView,
      @NonNull TextView tvSearchRightText) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivSearchIcon = ivSearchIcon;
    this.ivVoice = ivVoice;
    this.llCancel = llCancel;
    this.llEdit = llEdit;
    this.llSearch = llSearch;
    this.llSearchBackground = llSearchBackground;
    this.marqueeView = marqueeView;
    this.tvSearchRightText = tvSearchRightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSearchLayoutSearchInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSearchLayoutSearchInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params; parent must be non-null when attachToParent
    // is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.common_search_layout_search_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSearchLayoutSearchInputBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // id is set before each search, so after a break it names the first missing view in this
    // order.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_search_icon;
      ImageView ivSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.ll_cancel;
      LinearLayout llCancel = ViewBindings.findChildViewById(rootView, id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      // This field is the root itself, taken by a cast rather than a search. It needs no null
      // check, and id keeps the ll_search value, which is never reported because only a failed
      // lookup breaks the block. A root that is not a LinearLayout throws ClassCastException here,
      // before any later lookup runs.
      LinearLayout llSearchBackground = (LinearLayout) rootView;

      id = R.id.marquee_view;
      // The assignment casts the result, so a view of another class under this id throws
      // ClassCastException instead of taking the null break.
      CommonSearchMarqueeView marqueeView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeView == null) {
        break missingId;
      }

      id = R.id.tv_search_right_text;
      TextView tvSearchRightText = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchRightText == null) {
        break missingId;
      }

      // rootView is passed twice in effect: once as the root and once more as llSearchBackground.
      return new CommonSearchLayoutSearchInputBinding((LinearLayout) rootView, etSearch, ivBack,
          ivClear, ivSearchIcon, ivVoice, llCancel, llEdit, llSearch, llSearchBackground, marqueeView,
          tvSearchRightText);
    }
    // getResourceName gives a package:type/name string for the message and throws
    // Resources.NotFoundException if the id is not among the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
