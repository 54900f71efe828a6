/*
 * Binds the people_center_activity_help layout, a ConstraintLayout root holding an included swipe
 * recycler view and the LinearLayout ll_no_question. bind finds the include first and wraps it in
 * CommonIncludeSwipeRecyclerViewBinding, then finds ll_no_question. Both must exist, or a
 * NullPointerException names the missing ID. Each inflate method reaches bind with a freshly
 * inflated root.
 */
package com.galdalix.expert.peoplecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.base.databinding.CommonIncludeSwipeRecyclerViewBinding;
import com.galdalix.expert.peoplecenter.R;

/**
 * A view binding for the layout file {@code people_center_activity_help.xml}. Every
 * view within the layout is available as a field.
 */
@SuppressWarnings("unused")
public final class PeopleCenterActivityHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Exposes the included list through its own binding rather than as a View, so the include's
   * inner views are reached through this field.
   */
  @NonNull
  public final CommonIncludeSwipeRecyclerViewBinding includeList;

  @NonNull
  public final LinearLayout llNoQuestion;

  private PeopleCenterActivityHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonIncludeSwipeRecyclerViewBinding includeList,
      @NonNull LinearLayout llNoQuestion) {
    this.rootView = rootView;
    this.includeList = includeList;
    this.llNoQuestion = llNoQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeopleCenterActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeopleCenterActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; addView attaches the root when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.people_center_activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeopleCenterActivityHelpBinding bind(@NonNull View rootView) {
    int id;
    // If include_list is present and ll_no_question is absent, id equals R.id.ll_no_question when
    // the break happens, and getResourceName turns it into the reported name.
    missingId: {
      id = R.id.include_list;
      View includeList = ViewBindings.findChildViewById(rootView, id);
      if (includeList == null) {
        break missingId;
      }
      CommonIncludeSwipeRecyclerViewBinding binding_includeList = CommonIncludeSwipeRecyclerViewBinding.bind(includeList);

      id = R.id.ll_no_question;
      LinearLayout llNoQuestion = ViewBindings.findChildViewById(rootView, id);
      if (llNoQuestion == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new PeopleCenterActivityHelpBinding((ConstraintLayout) rootView, binding_includeList,
          llNoQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
