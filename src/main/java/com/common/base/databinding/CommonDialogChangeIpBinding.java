/*
 * Gives typed access to the views of the common_dialog_change_ip layout: one text field, one
 * switch and eight text views under a LinearLayout root. Callers get an instance from inflate,
 * which turns the layout resource into views and hands the root to bind. They can also call bind
 * directly on a view they already hold. bind looks up the views one after another and runs the
 * constructor only once all ten are found, so no field of a built instance is null.
 */
package com.common.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.base.R;

public final class CommonDialogChangeIpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editIp;

  @NonNull
  public final SwitchCompat swLog;

  @NonNull
  public final TextView tvDev;

  @NonNull
  public final TextView tvHuaWeiRelease;

  @NonNull
  public final TextView tvOK;

  @NonNull
  public final TextView tvRelease;

  @NonNull
  public final TextView tvTest;

  @NonNull
  public final TextView tvToStatistics;

  @NonNull
  public final TextView tvUatRelease;

  @NonNull
  public final TextView updateDebugApk;

  /**
   * Private, so only bind creates instances, and only after it has checked each view.
   */
  private CommonDialogChangeIpBinding(@NonNull LinearLayout rootView, @NonNull EditText editIp,
      @NonNull SwitchCompat swLog, @NonNull TextView tvDev, @NonNull TextView tvHuaWeiRelease,
      @NonNull TextView tvOK, @NonNull TextView tvRelease, @NonNull TextView tvTest,
      @NonNull TextView tvToStatistics, @NonNull TextView tvUatRelease,
      @NonNull TextView updateDebugApk) {
    this.rootView = rootView;
    this.editIp = editIp;
    this.swLog = swLog;
    this.tvDev = tvDev;
    this.tvHuaWeiRelease = tvHuaWeiRelease;
    this.tvOK = tvOK;
    this.tvRelease = tvRelease;
    this.tvTest = tvTest;
    this.tvToStatistics = tvToStatistics;
    this.tvUatRelease = tvUatRelease;
    this.updateDebugApk = updateDebugApk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogChangeIpBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogChangeIpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout root; when attachToParent
    // is true, addView below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.common_dialog_change_ip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogChangeIpBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // Lookups run in field order, so when several ids are missing only the first one in this order
    // is named in the exception.
    missingId: {
      id = R.id.editIp;
      // findChildViewById is generic, so a view with this id but of another type fails with
      // ClassCastException at this assignment instead of breaking out.
      EditText editIp = ViewBindings.findChildViewById(rootView, id);
      if (editIp == null) {
        break missingId;
      }

      id = R.id.swLog;
      SwitchCompat swLog = ViewBindings.findChildViewById(rootView, id);
      if (swLog == null) {
        break missingId;
      }

      id = R.id.tvDev;
      TextView tvDev = ViewBindings.findChildViewById(rootView, id);
      if (tvDev == null) {
        break missingId;
      }

      id = R.id.tvHuaWeiRelease;
      TextView tvHuaWeiRelease = ViewBindings.findChildViewById(rootView, id);
      if (tvHuaWeiRelease == null) {
        break missingId;
      }

      id = R.id.tvOK;
      TextView tvOK = ViewBindings.findChildViewById(rootView, id);
      if (tvOK == null) {
        break missingId;
      }

      id = R.id.tvRelease;
      TextView tvRelease = ViewBindings.findChildViewById(rootView, id);
      if (tvRelease == null) {
        break missingId;
      }

      id = R.id.tvTest;
      TextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      id = R.id.tvToStatistics;
      TextView tvToStatistics = ViewBindings.findChildViewById(rootView, id);
      if (tvToStatistics == null) {
        break missingId;
      }

      id = R.id.tvUatRelease;
      TextView tvUatRelease = ViewBindings.findChildViewById(rootView, id);
      if (tvUatRelease == null) {
        break missingId;
      }

      id = R.id.updateDebugApk;
      TextView updateDebugApk = ViewBindings.findChildViewById(rootView, id);
      if (updateDebugApk == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind fails with ClassCastException if it is handed a
      // view of another type.
      return new CommonDialogChangeIpBinding((LinearLayout) rootView, editIp, swLog, tvDev,
          tvHuaWeiRelease, tvOK, tvRelease, tvTest, tvToStatistics, tvUatRelease, updateDebugApk);
    }
    // Reached only by a break, with id still holding the lookup that failed. For example, a layout
    // without updateDebugApk passes the nine earlier checks and then breaks with id set to
    // R.id.updateDebugApk, whose full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
