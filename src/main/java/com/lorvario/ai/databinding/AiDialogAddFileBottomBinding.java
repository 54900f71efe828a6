/*
 * Binds the add-file bottom dialog layout and exposes its camera, picture, cancel and action-row
 * views as typed fields. Inflating hands the root to bind, which casts it to ConstraintLayout and
 * then finds each of the four children by id. The first missing child aborts bind with an
 * exception naming it. The constructor is private, so bind is the only way to get an instance, and
 * each field is non-null afterwards.
 */
package com.lorvario.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvario.ai.R;

public final class AiDialogAddFileBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final LinearLayout llAddActions;

  @NonNull
  public final LinearLayout llCamera;

  @NonNull
  public final LinearLayout llPicture;

  @NonNull
  public final TextView tvCancel;

  private AiDialogAddFileBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull LinearLayout llAddActions,
      @NonNull LinearLayout llCamera, @NonNull LinearLayout llPicture,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.llAddActions = llAddActions;
    this.llCamera = llCamera;
    this.llPicture = llPicture;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiDialogAddFileBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiDialogAddFileBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that bind receives the dialog's own root. Attaching happens
    // manually below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.ai_dialog_add_file_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiDialogAddFileBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // clRoot is the root view, not a child, so it comes from a cast and needs no lookup; clRoot
      // and rootView are the same object. A root of another type fails here with
      // ClassCastException before any lookup runs.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.ll_add_actions;
      LinearLayout llAddActions = ViewBindings.findChildViewById(rootView, id);
      if (llAddActions == null) {
        break missingId;
      }

      id = R.id.ll_camera;
      LinearLayout llCamera = ViewBindings.findChildViewById(rootView, id);
      if (llCamera == null) {
        break missingId;
      }

      id = R.id.ll_picture;
      LinearLayout llPicture = ViewBindings.findChildViewById(rootView, id);
      if (llPicture == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new AiDialogAddFileBottomBinding((ConstraintLayout) rootView, clRoot, llAddActions,
          llCamera, llPicture, tvCancel);
    }
    // Reached only through a break, with id holding the view that was not found, for example a
    // name ending in id/tv_cancel when the cancel text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
