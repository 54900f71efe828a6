/*
 * View binding for common_include_title, whose root view is itself the XItemHeadLayout; there are
 * no child fields, so bind only checks the root and casts it.
 */
package com.common.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.common.base.view.widget.XItemHeadLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.base.R;

/**
 * A view binding for the layout file {@code common_include_title.xml}.
 */
public final class CommonIncludeTitleBinding implements ViewBinding {
  @NonNull
  private final XItemHeadLayout rootView;

  private CommonIncludeTitleBinding(@NonNull XItemHeadLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public XItemHeadLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonIncludeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonIncludeTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached and adds afterwards, so bind gets the head layout rather than the
    // parent; attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.common_include_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonIncludeTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the view passed in is not an XItemHeadLayout.
    return new CommonIncludeTitleBinding((XItemHeadLayout) rootView);
  }
}
