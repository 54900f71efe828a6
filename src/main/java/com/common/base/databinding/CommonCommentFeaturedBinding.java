/*
 * Wraps the common_comment_featured layout, whose root must be a LinearLayout, and holds its
 * single list view in a final field. Both inflate overloads end in bind, which finds the child by
 * id before it builds the object. So every instance comes from a lookup that succeeded, and its
 * fields never change after construction.
 */
package com.common.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.base.R;
import com.common.base.view.widget.business.comment.CommentRequestRecyclerView;

public final class CommonCommentFeaturedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommentRequestRecyclerView commentSpecialListView;

  private CommonCommentFeaturedBinding(@NonNull LinearLayout rootView,
      @NonNull CommentRequestRecyclerView commentSpecialListView) {
    this.rootView = rootView;
    this.commentSpecialListView = commentSpecialListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonCommentFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonCommentFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets parent supply layout params while leaving the view
    // unattached; the view is added by hand below, so parent must not be null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.common_comment_featured, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonCommentFeaturedBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.comment_special_list_view;
      CommentRequestRecyclerView commentSpecialListView = ViewBindings.findChildViewById(rootView, id);
      if (commentSpecialListView == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CommonCommentFeaturedBinding((LinearLayout) rootView, commentSpecialListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
