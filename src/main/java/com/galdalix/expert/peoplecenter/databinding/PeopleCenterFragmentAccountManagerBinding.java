/*
 * Inflates or wraps the account manager layout and exposes its header and two TextViews as final
 * fields. Both inflate overloads end in bind. bind finds each view by id in a fixed order and
 * either builds the binding or throws, naming the first id it could not find.
 */
package com.galdalix.expert.peoplecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.common.base.view.widget.XItemHeadLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalix.expert.peoplecenter.R;

/**
 * Binds the people_center_fragment_account_manager layout: account name and cancel-account row (AccountManagerFragment).
 */
public final class PeopleCenterFragmentAccountManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XItemHeadLayout xiHead;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvCancelAccount;

  private PeopleCenterFragmentAccountManagerBinding(@NonNull LinearLayout rootView, @NonNull XItemHeadLayout xiHead, @NonNull TextView tvAccount, @NonNull TextView tvCancelAccount) {
    this.rootView = rootView;
    this.xiHead = xiHead;
    this.tvAccount = tvAccount;
    this.tvCancelAccount = tvCancelAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeopleCenterFragmentAccountManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeopleCenterFragmentAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach fixed to false, so parent only supplies layout params and
    // inflate returns the layout's own top view rather than parent.
    View root = inflater.inflate(R.layout.people_center_fragment_account_manager, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeopleCenterFragmentAccountManagerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the missing view. For
    // example, with xi_head present and tv_account absent, the second check breaks and the message
    // names tv_account.
    missingId: {
      id = R.id.xi_head;
      XItemHeadLayout xiHead = ViewBindings.findChildViewById(rootView, id);
      if (xiHead == null) {
        break missingId;
      }
      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }
      id = R.id.tv_cancel_account;
      TextView tvCancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelAccount == null) {
        break missingId;
      }
      // Reached only when all three lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new PeopleCenterFragmentAccountManagerBinding((LinearLayout) rootView, xiHead, tvAccount, tvCancelAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
