/*
 * Binds the router_fragment_webview layout. Its RelativeLayout root holds a WebView, an
 * ObservableScrollView, three FrameLayouts, a LinearLayout and a loading view. Both inflate
 * overloads funnel into bind, which resolves seven ids in a fixed order and throws
 * NullPointerException naming the first id not found. An instance is created only when all seven
 * resolve.
 */
package com.common.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.base.R;
import com.common.base.view.widget.ObservableScrollView;

public final class RouterFragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flFullVideo;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final FrameLayout flWebview;

  @NonNull
  public final LinearLayout llFullWebview;

  @NonNull
  public final ObservableScrollView sv;

  @NonNull
  public final View vLoading;

  @NonNull
  public final WebView webView;

  private RouterFragmentWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flFullVideo, @NonNull FrameLayout flLoading,
      @NonNull FrameLayout flWebview, @NonNull LinearLayout llFullWebview,
      @NonNull ObservableScrollView sv, @NonNull View vLoading, @NonNull WebView webView) {
    this.rootView = rootView;
    this.flFullVideo = flFullVideo;
    this.flLoading = flLoading;
    this.flWebview = flWebview;
    this.llFullWebview = llFullWebview;
    this.sv = sv;
    this.vLoading = vLoading;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouterFragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): there is no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouterFragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.router_fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouterFragmentWebviewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in field order. If several views are absent, only the first is reported, because
    // the block is left at the first null.
    missingId: {
      id = R.id.fl_full_video;
      FrameLayout flFullVideo = ViewBindings.findChildViewById(rootView, id);
      if (flFullVideo == null) {
        break missingId;
      }

      id = R.id.fl_loading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.fl_webview;
      FrameLayout flWebview = ViewBindings.findChildViewById(rootView, id);
      if (flWebview == null) {
        break missingId;
      }

      id = R.id.ll_full_webview;
      LinearLayout llFullWebview = ViewBindings.findChildViewById(rootView, id);
      if (llFullWebview == null) {
        break missingId;
      }

      id = R.id.sv;
      // The generic lookup casts to the declared type on assignment. A view with this id but of
      // another class fails with ClassCastException, not the missing-view message.
      ObservableScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.v_loading;
      View vLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Every argument is non-null at this point, matching the @NonNull fields. The root cast
      // still requires a RelativeLayout root.
      return new RouterFragmentWebviewBinding((RelativeLayout) rootView, flFullVideo, flLoading,
          flWebview, llFullWebview, sv, vLoading, webView);
    }
    // Example: if only v_loading is absent, the five lookups before it succeed and id is
    // R.id.v_loading here. webView is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
