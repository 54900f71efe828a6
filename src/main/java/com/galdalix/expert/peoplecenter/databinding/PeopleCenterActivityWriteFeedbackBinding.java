/*
 * Binds people_center_activity_write_feedback, exposing an EditTextWithLimit, a SelectImageView, a
 * submit TextView and the included title as a nested CommonIncludeTitleBinding. inflate creates
 * the tree and calls bind. bind looks up the four children in order and converts the title view
 * into its own binding. It throws on the first id it cannot find, so a returned binding has every
 * field set.
 */
package com.galdalix.expert.peoplecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.common.base.databinding.CommonIncludeTitleBinding;
import com.common.base.view.widget.EditTextWithLimit;
import com.common.base.view.widget.SelectImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalix.expert.peoplecenter.R;

/**
 * A view binding for the layout file {@code people_center_activity_write_feedback.xml}.
 */
public final class PeopleCenterActivityWriteFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextWithLimit etFeedback;

  @NonNull
  public final SelectImageView siv;

  @NonNull
  public final TextView tvSubmit;

  /**
   * A nested binding for the included title layout, not a view; its root is the child found under
   * xi_head.
   */
  @NonNull
  public final CommonIncludeTitleBinding xiHead;

  private PeopleCenterActivityWriteFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditTextWithLimit etFeedback, @NonNull SelectImageView siv, @NonNull TextView tvSubmit, @NonNull CommonIncludeTitleBinding xiHead) {
    this.rootView = rootView;
    this.etFeedback = etFeedback;
    this.siv = siv;
    this.tvSubmit = tvSubmit;
    this.xiHead = xiHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeopleCenterActivityWriteFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeopleCenterActivityWriteFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching yields the layout's own root with parent-suited
    // layout params. The later addView does the attaching and fails if parent is null while
    // attachToParent is true.
    View root = inflater.inflate(R.layout.people_center_activity_write_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeopleCenterActivityWriteFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a missing child is reported by its own name. For
    // example, if et_feedback and siv exist but tv_submit does not, the message names tv_submit.
    missingId: {
      id = R.id.et_feedback;
      EditTextWithLimit etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      id = R.id.siv;
      SelectImageView siv = ViewBindings.findChildViewById(rootView, id);
      if (siv == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.xi_head;
      View xiHeadView = ViewBindings.findChildViewById(rootView, id);
      if (xiHeadView == null) {
        break missingId;
      }
      // Only runs once xi_head has been found, so the nested bind always receives an existing
      // view.
      CommonIncludeTitleBinding xiHead = CommonIncludeTitleBinding.bind(xiHeadView);

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new PeopleCenterActivityWriteFeedbackBinding((LinearLayout) rootView, etFeedback, siv, tvSubmit, xiHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
