/*
 * Wraps the feedback layout, whose only bound child is an included layout exposed as its own
 * nested binding. bind finds the included layout's view by id and hands it to that layout's bind.
 * Any exception from that call propagates out unchanged.
 */
package com.galdalix.expert.peoplecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.common.base.databinding.CommonIncludeSwipeRecyclerViewBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalix.expert.peoplecenter.R;

/**
 * A view binding for the layout file {@code people_center_fragment_feedback.xml}.
 */
public final class PeopleCenterFragmentFeedbackBinding implements ViewBinding {
  /**
   * Typed FrameLayout, unlike the LinearLayout roots of the other bindings here.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding, not a view; views inside the include are reached through this object rather
   * than through fields of this class.
   */
  @NonNull
  public final CommonIncludeSwipeRecyclerViewBinding commonIncludeSwipeRecyclerView;

  private PeopleCenterFragmentFeedbackBinding(@NonNull FrameLayout rootView, @NonNull CommonIncludeSwipeRecyclerViewBinding commonIncludeSwipeRecyclerView) {
    this.rootView = rootView;
    this.commonIncludeSwipeRecyclerView = commonIncludeSwipeRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeopleCenterFragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeopleCenterFragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so the layout root, not parent, is returned; a true attachToParent with a
    // null parent throws NullPointerException in the next step.
    View root = inflater.inflate(R.layout.people_center_fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeopleCenterFragmentFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The view found under this id is what the nested bind receives.
      id = R.id.common_include_swipe_recycler_view;
      View commonIncludeSwipeRecyclerViewView = ViewBindings.findChildViewById(rootView, id);
      if (commonIncludeSwipeRecyclerViewView == null) {
        break missingId;
      }
      // No null check follows because the found view is already known non-null; exceptions from
      // the nested bind are not caught here.
      CommonIncludeSwipeRecyclerViewBinding commonIncludeSwipeRecyclerView = CommonIncludeSwipeRecyclerViewBinding.bind(commonIncludeSwipeRecyclerViewView);

      // The cast requires the top of this layout to be a FrameLayout.
      return new PeopleCenterFragmentFeedbackBinding((FrameLayout) rootView, commonIncludeSwipeRecyclerView);
    }
    // Reachable only when the one lookup failed, so id here is always
    // common_include_swipe_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
