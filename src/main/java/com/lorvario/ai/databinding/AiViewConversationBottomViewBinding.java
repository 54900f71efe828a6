/*
 * Wraps R.layout.ai_view_conversation_bottom_view in a typed holder of its root and nine child
 * views. Both inflate overloads inflate that layout and feed its root to bind. bind resolves the
 * children in a fixed order and constructs the binding only when every one is found. Otherwise it
 * throws, naming the first missing ID.
 */
package com.lorvario.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvario.ai.R;
import com.lorvario.ai.widget.AiInputBottomView;
import com.lorvario.ai.widget.AiRelativesItemBottomView;
import com.lorvario.ai.widget.AiSceneListView;
import com.lorvario.ai.widget.AiSelectedSceneView;

/**
 * Holds the views of R.layout.ai_view_conversation_bottom_view. Six of its IDs (iv_tips,
 * ll_scenes_view, sceneListView, selectedSceneView, v_change_relatives, view) also appear in the
 * scenes-view binding. Each binding resolves them only within its own root.
 */
public final class AiViewConversationBottomViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AiInputBottomView inputBottomView;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final LinearLayout llScenesView;

  @NonNull
  public final RelativeLayout llTipToLogin;

  @NonNull
  public final AiSceneListView sceneListView;

  @NonNull
  public final AiSelectedSceneView selectedSceneView;

  @NonNull
  public final TextView tvToLogin;

  @NonNull
  public final AiRelativesItemBottomView vChangeRelatives;

  @NonNull
  public final View view;

  /**
   * Reachable only from bind. Its argument list must stay in step with the return statement there,
   * since several parameters share a type.
   */
  private AiViewConversationBottomViewBinding(@NonNull LinearLayout rootView,
      @NonNull AiInputBottomView inputBottomView, @NonNull ImageView ivTips,
      @NonNull LinearLayout llScenesView, @NonNull RelativeLayout llTipToLogin,
      @NonNull AiSceneListView sceneListView, @NonNull AiSelectedSceneView selectedSceneView,
      @NonNull TextView tvToLogin, @NonNull AiRelativesItemBottomView vChangeRelatives,
      @NonNull View view) {
    this.rootView = rootView;
    this.inputBottomView = inputBottomView;
    this.ivTips = ivTips;
    this.llScenesView = llScenesView;
    this.llTipToLogin = llTipToLogin;
    this.sceneListView = sceneListView;
    this.selectedSceneView = selectedSceneView;
    this.tvToLogin = tvToLogin;
    this.vChangeRelatives = vChangeRelatives;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiViewConversationBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiViewConversationBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root rather than the parent.
    // The parent only supplies LayoutParams. An attach request then needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.ai_view_conversation_bottom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiViewConversationBottomViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed check breaks out, leaving id set to the ID that was not found. Reaching the end of
    // the block therefore always means a missing view.
    missingId: {
      id = R.id.inputBottomView;
      AiInputBottomView inputBottomView = ViewBindings.findChildViewById(rootView, id);
      if (inputBottomView == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.ll_scenes_view;
      LinearLayout llScenesView = ViewBindings.findChildViewById(rootView, id);
      if (llScenesView == null) {
        break missingId;
      }

      id = R.id.ll_tip_to_login;
      RelativeLayout llTipToLogin = ViewBindings.findChildViewById(rootView, id);
      if (llTipToLogin == null) {
        break missingId;
      }

      id = R.id.sceneListView;
      AiSceneListView sceneListView = ViewBindings.findChildViewById(rootView, id);
      if (sceneListView == null) {
        break missingId;
      }

      id = R.id.selectedSceneView;
      AiSelectedSceneView selectedSceneView = ViewBindings.findChildViewById(rootView, id);
      if (selectedSceneView == null) {
        break missingId;
      }

      id = R.id.tv_to_login;
      TextView tvToLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvToLogin == null) {
        break missingId;
      }

      id = R.id.v_change_relatives;
      AiRelativesItemBottomView vChangeRelatives = ViewBindings.findChildViewById(rootView, id);
      if (vChangeRelatives == null) {
        break missingId;
      }

      // R.id.view is looked up like the other IDs. findChildViewById returns the first match in
      // the root's child order, so if several descendants carried this ID, the field would get the
      // first one found.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all nine lookups succeed. A root of another
      // ViewGroup type throws ClassCastException here instead of the missing-view exception.
      return new AiViewConversationBottomViewBinding((LinearLayout) rootView, inputBottomView,
          ivTips, llScenesView, llTipToLogin, sceneListView, selectedSceneView, tvToLogin,
          vChangeRelatives, view);
    }
    // Produces a name of the form package:id/entry for the failed ID. That name goes into the
    // exception message thrown below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
