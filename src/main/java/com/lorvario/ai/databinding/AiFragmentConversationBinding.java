/*
 * Binds the conversation fragment layout, under a ConstraintLayout root, to typed fields for a
 * SmartRefreshLayout, a RecyclerView, an empty-state view and two custom bottom widgets. Inflating
 * passes the root to bind, which resolves each child by id in a fixed order. bind builds the
 * binding only if all of them are present. The root appears twice, as rootView for getRoot and as
 * flRoot, because flRoot maps to the root view itself.
 */
package com.lorvario.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.base.view.widget.CommonEmptyView;
import com.lorvario.ai.R;
import com.lorvario.ai.widget.AiConversationBottomViewV2;
import com.lorvario.ai.widget.AiConversationScenesView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class AiFragmentConversationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AiConversationScenesView bottomScenesView;

  @NonNull
  public final AiConversationBottomViewV2 bottomView;

  @NonNull
  public final CommonEmptyView emptyView;

  @NonNull
  public final ConstraintLayout flRoot;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout swipeLayout;

  private AiFragmentConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AiConversationScenesView bottomScenesView,
      @NonNull AiConversationBottomViewV2 bottomView, @NonNull CommonEmptyView emptyView,
      @NonNull ConstraintLayout flRoot, @NonNull RecyclerView rvList,
      @NonNull SmartRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.bottomScenesView = bottomScenesView;
    this.bottomView = bottomView;
    this.emptyView = emptyView;
    this.flRoot = flRoot;
    this.rvList = rvList;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiFragmentConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiFragmentConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. Attachment is manual so that bind sees the inflated
    // root, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ai_fragment_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiFragmentConversationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is updated before every lookup so that a break leaves it pointing at the first missing
      // view. If both bottomScenesView and rvList are absent, only bottomScenesView is reported.
      id = R.id.bottomScenesView;
      AiConversationScenesView bottomScenesView = ViewBindings.findChildViewById(rootView, id);
      if (bottomScenesView == null) {
        break missingId;
      }

      id = R.id.bottomView;
      AiConversationBottomViewV2 bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      CommonEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // flRoot is the root itself, so it is cast instead of searched for. The cast runs only after
      // the three lookups above succeed, so a wrong root type shows as ClassCastException only
      // when those children exist.
      ConstraintLayout flRoot = (ConstraintLayout) rootView;

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      SmartRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      return new AiFragmentConversationBinding((ConstraintLayout) rootView, bottomScenesView,
          bottomView, emptyView, flRoot, rvList, swipeLayout);
    }
    // Converts the stored id into a name of the form package:id/swipe_layout for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
