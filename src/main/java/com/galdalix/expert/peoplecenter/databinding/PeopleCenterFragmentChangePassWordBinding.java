/*
 * Wraps the change password layout: a header, three EditTexts and two Buttons. The inflate
 * overloads inflate without attaching and then call bind. bind resolves the six views by id in
 * order. It returns a binding only when all exist and otherwise throws with the resource name of
 * the first missing one. The binding holds no text, so reading or setting input goes through the
 * EditText fields.
 */
package com.galdalix.expert.peoplecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.common.base.view.widget.XItemHeadLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalix.expert.peoplecenter.R;

/**
 * Binds the people_center_fragment_change_pass_word layout: SMS code and new password (ChangePassWordFragment).
 */
public final class PeopleCenterFragmentChangePassWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XItemHeadLayout xiHead;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final Button btnGetCode;

  @NonNull
  public final EditText etNewPwd;

  /**
   * A separate EditText from etNewPwd; the binding neither compares nor links the two.
   */
  @NonNull
  public final EditText etNewPwd2;

  @NonNull
  public final Button btnComplete;

  private PeopleCenterFragmentChangePassWordBinding(@NonNull LinearLayout rootView, @NonNull XItemHeadLayout xiHead, @NonNull EditText etCode, @NonNull Button btnGetCode, @NonNull EditText etNewPwd, @NonNull EditText etNewPwd2, @NonNull Button btnComplete) {
    this.rootView = rootView;
    this.xiHead = xiHead;
    this.etCode = etCode;
    this.btnGetCode = btnGetCode;
    this.etNewPwd = etNewPwd;
    this.etNewPwd2 = etNewPwd2;
    this.btnComplete = btnComplete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeopleCenterFragmentChangePassWordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeopleCenterFragmentChangePassWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the returned view is the layout root rather than parent.
    View root = inflater.inflate(R.layout.people_center_fragment_change_pass_word, parent, false);
    // When true, parent must be non-null; addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeopleCenterFragmentChangePassWordBinding bind(@NonNull View rootView) {
    int id;
    // The only normal exit from this block is the return. Each failed lookup breaks to the throw
    // with id still set to that lookup's id.
    missingId: {
      id = R.id.xi_head;
      XItemHeadLayout xiHead = ViewBindings.findChildViewById(rootView, id);
      if (xiHead == null) {
        break missingId;
      }
      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }
      id = R.id.btn_get_code;
      Button btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }
      id = R.id.et_new_pwd;
      EditText etNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (etNewPwd == null) {
        break missingId;
      }
      id = R.id.et_new_pwd2;
      EditText etNewPwd2 = ViewBindings.findChildViewById(rootView, id);
      if (etNewPwd2 == null) {
        break missingId;
      }
      // The last lookup. If only btn_complete is absent, five lookups pass and the message names
      // btn_complete.
      id = R.id.btn_complete;
      Button btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }
      // The root cast throws ClassCastException unless the layout's top view is a LinearLayout.
      return new PeopleCenterFragmentChangePassWordBinding((LinearLayout) rootView, xiHead, etCode, btnGetCode, etNewPwd, etNewPwd2, btnComplete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
