/*
 * Binds one row of the expert model list. inflate creates the row, unattached unless asked, and
 * bind fills three required child fields under a FrameLayout root, throwing if any of them is
 * absent.
 */
package com.lorvario.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorvario.ai.R;

/** View binding of R.layout.ai_adapter_expert_model_list_item (written as the view-binding generator writes it). */
public final class AiAdapterExpertModelListItemBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; its type means the layout's root must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llExpertModel;

  @NonNull
  public final ImageView ivModelImage;

  @NonNull
  public final ImageView ivModelSelected;

  private AiAdapterExpertModelListItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llExpertModel, @NonNull ImageView ivModelImage, @NonNull ImageView ivModelSelected) {
    this.rootView = rootView;
    this.llExpertModel = llExpertModel;
    this.ivModelImage = ivModelImage;
    this.ivModelSelected = ivModelSelected;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiAdapterExpertModelListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiAdapterExpertModelListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets its LayoutParams type be used for the row's layout_ attributes;
    // attachToParent true adds the row at once and needs a non-null parent.
    View root = inflater.inflate(R.layout.ai_adapter_expert_model_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiAdapterExpertModelListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first absent view; for example, with
    // ll_expert_model and iv_model_image present but iv_model_selected missing, id ends as
    // R.id.iv_model_selected.
    missingId: {
      id = R.id.ll_expert_model;
      LinearLayout llExpertModel = ViewBindings.findChildViewById(rootView, id);
      if (llExpertModel == null) {
        break missingId;
      }

      id = R.id.iv_model_image;
      ImageView ivModelImage = ViewBindings.findChildViewById(rootView, id);
      if (ivModelImage == null) {
        break missingId;
      }

      id = R.id.iv_model_selected;
      ImageView ivModelSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivModelSelected == null) {
        break missingId;
      }

      // The cast comes after the lookups, so a root that is not a FrameLayout fails here with
      // ClassCastException.
      return new AiAdapterExpertModelListItemBinding((FrameLayout) rootView, llExpertModel, ivModelImage, ivModelSelected);
    }
    // Turns the numeric id into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

