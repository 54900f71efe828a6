/*
 * Wraps the basic settings layout, holding thirty-four views: the header, section containers,
 * rows, text values, six Switches and two SettingValueViews. The inflate overloads defer to bind.
 * bind finds each view by id in the same order the constructor lists them and stops at the first
 * absent one, throwing with its resource name. The binding keeps no state beyond these references.
 * Switch positions and text live in the views themselves, so code reads and sets them directly
 * through these fields.
 */
package com.galdalix.expert.peoplecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import com.common.base.view.widget.XItemHeadLayout;
import com.lorvario.shanzhixingyu.peoplecenter.personalCenter.view.widget.SettingValueView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdalix.expert.peoplecenter.R;

/**
 * Binds the people_center_fragment_basic_setting_v3 layout: the settings rows and switches (BasicSettingFragment).
 */
public final class PeopleCenterFragmentBasicSettingV3Binding implements ViewBinding {
  /**
   * bind casts the supplied view to LinearLayout, so this layout's top element must stay a
   * LinearLayout or bind fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up first, so a layout without xi_head fails before any other lookup runs.
   */
  @NonNull
  public final XItemHeadLayout xiHead;

  /**
   * One of two section containers typed LinearLayout, the other being idPart2; bind requires both,
   * like every field.
   */
  @NonNull
  public final LinearLayout idPart1;

  @NonNull
  public final RelativeLayout menuItemAccountManager;

  @NonNull
  public final RelativeLayout rlBindPhone;

  /**
   * A TextView whose content is set by the owning code; the binding never fills it.
   */
  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final RelativeLayout rlChangePwd;

  /**
   * Typed SettingValueView despite its prefix, so that widget's members are usable without a cast;
   * rlAbout has the same type.
   */
  @NonNull
  public final SettingValueView rlHealthRecord;

  @NonNull
  public final LinearLayout llBioLogin;

  /**
   * One of six Switch fields; its checked state lives on the view, and the binding stores no copy.
   */
  @NonNull
  public final Switch swBioLogin;

  @NonNull
  public final LinearLayout idPart2;

  @NonNull
  public final Switch swStop;

  @NonNull
  public final LinearLayout rlAcceptResearchAuto;

  @NonNull
  public final Switch swJoin;

  /**
   * The sw_case_notice, ll_case_notice_time and the start and end time lookups run consecutively
   * in bind, and all must exist for bind to succeed.
   */
  @NonNull
  public final Switch swCaseNotice;

  @NonNull
  public final LinearLayout llCaseNoticeTime;

  /**
   * Row and text are held as separate fields; rlCaseNoticeEndTime and tvCaseNoticeEndTime repeat
   * this pairing for the end time.
   */
  @NonNull
  public final RelativeLayout rlCaseNoticeStartTime;

  @NonNull
  public final TextView tvCaseNoticeStartTime;

  @NonNull
  public final RelativeLayout rlCaseNoticeEndTime;

  @NonNull
  public final TextView tvCaseNoticeEndTime;

  @NonNull
  public final LinearLayout llOpenScreenshot;

  @NonNull
  public final Switch swScreenshot;

  @NonNull
  public final LinearLayout llOpenIndividuation;

  @NonNull
  public final Switch swIndividuation;

  @NonNull
  public final RelativeLayout menuItemHelp;

  @NonNull
  public final SettingValueView rlAbout;

  @NonNull
  public final RelativeLayout rlCheckVersion;

  @NonNull
  public final TextView tvNewVersion;

  @NonNull
  public final RelativeLayout rlClearCache;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final RelativeLayout rlCollectPersonal;

  @NonNull
  public final RelativeLayout rlThirdPartyInfo;

  @NonNull
  public final RelativeLayout rlChangeVersion;

  /**
   * Typed TextView despite the rl prefix, so RelativeLayout members are not available on it.
   */
  @NonNull
  public final TextView rlExit;

  /**
   * The last id bind checks; its absence is reported only after all thirty-three earlier lookups
   * passed.
   */
  @NonNull
  public final TextView tvRegisterLogin;

  /**
   * Private, so instances come only from bind, which proves every argument non-null; the parameter
   * order matches the lookup order in bind.
   */
  private PeopleCenterFragmentBasicSettingV3Binding(@NonNull LinearLayout rootView, @NonNull XItemHeadLayout xiHead, @NonNull LinearLayout idPart1, @NonNull RelativeLayout menuItemAccountManager, @NonNull RelativeLayout rlBindPhone, @NonNull TextView phoneNumber, @NonNull RelativeLayout rlChangePwd, @NonNull SettingValueView rlHealthRecord, @NonNull LinearLayout llBioLogin, @NonNull Switch swBioLogin, @NonNull LinearLayout idPart2, @NonNull Switch swStop, @NonNull LinearLayout rlAcceptResearchAuto, @NonNull Switch swJoin, @NonNull Switch swCaseNotice, @NonNull LinearLayout llCaseNoticeTime, @NonNull RelativeLayout rlCaseNoticeStartTime, @NonNull TextView tvCaseNoticeStartTime, @NonNull RelativeLayout rlCaseNoticeEndTime, @NonNull TextView tvCaseNoticeEndTime, @NonNull LinearLayout llOpenScreenshot, @NonNull Switch swScreenshot, @NonNull LinearLayout llOpenIndividuation, @NonNull Switch swIndividuation, @NonNull RelativeLayout menuItemHelp, @NonNull SettingValueView rlAbout, @NonNull RelativeLayout rlCheckVersion, @NonNull TextView tvNewVersion, @NonNull RelativeLayout rlClearCache, @NonNull TextView tvCacheSize, @NonNull RelativeLayout rlCollectPersonal, @NonNull RelativeLayout rlThirdPartyInfo, @NonNull RelativeLayout rlChangeVersion, @NonNull TextView rlExit, @NonNull TextView tvRegisterLogin) {
    this.rootView = rootView;
    this.xiHead = xiHead;
    this.idPart1 = idPart1;
    this.menuItemAccountManager = menuItemAccountManager;
    this.rlBindPhone = rlBindPhone;
    this.phoneNumber = phoneNumber;
    this.rlChangePwd = rlChangePwd;
    this.rlHealthRecord = rlHealthRecord;
    this.llBioLogin = llBioLogin;
    this.swBioLogin = swBioLogin;
    this.idPart2 = idPart2;
    this.swStop = swStop;
    this.rlAcceptResearchAuto = rlAcceptResearchAuto;
    this.swJoin = swJoin;
    this.swCaseNotice = swCaseNotice;
    this.llCaseNoticeTime = llCaseNoticeTime;
    this.rlCaseNoticeStartTime = rlCaseNoticeStartTime;
    this.tvCaseNoticeStartTime = tvCaseNoticeStartTime;
    this.rlCaseNoticeEndTime = rlCaseNoticeEndTime;
    this.tvCaseNoticeEndTime = tvCaseNoticeEndTime;
    this.llOpenScreenshot = llOpenScreenshot;
    this.swScreenshot = swScreenshot;
    this.llOpenIndividuation = llOpenIndividuation;
    this.swIndividuation = swIndividuation;
    this.menuItemHelp = menuItemHelp;
    this.rlAbout = rlAbout;
    this.rlCheckVersion = rlCheckVersion;
    this.tvNewVersion = tvNewVersion;
    this.rlClearCache = rlClearCache;
    this.tvCacheSize = tvCacheSize;
    this.rlCollectPersonal = rlCollectPersonal;
    this.rlThirdPartyInfo = rlThirdPartyInfo;
    this.rlChangeVersion = rlChangeVersion;
    this.rlExit = rlExit;
    this.tvRegisterLogin = tvRegisterLogin;
  }

  /**
   * Returns the LinearLayout root itself, the view to place into a hierarchy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach; the caller must add the detached root.
   */
  @NonNull
  public static PeopleCenterFragmentBasicSettingV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeopleCenterFragmentBasicSettingV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false here so inflate returns the layout root, not parent; attaching
    // happens below only when asked.
    View root = inflater.inflate(R.layout.people_center_fragment_basic_setting_v3, parent, false);
    // Requires a non-null parent when true; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view already inflated from this layout, performs thirty-four id lookups and
   * allocates one binding.
   */
  @NonNull
  public static PeopleCenterFragmentBasicSettingV3Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path after it can still read the id that
    // failed.
    int id;
    // Every failed lookup breaks out to the throw below, and only the full success path returns
    // from inside the block.
    missingId: {
      id = R.id.xi_head;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      // The assignment casts to the declared type, throwing ClassCastException if the view with
      // that id has another type.
      XItemHeadLayout xiHead = ViewBindings.findChildViewById(rootView, id);
      if (xiHead == null) {
        break missingId;
      }
      id = R.id.id_part1;
      LinearLayout idPart1 = ViewBindings.findChildViewById(rootView, id);
      if (idPart1 == null) {
        break missingId;
      }
      id = R.id.menu_item_account_manager;
      RelativeLayout menuItemAccountManager = ViewBindings.findChildViewById(rootView, id);
      if (menuItemAccountManager == null) {
        break missingId;
      }
      id = R.id.rl_bind_phone;
      RelativeLayout rlBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (rlBindPhone == null) {
        break missingId;
      }
      id = R.id.phone_number;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }
      id = R.id.rl_change_pwd;
      RelativeLayout rlChangePwd = ViewBindings.findChildViewById(rootView, id);
      if (rlChangePwd == null) {
        break missingId;
      }
      id = R.id.rl_health_record;
      // The element with rl_health_record must be a SettingValueView or a subclass, or the
      // assignment throws.
      SettingValueView rlHealthRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlHealthRecord == null) {
        break missingId;
      }
      id = R.id.ll_bio_login;
      LinearLayout llBioLogin = ViewBindings.findChildViewById(rootView, id);
      if (llBioLogin == null) {
        break missingId;
      }
      id = R.id.sw_bio_login;
      Switch swBioLogin = ViewBindings.findChildViewById(rootView, id);
      if (swBioLogin == null) {
        break missingId;
      }
      id = R.id.id_part2;
      LinearLayout idPart2 = ViewBindings.findChildViewById(rootView, id);
      if (idPart2 == null) {
        break missingId;
      }
      id = R.id.sw_stop;
      Switch swStop = ViewBindings.findChildViewById(rootView, id);
      if (swStop == null) {
        break missingId;
      }
      id = R.id.rl_accept_research_auto;
      // The element named rl_accept_research_auto is taken as a LinearLayout, so changing its tag
      // in the layout means changing this type too.
      LinearLayout rlAcceptResearchAuto = ViewBindings.findChildViewById(rootView, id);
      if (rlAcceptResearchAuto == null) {
        break missingId;
      }
      id = R.id.sw_join;
      Switch swJoin = ViewBindings.findChildViewById(rootView, id);
      if (swJoin == null) {
        break missingId;
      }
      id = R.id.sw_case_notice;
      Switch swCaseNotice = ViewBindings.findChildViewById(rootView, id);
      if (swCaseNotice == null) {
        break missingId;
      }
      id = R.id.ll_case_notice_time;
      LinearLayout llCaseNoticeTime = ViewBindings.findChildViewById(rootView, id);
      if (llCaseNoticeTime == null) {
        break missingId;
      }
      id = R.id.rl_case_notice_start_time;
      RelativeLayout rlCaseNoticeStartTime = ViewBindings.findChildViewById(rootView, id);
      if (rlCaseNoticeStartTime == null) {
        break missingId;
      }
      id = R.id.tv_case_notice_start_time;
      TextView tvCaseNoticeStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCaseNoticeStartTime == null) {
        break missingId;
      }
      id = R.id.rl_case_notice_end_time;
      RelativeLayout rlCaseNoticeEndTime = ViewBindings.findChildViewById(rootView, id);
      if (rlCaseNoticeEndTime == null) {
        break missingId;
      }
      id = R.id.tv_case_notice_end_time;
      TextView tvCaseNoticeEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCaseNoticeEndTime == null) {
        break missingId;
      }
      id = R.id.ll_open_screenshot;
      LinearLayout llOpenScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (llOpenScreenshot == null) {
        break missingId;
      }
      id = R.id.sw_screenshot;
      Switch swScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (swScreenshot == null) {
        break missingId;
      }
      id = R.id.ll_open_individuation;
      LinearLayout llOpenIndividuation = ViewBindings.findChildViewById(rootView, id);
      if (llOpenIndividuation == null) {
        break missingId;
      }
      id = R.id.sw_individuation;
      Switch swIndividuation = ViewBindings.findChildViewById(rootView, id);
      if (swIndividuation == null) {
        break missingId;
      }
      id = R.id.menu_item_help;
      RelativeLayout menuItemHelp = ViewBindings.findChildViewById(rootView, id);
      if (menuItemHelp == null) {
        break missingId;
      }
      id = R.id.rl_about;
      SettingValueView rlAbout = ViewBindings.findChildViewById(rootView, id);
      if (rlAbout == null) {
        break missingId;
      }
      id = R.id.rl_check_version;
      RelativeLayout rlCheckVersion = ViewBindings.findChildViewById(rootView, id);
      if (rlCheckVersion == null) {
        break missingId;
      }
      id = R.id.tv_new_version;
      TextView tvNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvNewVersion == null) {
        break missingId;
      }
      id = R.id.rl_clear_cache;
      RelativeLayout rlClearCache = ViewBindings.findChildViewById(rootView, id);
      if (rlClearCache == null) {
        break missingId;
      }
      id = R.id.tv_cache_size;
      TextView tvCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheSize == null) {
        break missingId;
      }
      id = R.id.rl_collect_personal;
      RelativeLayout rlCollectPersonal = ViewBindings.findChildViewById(rootView, id);
      if (rlCollectPersonal == null) {
        break missingId;
      }
      id = R.id.rl_third_party_info;
      RelativeLayout rlThirdPartyInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlThirdPartyInfo == null) {
        break missingId;
      }
      id = R.id.rl_change_version;
      RelativeLayout rlChangeVersion = ViewBindings.findChildViewById(rootView, id);
      if (rlChangeVersion == null) {
        break missingId;
      }
      id = R.id.rl_exit;
      // rl_exit is read as a TextView; any TextView subclass, such as Button, also satisfies this
      // cast.
      TextView rlExit = ViewBindings.findChildViewById(rootView, id);
      if (rlExit == null) {
        break missingId;
      }
      id = R.id.tv_register_login;
      TextView tvRegisterLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterLogin == null) {
        break missingId;
      }
      // Reached only after all thirty-four lookups returned non-null.
      return new PeopleCenterFragmentBasicSettingV3Binding((LinearLayout) rootView, xiHead, idPart1, menuItemAccountManager, rlBindPhone, phoneNumber, rlChangePwd, rlHealthRecord, llBioLogin, swBioLogin, idPart2, swStop, rlAcceptResearchAuto, swJoin, swCaseNotice, llCaseNoticeTime, rlCaseNoticeStartTime, tvCaseNoticeStartTime, rlCaseNoticeEndTime, tvCaseNoticeEndTime, llOpenScreenshot, swScreenshot, llOpenIndividuation, swIndividuation, menuItemHelp, rlAbout, rlCheckVersion, tvNewVersion, rlClearCache, tvCacheSize, rlCollectPersonal, rlThirdPartyInfo, rlChangeVersion, rlExit, tvRegisterLogin);
    }
    // id still holds the value whose lookup failed. For example, if only sw_join is absent,
    // lookups one through twelve pass, the thirteenth breaks, and the message names sw_join.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never get a partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
