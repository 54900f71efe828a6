/*
 * Binds the main screen layout, whose root is a CanInterceptTouchCoordinatorLayout containing a
 * DrawerLayout, a FragmentContainerView, a RecyclerView named historiesOfDialogue, several image
 * buttons, and delete and cancel controls. The inflate methods hand the inflated root to bind.
 * bind checks each of the seventeen children by id, casts the root once for coordinatorLayout,
 * then passes all of them to the private constructor. A failing lookup stops bind at once with an
 * exception naming that id, so no instance exists with a missing view.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.base.view.widget.CanInterceptTouchCoordinatorLayout;
import com.lorvario.ai.R;

public final class AiFragmentMainV3Binding implements ViewBinding {
  /**
   * Same object as coordinatorLayout. getRoot returns it typed as the custom coordinator so
   * callers need no cast.
   */
  @NonNull
  private final CanInterceptTouchCoordinatorLayout rootView;

  @NonNull
  public final LinearLayout cancel;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final CanInterceptTouchCoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout deleteAll;

  @NonNull
  public final LinearLayout deleteSome;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final RecyclerView historiesOfDialogue;

  @NonNull
  public final ImageView ivAutoPlaySwitch;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivNewConversation;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ConstraintLayout leftView;

  @NonNull
  public final LinearLayout llySetting;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final View viewTop;

  /**
   * Takes the root and all eighteen view fields in declaration order. Only bind calls it, after
   * every argument has been found or cast, so none is null.
   */
  private AiFragmentMainV3Binding(@NonNull CanInterceptTouchCoordinatorLayout rootView,
      @NonNull LinearLayout cancel, @NonNull ConstraintLayout clBottom,
      @NonNull CanInterceptTouchCoordinatorLayout coordinatorLayout,
      @NonNull LinearLayout deleteAll, @NonNull LinearLayout deleteSome,
      @NonNull DrawerLayout drawerLayout, @NonNull FragmentContainerView fragmentContainer,
      @NonNull RecyclerView historiesOfDialogue, @NonNull ImageView ivAutoPlaySwitch,
      @NonNull ImageView ivMore, @NonNull ImageView ivNewConversation,
      @NonNull ImageView ivTop, @NonNull ConstraintLayout leftView,
      @NonNull LinearLayout llySetting, @NonNull TextView title, @NonNull TextView tvCancel,
      @NonNull TextView tvDelete, @NonNull View viewTop) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.clBottom = clBottom;
    this.coordinatorLayout = coordinatorLayout;
    this.deleteAll = deleteAll;
    this.deleteSome = deleteSome;
    this.drawerLayout = drawerLayout;
    this.fragmentContainer = fragmentContainer;
    this.historiesOfDialogue = historiesOfDialogue;
    this.ivAutoPlaySwitch = ivAutoPlaySwitch;
    this.ivMore = ivMore;
    this.ivNewConversation = ivNewConversation;
    this.ivTop = ivTop;
    this.leftView = leftView;
    this.llySetting = llySetting;
    this.title = title;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public CanInterceptTouchCoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiFragmentMainV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so no layout params are generated for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiFragmentMainV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the call returns the inflated root, which bind needs.
    // Attachment is then done by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.ai_fragment_main_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiFragmentMainV3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each step stores its id before searching, so after a break id names the first missing view
      // in this order, from cancel through view_top. A layout missing both tvDelete and title
      // reports title.
      id = R.id.cancel;
      LinearLayout cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      // The root is cast instead of looked up because coordinatorLayout maps to the root view.
      // This cast runs after the first two lookups, so a wrong root type surfaces only if cancel
      // and clBottom exist.
      CanInterceptTouchCoordinatorLayout coordinatorLayout = (CanInterceptTouchCoordinatorLayout) rootView;

      id = R.id.deleteAll;
      LinearLayout deleteAll = ViewBindings.findChildViewById(rootView, id);
      if (deleteAll == null) {
        break missingId;
      }

      id = R.id.deleteSome;
      LinearLayout deleteSome = ViewBindings.findChildViewById(rootView, id);
      if (deleteSome == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      // The drawer is a descendant found by id, not the root, and the search covers every level
      // below the coordinator, so it need not be a direct child.
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.historiesOfDialogue;
      RecyclerView historiesOfDialogue = ViewBindings.findChildViewById(rootView, id);
      if (historiesOfDialogue == null) {
        break missingId;
      }

      id = R.id.iv_auto_play_switch;
      ImageView ivAutoPlaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoPlaySwitch == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_new_conversation;
      ImageView ivNewConversation = ViewBindings.findChildViewById(rootView, id);
      if (ivNewConversation == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.leftView;
      ConstraintLayout leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.llySetting;
      LinearLayout llySetting = ViewBindings.findChildViewById(rootView, id);
      if (llySetting == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field. Both casts yield the same object, so
      // getRoot() and coordinatorLayout refer to one view.
      return new AiFragmentMainV3Binding((CanInterceptTouchCoordinatorLayout) rootView, cancel,
          clBottom, coordinatorLayout, deleteAll, deleteSome, drawerLayout, fragmentContainer,
          historiesOfDialogue, ivAutoPlaySwitch, ivMore, ivNewConversation, ivTop, leftView,
          llySetting, title, tvCancel, tvDelete, viewTop);
    }
    // Builds the message from the resource name, for example one ending in id/iv_more, so the
    // missing view can be matched to its entry in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
