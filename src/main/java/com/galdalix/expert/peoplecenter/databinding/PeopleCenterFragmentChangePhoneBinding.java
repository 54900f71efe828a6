/*
 * Wraps the change phone layout: a header, three EditTexts and two Buttons, found by id in bind in
 * a fixed order. Both inflate paths inflate with attach false, add the root to parent only on
 * request, and end in bind. bind throws with the name of the first missing view instead of
 * returning a partial binding.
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
 * Binds the people_center_fragment_change_phone layout: phone, SMS code and password (ChangePhoneFragment).
 */
public final class PeopleCenterFragmentChangePhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XItemHeadLayout xiHead;

  /**
   * etPhone, etCode and etPwd are three separate EditText fields; the binding reads none of them.
   */
  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final Button btnGetCode;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final Button btnComplete;

  private PeopleCenterFragmentChangePhoneBinding(@NonNull LinearLayout rootView, @NonNull XItemHeadLayout xiHead, @NonNull EditText etPhone, @NonNull EditText etCode, @NonNull Button btnGetCode, @NonNull EditText etPwd, @NonNull Button btnComplete) {
    this.rootView = rootView;
    this.xiHead = xiHead;
    this.etPhone = etPhone;
    this.etCode = etCode;
    this.btnGetCode = btnGetCode;
    this.etPwd = etPwd;
    this.btnComplete = btnComplete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeopleCenterFragmentChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeopleCenterFragmentChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets parent supply layout params without inflate returning
    // parent instead of the layout root.
    View root = inflater.inflate(R.layout.people_center_fragment_change_phone, parent, false);
    // Needs a non-null parent when true; null makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeopleCenterFragmentChangePhoneBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it identifies the failed one. For
    // example, a layout lacking et_code but holding xi_head and et_phone reports et_code.
    missingId: {
      id = R.id.xi_head;
      XItemHeadLayout xiHead = ViewBindings.findChildViewById(rootView, id);
      if (xiHead == null) {
        break missingId;
      }
      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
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
      id = R.id.et_pwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }
      id = R.id.btn_complete;
      Button btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }
      // Built only after all six lookups passed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new PeopleCenterFragmentChangePhoneBinding((LinearLayout) rootView, xiHead, etPhone, etCode, btnGetCode, etPwd, btnComplete);
    }
    // getResourceName gives the package-qualified name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
