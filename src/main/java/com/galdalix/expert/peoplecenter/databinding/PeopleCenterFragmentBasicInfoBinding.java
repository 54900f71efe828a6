/*
 * Inflates or wraps the basic info layout and exposes seven views: a plain View, the header, two
 * RelativeLayout rows, two ImageViews and a TextView. The inflate overloads inflate without
 * attaching, optionally add the root to parent, and then call bind. bind resolves each id in field
 * order and returns a binding only if every view is found. Otherwise it throws, naming the first
 * absent view.
 */
package com.galdalix.expert.peoplecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.common.base.view.widget.XItemHeadLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalix.expert.peoplecenter.R;

/**
 * Binds the people_center_fragment_basic_info layout: avatar and name rows (PersonalBasicInfoFragment).
 */
public final class PeopleCenterFragmentBasicInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so a view of any type with view_top satisfies the lookup.
   */
  @NonNull
  public final View viewTop;

  @NonNull
  public final XItemHeadLayout xiHead;

  @NonNull
  public final RelativeLayout rlBasicPortrait;

  @NonNull
  public final ImageView ivBasicPortrait;

  @NonNull
  public final RelativeLayout rlBasicNickname;

  @NonNull
  public final ImageView ivArrowNickname;

  @NonNull
  public final TextView tvBasicNickname;

  private PeopleCenterFragmentBasicInfoBinding(@NonNull LinearLayout rootView, @NonNull View viewTop, @NonNull XItemHeadLayout xiHead, @NonNull RelativeLayout rlBasicPortrait, @NonNull ImageView ivBasicPortrait, @NonNull RelativeLayout rlBasicNickname, @NonNull ImageView ivArrowNickname, @NonNull TextView tvBasicNickname) {
    this.rootView = rootView;
    this.viewTop = viewTop;
    this.xiHead = xiHead;
    this.rlBasicPortrait = rlBasicPortrait;
    this.ivBasicPortrait = ivBasicPortrait;
    this.rlBasicNickname = rlBasicNickname;
    this.ivArrowNickname = ivArrowNickname;
    this.tvBasicNickname = tvBasicNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeopleCenterFragmentBasicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated without a parent's layout params, and the caller must
    // add the returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeopleCenterFragmentBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root; parent, when given, only
    // provides layout params.
    View root = inflater.inflate(R.layout.people_center_fragment_basic_info, parent, false);
    // parent must be non-null when this is true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeopleCenterFragmentBasicInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view. For example, if
    // view_top and xi_head exist but rl_basic_portrait does not, the third check breaks and the
    // message names rl_basic_portrait.
    missingId: {
      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }
      id = R.id.xi_head;
      XItemHeadLayout xiHead = ViewBindings.findChildViewById(rootView, id);
      if (xiHead == null) {
        break missingId;
      }
      id = R.id.rl_basic_portrait;
      RelativeLayout rlBasicPortrait = ViewBindings.findChildViewById(rootView, id);
      if (rlBasicPortrait == null) {
        break missingId;
      }
      id = R.id.iv_basic_portrait;
      // If the view with this id is not an ImageView, the assignment throws ClassCastException
      // instead of breaking out.
      ImageView ivBasicPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivBasicPortrait == null) {
        break missingId;
      }
      id = R.id.rl_basic_nickname;
      RelativeLayout rlBasicNickname = ViewBindings.findChildViewById(rootView, id);
      if (rlBasicNickname == null) {
        break missingId;
      }
      id = R.id.iv_arrow_nickname;
      ImageView ivArrowNickname = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowNickname == null) {
        break missingId;
      }
      id = R.id.tv_basic_nickname;
      TextView tvBasicNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvBasicNickname == null) {
        break missingId;
      }
      // Only reached with all seven views found, which is what backs the @NonNull fields; a root
      // that is not a LinearLayout fails the cast.
      return new PeopleCenterFragmentBasicInfoBinding((LinearLayout) rootView, viewTop, xiHead, rlBasicPortrait, ivBasicPortrait, rlBasicNickname, ivArrowNickname, tvBasicNickname);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
