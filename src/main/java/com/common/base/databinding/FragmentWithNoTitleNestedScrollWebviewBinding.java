/*
 * Binds the fragment_with_no_title_nested_scroll_webview layout to typed fields: the root
 * LinearLayout, a DZJWebNoTitleView and a bottom LinearLayout. inflate loads the layout and hands
 * its root to bind. bind checks the two child lookups and throws on the first that is absent,
 * naming its id.
 */
package com.common.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.base.R;
import com.common.base.view.widget.webview.DZJWebNoTitleView;

public final class FragmentWithNoTitleNestedScrollWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DZJWebNoTitleView djzWebNoTitleView;

  /**
   * Refers to the same object as rootView. bind fills it from the root rather than from a lookup,
   * so both names reach one view.
   */
  @NonNull
  public final LinearLayout llBaseWeb;

  @NonNull
  public final LinearLayout llBottomWeb;

  private FragmentWithNoTitleNestedScrollWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull DZJWebNoTitleView djzWebNoTitleView, @NonNull LinearLayout llBaseWeb,
      @NonNull LinearLayout llBottomWeb) {
    this.rootView = rootView;
    this.djzWebNoTitleView = djzWebNoTitleView;
    this.llBaseWeb = llBaseWeb;
    this.llBottomWeb = llBottomWeb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWithNoTitleNestedScrollWebviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithNoTitleNestedScrollWebviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Adding the view to it happens below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_with_no_title_nested_scroll_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithNoTitleNestedScrollWebviewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.djz_web_no_title_view;
      DZJWebNoTitleView djzWebNoTitleView = ViewBindings.findChildViewById(rootView, id);
      if (djzWebNoTitleView == null) {
        break missingId;
      }

      // No lookup and no null check, because the root itself is this view. A root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout llBaseWeb = (LinearLayout) rootView;

      id = R.id.ll_bottom_web;
      LinearLayout llBottomWeb = ViewBindings.findChildViewById(rootView, id);
      if (llBottomWeb == null) {
        break missingId;
      }

      return new FragmentWithNoTitleNestedScrollWebviewBinding((LinearLayout) rootView,
          djzWebNoTitleView, llBaseWeb, llBottomWeb);
    }
    // Example: a missing ll_bottom_web leaves id at R.id.ll_bottom_web, because the web view check
    // before it already passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
