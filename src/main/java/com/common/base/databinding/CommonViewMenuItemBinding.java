/*
 * Gives typed access to the views of the common_view_menu_item layout. Either inflate overload
 * loads the layout and passes its root to bind. bind looks up six child views by id in a fixed
 * order and throws on the first one it cannot find. Otherwise it builds a holder whose fields stay
 * fixed for its lifetime, with getRoot returning the RelativeLayout root.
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

public final class CommonViewMenuItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMenuItemArrow;

  @NonNull
  public final ImageView ivMenuItemIcon;

  @NonNull
  public final TextView tvMenuItemText;

  @NonNull
  public final TextView tvMenuItemValueText;

  @NonNull
  public final View vMenuItemLineBottom;

  @NonNull
  public final View vMenuItemLineTop;

  /**
   * Private, so instances come only from bind, after every view was found and is non-null.
   */
  private CommonViewMenuItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivMenuItemArrow, @NonNull ImageView ivMenuItemIcon,
      @NonNull TextView tvMenuItemText, @NonNull TextView tvMenuItemValueText,
      @NonNull View vMenuItemLineBottom, @NonNull View vMenuItemLineTop) {
    this.rootView = rootView;
    this.ivMenuItemArrow = ivMenuItemArrow;
    this.ivMenuItemIcon = ivMenuItemIcon;
    this.tvMenuItemText = tvMenuItemText;
    this.tvMenuItemValueText = tvMenuItemValueText;
    this.vMenuItemLineBottom = vMenuItemLineBottom;
    this.vMenuItemLineTop = vMenuItemLineTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonViewMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonViewMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent still supplies
    // layout params, but the call returns the item root rather than the parent. Attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.common_view_menu_item, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonViewMenuItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Breaking out leaves id on the first view not found, and the views after it are never looked
    // up.
    missingId: {
      id = R.id.iv_menu_item_arrow;
      ImageView ivMenuItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuItemArrow == null) {
        break missingId;
      }

      id = R.id.iv_menu_item_icon;
      ImageView ivMenuItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuItemIcon == null) {
        break missingId;
      }

      id = R.id.tv_menu_item_text;
      TextView tvMenuItemText = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuItemText == null) {
        break missingId;
      }

      id = R.id.tv_menu_item_value_text;
      TextView tvMenuItemValueText = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuItemValueText == null) {
        break missingId;
      }

      id = R.id.v_menu_item_line_bottom;
      View vMenuItemLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (vMenuItemLineBottom == null) {
        break missingId;
      }

      id = R.id.v_menu_item_line_top;
      View vMenuItemLineTop = ViewBindings.findChildViewById(rootView, id);
      if (vMenuItemLineTop == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. Any other root type fails here with
      // ClassCastException instead of the missing-view message.
      return new CommonViewMenuItemBinding((RelativeLayout) rootView, ivMenuItemArrow, ivMenuItemIcon,
          tvMenuItemText, tvMenuItemValueText, vMenuItemLineBottom, vMenuItemLineTop);
    }
    // Example: if the arrow is found but the icon is not, id is still R.id.iv_menu_item_icon here,
    // and the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
