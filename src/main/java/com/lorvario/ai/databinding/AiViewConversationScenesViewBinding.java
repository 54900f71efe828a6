/*
 * Binds R.layout.ai_view_conversation_scenes_view. Inflation and binding follow the same order as
 * the other bindings: inflate the layout, then look up each child by ID, then construct. bind
 * differs in one step: it takes llScenesRoot from the root itself instead of looking it up. Any
 * missing child throws with that child's resource name.
 */
package com.lorvario.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvario.ai.R;
import com.lorvario.ai.widget.AiRelativesItemBottomView;
import com.lorvario.ai.widget.AiSceneListView;
import com.lorvario.ai.widget.AiSelectedSceneView;

/**
 * Binding for R.layout.ai_view_conversation_scenes_view. Unlike the other bindings, one public
 * field, llScenesRoot, is the root view itself.
 */
public final class AiViewConversationScenesViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTips;

  /**
   * Holds the same reference as rootView. Code that changes llScenesRoot changes the view that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout llScenesRoot;

  @NonNull
  public final LinearLayout llScenesView;

  @NonNull
  public final AiSceneListView sceneListView;

  @NonNull
  public final AiSelectedSceneView selectedSceneView;

  @NonNull
  public final AiRelativesItemBottomView vChangeRelatives;

  @NonNull
  public final View view;

  private AiViewConversationScenesViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTips, @NonNull LinearLayout llScenesRoot,
      @NonNull LinearLayout llScenesView, @NonNull AiSceneListView sceneListView,
      @NonNull AiSelectedSceneView selectedSceneView,
      @NonNull AiRelativesItemBottomView vChangeRelatives, @NonNull View view) {
    this.rootView = rootView;
    this.ivTips = ivTips;
    this.llScenesRoot = llScenesRoot;
    this.llScenesView = llScenesView;
    this.sceneListView = sceneListView;
    this.selectedSceneView = selectedSceneView;
    this.vChangeRelatives = vChangeRelatives;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiViewConversationScenesViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiViewConversationScenesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams here. attachToParent true requires a non-null
    // parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.ai_view_conversation_scenes_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiViewConversationScenesViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Runs before the root cast. A root that is not a ViewGroup fails this lookup, since
      // findChildViewById then returns null, and the exception names iv_tips.
      id = R.id.iv_tips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      // Taken by casting rather than lookup, because findChildViewById only searches below the
      // root and would never return the root. id is not updated here, so a root that is not a
      // LinearLayout throws ClassCastException, not the missing-view exception.
      LinearLayout llScenesRoot = (LinearLayout) rootView;

      id = R.id.ll_scenes_view;
      LinearLayout llScenesView = ViewBindings.findChildViewById(rootView, id);
      if (llScenesView == null) {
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

      id = R.id.v_change_relatives;
      AiRelativesItemBottomView vChangeRelatives = ViewBindings.findChildViewById(rootView, id);
      if (vChangeRelatives == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as llScenesRoot. Both arguments are
      // the same object.
      return new AiViewConversationScenesViewBinding((LinearLayout) rootView, ivTips, llScenesRoot,
          llScenesView, sceneListView, selectedSceneView, vChangeRelatives, view);
    }
    // Only lookup failures reach this line. The name it builds, ending in :id/ and the entry name,
    // is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
