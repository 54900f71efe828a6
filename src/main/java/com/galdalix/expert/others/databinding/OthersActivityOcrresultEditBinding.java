/*
 * Binds others_activity_ocrresult_edit, exposing an EditText and a LinearLayout beneath a
 * LinearLayout root. Inflation and binding take the usual path: inflate creates the tree, and bind
 * checks both children in order. bind throws for the first missing child, so a returned binding
 * always holds both views.
 */
package com.galdalix.expert.others.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalix.expert.others.R;

/**
 * View binding for others_activity_ocrresult_edit; all 2 child views are required.
 */
public final class OthersActivityOcrresultEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final LinearLayout llRetakePhoto;

  private OthersActivityOcrresultEditBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent, @NonNull LinearLayout llRetakePhoto) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.llRetakePhoto = llRetakePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OthersActivityOcrresultEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OthersActivityOcrresultEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params; attachToParent true requires a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.others_activity_ocrresult_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OthersActivityOcrresultEditBinding bind(@NonNull View rootView) {
    int id;
    // If et_content is absent the break happens with id still equal to R.id.et_content, and
    // ll_retake_photo is never searched.
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ll_retake_photo;
      LinearLayout llRetakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (llRetakePhoto == null) {
        break missingId;
      }

      // The cast to LinearLayout succeeds only if the inflated layout's root is one.
      return new OthersActivityOcrresultEditBinding((LinearLayout) rootView, etContent, llRetakePhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
