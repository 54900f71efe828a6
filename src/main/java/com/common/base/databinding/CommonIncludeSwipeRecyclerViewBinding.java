/*
 * View binding for common_include_swipe_recycler_view: the inflate overloads inflate the layout
 * and optionally attach it, then bind looks up the three required children by id and throws if any
 * is absent. Both inflate paths end in bind, so every instance has all its fields non-null.
 */
package com.common.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.common.base.view.widget.VpSwipeRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.base.R;

/**
 * A view binding for the layout file {@code common_include_swipe_recycler_view.xml}.
 */
public final class CommonIncludeSwipeRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flFrgment;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final VpSwipeRefreshLayout swipeLayout;

  private CommonIncludeSwipeRecyclerViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flFrgment, @NonNull RecyclerView rv, @NonNull VpSwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.flFrgment = flFrgment;
    this.rv = rv;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonIncludeSwipeRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonIncludeSwipeRecyclerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards, so bind gets the layout's own root;
    // inflating attached would return the parent instead.
    View root = inflater.inflate(R.layout.common_include_swipe_recycler_view, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonIncludeSwipeRecyclerViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view; for
    // example, with rv absent, id is R.id.rv and the message names rv.
    missingId: {
      id = R.id.fl_frgment;
      // findChildViewById searches the root's descendants, not the root itself.
      FrameLayout flFrgment = ViewBindings.findChildViewById(rootView, id);
      if (flFrgment == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      VpSwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new CommonIncludeSwipeRecyclerViewBinding((FrameLayout) rootView, flFrgment, rv, swipeLayout);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
