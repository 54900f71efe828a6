/*
 * Binds the main AI fragment layout, whose root is a CanInterceptTouchCoordinatorLayout. inflate
 * creates the tree and calls bind, and bind checks eleven required descendants one after another.
 * It returns a binding only when all of them exist and otherwise throws with the first missing id.
 * The root appears twice, as rootView behind getRoot and as the public coordinatorLayout.
 */
package com.lorvario.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.common.base.view.widget.CanInterceptTouchCoordinatorLayout;
import com.google.android.material.tabs.TabLayout;
import com.lorvario.ai.R;
import com.lorvario.ai.widget.AiViewPager;

/** View binding of R.layout.ai_fragment_main (written as the view-binding generator writes it). */
public final class AiFragmentMainBinding implements ViewBinding {
  /**
   * Same instance as coordinatorLayout; kept private and read through getRoot.
   */
  @NonNull
  private final CanInterceptTouchCoordinatorLayout rootView;

  @NonNull
  public final View viewTop;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final ImageView btnNewConversation;

  @NonNull
  public final ImageView btnHistoryRecords;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final AiViewPager viewpager;

  @NonNull
  public final LinearLayout llApplyPage;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final ImageView ivApplyButton;

  @NonNull
  public final LinearLayout llApplied;

  /**
   * Not looked up: bind sets it to the root by cast, so changes made through it act on getRoot's
   * view.
   */
  @NonNull
  public final CanInterceptTouchCoordinatorLayout coordinatorLayout;

  /**
   * Private: instances come only from bind, which is why every field here can be marked non-null.
   */
  private AiFragmentMainBinding(@NonNull CanInterceptTouchCoordinatorLayout rootView, @NonNull View viewTop, @NonNull TabLayout tabLayout, @NonNull LinearLayout llButtons, @NonNull ImageView btnNewConversation, @NonNull ImageView btnHistoryRecords, @NonNull TextView tvLogin, @NonNull AiViewPager viewpager, @NonNull LinearLayout llApplyPage, @NonNull TextView tvTips, @NonNull ImageView ivApplyButton, @NonNull LinearLayout llApplied, @NonNull CanInterceptTouchCoordinatorLayout coordinatorLayout) {
    this.rootView = rootView;
    this.viewTop = viewTop;
    this.tabLayout = tabLayout;
    this.llButtons = llButtons;
    this.btnNewConversation = btnNewConversation;
    this.btnHistoryRecords = btnHistoryRecords;
    this.tvLogin = tvLogin;
    this.viewpager = viewpager;
    this.llApplyPage = llApplyPage;
    this.tvTips = tvTips;
    this.ivApplyButton = ivApplyButton;
    this.llApplied = llApplied;
    this.coordinatorLayout = coordinatorLayout;
  }

  @Override
  @NonNull
  public CanInterceptTouchCoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attach; the root's layout_ attributes then get
    // no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiFragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the new root, not the parent. The attach
    // step below is separate, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.ai_fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiFragmentMainBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: any failed lookup breaks out to the throw below, and only a complete run
    // reaches the return.
    missingId: {
      id = R.id.view_top;
      // The search starts at the root's children and goes depth-first through each subtree, in
      // child order; if two descendants share view_top, the one under the earlier child is bound.
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.ll_buttons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.btn_new_conversation;
      ImageView btnNewConversation = ViewBindings.findChildViewById(rootView, id);
      if (btnNewConversation == null) {
        break missingId;
      }

      id = R.id.btn_history_records;
      ImageView btnHistoryRecords = ViewBindings.findChildViewById(rootView, id);
      if (btnHistoryRecords == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // AiViewPager is cast at this assignment, so a view with this id of another class throws
      // ClassCastException, not the missing-view error.
      AiViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.ll_apply_page;
      LinearLayout llApplyPage = ViewBindings.findChildViewById(rootView, id);
      if (llApplyPage == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.iv_apply_button;
      ImageView ivApplyButton = ViewBindings.findChildViewById(rootView, id);
      if (ivApplyButton == null) {
        break missingId;
      }

      id = R.id.ll_applied;
      LinearLayout llApplied = ViewBindings.findChildViewById(rootView, id);
      if (llApplied == null) {
        break missingId;
      }

      // findChildViewById never tests the root, so the root's own view is taken by cast; a root of
      // another class throws ClassCastException here.
      CanInterceptTouchCoordinatorLayout coordinatorLayout = (CanInterceptTouchCoordinatorLayout) rootView;

      return new AiFragmentMainBinding((CanInterceptTouchCoordinatorLayout) rootView, viewTop, tabLayout, llButtons, btnNewConversation, btnHistoryRecords, tvLogin, viewpager, llApplyPage, tvTips, ivApplyButton, llApplied, coordinatorLayout);
    }
    // Example: if only ll_applied is absent, the first ten lookups succeed, id is R.id.ll_applied,
    // and the message ends with its full package:id/ll_applied name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

