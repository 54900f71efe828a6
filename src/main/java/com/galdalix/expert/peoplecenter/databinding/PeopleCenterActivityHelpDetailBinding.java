/*
 * Binds the people_center_activity_help_detail layout, a ConstraintLayout root holding two
 * LinearLayouts, a RelativeLayout, a RecyclerView, a plain View, a TextView and an included title
 * header. inflate hands the new tree to bind, which looks up all seven IDs in a fixed order and
 * builds the binding only when every one resolves. Only the header include is wrapped, in
 * CommonIncludeTitleBinding; the other six are held as the views found.
 */
package com.galdalix.expert.peoplecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.base.databinding.CommonIncludeTitleBinding;
import com.galdalix.expert.peoplecenter.R;

/**
 * A view binding for the layout file {@code people_center_activity_help_detail.xml}. Every
 * view within the layout is available as a field.
 */
@SuppressWarnings("unused")
public final class PeopleCenterActivityHelpDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llQuestionResolved;

  @NonNull
  public final LinearLayout llSupplementaryQuestion;

  @NonNull
  public final RelativeLayout rlReply;

  /**
   * Held as RecyclerView, so the view with ID rv must be a RecyclerView or a subclass; no adapter
   * or layout manager is set here.
   */
  @NonNull
  public final RecyclerView rv;

  /**
   * Typed as plain View, so a view of any class with this ID satisfies the lookup.
   */
  @NonNull
  public final View tempOperatorVerticalLine;

  @NonNull
  public final TextView tvQuestionResolved;

  @NonNull
  public final CommonIncludeTitleBinding xiHead;

  private PeopleCenterActivityHelpDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llQuestionResolved, @NonNull LinearLayout llSupplementaryQuestion,
      @NonNull RelativeLayout rlReply, @NonNull RecyclerView rv,
      @NonNull View tempOperatorVerticalLine, @NonNull TextView tvQuestionResolved,
      @NonNull CommonIncludeTitleBinding xiHead) {
    this.rootView = rootView;
    this.llQuestionResolved = llQuestionResolved;
    this.llSupplementaryQuestion = llSupplementaryQuestion;
    this.rlReply = rlReply;
    this.rv = rv;
    this.tempOperatorVerticalLine = tempOperatorVerticalLine;
    this.tvQuestionResolved = tvQuestionResolved;
    this.xiHead = xiHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeopleCenterActivityHelpDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeopleCenterActivityHelpDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; with attachToParent true the root is added afterwards
    // with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.people_center_activity_help_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeopleCenterActivityHelpDetailBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in field order, with id reassigned before each one. The first null
    // breaks out, so a layout lacking both rv and xi_head reports rv, the earlier of the two.
    missingId: {
      id = R.id.ll_question_resolved;
      LinearLayout llQuestionResolved = ViewBindings.findChildViewById(rootView, id);
      if (llQuestionResolved == null) {
        break missingId;
      }

      id = R.id.ll_supplementary_question;
      LinearLayout llSupplementaryQuestion = ViewBindings.findChildViewById(rootView, id);
      if (llSupplementaryQuestion == null) {
        break missingId;
      }

      id = R.id.rl_reply;
      RelativeLayout rlReply = ViewBindings.findChildViewById(rootView, id);
      if (rlReply == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.temp_operator_vertical_line;
      View tempOperatorVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (tempOperatorVerticalLine == null) {
        break missingId;
      }

      id = R.id.tv_question_resolved;
      TextView tvQuestionResolved = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionResolved == null) {
        break missingId;
      }

      id = R.id.xi_head;
      View xiHead = ViewBindings.findChildViewById(rootView, id);
      if (xiHead == null) {
        break missingId;
      }
      // The header is wrapped last, after all six plain views were found, so a missing earlier
      // view stops bind before this nested bind runs.
      CommonIncludeTitleBinding binding_xiHead = CommonIncludeTitleBinding.bind(xiHead);

      return new PeopleCenterActivityHelpDetailBinding((ConstraintLayout) rootView,
          llQuestionResolved, llSupplementaryQuestion, rlReply, rv, tempOperatorVerticalLine,
          tvQuestionResolved, binding_xiHead);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // bind throws rather than returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
