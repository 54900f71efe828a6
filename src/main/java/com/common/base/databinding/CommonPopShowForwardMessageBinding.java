/*
 * Binds the forward-message popup layout, rooted at a ScrollView, to eleven typed view fields,
 * including an EditText for a leave-message entry and a RecyclerView. Both inflate methods end in
 * bind, which looks up every child by id in a fixed order. Bind either returns a binding with all
 * fields set or throws with the name of the first id it could not find. Each inflate or bind call
 * searches the tree again and returns a new binding object.
 */
package com.common.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.base.R;

public final class CommonPopShowForwardMessageBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView comfirm;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final EditText leaveMessageContent;

  @NonNull
  public final LinearLayout leftBtn;

  @NonNull
  public final LinearLayout llShow;

  @NonNull
  public final TextView messageContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout rightBtn;

  @NonNull
  public final TextView textLeft;

  @NonNull
  public final TextView textRight;

  /**
   * Receives views that bind has already checked for null; nothing here checks them again.
   */
  private CommonPopShowForwardMessageBinding(@NonNull ScrollView rootView,
      @NonNull TextView comfirm, @NonNull ImageView image, @NonNull ImageView imageView1,
      @NonNull EditText leaveMessageContent, @NonNull LinearLayout leftBtn,
      @NonNull LinearLayout llShow, @NonNull TextView messageContent,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout rightBtn,
      @NonNull TextView textLeft, @NonNull TextView textRight) {
    this.rootView = rootView;
    this.comfirm = comfirm;
    this.image = image;
    this.imageView1 = imageView1;
    this.leaveMessageContent = leaveMessageContent;
    this.leftBtn = leftBtn;
    this.llShow = llShow;
    this.messageContent = messageContent;
    this.recyclerView = recyclerView;
    this.rightBtn = rightBtn;
    this.textLeft = textLeft;
    this.textRight = textRight;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same object that was passed to bind, typed as ScrollView rather than plain View.
    return rootView;
  }

  @NonNull
  public static CommonPopShowForwardMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPopShowForwardMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the view is added to it by hand below, and
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.common_pop_show_forward_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPopShowForwardMessageBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // For example, if a layout lacked both leave_message_content and ll_show, id would be left at
    // leave_message_content, because the block breaks on that null before ll_show is searched.
    missingId: {
      id = R.id.comfirm;
      TextView comfirm = ViewBindings.findChildViewById(rootView, id);
      if (comfirm == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.leave_message_content;
      // The assignment casts the result to EditText, so a view of another class under this id
      // raises ClassCastException rather than taking the null break.
      EditText leaveMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (leaveMessageContent == null) {
        break missingId;
      }

      id = R.id.leftBtn;
      LinearLayout leftBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.ll_show;
      LinearLayout llShow = ViewBindings.findChildViewById(rootView, id);
      if (llShow == null) {
        break missingId;
      }

      id = R.id.message_content;
      TextView messageContent = ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rightBtn;
      LinearLayout rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.text_left;
      TextView textLeft = ViewBindings.findChildViewById(rootView, id);
      if (textLeft == null) {
        break missingId;
      }

      id = R.id.text_right;
      TextView textRight = ViewBindings.findChildViewById(rootView, id);
      if (textRight == null) {
        break missingId;
      }

      return new CommonPopShowForwardMessageBinding((ScrollView) rootView, comfirm, image, imageView1,
          leaveMessageContent, leftBtn, llShow, messageContent, recyclerView, rightBtn, textLeft,
          textRight);
    }
    // getResourceName turns the int id into its package:type/name string for the message. It
    // throws Resources.NotFoundException itself if the id is not among the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
