/*
 * Binds the model-list layout, whose root is a SwipeRefreshLayout holding a RecyclerView, to typed
 * fields. Either inflate overload inflates the layout and hands its root to bind, which looks up
 * the list by id and builds the binding; if the list is not found, bind throws with the id's
 * resource name.
 */
package com.lorvario.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorvario.ai.R;

/** View binding of R.layout.ai_fragment_model_list (written as the view-binding generator writes it). */
public final class AiFragmentModelListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  private AiFragmentModelListBinding(@NonNull SwipeRefreshLayout rootView, @NonNull RecyclerView rvList, @NonNull SwipeRefreshLayout srlRefresh) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.srlRefresh = srlRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiFragmentModelListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiFragmentModelListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the parent only supplies layout parameters; it is
    // added by hand below when attachToParent is true, and bind gets the layout's own root either
    // way.
    View root = inflater.inflate(R.layout.ai_fragment_model_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiFragmentModelListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // srlRefresh is not looked up: it is the root itself, so rootView and srlRefresh hold the
      // same view.
      SwipeRefreshLayout srlRefresh = (SwipeRefreshLayout) rootView;

      return new AiFragmentModelListBinding((SwipeRefreshLayout) rootView, rvList, srlRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

