/*
 * Wraps the conversation screen's layout with typed references to its seven child views, one of
 * which is an included title layout with its own binding. Both inflate methods build the layout
 * and pass its root to bind. bind looks up each child by id, binds the included title, and only
 * then calls the private constructor. If a child is absent, bind throws instead of returning a
 * partial object, so every public field is non-null once an instance exists.
 */
package com.lorvario.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.base.databinding.CommonIncludeTitleBinding;
import com.lorvario.ai.R;

public final class AiActivityConversationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnHistoryRecords;

  @NonNull
  public final ImageView btnNewConversation;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final FragmentContainerView fragment;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final View viewTop;

  @NonNull
  public final CommonIncludeTitleBinding xiHead;

  private AiActivityConversationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnHistoryRecords, @NonNull ImageView btnNewConversation,
      @NonNull ConstraintLayout clHeader, @NonNull FragmentContainerView fragment,
      @NonNull LinearLayout llButtons, @NonNull View viewTop,
      @NonNull CommonIncludeTitleBinding xiHead) {
    this.rootView = rootView;
    this.btnHistoryRecords = btnHistoryRecords;
    this.btnNewConversation = btnNewConversation;
    this.clHeader = clHeader;
    this.fragment = fragment;
    this.llButtons = llButtons;
    this.viewTop = viewTop;
    this.xiHead = xiHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiActivityConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiActivityConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false so the call returns the layout root that bind needs, while
    // passing parent still lets it supply layout params. When attachToParent is true, parent must
    // be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.ai_activity_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiActivityConversationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each step stores its id before searching, so a break leaves id naming the first missing
      // view. Lookups run in this fixed order, so when two views are missing only the earlier one
      // is reported.
      id = R.id.btn_history_records;
      ImageView btnHistoryRecords = ViewBindings.findChildViewById(rootView, id);
      if (btnHistoryRecords == null) {
        break missingId;
      }

      id = R.id.btn_new_conversation;
      ImageView btnNewConversation = ViewBindings.findChildViewById(rootView, id);
      if (btnNewConversation == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.fragment;
      FragmentContainerView fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.ll_buttons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.xi_head;
      View xiHead = ViewBindings.findChildViewById(rootView, id);
      if (xiHead == null) {
        break missingId;
      }
      // xiHead keeps this nested binding rather than the raw view found above, so callers reach
      // the included layout through its binding type.
      CommonIncludeTitleBinding binding_xiHead = CommonIncludeTitleBinding.bind(xiHead);

      // The root cast comes last, after all lookups, so a root that is not a LinearLayout fails
      // here with ClassCastException.
      return new AiActivityConversationBinding((LinearLayout) rootView, btnHistoryRecords,
          btnNewConversation, clHeader, fragment, llButtons, viewTop, binding_xiHead);
    }
    // Gives a readable name of the form package:id/cl_header for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
