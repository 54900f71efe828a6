/*
 * Binds the upload-image item layout, a FrameLayout root with an image, a progress bar, an error
 * text and a delete icon, to typed fields. inflate inflates the layout and passes its root to
 * bind, which looks up the four children in turn and builds the binding only when it finds all of
 * them.
 */
package com.lorvario.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorvario.ai.R;

/** View binding of R.layout.ai_view_adapter_upload_image_item (written as the view-binding generator writes it). */
public final class AiViewAdapterUploadImageItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final ImageView ivDelete;

  private AiViewAdapterUploadImageItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivImg, @NonNull ProgressBar progress, @NonNull TextView tvError, @NonNull ImageView ivDelete) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.progress = progress;
    this.tvError = tvError;
    this.ivDelete = ivDelete;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiViewAdapterUploadImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiViewAdapterUploadImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only lends layout parameters; addView below attaches the
    // root when attachToParent is true.
    View root = inflater.inflate(R.layout.ai_view_adapter_upload_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiViewAdapterUploadImageItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so a break out of this labelled block leaves the id
    // of the first child not found; for example, a layout lacking iv_delete passes the three
    // earlier lookups and breaks with id set to R.id.iv_delete.
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      return new AiViewAdapterUploadImageItemBinding((FrameLayout) rootView, ivImg, progress, tvError, ivDelete);
    }
    // Reached only through a break: the id left in id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

