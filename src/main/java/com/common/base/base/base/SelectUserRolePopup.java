/*
 * Full-screen popup that tells the current account which verification is still pending and opens
 * the matching screen from its action button. The hint text and the button's target come from the
 * account's realAttestation and from UserCertifyUtils.getCertifyStatus(). When account info is
 * missing, only a failure hint is shown and the action button is hidden. Touches on the content
 * panel are swallowed, while touches that reach the root dismiss the popup only if dismissEnabled
 * is set.
 */
package com.common.base.base.base;

import app.router.Router;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.common.base.R;
import com.common.base.model.AccountInfo;
import com.common.base.util.business.UserCertifyUtils;
import com.common.base.util.userInfo.UserInfoManager;
import com.galbetra.android.lib.util.ToastUtils;

/**
 * @desc 选择用户角色
 */
public class SelectUserRolePopup extends PopupWindow {

    public static int defaultMode = 1;
    private LinearLayout contentLayout;
    private LinearLayout doctorLayout;
    private LinearLayout commonLayout;
    private TextView hintText;
    private TextView authText;
    private TextView cancelText;
    private Fragment fragment;
    private boolean forceAuth;
    private boolean dismissEnabled = false;

    public SelectUserRolePopup(Fragment fragment, boolean dismissEnabled, boolean forceAuth) {
        this.fragment = fragment;
        this.forceAuth = forceAuth;
        this.dismissEnabled = dismissEnabled;

        LayoutInflater inflater = LayoutInflater.from(fragment.getContext());
        // Inflated without a parent, so the root's size comes from the MATCH_PARENT width and
        // height set below.
        View view = inflater.inflate(R.layout.common_pop_show_select_user_role, null);

        contentLayout = view.findViewById(R.id.ll_content);
        hintText = view.findViewById(R.id.tv_hint);
        cancelText = view.findViewById(R.id.tv_cancel);
        authText = view.findViewById(R.id.tv_go_authentication);
        doctorLayout = view.findViewById(R.id.ll_i_am_doctor);
        commonLayout = view.findViewById(R.id.ll_i_am_common_people);
        AccountInfo accountInfo = UserInfoManager.getInstance().getAccountInfo();
        // The empty click handler makes the panel consume its taps, so they never reach the root
        // touch listener that dismisses.
        contentLayout.setOnClickListener(SelectUserRolePopup::onContentClick);
        if (accountInfo != null) {
            int certifyStatus = UserCertifyUtils.getCertifyStatus();
            // realAttestation and certifyStatus both not 20 gives the combined hint. Only
            // realAttestation not 20 gives the first single hint. Otherwise realAttestation is 20,
            // and the second hint is shown even when certifyStatus is also 20.
            if (accountInfo.realAttestation != 20 && certifyStatus != 20) {
                hintText.setText("请先完成实名认证、资质认证！");
            } else if (accountInfo.realAttestation != 20) {
                hintText.setText("请先完成实名认证！");
            } else {
                hintText.setText("请先完成资质认证！");
            }
            // The cancel and action listeners are attached only when account info exists.
            cancelText.setOnClickListener(this::onCancelClick);
            // certifyStatus is captured at construction time, so the route does not change if the
            // status changes while the popup is open.
            authText.setOnClickListener(v -> onAuthClick(accountInfo, fragment, certifyStatus, v));
        } else {
            hintText.setText("账户信息获取失败");
            authText.setVisibility(View.GONE);
        }
        setContentView(view);
        setOutsideTouchable(true);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        setAnimationStyle(R.style.common_popup_window_alpha_animation);
        setFocusable(true); //设置获取焦点
        setBackgroundDrawable(new ColorDrawable(0x00b00000)); //设置背景透明
        // Any touch on the full-screen root that no child consumed is consumed, and dismisses the
        // popup when dismissEnabled is set.
        view.setOnTouchListener(this::onTouchOutside);
    }

    private static void onContentClick(View v) {
        //用于拦截Touch事件，不让其传递到外层View
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onAuthClick(AccountInfo accountInfo, Fragment fragment, int certifyStatus, View v) {
        // realAttestation 0 opens real-name entry and 30 opens the practicing certificate. Any
        // other value except 20 only shows a toast. At 20, certifyStatus 0 opens doctor certify
        // and any other value opens the certify-photo screen. Every branch then dismisses.
        if (accountInfo.realAttestation != 20) {
            if (accountInfo.realAttestation == 0) {
                Router.getNavigator().openRealName(fragment.getContext());
            } else if (accountInfo.realAttestation == 30) {
                Router.getNavigator().openPracticingCertificate(fragment.getContext());
            } else {
                ToastUtils.showToast("实名认证中");
            }
        } else {
            if (certifyStatus == 0) {
                Router.getNavigator().openDoctorCertify(fragment.getContext());
            } else {
                Router.getNavigator().openApplyCertifyPhoto(fragment.getContext());
            }
        }
        dismiss();
    }

    private boolean onTouchOutside(View v, MotionEvent event) {
        if (dismissEnabled) {
            dismiss();
        }
        // Always returns true, so the touch is consumed even when dismissal is disabled.
        return true;
    }

    public void setDismissEnabled(boolean dismissEnabled) {
        this.dismissEnabled = dismissEnabled;
    }

    public void show(Activity activity) {
        // Shows nothing if the activity or its window or decor view is missing.
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }
}
