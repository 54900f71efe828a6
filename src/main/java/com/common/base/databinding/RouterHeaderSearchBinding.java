/*
 * Binds the router_header_search layout: a LinearLayout root holding a FrameLayout, a placeholder
 * LinearLayout and a hint TextView. inflate passes the new root to bind. bind checks the three ids
 * in order, throws on the first absent, and otherwise returns a holder of those views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.base.R;

public final class RouterHeaderSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flCustomHeader;

  @NonNull
  public final LinearLayout llSearchPlaceholder;

  @NonNull
  public final TextView tvSeaerchHint;

  private RouterHeaderSearchBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flCustomHeader, @NonNull LinearLayout llSearchPlaceholder,
      @NonNull TextView tvSeaerchHint) {
    this.rootView = rootView;
    this.flCustomHeader = flCustomHeader;
    this.llSearchPlaceholder = llSearchPlaceholder;
    this.tvSeaerchHint = tvSeaerchHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouterHeaderSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouterHeaderSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the header root itself. The optional attach
    // below is what adds it to the parent.
    View root = inflater.inflate(R.layout.router_header_search, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouterHeaderSearchBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Example: if fl_custom_header resolves but ll_search_placeholder does not, the break leaves
    // id at R.id.ll_search_placeholder, and the hint lookup is skipped.
    missingId: {
      id = R.id.fl_custom_header;
      FrameLayout flCustomHeader = ViewBindings.findChildViewById(rootView, id);
      if (flCustomHeader == null) {
        break missingId;
      }

      id = R.id.ll_search_placeholder;
      LinearLayout llSearchPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (llSearchPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_seaerch_hint;
      TextView tvSeaerchHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSeaerchHint == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Otherwise ClassCastException is thrown here, even
      // after all three lookups succeeded.
      return new RouterHeaderSearchBinding((LinearLayout) rootView, flCustomHeader,
          llSearchPlaceholder, tvSeaerchHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
