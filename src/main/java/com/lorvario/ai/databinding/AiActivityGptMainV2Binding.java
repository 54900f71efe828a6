/*
 * Holds typed references into the main GPT screen layout: one FragmentContainerView and the root
 * LinearLayout itself. inflate builds the layout and passes its root to bind, which finds the
 * container by id and throws if it is absent, so an instance always has both fields set.
 */
package com.lorvario.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvario.ai.R;

public final class AiActivityGptMainV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView gpt;

  @NonNull
  public final LinearLayout refreshLayout;

  private AiActivityGptMainV2Binding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView gpt, @NonNull LinearLayout refreshLayout) {
    this.rootView = rootView;
    this.gpt = gpt;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiActivityGptMainV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiActivityGptMainV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind always gets the layout root. A true attachToParent then
    // adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.ai_activity_gpt_main_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiActivityGptMainV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.gpt;
      FragmentContainerView gpt = ViewBindings.findChildViewById(rootView, id);
      if (gpt == null) {
        break missingId;
      }

      // This field maps to the root view itself, so it is taken by a cast rather than a child
      // lookup; refreshLayout and rootView end up as the same object.
      LinearLayout refreshLayout = (LinearLayout) rootView;

      return new AiActivityGptMainV2Binding((LinearLayout) rootView, gpt, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
