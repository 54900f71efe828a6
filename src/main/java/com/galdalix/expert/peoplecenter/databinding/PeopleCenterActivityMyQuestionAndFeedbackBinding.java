/*
 * Binds people_center_activity_my_question_and_feedback: a CustomViewPager, a TabLayout and an
 * included title layout that is wrapped in its own binding. inflate builds the tree and calls
 * bind. bind finds the three children in order and converts the title view into a
 * CommonIncludeTitleBinding. It throws naming the first id it cannot find.
 */
package com.galdalix.expert.peoplecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.common.base.databinding.CommonIncludeTitleBinding;
import com.common.base.view.widget.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalix.expert.peoplecenter.R;

/**
 * A view binding for the layout file {@code people_center_activity_my_question_and_feedback.xml}.
 */
public final class PeopleCenterActivityMyQuestionAndFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomViewPager cvp;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Holds a binding object for the included title layout rather than a view; its root is the view
   * found under xi_head.
   */
  @NonNull
  public final CommonIncludeTitleBinding xiHead;

  private PeopleCenterActivityMyQuestionAndFeedbackBinding(@NonNull LinearLayout rootView, @NonNull CustomViewPager cvp, @NonNull TabLayout tabLayout, @NonNull CommonIncludeTitleBinding xiHead) {
    this.rootView = rootView;
    this.cvp = cvp;
    this.tabLayout = tabLayout;
    this.xiHead = xiHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeopleCenterActivityMyQuestionAndFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeopleCenterActivityMyQuestionAndFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Layout params come from parent, but attaching waits for the explicit addView below; that
    // call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.people_center_activity_my_question_and_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeopleCenterActivityMyQuestionAndFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so the error after the block names the exact child that
    // was absent, e.g. tab_layout when cvp was found.
    missingId: {
      id = R.id.cvp;
      CustomViewPager cvp = ViewBindings.findChildViewById(rootView, id);
      if (cvp == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.xi_head;
      View xiHeadView = ViewBindings.findChildViewById(rootView, id);
      if (xiHeadView == null) {
        break missingId;
      }
      // The nested bind receives the view found under xi_head, so the outer lookup has already
      // ensured that view exists.
      CommonIncludeTitleBinding xiHead = CommonIncludeTitleBinding.bind(xiHeadView);

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new PeopleCenterActivityMyQuestionAndFeedbackBinding((LinearLayout) rootView, cvp, tabLayout, xiHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
