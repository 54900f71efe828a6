/*
 * Binds the people_center_activity_help_and_feedback_v2 layout, a LinearLayout root with an
 * included recycler view, an included title header and three LinearLayout sections: ll_bottom,
 * ll_other_question and ll_want_feedback. The two include views are wrapped in their own binding
 * classes, while the three sections are kept as plain views. Both inflate methods route through
 * bind. bind checks all five IDs in a fixed order and throws at the first absent one.
 */
package com.galdalix.expert.peoplecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.base.databinding.CommonIncludeRecyclerViewNoBackgroundBinding;
import com.common.base.databinding.CommonIncludeTitleBinding;
import com.galdalix.expert.peoplecenter.R;

/**
 * A view binding for the layout file {@code people_center_activity_help_and_feedback_v2.xml}. Every
 * view within the layout is available as a field.
 */
@SuppressWarnings("unused")
public final class PeopleCenterActivityHelpAndFeedbackV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonIncludeRecyclerViewNoBackgroundBinding commonIncludeRecyclerViewNoBackground;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llOtherQuestion;

  @NonNull
  public final LinearLayout llWantFeedback;

  @NonNull
  public final CommonIncludeTitleBinding xiHead;

  private PeopleCenterActivityHelpAndFeedbackV2Binding(@NonNull LinearLayout rootView,
      @NonNull CommonIncludeRecyclerViewNoBackgroundBinding commonIncludeRecyclerViewNoBackground,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llOtherQuestion,
      @NonNull LinearLayout llWantFeedback, @NonNull CommonIncludeTitleBinding xiHead) {
    this.rootView = rootView;
    this.commonIncludeRecyclerViewNoBackground = commonIncludeRecyclerViewNoBackground;
    this.llBottom = llBottom;
    this.llOtherQuestion = llOtherQuestion;
    this.llWantFeedback = llWantFeedback;
    this.xiHead = xiHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeopleCenterActivityHelpAndFeedbackV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeopleCenterActivityHelpAndFeedbackV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the flag says; when attachToParent is true the root is
    // added with addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.people_center_activity_help_and_feedback_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeopleCenterActivityHelpAndFeedbackV2Binding bind(@NonNull View rootView) {
    int id;
    // id records the ID under test at each step, so the break leaves it at the failing one. The
    // order is list include, ll_bottom, ll_other_question, ll_want_feedback, xi_head, so a layout
    // missing both ll_bottom and xi_head reports only ll_bottom.
    missingId: {
      id = R.id.common_include_recycler_view_no_background;
      View commonIncludeRecyclerViewNoBackground = ViewBindings.findChildViewById(rootView, id);
      if (commonIncludeRecyclerViewNoBackground == null) {
        break missingId;
      }
      // The list include is wrapped before the three sections are searched, so its nested bind has
      // already run even if a later lookup fails.
      CommonIncludeRecyclerViewNoBackgroundBinding binding_commonIncludeRecyclerViewNoBackground = CommonIncludeRecyclerViewNoBackgroundBinding.bind(commonIncludeRecyclerViewNoBackground);

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_other_question;
      LinearLayout llOtherQuestion = ViewBindings.findChildViewById(rootView, id);
      if (llOtherQuestion == null) {
        break missingId;
      }

      id = R.id.ll_want_feedback;
      LinearLayout llWantFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llWantFeedback == null) {
        break missingId;
      }

      id = R.id.xi_head;
      View xiHead = ViewBindings.findChildViewById(rootView, id);
      if (xiHead == null) {
        break missingId;
      }
      CommonIncludeTitleBinding binding_xiHead = CommonIncludeTitleBinding.bind(xiHead);

      // The root cast requires a LinearLayout; the two nested bindings are passed in place of the
      // raw include views, in the constructor's argument order.
      return new PeopleCenterActivityHelpAndFeedbackV2Binding((LinearLayout) rootView,
          binding_commonIncludeRecyclerViewNoBackground, llBottom, llOtherQuestion, llWantFeedback,
          binding_xiHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
