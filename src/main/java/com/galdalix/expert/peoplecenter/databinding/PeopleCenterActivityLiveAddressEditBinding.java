/*
 * Binds people_center_activity_live_address_edit, exposing twelve typed children: a head layout,
 * four RelativeLayout rows, their text and edit views, a tips text and an arrow image. Both
 * inflate overloads hand the new tree to bind. bind searches for the children in a fixed order and
 * gives up at the first absent one with a NullPointerException naming its resource. Otherwise it
 * passes them all, with the root cast to LinearLayout, to the private constructor. Because
 * instances come only from that path, every public field is non-null and final for the binding's
 * lifetime.
 */
package com.galdalix.expert.peoplecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Binds the people_center_activity_live_address_edit layout: residence edit (LiveAddressEditActivity).
 */
public final class PeopleCenterActivityLiveAddressEditBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; it is the same object bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Here the head is held as an XItemHeadLayout view found directly by id, not as a nested binding
   * of an included layout.
   */
  @NonNull
  public final XItemHeadLayout xiHead;

  @NonNull
  public final RelativeLayout rlLocation;

  @NonNull
  public final TextView locationContent;

  @NonNull
  public final TextView tvOpenLocationTips;

  @NonNull
  public final TextView tvToLocation;

  @NonNull
  public final ImageView ivLocationArrow;

  @NonNull
  public final RelativeLayout rlStreet;

  @NonNull
  public final TextView streetContent;

  @NonNull
  public final RelativeLayout rlVillage;

  @NonNull
  public final TextView villageContent;

  @NonNull
  public final RelativeLayout rlDetail;

  /**
   * The only editable field; the other content fields are TextView, so only this one accepts typed
   * input.
   */
  @NonNull
  public final EditText detailContent;

  private PeopleCenterActivityLiveAddressEditBinding(@NonNull LinearLayout rootView, @NonNull XItemHeadLayout xiHead, @NonNull RelativeLayout rlLocation, @NonNull TextView locationContent, @NonNull TextView tvOpenLocationTips, @NonNull TextView tvToLocation, @NonNull ImageView ivLocationArrow, @NonNull RelativeLayout rlStreet, @NonNull TextView streetContent, @NonNull RelativeLayout rlVillage, @NonNull TextView villageContent, @NonNull RelativeLayout rlDetail, @NonNull EditText detailContent) {
    this.rootView = rootView;
    this.xiHead = xiHead;
    this.rlLocation = rlLocation;
    this.locationContent = locationContent;
    this.tvOpenLocationTips = tvOpenLocationTips;
    this.tvToLocation = tvToLocation;
    this.ivLocationArrow = ivLocationArrow;
    this.rlStreet = rlStreet;
    this.streetContent = streetContent;
    this.rlVillage = rlVillage;
    this.villageContent = villageContent;
    this.rlDetail = rlDetail;
    this.detailContent = detailContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeopleCenterActivityLiveAddressEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: no parent means the root's layout_ attributes are not applied until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeopleCenterActivityLiveAddressEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to generate matching layout params; with attachToRoot false it
    // returns the layout root, which bind expects. A true attachToParent needs a non-null parent,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.people_center_activity_live_address_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeopleCenterActivityLiveAddressEditBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and id is reassigned before each one. For example, if xi_head,
    // rl_location and location_content are found but tv_open_location_tips is not, the break
    // leaves id at R.id.tv_open_location_tips and no later child is searched.
    missingId: {
      id = R.id.xi_head;
      XItemHeadLayout xiHead = ViewBindings.findChildViewById(rootView, id);
      if (xiHead == null) {
        break missingId;
      }
      id = R.id.rl_location;
      RelativeLayout rlLocation = ViewBindings.findChildViewById(rootView, id);
      if (rlLocation == null) {
        break missingId;
      }
      id = R.id.location_content;
      TextView locationContent = ViewBindings.findChildViewById(rootView, id);
      if (locationContent == null) {
        break missingId;
      }
      id = R.id.tv_open_location_tips;
      TextView tvOpenLocationTips = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenLocationTips == null) {
        break missingId;
      }
      id = R.id.tv_to_location;
      TextView tvToLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvToLocation == null) {
        break missingId;
      }
      id = R.id.iv_location_arrow;
      ImageView ivLocationArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationArrow == null) {
        break missingId;
      }
      id = R.id.rl_street;
      RelativeLayout rlStreet = ViewBindings.findChildViewById(rootView, id);
      if (rlStreet == null) {
        break missingId;
      }
      id = R.id.street_content;
      TextView streetContent = ViewBindings.findChildViewById(rootView, id);
      if (streetContent == null) {
        break missingId;
      }
      id = R.id.rl_village;
      RelativeLayout rlVillage = ViewBindings.findChildViewById(rootView, id);
      if (rlVillage == null) {
        break missingId;
      }
      id = R.id.village_content;
      TextView villageContent = ViewBindings.findChildViewById(rootView, id);
      if (villageContent == null) {
        break missingId;
      }
      id = R.id.rl_detail;
      RelativeLayout rlDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlDetail == null) {
        break missingId;
      }
      id = R.id.detail_content;
      EditText detailContent = ViewBindings.findChildViewById(rootView, id);
      if (detailContent == null) {
        break missingId;
      }
      // Reached only when all twelve lookups return non-null. A root that is not a LinearLayout
      // fails here with ClassCastException rather than the missing-view error.
      return new PeopleCenterActivityLiveAddressEditBinding((LinearLayout) rootView, xiHead, rlLocation, locationContent, tvOpenLocationTips, tvToLocation, ivLocationArrow, rlStreet, streetContent, rlVillage, villageContent, rlDetail, detailContent);
    }
    // Turns the failing numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here surfaces a layout that does not match this binding as soon as binding runs,
    // instead of at the first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
