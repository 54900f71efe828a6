/*
 * Wraps the bind phone layout: a header, a TextView and a Button. bind finds the three views by id
 * in order and throws with the resource name of the first missing one; both inflate overloads end
 * in bind.
 */
package com.galdalix.expert.peoplecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.common.base.view.widget.XItemHeadLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalix.expert.peoplecenter.R;

/**
 * Binds the people_center_fragment_bind_phone layout: bound phone (BindPhoneFragment).
 */
public final class PeopleCenterFragmentBindPhoneBinding implements ViewBinding {
  /**
   * Kept private and returned unchanged by getRoot; the child views are reached through the public
   * fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XItemHeadLayout xiHead;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final Button btnChangePhone;

  private PeopleCenterFragmentBindPhoneBinding(@NonNull LinearLayout rootView, @NonNull XItemHeadLayout xiHead, @NonNull TextView tvPhone, @NonNull Button btnChangePhone) {
    this.rootView = rootView;
    this.xiHead = xiHead;
    this.tvPhone = tvPhone;
    this.btnChangePhone = btnChangePhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeopleCenterFragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false; only the three-argument form can attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeopleCenterFragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, so root stays the layout's own top view, and parent,
    // when given, only supplies layout params.
    View root = inflater.inflate(R.layout.people_center_fragment_bind_phone, parent, false);
    // A null parent with true here makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeopleCenterFragmentBindPhoneBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup, control jumps past the return to the throw, carrying the id set just
    // before that lookup.
    missingId: {
      id = R.id.xi_head;
      XItemHeadLayout xiHead = ViewBindings.findChildViewById(rootView, id);
      if (xiHead == null) {
        break missingId;
      }
      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }
      id = R.id.btn_change_phone;
      Button btnChangePhone = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePhone == null) {
        break missingId;
      }
      // The cast requires the layout root to be a LinearLayout.
      return new PeopleCenterFragmentBindPhoneBinding((LinearLayout) rootView, xiHead, tvPhone, btnChangePhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
