/*
 * Binds the layout_viewpager_indicator layout, whose FrameLayout root holds one required child,
 * ind_view. inflate builds the view tree and passes it to bind, which throws if ind_view cannot be
 * found beneath the root.
 */
package com.galdalix.expert.peoplecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalix.expert.peoplecenter.R;

/**
 * A view binding for the layout file {@code layout_viewpager_indicator.xml}. Every view within the
 * layout is available as a field.
 */
@SuppressWarnings("unused")
public final class LayoutViewpagerIndicatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final View indView;

  private LayoutViewpagerIndicatorBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout root,
      @NonNull View indView) {
    this.rootView = rootView;
    this.root = root;
    this.indView = indView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewpagerIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewpagerIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater uses parent only for layout params; attachment, if
    // requested, happens through addView on the next lines.
    View root = inflater.inflate(R.layout.layout_viewpager_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewpagerIndicatorBinding bind(@NonNull View rootView) {
    int id = R.id.ind_view;
    View indView = ViewBindings.findChildViewById(rootView, id);
    // With only one required child, a plain null check is enough; the message uses the resource
    // name of ind_view.
    if (indView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    FrameLayout root = (FrameLayout) rootView;
    return new LayoutViewpagerIndicatorBinding(root, root, indView);
  }
}
