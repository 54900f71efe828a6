/*
 * Binds one row of the model list. bind finds the image, title and content views under a
 * ConstraintLayout root and builds the binding, also exposing the root itself as cl.
 */
package com.lorvario.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorvario.ai.R;

/** View binding of R.layout.ai_adapter_model_list_item (written as the view-binding generator writes it). */
public final class AiAdapterModelListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imModelImage;

  @NonNull
  public final TextView tvModelTitle;

  @NonNull
  public final TextView tvModelContent;

  /**
   * Holds the same object as rootView, assigned from the root rather than looked up.
   */
  @NonNull
  public final ConstraintLayout cl;

  private AiAdapterModelListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imModelImage, @NonNull TextView tvModelTitle, @NonNull TextView tvModelContent, @NonNull ConstraintLayout cl) {
    this.rootView = rootView;
    this.imModelImage = imModelImage;
    this.tvModelTitle = tvModelTitle;
    this.tvModelContent = tvModelContent;
    this.cl = cl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiAdapterModelListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiAdapterModelListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the row root; attaching, when
    // asked, happens through addView.
    View root = inflater.inflate(R.layout.ai_adapter_model_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiAdapterModelListItemBinding bind(@NonNull View rootView) {
    int id;
    // The search covers descendants only, so each lookup must name a child of the root; the root's
    // own id would never match.
    missingId: {
      id = R.id.im_model_image;
      ImageView imModelImage = ViewBindings.findChildViewById(rootView, id);
      if (imModelImage == null) {
        break missingId;
      }

      id = R.id.tv_model_title;
      TextView tvModelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvModelTitle == null) {
        break missingId;
      }

      id = R.id.tv_model_content;
      TextView tvModelContent = ViewBindings.findChildViewById(rootView, id);
      if (tvModelContent == null) {
        break missingId;
      }

      // Taken from the root by cast, not by search, because findChildViewById skips the root; a
      // root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout cl = (ConstraintLayout) rootView;

      return new AiAdapterModelListItemBinding((ConstraintLayout) rootView, imModelImage, tvModelTitle, tvModelContent, cl);
    }
    // Reached only through a break. id is the first of im_model_image, tv_model_title and
    // tv_model_content, in that order, that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

