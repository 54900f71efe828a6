/*
 * Binds the views of the chat-answer layout and hands them to callers as typed, final fields. Both
 * inflate overloads build the view tree from R.layout.ai_view_chat_answer and then pass its root
 * to bind. bind looks up each child by ID in a fixed order and, if all are found, passes the root
 * and all of them to the private constructor. If any lookup fails, it throws and returns nothing.
 * The binding only holds references, so every field points into the same live hierarchy that
 * getRoot returns.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.base.view.widget.MaxRecyclerView;
import com.lorvario.ai.R;
import com.lorvario.ai.widget.AiChatGuessWantAskView;
import com.lorvario.ai.widget.AiCommonGuidingView;
import com.lorvario.ai.widget.AiSponsoredCompanyView;

/**
 * Holds direct references to the 31 ID-bearing child views of R.layout.ai_view_chat_answer, plus
 * the root. Instances come only from bind, which either finds every view or throws, so no field of
 * a live binding is ever null.
 */
public final class AiViewChatAnswerBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to LinearLayout. It is exposed only through
   * getRoot, the view a caller adds to a parent or sets as content.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is assigned exactly once, in the constructor. Callers can read and change
   * the view itself, but they can never swap the reference for another view.
   */
  @NonNull
  public final AiCommonGuidingView aiCommonGuidingView;

  @NonNull
  public final AiChatGuessWantAskView aiGuessWantAsk;

  @NonNull
  public final ConstraintLayout clActions;

  @NonNull
  public final ConstraintLayout clAnswer;

  @NonNull
  public final ConstraintLayout clPagination;

  @NonNull
  public final ConstraintLayout clReferences;

  @NonNull
  public final ImageView ivAnswer;

  @NonNull
  public final ImageView ivBefore;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivDeepSeekExpand;

  @NonNull
  public final ImageView ivDislike;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivFeedback;

  @NonNull
  public final ImageView ivMedia;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivSupport;

  @NonNull
  public final LinearLayout llActions;

  @NonNull
  public final LinearLayout llCustomView;

  @NonNull
  public final MaxRecyclerView rvReferences;

  @NonNull
  public final AiSponsoredCompanyView sponsoredompany;

  @NonNull
  public final TextView tvAiSeekTips;

  @NonNull
  public final TextView tvAiTips;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvAnswerTips;

  @NonNull
  public final TextView tvDeepSeekAnswer;

  @NonNull
  public final TextView tvPageNo;

  @NonNull
  public final TextView tvReferenceTitle;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vLine2;

  /**
   * Private, so bind is the only way to create an instance. The parameter order must match the
   * argument order in the return statement of bind, because many neighbours share a type and a
   * swap would still compile.
   */
  private AiViewChatAnswerBinding(@NonNull LinearLayout rootView,
      @NonNull AiCommonGuidingView aiCommonGuidingView,
      @NonNull AiChatGuessWantAskView aiGuessWantAsk, @NonNull ConstraintLayout clActions,
      @NonNull ConstraintLayout clAnswer, @NonNull ConstraintLayout clPagination,
      @NonNull ConstraintLayout clReferences, @NonNull ImageView ivAnswer, @NonNull ImageView ivBefore,
      @NonNull ImageView ivCopy, @NonNull ImageView ivDeepSeekExpand, @NonNull ImageView ivDislike,
      @NonNull ImageView ivExpand, @NonNull ImageView ivFeedback, @NonNull ImageView ivMedia,
      @NonNull ImageView ivNext, @NonNull ImageView ivRefresh, @NonNull ImageView ivShare,
      @NonNull ImageView ivSupport, @NonNull LinearLayout llActions,
      @NonNull LinearLayout llCustomView, @NonNull MaxRecyclerView rvReferences,
      @NonNull AiSponsoredCompanyView sponsoredompany, @NonNull TextView tvAiSeekTips,
      @NonNull TextView tvAiTips, @NonNull TextView tvAnswer, @NonNull TextView tvAnswerTips,
      @NonNull TextView tvDeepSeekAnswer, @NonNull TextView tvPageNo,
      @NonNull TextView tvReferenceTitle, @NonNull View vLine, @NonNull View vLine2) {
    this.rootView = rootView;
    this.aiCommonGuidingView = aiCommonGuidingView;
    this.aiGuessWantAsk = aiGuessWantAsk;
    this.clActions = clActions;
    this.clAnswer = clAnswer;
    this.clPagination = clPagination;
    this.clReferences = clReferences;
    this.ivAnswer = ivAnswer;
    this.ivBefore = ivBefore;
    this.ivCopy = ivCopy;
    this.ivDeepSeekExpand = ivDeepSeekExpand;
    this.ivDislike = ivDislike;
    this.ivExpand = ivExpand;
    this.ivFeedback = ivFeedback;
    this.ivMedia = ivMedia;
    this.ivNext = ivNext;
    this.ivRefresh = ivRefresh;
    this.ivShare = ivShare;
    this.ivSupport = ivSupport;
    this.llActions = llActions;
    this.llCustomView = llCustomView;
    this.rvReferences = rvReferences;
    this.sponsoredompany = sponsoredompany;
    this.tvAiSeekTips = tvAiSeekTips;
    this.tvAiTips = tvAiTips;
    this.tvAnswer = tvAnswer;
    this.tvAnswerTips = tvAnswerTips;
    this.tvDeepSeekAnswer = tvDeepSeekAnswer;
    this.tvPageNo = tvPageNo;
    this.tvReferenceTitle = tvReferenceTitle;
    this.vLine = vLine;
    this.vLine2 = vLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater builds no LayoutParams from the parent. The XML root's
   * layout_ attributes therefore have no effect until the view is added to some parent.
   */
  @NonNull
  public static AiViewChatAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiViewChatAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. If it were true, inflate would return the parent instead
    // of the layout's own root, and bind needs that root. The parent is still passed so the
    // inflater can build matching LayoutParams for the root.
    View root = inflater.inflate(R.layout.ai_view_chat_answer, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true requires a non-null parent, because addView is called on
      // it directly. The view is added with the LayoutParams the inflater built above.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiViewChatAnswerBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its value survives a break. It always holds the ID of
    // the most recent lookup, which after a break is the one that failed.
    int id;
    // Each null check breaks out of this block. A successful run returns from inside it, so the
    // code after the block runs only when a view is missing.
    missingId: {
      id = R.id.aiCommonGuidingView;
      // findChildViewById searches the descendants of the root's children, never the root itself.
      // It returns null if the root is not a ViewGroup, so such a root fails at this first lookup.
      // The result is cast to the declared variable type, and a view of another class throws
      // ClassCastException here.
      AiCommonGuidingView aiCommonGuidingView = ViewBindings.findChildViewById(rootView, id);
      if (aiCommonGuidingView == null) {
        break missingId;
      }

      // Lookups run in declaration order and stop at the first miss. For example, if both iv_copy
      // and tv_answer were absent, id would still be iv_copy when the break happens, and only
      // iv_copy would be named in the exception.
      id = R.id.ai_guess_want_ask;
      AiChatGuessWantAskView aiGuessWantAsk = ViewBindings.findChildViewById(rootView, id);
      if (aiGuessWantAsk == null) {
        break missingId;
      }

      id = R.id.cl_actions;
      ConstraintLayout clActions = ViewBindings.findChildViewById(rootView, id);
      if (clActions == null) {
        break missingId;
      }

      id = R.id.cl_answer;
      ConstraintLayout clAnswer = ViewBindings.findChildViewById(rootView, id);
      if (clAnswer == null) {
        break missingId;
      }

      id = R.id.cl_pagination;
      ConstraintLayout clPagination = ViewBindings.findChildViewById(rootView, id);
      if (clPagination == null) {
        break missingId;
      }

      id = R.id.cl_references;
      ConstraintLayout clReferences = ViewBindings.findChildViewById(rootView, id);
      if (clReferences == null) {
        break missingId;
      }

      id = R.id.iv_answer;
      ImageView ivAnswer = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswer == null) {
        break missingId;
      }

      id = R.id.iv_before;
      ImageView ivBefore = ViewBindings.findChildViewById(rootView, id);
      if (ivBefore == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_deep_seek_expand;
      ImageView ivDeepSeekExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivDeepSeekExpand == null) {
        break missingId;
      }

      id = R.id.iv_dislike;
      ImageView ivDislike = ViewBindings.findChildViewById(rootView, id);
      if (ivDislike == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.iv_feedback;
      ImageView ivFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedback == null) {
        break missingId;
      }

      id = R.id.iv_media;
      ImageView ivMedia = ViewBindings.findChildViewById(rootView, id);
      if (ivMedia == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_support;
      ImageView ivSupport = ViewBindings.findChildViewById(rootView, id);
      if (ivSupport == null) {
        break missingId;
      }

      id = R.id.ll_actions;
      LinearLayout llActions = ViewBindings.findChildViewById(rootView, id);
      if (llActions == null) {
        break missingId;
      }

      id = R.id.ll_custom_view;
      LinearLayout llCustomView = ViewBindings.findChildViewById(rootView, id);
      if (llCustomView == null) {
        break missingId;
      }

      id = R.id.rv_references;
      MaxRecyclerView rvReferences = ViewBindings.findChildViewById(rootView, id);
      if (rvReferences == null) {
        break missingId;
      }

      id = R.id.sponsoredompany;
      AiSponsoredCompanyView sponsoredompany = ViewBindings.findChildViewById(rootView, id);
      if (sponsoredompany == null) {
        break missingId;
      }

      id = R.id.tv_ai_seek_tips;
      TextView tvAiSeekTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAiSeekTips == null) {
        break missingId;
      }

      id = R.id.tv_ai_tips;
      TextView tvAiTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAiTips == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_answer_tips;
      TextView tvAnswerTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerTips == null) {
        break missingId;
      }

      id = R.id.tv_deep_seek_answer;
      TextView tvDeepSeekAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvDeepSeekAnswer == null) {
        break missingId;
      }

      id = R.id.tv_page_no;
      TextView tvPageNo = ViewBindings.findChildViewById(rootView, id);
      if (tvPageNo == null) {
        break missingId;
      }

      id = R.id.tv_reference_title;
      TextView tvReferenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReferenceTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_line2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      // The root is cast only after all 31 lookups succeed. A root that is a ViewGroup but not a
      // LinearLayout passes every lookup and then throws ClassCastException here, not the
      // missing-view exception.
      return new AiViewChatAnswerBinding((LinearLayout) rootView, aiCommonGuidingView,
          aiGuessWantAsk, clActions, clAnswer, clPagination, clReferences, ivAnswer, ivBefore,
          ivCopy, ivDeepSeekExpand, ivDislike, ivExpand, ivFeedback, ivMedia, ivNext, ivRefresh,
          ivShare, ivSupport, llActions, llCustomView, rvReferences, sponsoredompany, tvAiSeekTips,
          tvAiTips, tvAnswer, tvAnswerTips, tvDeepSeekAnswer, tvPageNo, tvReferenceTitle, vLine,
          vLine2);
    }
    // Turns the numeric ID into its full resource name, of the form package:id/entry. A failed
    // iv_copy lookup, for example, yields a name ending in :id/iv_copy.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null. This is what lets every field and the return value carry
    // @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
