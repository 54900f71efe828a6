/*
 * Wraps the common_layout_no_network layout without any child lookups. The root LinearLayout is
 * itself the llNoNetwork view, so both fields reference the same object.
 */
package com.common.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.base.R;

/**
 * 无网状态布局
 */
public final class CommonLayoutNoNetworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, exposed as a public field while rootView is reached through getRoot.
   */
  @NonNull
  public final LinearLayout llNoNetwork;

  private CommonLayoutNoNetworkBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNoNetwork) {
    this.rootView = rootView;
    this.llNoNetwork = llNoNetwork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLayoutNoNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutNoNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_layout_no_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLayoutNoNetworkBinding bind(@NonNull View rootView) {
    // Unlike the lookup-based bind methods, a null view is rejected up front with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id is resolved; the cast requires the layout's root to be a LinearLayout and throws
    // ClassCastException otherwise.
    LinearLayout llNoNetwork = (LinearLayout) rootView;

    return new CommonLayoutNoNetworkBinding((LinearLayout) rootView, llNoNetwork);
  }
}
