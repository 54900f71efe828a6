/*
 * Gives typed access to the views of the QR-code analysis popup layout, whose root is a
 * ScrollView. Both inflate methods end in bind. Bind looks up seven child views by id and builds
 * the binding only when every one of them is found. The fields are set once in the private
 * constructor and never reassigned, so each binding stays tied to the one view tree it was built
 * from.
 */
package com.common.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.base.R;

public final class CommonPopShowAnalyseQrcodeMessageBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView comfirm;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final LinearLayout leftBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout rightBtn;

  @NonNull
  public final TextView textLeft;

  @NonNull
  public final TextView textRight;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a non-null view;
   * the constructor does no checks of its own.
   */
  private CommonPopShowAnalyseQrcodeMessageBinding(@NonNull ScrollView rootView,
      @NonNull TextView comfirm, @NonNull ImageView imageView1, @NonNull LinearLayout leftBtn,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout rightBtn,
      @NonNull TextView textLeft, @NonNull TextView textRight) {
    this.rootView = rootView;
    this.comfirm = comfirm;
    this.imageView1 = imageView1;
    this.leftBtn = leftBtn;
    this.recyclerView = recyclerView;
    this.rightBtn = rightBtn;
    this.textLeft = textLeft;
    this.textRight = textRight;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonPopShowAnalyseQrcodeMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container; the caller must add it to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPopShowAnalyseQrcodeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent without
    // attaching the view; attachment, if asked for, happens on the next step. Parent must be
    // non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.common_pop_show_analyse_qrcode_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPopShowAnalyseQrcodeMessageBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each step stores its id before searching, so a break leaves id on the first view that was
    // missing, in this order; views after it are not searched at all.
    missingId: {
      id = R.id.comfirm;
      TextView comfirm = ViewBindings.findChildViewById(rootView, id);
      if (comfirm == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.leftBtn;
      LinearLayout leftBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rightBtn;
      LinearLayout rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.text_left;
      TextView textLeft = ViewBindings.findChildViewById(rootView, id);
      if (textLeft == null) {
        break missingId;
      }

      id = R.id.text_right;
      TextView textRight = ViewBindings.findChildViewById(rootView, id);
      if (textRight == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ScrollView.
      return new CommonPopShowAnalyseQrcodeMessageBinding((ScrollView) rootView, comfirm, imageView1,
          leftBtn, recyclerView, rightBtn, textLeft, textRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
