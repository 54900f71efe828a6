/*
 * Binds the common_item_base_case_show layout to final fields: a RelativeLayout root with twelve
 * child views, namely a LinearLayout, a project photo view, a TagFlowLayout and nine text views.
 * inflate creates the tree from the resource and passes its root to bind. bind looks up the twelve
 * ids in a fixed order and calls the private constructor only if each lookup returns a view.
 * Fields are set once and the class keeps no other state, so an instance belongs to the one tree
 * it was bound from.
 */
package com.common.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.base.R;
import com.common.base.view.widget.SingeLinePhotoView;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class CommonItemBaseCaseShowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llCaseSelect;

  /**
   * Typed as SingeLinePhotoView, so the view under R.id.single_line_photo_view must be that class
   * or a subclass.
   */
  @NonNull
  public final SingeLinePhotoView singleLinePhotoView;

  /**
   * TagFlowLayout comes from an imported library, not from this package; the view under
   * R.id.tag_flow_layout must be of that type.
   */
  @NonNull
  public final TagFlowLayout tagFlowLayout;

  @NonNull
  public final TextView tvCaseContent;

  @NonNull
  public final TextView tvCaseTitle;

  @NonNull
  public final TextView tvHospital;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPositional;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvWatchTimes;

  @NonNull
  public final TextView tvZanTimes;

  private CommonItemBaseCaseShowBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llCaseSelect, @NonNull SingeLinePhotoView singleLinePhotoView,
      @NonNull TagFlowLayout tagFlowLayout, @NonNull TextView tvCaseContent,
      @NonNull TextView tvCaseTitle, @NonNull TextView tvHospital, @NonNull TextView tvName,
      @NonNull TextView tvPositional, @NonNull TextView tvTime, @NonNull TextView tvType,
      @NonNull TextView tvWatchTimes, @NonNull TextView tvZanTimes) {
    this.rootView = rootView;
    this.llCaseSelect = llCaseSelect;
    this.singleLinePhotoView = singleLinePhotoView;
    this.tagFlowLayout = tagFlowLayout;
    this.tvCaseContent = tvCaseContent;
    this.tvCaseTitle = tvCaseTitle;
    this.tvHospital = tvHospital;
    this.tvName = tvName;
    this.tvPositional = tvPositional;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.tvWatchTimes = tvWatchTimes;
    this.tvZanTimes = tvZanTimes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonItemBaseCaseShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the row root is created detached and without
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonItemBaseCaseShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, because an attaching inflate returns parent instead of the row
    // root that bind needs; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.common_item_base_case_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonItemBaseCaseShowBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // Each step sets id before its lookup, so the value left in id after a break always names the
    // lookup that failed.
    missingId: {
      id = R.id.ll_case_select;
      LinearLayout llCaseSelect = ViewBindings.findChildViewById(rootView, id);
      if (llCaseSelect == null) {
        break missingId;
      }

      id = R.id.single_line_photo_view;
      SingeLinePhotoView singleLinePhotoView = ViewBindings.findChildViewById(rootView, id);
      if (singleLinePhotoView == null) {
        break missingId;
      }

      id = R.id.tag_flow_layout;
      // As with every lookup here, a view found under this id but of a different class throws
      // ClassCastException rather than breaking out.
      TagFlowLayout tagFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      id = R.id.tv_case_content;
      TextView tvCaseContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCaseContent == null) {
        break missingId;
      }

      id = R.id.tv_case_title;
      TextView tvCaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCaseTitle == null) {
        break missingId;
      }

      id = R.id.tv_hospital;
      TextView tvHospital = ViewBindings.findChildViewById(rootView, id);
      if (tvHospital == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_positional;
      TextView tvPositional = ViewBindings.findChildViewById(rootView, id);
      if (tvPositional == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_watch_times;
      TextView tvWatchTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchTimes == null) {
        break missingId;
      }

      id = R.id.tv_zan_times;
      TextView tvZanTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvZanTimes == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; a root of another type throws ClassCastException,
      // and only after all twelve lookups have succeeded.
      return new CommonItemBaseCaseShowBinding((RelativeLayout) rootView, llCaseSelect,
          singleLinePhotoView, tagFlowLayout, tvCaseContent, tvCaseTitle, tvHospital, tvName,
          tvPositional, tvTime, tvType, tvWatchTimes, tvZanTimes);
    }
    // Example: a layout without tv_zan_times passes eleven checks and breaks on the last one, and
    // getResourceName turns that id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
