/*
 * Turns the top-level screen layout into a typed object. inflate builds the tree without
 * attaching, attaches it when asked, and then bind looks up eight required children under the
 * root. The binding is built only if every one of them exists.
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
import com.google.android.material.tabs.TabLayout;
import com.lorvario.ai.R;
import com.lorvario.ai.widget.AiViewPager;

/** View binding of R.layout.ai_activity_gpt_main (written as the view-binding generator writes it). */
public final class AiActivityGptMainBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as the LinearLayout the layout's root must be.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View viewTop;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final ImageView btnNewConversation;

  @NonNull
  public final ImageView btnHistoryRecords;

  @NonNull
  public final AiViewPager viewpager;

  private AiActivityGptMainBinding(@NonNull LinearLayout rootView, @NonNull View viewTop, @NonNull LinearLayout llBack, @NonNull TabLayout tabLayout, @NonNull TextView tvLogin, @NonNull LinearLayout llButtons, @NonNull ImageView btnNewConversation, @NonNull ImageView btnHistoryRecords, @NonNull AiViewPager viewpager) {
    this.rootView = rootView;
    this.viewTop = viewTop;
    this.llBack = llBack;
    this.tabLayout = tabLayout;
    this.tvLogin = tvLogin;
    this.llButtons = llButtons;
    this.btnNewConversation = btnNewConversation;
    this.btnHistoryRecords = btnHistoryRecords;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiActivityGptMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params from the root's layout_
    // attributes, so they have no effect until the view is added somewhere with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiActivityGptMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the inflater returns the inflated
    // root rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.ai_activity_gpt_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiActivityGptMainBinding bind(@NonNull View rootView) {
    int id;
    // ViewBindings.findChildViewById searches the root's children and their subtrees, never the
    // root itself, and returns the first match in child order, so a duplicated id binds to the
    // earlier one.
    missingId: {
      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // The result is cast to the declared type at this assignment, so a view with this id that is
      // not a TabLayout throws ClassCastException instead of breaking out.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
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

      // Reached only when all eight lookups succeeded; the root cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new AiActivityGptMainBinding((LinearLayout) rootView, viewTop, llBack, tabLayout, tvLogin, llButtons, btnNewConversation, btnHistoryRecords, viewpager);
    }
    // id still holds the failed lookup's id, and getResourceName gives package:type/entry; for
    // example, when llBack alone is missing the name ends in id/ll_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

