/*
 * Binds the people_center_activity_all_question layout, a LinearLayout root with two included
 * sub-layouts: a swipe recycler view and a title header. bind finds each include by ID and wraps
 * it in that include's own binding class, so callers reach the nested views through those bindings
 * rather than as plain views. Both inflate methods lead to bind, and a missing include ends in a
 * NullPointerException naming its ID.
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

import com.common.base.databinding.CommonIncludeSwipeRecyclerViewNoBackgroundBinding;
import com.common.base.databinding.CommonIncludeTitleBinding;
import com.galdalix.expert.peoplecenter.R;

/**
 * A view binding for the layout file {@code people_center_activity_all_question.xml}. Every
 * view within the layout is available as a field.
 */
@SuppressWarnings("unused")
public final class PeopleCenterActivityAllQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonIncludeSwipeRecyclerViewNoBackgroundBinding commonIncludeSwipeRecyclerViewNoBackground;

  @NonNull
  public final CommonIncludeTitleBinding xiHead;

  private PeopleCenterActivityAllQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull CommonIncludeSwipeRecyclerViewNoBackgroundBinding commonIncludeSwipeRecyclerViewNoBackground,
      @NonNull CommonIncludeTitleBinding xiHead) {
    this.rootView = rootView;
    this.commonIncludeSwipeRecyclerViewNoBackground = commonIncludeSwipeRecyclerViewNoBackground;
    this.xiHead = xiHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeopleCenterActivityAllQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeopleCenterActivityAllQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the root afterwards keeps one path that always
    // ends in bind; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.people_center_activity_all_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeopleCenterActivityAllQuestionBinding bind(@NonNull View rootView) {
    int id;
    // The includes are checked in order, list first, then header; id is updated before each
    // lookup, so when only the list is present the thrown message names xi_head.
    missingId: {
      id = R.id.common_include_swipe_recycler_view_no_background;
      View commonIncludeSwipeRecyclerViewNoBackground = ViewBindings.findChildViewById(rootView, id);
      if (commonIncludeSwipeRecyclerViewNoBackground == null) {
        break missingId;
      }
      // The list include is wrapped as soon as its view is found, so its nested bind runs before
      // the header is looked up.
      CommonIncludeSwipeRecyclerViewNoBackgroundBinding binding_commonIncludeSwipeRecyclerViewNoBackground = CommonIncludeSwipeRecyclerViewNoBackgroundBinding.bind(commonIncludeSwipeRecyclerViewNoBackground);

      id = R.id.xi_head;
      View xiHead = ViewBindings.findChildViewById(rootView, id);
      if (xiHead == null) {
        break missingId;
      }
      CommonIncludeTitleBinding binding_xiHead = CommonIncludeTitleBinding.bind(xiHead);

      // The cast requires the inflated root to be a LinearLayout.
      return new PeopleCenterActivityAllQuestionBinding((LinearLayout) rootView,
          binding_commonIncludeSwipeRecyclerViewNoBackground, binding_xiHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
