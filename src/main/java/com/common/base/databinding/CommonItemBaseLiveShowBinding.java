/*
 * Holds typed references to the root LinearLayout of the common_item_base_live_show layout and to
 * five of its descendants: one ImageFilterView, one ImageView and three TextViews. Callers either
 * inflate the layout through one of the two inflate methods, both of which end in bind, or pass an
 * already inflated view to bind directly. bind looks each child up by id in a fixed order and
 * builds the instance only when all five are found; otherwise it throws, naming the first missing
 * id.
 */
package com.common.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.base.R;

/**
 * 直播列表子View
 */
public final class CommonItemBaseLiveShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView rivLiveBg;

  @NonNull
  public final ImageView tvLiveStatus;

  @NonNull
  public final TextView tvLiveTime;

  @NonNull
  public final TextView tvLiveTitle;

  @NonNull
  public final TextView tvLiveWatch;

  private CommonItemBaseLiveShowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageFilterView rivLiveBg, @NonNull ImageView tvLiveStatus,
      @NonNull TextView tvLiveTime, @NonNull TextView tvLiveTitle,
      @NonNull TextView tvLiveWatch) {
    this.rootView = rootView;
    this.rivLiveBg = rivLiveBg;
    this.tvLiveStatus = tvLiveStatus;
    this.tvLiveTime = tvLiveTime;
    this.tvLiveTitle = tvLiveTitle;
    this.tvLiveWatch = tvLiveWatch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonItemBaseLiveShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonItemBaseLiveShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params for the root, while
    // the flag below decides whether it is attached. Passing true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.common_item_base_live_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonItemBaseLiveShowBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before the lookup, so breaking out of this labelled block leaves id
    // holding the first view not found. The return inside the block is reached only when all five
    // lookups succeed.
    missingId: {
      id = R.id.riv_live_bg;
      ImageFilterView rivLiveBg = ViewBindings.findChildViewById(rootView, id);
      if (rivLiveBg == null) {
        break missingId;
      }

      id = R.id.tv_live_status;
      ImageView tvLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveStatus == null) {
        break missingId;
      }

      id = R.id.tv_live_time;
      TextView tvLiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTime == null) {
        break missingId;
      }

      id = R.id.tv_live_title;
      TextView tvLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTitle == null) {
        break missingId;
      }

      id = R.id.tv_live_watch;
      TextView tvLiveWatch = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveWatch == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout and throws
      // ClassCastException otherwise.
      return new CommonItemBaseLiveShowBinding((LinearLayout) rootView, rivLiveBg, tvLiveStatus,
          tvLiveTime, tvLiveTitle, tvLiveWatch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
