/*
 * Binds the second version of the main AI fragment layout under a
 * CanInterceptTouchCoordinatorLayout root. inflate always inflates without attaching, optionally
 * adds the root to the parent, then calls bind. bind runs twenty-two lookups in field order, each
 * storing its id first, and breaks to a single throw on the first miss. Only when all succeed does
 * it cast the root, keep it both as rootView and as coordinatorLayout, and call the private
 * constructor, so a returned binding never holds a null field.
 */
package com.lorvario.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.common.base.view.widget.CanInterceptTouchCoordinatorLayout;
import com.google.android.material.tabs.TabLayout;
import com.lorvario.ai.R;
import com.lorvario.ai.widget.AiViewPager;

/** View binding of R.layout.ai_fragment_main_v2 (written as the view-binding generator writes it). */
public final class AiFragmentMainV2Binding implements ViewBinding {
  /**
   * Same object as coordinatorLayout; private, so callers reach it through getRoot.
   */
  @NonNull
  private final CanInterceptTouchCoordinatorLayout rootView;

  @NonNull
  public final View viewTop;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final ImageView ivTitleLogo;

  @NonNull
  public final ImageView ivCustom;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final ImageView btnNewConversation;

  @NonNull
  public final ImageView btnHistoryRecords;

  /**
   * Found and held only; this class sets no adapter or pages on it.
   */
  @NonNull
  public final AiViewPager viewpager;

  @NonNull
  public final FrameLayout flyTipToLogin;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final LinearLayout llApplyPage;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final ImageView ivApplyButton;

  @NonNull
  public final LinearLayout llApplied;

  @NonNull
  public final LinearLayout llModelList;

  @NonNull
  public final ImageView ivCloseModelPage;

  /**
   * Found and stored only; the binding sets no adapter or layout manager on this list.
   */
  @NonNull
  public final RecyclerView rvExpertModelList;

  /**
   * A ConstraintLayout found by id inside the tree, separate from the coordinator root.
   */
  @NonNull
  public final ConstraintLayout clAiGuide;

  @NonNull
  public final ImageView ivGuideStep;

  @NonNull
  public final TextView tvNextStep;

  @NonNull
  public final TextView tvSkipStep;

  /**
   * Set from the root by cast in bind, never searched for.
   */
  @NonNull
  public final CanInterceptTouchCoordinatorLayout coordinatorLayout;

  /**
   * Arguments are stored in the order they are looked up, with the root first and its second
   * reference last.
   */
  private AiFragmentMainV2Binding(@NonNull CanInterceptTouchCoordinatorLayout rootView, @NonNull View viewTop, @NonNull ImageView ivTopBg, @NonNull ImageView ivTitleLogo, @NonNull ImageView ivCustom, @NonNull TabLayout tabLayout, @NonNull LinearLayout llButtons, @NonNull ImageView btnNewConversation, @NonNull ImageView btnHistoryRecords, @NonNull AiViewPager viewpager, @NonNull FrameLayout flyTipToLogin, @NonNull TextView tvLogin, @NonNull LinearLayout llApplyPage, @NonNull TextView tvTips, @NonNull ImageView ivApplyButton, @NonNull LinearLayout llApplied, @NonNull LinearLayout llModelList, @NonNull ImageView ivCloseModelPage, @NonNull RecyclerView rvExpertModelList, @NonNull ConstraintLayout clAiGuide, @NonNull ImageView ivGuideStep, @NonNull TextView tvNextStep, @NonNull TextView tvSkipStep, @NonNull CanInterceptTouchCoordinatorLayout coordinatorLayout) {
    this.rootView = rootView;
    this.viewTop = viewTop;
    this.ivTopBg = ivTopBg;
    this.ivTitleLogo = ivTitleLogo;
    this.ivCustom = ivCustom;
    this.tabLayout = tabLayout;
    this.llButtons = llButtons;
    this.btnNewConversation = btnNewConversation;
    this.btnHistoryRecords = btnHistoryRecords;
    this.viewpager = viewpager;
    this.flyTipToLogin = flyTipToLogin;
    this.tvLogin = tvLogin;
    this.llApplyPage = llApplyPage;
    this.tvTips = tvTips;
    this.ivApplyButton = ivApplyButton;
    this.llApplied = llApplied;
    this.llModelList = llModelList;
    this.ivCloseModelPage = ivCloseModelPage;
    this.rvExpertModelList = rvExpertModelList;
    this.clAiGuide = clAiGuide;
    this.ivGuideStep = ivGuideStep;
    this.tvNextStep = tvNextStep;
    this.tvSkipStep = tvSkipStep;
    this.coordinatorLayout = coordinatorLayout;
  }

  @Override
  @NonNull
  public CanInterceptTouchCoordinatorLayout getRoot() {
    // Returns the root kept at construction; repeated calls give the same view.
    return rootView;
  }

  @NonNull
  public static AiFragmentMainV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): with no parent the root's layout_ attributes
    // yield no layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiFragmentMainV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the new root instead of the parent, which is
    // what bind must receive.
    View root = inflater.inflate(R.layout.ai_fragment_main_v2, parent, false);
    // Attaching happens only after inflation succeeds and before bind; a null parent with
    // attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiFragmentMainV2Binding bind(@NonNull View rootView) {
    int id;
    // Each id is written to the shared local before its search, so after a break the throw below
    // reports exactly the lookup that failed.
    missingId: {
      id = R.id.view_top;
      // findChildViewById scans the root's children in order and searches each subtree
      // depth-first; the root itself is never a candidate.
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.iv_title_logo;
      ImageView ivTitleLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleLogo == null) {
        break missingId;
      }

      id = R.id.iv_custom;
      ImageView ivCustom = ViewBindings.findChildViewById(rootView, id);
      if (ivCustom == null) {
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

      id = R.id.viewpager;
      AiViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.fly_tip_to_login;
      // The declared type is checked at this assignment: a view with fly_tip_to_login that is not
      // a FrameLayout throws ClassCastException.
      FrameLayout flyTipToLogin = ViewBindings.findChildViewById(rootView, id);
      if (flyTipToLogin == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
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

      id = R.id.ll_model_list;
      LinearLayout llModelList = ViewBindings.findChildViewById(rootView, id);
      if (llModelList == null) {
        break missingId;
      }

      id = R.id.iv_close_model_page;
      ImageView ivCloseModelPage = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseModelPage == null) {
        break missingId;
      }

      id = R.id.rv_expert_model_list;
      // Any RecyclerView subclass with this id is accepted, since the cast is to RecyclerView.
      RecyclerView rvExpertModelList = ViewBindings.findChildViewById(rootView, id);
      if (rvExpertModelList == null) {
        break missingId;
      }

      id = R.id.cl_ai_guide;
      // Order decides which id is reported: if both iv_custom and cl_ai_guide are missing, the
      // break at iv_custom happens first and cl_ai_guide is never searched.
      ConstraintLayout clAiGuide = ViewBindings.findChildViewById(rootView, id);
      if (clAiGuide == null) {
        break missingId;
      }

      id = R.id.iv_guide_step;
      ImageView ivGuideStep = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideStep == null) {
        break missingId;
      }

      id = R.id.tv_next_step;
      TextView tvNextStep = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStep == null) {
        break missingId;
      }

      id = R.id.tv_skip_step;
      TextView tvSkipStep = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipStep == null) {
        break missingId;
      }

      // Because the search skips the root, the root is bound by cast; a root of another class
      // throws ClassCastException here, after all lookups have passed.
      CanInterceptTouchCoordinatorLayout coordinatorLayout = (CanInterceptTouchCoordinatorLayout) rootView;

      return new AiFragmentMainV2Binding((CanInterceptTouchCoordinatorLayout) rootView, viewTop, ivTopBg, ivTitleLogo, ivCustom, tabLayout, llButtons, btnNewConversation, btnHistoryRecords, viewpager, flyTipToLogin, tvLogin, llApplyPage, tvTips, ivApplyButton, llApplied, llModelList, ivCloseModelPage, rvExpertModelList, clAiGuide, ivGuideStep, tvNextStep, tvSkipStep, coordinatorLayout);
    }
    // getResourceName returns package:type/entry, so a missing tv_skip_step yields a message
    // ending in id/tv_skip_step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

