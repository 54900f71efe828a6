/*
 * Gives typed handles to the three child views of the common_include_recycler_view_no_background
 * layout, whose root is a FrameLayout. An instance comes from inflate, which creates the view tree
 * and passes it on, or from calling bind on an existing view. bind succeeds only when all three
 * ids are found with matching types.
 */
package com.common.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.base.R;

public final class CommonIncludeRecyclerViewNoBackgroundBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvEmpty;

  private CommonIncludeRecyclerViewNoBackgroundBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout empty, @NonNull RecyclerView rv, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.empty = empty;
    this.rv = rv;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonIncludeRecyclerViewNoBackgroundBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonIncludeRecyclerViewNoBackgroundBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means inflate returns the layout root rather than parent, which bind needs;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.common_include_recycler_view_no_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonIncludeRecyclerViewNoBackgroundBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.empty;
      LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.rv;
      // Typed as the AndroidX RecyclerView; a view with id rv of another class throws
      // ClassCastException here.
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new CommonIncludeRecyclerViewNoBackgroundBinding((FrameLayout) rootView, empty, rv,
          tvEmpty);
    }
    // Reached only through a break, with id naming the failed lookup, for example R.id.tv_empty
    // when empty and rv are found but tv_empty is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
