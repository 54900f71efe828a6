/*
 * Binds the version-update popup layout, rooted at a RelativeLayout, to fourteen typed child
 * views, among them a CheckBox, progress texts, a button and a delete icon. Callers get a binding
 * either from inflate, which creates the layout, or from bind, which wraps a view that is already
 * inflated. Bind runs the lookups one by one in field order. It stops at the first id it cannot
 * find and throws, so a returned binding never holds a null field. The root is kept privately and
 * exposed only through getRoot.
 */
package com.common.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.base.R;

public final class CommonPopVersionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llyNoMoreRemind;

  @NonNull
  public final ImageView popVerImg;

  /**
   * A RelativeLayout found below the root; it is a different object from rootView even though both
   * share the type.
   */
  @NonNull
  public final RelativeLayout rlForceUpdate;

  @NonNull
  public final TextView tvNewVersion;

  @NonNull
  public final TextView tvOldVersion;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvVersionCode;

  /**
   * Typed as plain View, so any view class placed under v_all_progress passes the lookup, and
   * callers get only View methods unless they cast.
   */
  @NonNull
  public final View vAllProgress;

  @NonNull
  public final Button versionBtn;

  @NonNull
  public final TextView versionContent;

  @NonNull
  public final ImageView versionDelete;

  /**
   * Only called from bind, with all fourteen views already found; argument order must match the
   * field list in that final call.
   */
  private CommonPopVersionBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkBox,
      @NonNull ImageView ivArrow, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llyNoMoreRemind, @NonNull ImageView popVerImg,
      @NonNull RelativeLayout rlForceUpdate, @NonNull TextView tvNewVersion,
      @NonNull TextView tvOldVersion, @NonNull TextView tvProgress, @NonNull TextView tvVersionCode,
      @NonNull View vAllProgress, @NonNull Button versionBtn, @NonNull TextView versionContent,
      @NonNull ImageView versionDelete) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.ivArrow = ivArrow;
    this.llContent = llContent;
    this.llyNoMoreRemind = llyNoMoreRemind;
    this.popVerImg = popVerImg;
    this.rlForceUpdate = rlForceUpdate;
    this.tvNewVersion = tvNewVersion;
    this.tvOldVersion = tvOldVersion;
    this.tvProgress = tvProgress;
    this.tvVersionCode = tvVersionCode;
    this.vAllProgress = vAllProgress;
    this.versionBtn = versionBtn;
    this.versionContent = versionContent;
    this.versionDelete = versionDelete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonPopVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the RelativeLayout root gets no container layout params and
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPopVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params for that parent without attaching it;
    // attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.common_pop_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPopVersionBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Exiting this labeled block by break always comes from a failed lookup, so control reaches
    // the throw below only when some view was missing; a full run returns from inside the block.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.lly_no_more_remind;
      LinearLayout llyNoMoreRemind = ViewBindings.findChildViewById(rootView, id);
      if (llyNoMoreRemind == null) {
        break missingId;
      }

      id = R.id.pop_ver_img;
      ImageView popVerImg = ViewBindings.findChildViewById(rootView, id);
      if (popVerImg == null) {
        break missingId;
      }

      id = R.id.rl_force_update;
      RelativeLayout rlForceUpdate = ViewBindings.findChildViewById(rootView, id);
      if (rlForceUpdate == null) {
        break missingId;
      }

      id = R.id.tv_new_version;
      TextView tvNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvNewVersion == null) {
        break missingId;
      }

      id = R.id.tv_old_version;
      TextView tvOldVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvOldVersion == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_version_code;
      TextView tvVersionCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionCode == null) {
        break missingId;
      }

      id = R.id.v_all_progress;
      // With View as the target type, this lookup can fail only on a missing id, never on a class
      // mismatch.
      View vAllProgress = ViewBindings.findChildViewById(rootView, id);
      if (vAllProgress == null) {
        break missingId;
      }

      id = R.id.version_btn;
      Button versionBtn = ViewBindings.findChildViewById(rootView, id);
      if (versionBtn == null) {
        break missingId;
      }

      id = R.id.version_content;
      TextView versionContent = ViewBindings.findChildViewById(rootView, id);
      if (versionContent == null) {
        break missingId;
      }

      id = R.id.version_delete;
      ImageView versionDelete = ViewBindings.findChildViewById(rootView, id);
      if (versionDelete == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a RelativeLayout.
      return new CommonPopVersionBinding((RelativeLayout) rootView, checkBox, ivArrow, llContent,
          llyNoMoreRemind, popVerImg, rlForceUpdate, tvNewVersion, tvOldVersion, tvProgress,
          tvVersionCode, vAllProgress, versionBtn, versionContent, versionDelete);
    }
    // id still holds the last id tried, which is the one that was not found; for example a missing
    // tv_progress stops the search there and names tv_progress, not any id searched after it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
