/*
 * Wraps the name-edit layout's root and its four required child views in one object. Either
 * inflate creates the view tree and hands it to bind, or bind is called on an existing root. bind
 * returns an instance only after every child is found, so each public field is non-null.
 */
package com.galdalix.expert.peoplecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.common.base.view.widget.XItemHeadLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalix.expert.peoplecenter.R;

/**
 * Binds the people_center_name_edit_fragment layout: name or nickname edit (PersonalNameEditFragment).
 */
public final class PeopleCenterNameEditFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XItemHeadLayout xiHead;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView tvSubmit;

  private PeopleCenterNameEditFragmentBinding(@NonNull LinearLayout rootView, @NonNull XItemHeadLayout xiHead, @NonNull TextView tvName, @NonNull EditText etName, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.xiHead = xiHead;
    this.tvName = tvName;
    this.etName = etName;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeopleCenterNameEditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeopleCenterNameEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false, so the parent only supplies layout params for
    // the root's XML attributes. Attaching is done separately below, and attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.people_center_name_edit_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeopleCenterNameEditFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so when a break leaves the block, id names the
    // first view that was not found; for example, with xi_head present and tv_name absent, the
    // exception text ends in the full resource name of tv_name.
    missingId: {
      id = R.id.xi_head;
      XItemHeadLayout xiHead = ViewBindings.findChildViewById(rootView, id);
      if (xiHead == null) {
        break missingId;
      }
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }
      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }
      // The root cast comes after all lookups, so a root that is not a LinearLayout throws
      // ClassCastException, not the missing-view error.
      return new PeopleCenterNameEditFragmentBinding((LinearLayout) rootView, xiHead, tvName, etName, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
