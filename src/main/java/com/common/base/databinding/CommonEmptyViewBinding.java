/*
 * Turns the common_empty_view layout into an object with typed fields for its four child views,
 * under a RelativeLayout root. inflate builds the views from the resource and hands the root to
 * bind. bind looks up each id and either builds the binding or throws, naming the first missing
 * id.
 */
package com.common.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.base.R;

public final class CommonEmptyViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Private; bind is the only caller and passes only views it has found.
   */
  private CommonEmptyViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull TextView hintText, @NonNull ImageView image, @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.back = back;
    this.hintText = hintText;
    this.image = image;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; addView does the attaching, so the binding wraps
    // the layout root and not parent.
    View root = inflater.inflate(R.layout.common_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonEmptyViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // The order of the checks decides which id is reported: with both hint_text and image absent,
    // the break happens at hint_text and only that id is named.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      // This RelativeLayout is a child found under the root, separate from the root RelativeLayout
      // that getRoot returns.
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The cast requires the root view to be a RelativeLayout, matching the return type of
      // getRoot.
      return new CommonEmptyViewBinding((RelativeLayout) rootView, back, hintText, image,
          titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
