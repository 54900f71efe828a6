/*
 * Drives a settings screen whose content depends on login state and, for accounts with a doctor
 * role, on server-side settings. initView binds clicks and calls refreshData. refreshData starts
 * an update check, shows the cache size and picks the logged-in or logged-out layout; the
 * logged-in path reaches setupSwitches, which asks the view model for settings. Results come back
 * through LiveData observers registered in onViewBound. While caseNoticeInit is true, switch
 * toggles are not saved, so applySettings can copy server values into the switches without echoing
 * them back. Dialog buttons are small AlertCallback classes that hold this fragment, and EventBus
 * carries phone changes in and login, exit and individuation events out.
 */
package com.lorvario.shanzhixingyu.peoplecenter.setting.view.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bigkoo.pickerviews.OptionsPickerView;
import com.bigkoo.pickerviews.view.WheelOptions;
import com.common.base.base.base.BaseBindingFragment;
import com.common.base.base.util.DeepLinkRouter;
import com.common.base.base.util.LoginRouter;
import com.common.base.event.ChangeEvent;
import com.common.base.event.ExitEvent;
import com.common.base.event.IndividuationEvent;
import com.common.base.event.LoginEvent;
import com.common.base.init.AppSessionStore;
import com.common.base.model.AccountInfo;
import com.common.base.model.AppSettings;
import com.common.base.model.HealthRecordDataModel;
import com.common.base.model.Update;
import com.common.base.util.CacheUtils;
import com.common.base.util.RxUtils;
import com.common.base.util.TextFormatUtils;
import com.common.base.util.business.ServiceBridge;
import com.common.base.util.business.UserCertifyUtils;
import com.common.base.util.userInfo.UserInfoManager;
import com.common.base.view.widget.alert.AlertCallback;
import com.common.base.view.widget.alert.AlertDialogs;
import com.common.base.view.widget.dialog.ChangeVersionDialog;
import com.common.base.view.widget.pop.UpdatePopup;
import com.lorvario.shanzhixingyu.peoplecenter.setting.viewmodel.BasicSettingViewModel;
import com.galbetra.android.lib.util.AppUtil;
import com.galbetra.android.lib.util.ListUtils;
import com.galbetra.android.lib.util.NotificationUtil;
import com.galbetra.android.lib.util.StorageUtils;
import com.galbetra.android.lib.util.ToastUtils;
import com.galbetra.android.lib.util.file.AppFileUtil;
import com.galbetra.android.lib.util.file.DiskCache;
import com.galbetra.android.lib.util.file.MediaUriUtil;
import com.galdalix.expert.peoplecenter.R;
import com.galdalix.expert.peoplecenter.databinding.PeopleCenterFragmentBasicSettingV3Binding;
import com.galdalix.expert.statistics.AppHolder;

import config.AppConfig;
import app.constants.UrlConstants;
import com.bigkoo.pickerviews.listener.CustomListener;
import app.router.Router;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * stopServie=PAUSE_SERVICE
 * workService=WORKING
 */
@SuppressLint("UseSwitchCompatOrMaterialCode")
public class BasicSettingFragment extends BaseBindingFragment<PeopleCenterFragmentBasicSettingV3Binding, BasicSettingViewModel> implements View.OnClickListener {
    /**
     * Last known value of the auto-audit switch, set by a user toggle or by server settings;
     * applyJoinSwitch puts the switch back to this value when a save result arrives.
     */
    private boolean joinSwitchChecked;
    /**
     * Request code for LoginRouter.startLogin; onActivityResult refreshes the screen only for this
     * code with RESULT_OK.
     */
    private static final int REQ_LOGIN = 1;
    /**
     * 当前版本信息
     */
    private Update mUpdate;
    /**
     * Rebuilt on every showTimePicker call; the cancel and submit handlers in its custom layout
     * act on whatever picker this field holds at click time.
     */
    private OptionsPickerView pvTime;
    /**
     * The four start/end fields are wheel indices, hour 0–23 into options1Items and minute 0–59
     * into options2Items. They are filled from "HH:mm" server values in applySettings or by a
     * picker selection, and used to preselect the wheels.
     */
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    /**
     * Built lazily on the first showTimePicker call and then reused: 24 hour labels here and 60
     * minute labels in options2Items.
     */
    private ArrayList<String> options1Items;
    private ArrayList<String> options2Items;
    /**
     * Kept so that showChangeVersionDialog can ignore taps while a dialog is already on screen.
     */
    private ChangeVersionDialog changeVersionDialog;
    /**
     * 是否有新版本
     */
    private boolean haveNewVersion;
    /**
     * Which time the picker edits: 0 for the start time, anything else for the end time.
     * handleLoggedInClick sets it before showTimePicker, and the picker title and selection
     * callback read it.
     */
    private int timeWhich;
    /**
     * Created once by showVersionPopup with the Update known at that moment; later showUpdateInfo
     * calls change mUpdate but do not reach an existing popup.
     */
    private UpdatePopup popup;
    private final String pause_service = "PAUSE_SERVICE";
    private final String work_service = "WORKING";

    @Override
    protected int getLayoutResId() {
        return R.layout.people_center_fragment_basic_setting_v3;
    }

    @Override
    protected void onViewBound() {
        // onCreate has usually registered already; the check prevents a second registration, which
        // EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //获取到最新的更新数据
        viewModel.appUpdate.observe(getViewLifecycleOwner(), this::showUpdateInfo);
        viewModel.accountInfo.observe(getViewLifecycleOwner(), this::showPhoneNumber);
        //设置接单模式
        viewModel.selectedSetting.observe(getViewLifecycleOwner(), this::applyReceiveCaseSetting);
        // The saved value is ignored here; applyJoinSwitch only restores joinSwitchChecked.
        viewModel.saveSuccess.observe(getViewLifecycleOwner(), this::applyJoinSwitch);
        viewModel.saveResult.observe(getViewLifecycleOwner(), this::onEmptyEvent);
        viewModel.bioIvSaved.observe(getViewLifecycleOwner(), this::onBioLoginEnabled);
        viewModel.passwordVerified.observe(getViewLifecycleOwner(), this::onBioLoginDisabled);
        //退出登录
        viewModel.settingsResult.observe(getViewLifecycleOwner(), this::onLogout);
        viewModel.appSettingsList.observe(getViewLifecycleOwner(), this::applySettings);
        viewModel.healthRecord.observe(getViewLifecycleOwner(), this::showHealthRecord);
    }

    /**
     * Tears down local session state and then posts LoginEvent and ExitEvent so other subscribers
     * can react. Last, refreshData redraws the screen according to the session state that remains.
     */
    public void onLogout(Object result) {
        CacheUtils.clearWebViewCache(getContext());
        NotificationUtil.cancelNotification(getContext());
        AppSessionStore.getInstance().clearSession();
        EventBus.getDefault().post(new LoginEvent());
        EventBus.getDefault().post(new ExitEvent());
        refreshData();
    }

    public void onEmptyEvent(Object result) {

    }

    /**
     * Restores swJoin to joinSwitchChecked whatever the argument is.
     */
    public void applyJoinSwitch(Boolean aBoolean) {
        viewBinding.swJoin.setChecked(joinSwitchChecked);
    }

    /**
     * 记录是否接单
     */
    public void applyReceiveCaseSetting(AppSettings appSettings) {
        // A null setting leaves the switch and toast untouched.
        if (appSettings == null) {
            return;
        }
        // Only "true", in any case, counts as on; any other value, including null, turns swStop
        // off and shows the stop toast.
        if ("true".equalsIgnoreCase(appSettings.value)) {
            viewBinding.swStop.setChecked(true);
            applyServiceState(work_service);
            ToastUtils.showSuccessToast(getContext(), getString(R.string.people_center_begin_case_distribution));
        } else {
            viewBinding.swStop.setChecked(false);
            applyServiceState(pause_service);
            ToastUtils.showSuccessToast(getContext(), getString(R.string.people_center_stop_case_distribution));
        }
    }

    @Override
    protected void initView() {
        setTitle2(getString(R.string.people_center_setting));
        // Click listeners are bound before refreshData so the rows react as soon as the first
        // layout state is shown.
        bindClickListeners();
        refreshData();
        setupIndividuationSwitch();
        // The change-version row is shown only when AppConfig enables it; its click opens
        // showChangeVersionDialog.
        viewBinding.rlChangeVersion.setVisibility(AppConfig.CHANGE_VERSION_ENABLED ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changBus(ChangeEvent event) {
        if (AppSessionStore.getInstance().isLoggedIn()) {
            if (TextFormatUtils.isEmptyOrNull(event.phone)) {
                return;
            }
            if (event.phone.length() > 6) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < event.phone.length(); i++) {
                    char c = event.phone.charAt(i);
                    if (i >= 3 && i <= 6) {
                        sb.append('*');
                    } else {
                        sb.append(c);
                    }
                }

                viewBinding.phoneNumber.setText(sb.toString());
                // 保存缓存手机号
                AccountInfo accountInfo = UserInfoManager.getInstance().getAccountInfo();
                if (accountInfo != null) {
                    accountInfo.cellphone = sb.toString();
                    UserInfoManager.getInstance().saveAccountInfo(accountInfo);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_LOGIN) {
            refreshData();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers early so events posted before the view is bound still arrive; onDestroyView
        // unregisters and onViewBound registers again for the next view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume while logged in, so the health-record row and its link are rebuilt
        // each time the screen returns.
        if (AppSessionStore.getInstance().isLoggedIn()) {
            viewModel.loadHealthRecord();
        }
    }

    @Override
    public void onClick(final View v) {
        int id = v.getId();
        if (id == R.id.menu_item_account_manager) {
            DeepLinkRouter.openLink(getContext(), "lorvario://com.galbetra/flutter?url=/setting/account/management");
        } else if (id == R.id.menu_item_help) {
            if (AppSessionStore.getInstance().isLoggedIn()) {
                Router.getNavigator().openHelpAndFeedback(getContext());
            } else {
                LoginRouter.startLogin(getHostActivity(), REQ_LOGIN);
            }
        } else if (id == R.id.rl_about) {
            LoginRouter.openPage(getContext(), UrlConstants.QuestionUrls.ABOUT);
        } else if (id == R.id.rl_check_version) {
            // haveNewVersion is set by showUpdateInfo from the latest update check.
            if (!haveNewVersion) {
                ToastUtils.showNonNullToast(getHostActivity(), getString(R.string.people_center_is_newest_version));

            } else {
                showVersionPopup();
            }
        } else if (id == R.id.rl_clear_cache) {
            // The disk cache and the WebDataCache folder are cleared on every tap, even when the
            // label already reads "0KB".
            DiskCache.getDefaultInstance(getContext()).clear();
            AppFileUtil.deleteFiles(MediaUriUtil.getExternalFilesDir("WebDataCache", getContext()));
            // With the label at "0KB", the background cache clear and the success toast are
            // skipped.
            if (viewBinding.tvCacheSize.getText().toString().trim().equals("0KB")) {
                return;
            }
            // computeCacheSize runs on the IO scheduler and onCacheCleared on the main thread;
            // addDisposable ties the subscription to the fragment.
            addDisposable(
                    Observable.create(this::computeCacheSize).compose(
                            RxUtils.applyIoMainSchedulers()).subscribe(this::onCacheCleared, Throwable::printStackTrace)

            );
        } else if (id == R.id.tv_register_login) {
            LoginRouter.startLogin(getHostActivity(), REQ_LOGIN);
        } else if (id == R.id.rl_collect_personal) {
            //个人信息收集清单
            LoginRouter.openPage(getContext(), UrlConstants.QuestionUrls.PERSONAL_INFO_COLLECTION);
        } else if (id == R.id.rl_third_party_info) {
            //个人信息第三方共享
            LoginRouter.openPage(getContext(), UrlConstants.QuestionUrls.THIRD_PARTY_SHARING);
        } else if (id == R.id.rl_change_version) {
            showChangeVersionDialog();
        } else {
            if (!AppSessionStore.getInstance().isLoggedIn()) {
                LoginRouter.startLogin(getHostActivity(), REQ_LOGIN);
            } else {
                handleLoggedInClick(id);
            }
        }
    }

    private void openHealthRecord(StringBuilder sb, View v) {
        // Opens the link built by showHealthRecord.
        DeepLinkRouter.openLink(requireActivity(), sb.toString());
    }

    /**
     * The health-record row and the switches are not bound here: showHealthRecord and the setup
     * methods attach their listeners.
     */
    private void bindClickListeners() {
        this.viewBinding.menuItemAccountManager.setOnClickListener(this);
        this.viewBinding.rlChangePwd.setOnClickListener(this);
        this.viewBinding.rlBindPhone.setOnClickListener(this);
        this.viewBinding.rlAbout.setOnClickListener(this);
        this.viewBinding.rlCheckVersion.setOnClickListener(this);
        this.viewBinding.rlClearCache.setOnClickListener(this);
        this.viewBinding.rlExit.setOnClickListener(this);
        this.viewBinding.rlCaseNoticeStartTime.setOnClickListener(this);
        this.viewBinding.rlCaseNoticeEndTime.setOnClickListener(this);
        this.viewBinding.menuItemHelp.setOnClickListener(this);
        this.viewBinding.tvRegisterLogin.setOnClickListener(this);
        this.viewBinding.rlChangeVersion.setOnClickListener(this);
        this.viewBinding.rlCollectPersonal.setOnClickListener(this);
        this.viewBinding.rlThirdPartyInfo.setOnClickListener(this);
    }

    private void setupSwitches() {
        // Accounts without a doctor role get the case sections hidden and no server settings are
        // loaded.
        if (!UserCertifyUtils.hasDoctorRole()) {
            viewBinding.idPart2.setVisibility(View.GONE);
            viewBinding.llCaseNoticeTime.setVisibility(View.GONE);
            viewBinding.rlAcceptResearchAuto.setVisibility(View.GONE);
        } else {
            // The flag is raised before loading settings and before the setChecked calls below.
            // Toggles are then not saved until applySettings has copied the server values and
            // cleared it.
            caseNoticeInit = true;
            viewModel.loadAppSettings();
            // Defaults shown until server values arrive are receive-case on and auto-audit off.
            viewBinding.swStop.setChecked(true);
            viewBinding.swStop.setOnCheckedChangeListener((buttonView, isChecked) ->
                    onReceiveCaseChanged(buttonView, isChecked));

            viewBinding.swJoin.setChecked(false);
            joinSwitchChecked = false;
            viewBinding.swJoin.setOnCheckedChangeListener((buttonView, isChecked) ->
                    onAutoAuditChanged(buttonView, isChecked));
            viewBinding.swCaseNotice.setOnCheckedChangeListener((buttonView, isChecked) ->
                    onCaseNoticeChanged(buttonView, isChecked));
        }
    }

    private static void saveIndividuation(CompoundButton buttonView, boolean isChecked) {
        // Stored as the string "true" or "false"; setupIndividuationSwitch reads it back with
        // Boolean.parseBoolean.
        StorageUtils.putString("KEY_IS_INDIVIDUATION_ENABLED", String.valueOf(isChecked));
        EventBus.getDefault().post(new IndividuationEvent());
    }

    private void onReceiveCaseChanged(CompoundButton buttonView, boolean isChecked) {
        // Ignores switch changes made while server values are still being applied.
        if (caseNoticeInit) return;
        // Turning receive-case off needs confirmation: cancel re-checks the switch
        // (KeepReceiveCaseOnAction), confirm sends "false" (StopReceiveCaseAction). Turning it on
        // is sent at once.
        if (!isChecked) {
            AlertDialogs.showTwoButtonDialog(getContext(),
                    getString(R.string.people_center_close_case_distribution_hint),
                    getString(R.string.common_cancel),
                    new KeepReceiveCaseOnAction(this),
                    getString(R.string.people_center_stop_case_distribution),
                    new StopReceiveCaseAction(this));
        } else {
            AppSettings appSettings = new AppSettings("DOCTOR_RECEIVE_CASE_SWITCH", "true");
            viewModel.selectSetting(appSettings);
        }
    }

    private void onAutoAuditChanged(CompoundButton buttonView, boolean isChecked) {
        if (caseNoticeInit) return;
        // The save result arrives through saveSuccess, whose observer applyJoinSwitch sets the
        // switch back to joinSwitchChecked.
        viewModel.saveSettingStatus(new AppSettings("DOCTOR_AUTO_AUDIT_PASS_RESIDENG_RE_REQUEST_SWITCH", isChecked ? "true" : "false"));
        joinSwitchChecked = isChecked;
    }

    private void onCaseNoticeChanged(CompoundButton buttonView, boolean isChecked) {
        // Visibility of the time rows follows the switch even during setup, before the init guard
        // returns.
        viewBinding.llCaseNoticeTime.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        if (caseNoticeInit) return;
        viewModel.saveSetting(new AppSettings("DOCTOR_MESSAGE_DONT_DISTURB_SWITCH", isChecked ? "true" : "false"));
    }

    /**
     * Despite its name, this clears the app cache and emits whether that succeeded; it runs on the
     * IO thread.
     */
    private void computeCacheSize(ObservableEmitter<Boolean> e) throws Throwable {
        boolean result = CacheUtils.clearAppCache(getContext());
        e.onNext(result);
    }

    private void onCacheCleared(Boolean result) throws Throwable {
        // Only a successful clear shows the toast and resets the label; on false the old size
        // stays visible.
        if (result) {
            ToastUtils.showSuccessToast(getContext(), getString(R.string.people_center_clear_complete));
            viewBinding.tvCacheSize.setText(R.string.people_center_zero_kb);
        }
    }

    private String pauseState;

    private void onScreenshotChanged(CompoundButton buttonView, boolean isChecked) {
        // Turning screenshots off needs confirmation, and the stored flag stays true until
        // confirm. Cancel re-checks the switch through KeepScreenshotOnAction, which also stores
        // true again.
        if (!isChecked) {
            AlertDialogs.showTwoButtonDialog(getContext(),
                    "关闭开关后，系统将在敏感界面开放截屏功能（请勿轻易将截屏内容分享给他人）",
                    "先不关闭",
                    new KeepScreenshotOnAction(this),
                    "确定关闭",
                    new DisableScreenshotAction(this));
        } else {
            StorageUtils.putBoolean(StorageUtils.StorageKey.KEY_IS_SCREENSHOT_ENABLED.name(), true);
        }
    }

    public void refreshData() {
        // The version name and channel go to the update check, whose answer arrives in
        // showUpdateInfo.
        String version = AppUtil.getVersionName(getContext());
        String app_id = AppSessionStore.getInstance().getChannel();
        viewModel.checkUpdate(version, app_id);
        // If the cache size cannot be read, the label keeps its previous text.
        try {
            viewBinding.tvCacheSize.setText(CacheUtils.getTotalCacheSize(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (AppSessionStore.getInstance().isLoggedIn()) {
            showLoggedInState();
        } else {
            showLoggedOutState();
        }
        viewBinding.rlAbout.setText("版本号：" + AppUtil.getVersionName(AppHolder.getInstance().getApplication()));
    }

    private void showLoggedInState() {
        viewBinding.idPart1.setVisibility(View.VISIBLE);
        viewBinding.idPart2.setVisibility(View.VISIBLE);
        viewBinding.rlExit.setVisibility(View.VISIBLE);
        viewBinding.llOpenScreenshot.setVisibility(View.VISIBLE);
        // The cached phone number is shown at once; loadAccountInfo then refreshes it through the
        // accountInfo observer.
        showPhoneNumber(UserInfoManager.getInstance().getAccountInfo());
        viewModel.loadAccountInfo();
        setupSwitches();
        viewBinding.tvRegisterLogin.setVisibility(View.GONE);
        // The stored flag defaults to false, and it is set before the listener is attached, so
        // showing it does not open the confirmation dialog.
        viewBinding.swScreenshot.setChecked(StorageUtils.getBooleanOrDefault(StorageUtils.StorageKey.KEY_IS_SCREENSHOT_ENABLED.name(), false));
        viewBinding.swScreenshot.setOnCheckedChangeListener((buttonView, isChecked) ->
                onScreenshotChanged(buttonView, isChecked));
        // The bio-login switch is on only when the stored bio user id equals the current account
        // code.
        viewBinding.swBioLogin.setChecked(StorageUtils.getStringOrDefault("KEY_BIO_USER_ID", "").equals(UserInfoManager.getInstance().getAccountCode()));
    }

    private void showLoggedOutState() {
        viewBinding.idPart1.setVisibility(View.GONE);
        viewBinding.idPart2.setVisibility(View.GONE);
        viewBinding.rlExit.setVisibility(View.GONE);
        viewBinding.llOpenScreenshot.setVisibility(View.GONE);
        viewBinding.llBioLogin.setVisibility(View.GONE);
        viewBinding.tvRegisterLogin.setVisibility(View.VISIBLE);
    }

    private void showTimePicker() {
        // Hour and minute labels are built only once per fragment instance.
        if (options1Items == null || options2Items == null) {
            options1Items = new ArrayList<>();
            options2Items = new ArrayList<>();
            for (int i = 0; i < 24; i++) {
                String timeStr = TextFormatUtils.twoDigits(i);
                options1Items.add(timeStr);

            }
            for (int i = 0; i < 60; i++) {
                String timeStr = TextFormatUtils.twoDigits(i);
                options2Items.add(timeStr);
            }

        }

        // The callback receives the hour index first and the minute index second. A value is saved
        // only when it differs from the stored pair. For example, start indices 8 and 5 are shown
        // and saved as options1Items[8] + ":" + options2Items[5].
        pvTime = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int optionsOne, int optionOne, int optionTwo) {
                if (timeWhich == 0) {
                    if (startHour != optionsOne || startMinute != optionOne) {
                        startHour = optionsOne;
                        startMinute = optionOne;
                        String str = options1Items.get(startHour) + ":" + options2Items.get(startMinute);
                        viewBinding.tvCaseNoticeStartTime.setText(str);
                        viewModel.saveSetting(new AppSettings("DOCTOR_MESSAGE_DONT_DISTURB_START_TIME", str));
                    }
                } else {
                    if (endHour != optionsOne || endMinute != optionOne) {
                        endHour = optionsOne;
                        endMinute = optionOne;
                        String str = options1Items.get(endHour) + ":" + options2Items.get(endMinute);
                        viewBinding.tvCaseNoticeEndTime.setText(str);
                        viewModel.saveSetting(new AppSettings("DOCTOR_MESSAGE_DONT_DISTURB_END_TIME", str));
                    }
                }
            }
        }).setLayoutRes(R.layout.people_center_picker_view_choose_time, new CustomListener() {
            @Override
            public void customLayout(View view) {
                TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
                TextView tvSubmit = (TextView) view.findViewById(R.id.tv_submit);
                TextView tvTitle = (TextView) view.findViewById(R.id.tv_pick_view_title);
                // The picker title follows timeWhich: start or end time.
                if (timeWhich == 0) {
                    tvTitle.setText(R.string.people_center_please_set_begin_time);
                } else {
                    tvTitle.setText(R.string.people_center_please_set_end_time);
                }
                tvCancel.setOnClickListener(view14 -> onCancelClick(view14));
                tvSubmit.setOnClickListener(view1 -> onSubmitClick(view1));
            }

            private void onCancelClick(View view1) {
                pvTime.dismiss();
            }

            private void onSubmitClick(View view1) {
                // returnData hands the current wheel positions to the select callback above;
                // cancel just dismisses without saving.
                pvTime.returnData();
            }
        }).setContentTextSize(16).setTextColorCenter(Color.parseColor("#383C50")).isDialog(false).build();
        // Every hour gets the same minute list, so the second wheel does not depend on the first.
        pvTime.setItemsProviders(new WheelOptions.SecondItemsProvider() {

            @Override
            public ArrayList secondItems(int op2) {
                return options2Items;
            }
        }, null);
        pvTime.setPicker(options1Items, null, false);

        // Preselects the wheels at the currently stored time for the side being edited.
        if (timeWhich == 0) {
            pvTime.setSelectOptions(startHour, startMinute);
        } else {
            pvTime.setSelectOptions(endHour, endMinute);
        }
        pvTime.show();
    }

    /**
     * 显示弹窗
     */
    private void showVersionPopup() {
        // The popup is built on the first call and shown as optional rather than forced; later
        // calls reuse it.
        if (popup == null) {
            popup = new UpdatePopup(getContext(), mUpdate, getHostActivity());
            popup.setForceUpdate(false);
        }

        // A tap while the popup is visible does nothing more.
        if (!popup.isShowing()) {
            popup.showAtLocation(viewBinding.rlCheckVersion, Gravity.CENTER, 0, 0);
        }
    }

    private void applyServiceState(String state) {
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void handleLoggedInClick(int id) {
        if (id == R.id.rl_change_pwd) {
            DeepLinkRouter.openLink(getContext(), "lorvario://com.galbetra/flutter?url=/setting/change/password");
        } else if (id == R.id.rl_bind_phone) {
            // With no cached account the tap is ignored; otherwise an existing number leads to the
            // change-phone route and none leads to bind-phone.
            AccountInfo accountInfo = UserInfoManager.getInstance().getAccountInfo();
            if (accountInfo == null) return;
            if (!TextFormatUtils.isEmptyOrNull(accountInfo.cellphone)) {
                DeepLinkRouter.openLink(getContext(), "lorvario://com.galbetra/flutter?url=/setting/change/phone");
            } else {
                DeepLinkRouter.openLink(getContext(), "lorvario://com.galbetra/flutter?url=/setting/bind/phone");
            }
        } else if (id == R.id.rl_exit) {
            // Cancel does nothing. Confirm asks ServiceBridge to refresh and calls loadSettings;
            // its result reaches onLogout through the settingsResult observer.
            AlertDialogs.showTwoButtonDialog(getContext(), getString(R.string.people_center_logout_hint), getString(R.string.common_cancel),
                    new AlertCallback() {
                        @Override
                        protected void onRun(Object... objects) {

                        }
                    }, getString(R.string.common_ok),
                    new AlertCallback() {
                        @Override
                        protected void onRun(Object... objects) {
                            ServiceBridge.getInstance().notifyRefresh();
                            viewModel.loadSettings();
                        }
                    });
        } else if (id == R.id.rl_case_notice_start_time) {
            // timeWhich must be set before showTimePicker, which reads it for the title, the
            // preselection and the save key.
            timeWhich = 0;
            showTimePicker();
        } else if (id == R.id.rl_case_notice_end_time) {
            timeWhich = 1;
            showTimePicker();
        }
    }

    private void showHealthRecord(HealthRecordDataModel healthRecord) {
        // Builds the deep link for the health-record page. A null record means not authorized and
        // adds "isAuth=0"; otherwise it adds "isAuth=1&authDate=" with createTime appended as is.
        StringBuilder sb = new StringBuilder();
        sb.append("lorvario://com.galbetra/flutter?url=/setting/auth_health_file&");
        if (healthRecord != null) {
            viewBinding.rlHealthRecord.setText("已授权");
            viewBinding.rlHealthRecord.setValueColor(R.color.common_font_first_class);
            sb.append("isAuth=1&authDate=").append(healthRecord.createTime);
        } else {
            viewBinding.rlHealthRecord.setText("未授权");
            viewBinding.rlHealthRecord.setValueColor(R.color.common_font_fourth_class);
            sb.append("isAuth=0");
        }
        // The click listener is replaced on each load, so the row always opens the most recently
        // built link.
        viewBinding.rlHealthRecord.setOnClickListener(v -> openHealthRecord(sb, v));
    }

    /**
     * Stays true until the server values for the case switches are applied. Until then,
     * toggles of those switches are not saved.
     */
    private boolean caseNoticeInit = true;

    private void applySettings(List<AppSettings> settings) {
        // A null or empty list returns before caseNoticeInit is cleared, so toggles of the guarded
        // switches are still not saved afterwards.
        if (ListUtils.isNullOrEmpty(settings)) return;
        for (AppSettings appSettings : settings) {
            if ("DOCTOR_RECEIVE_CASE_SWITCH".equals(appSettings.code)) {
                // These setChecked calls fire the switch listeners, but those return early because
                // caseNoticeInit is still true until after the loop.
                viewBinding.swStop.setChecked("true".equalsIgnoreCase(appSettings.value));
            } else if ("DOCTOR_AUTO_AUDIT_PASS_RESIDENG_RE_REQUEST_SWITCH".equals(appSettings.code)) {
                viewBinding.swJoin.setChecked("true".equalsIgnoreCase(appSettings.value));
                joinSwitchChecked = "true".equalsIgnoreCase(appSettings.value);
            } else if ("DOCTOR_MESSAGE_DONT_DISTURB_SWITCH".equals(appSettings.code)) {
                boolean checked = "true".equalsIgnoreCase(appSettings.value);
                viewBinding.swCaseNotice.setChecked(checked);
                viewBinding.llCaseNoticeTime.setVisibility(checked ? View.VISIBLE : View.GONE);
            } else if ("DOCTOR_MESSAGE_DONT_DISTURB_START_TIME".equals(appSettings.code)) {
                if (!TextUtils.isEmpty(appSettings.value)) {
                    // "07:30" splits into ["07","30"], giving startHour 7 and startMinute 30. A
                    // value without exactly one colon keeps the old indices but is still shown as
                    // text. A non-numeric part makes parseInt throw NumberFormatException.
                    String[] split = appSettings.value.split(":");
                    if (split.length == 2) {
                        startHour = Integer.parseInt(split[0]);
                        startMinute = Integer.parseInt(split[1]);
                    }
                    viewBinding.tvCaseNoticeStartTime.setText(appSettings.value);
                }
            } else if ("DOCTOR_MESSAGE_DONT_DISTURB_END_TIME".equals(appSettings.code)) {
                if (!TextUtils.isEmpty(appSettings.value)) {
                    String[] split = appSettings.value.split(":");
                    if (split.length == 2) {
                        endHour = Integer.parseInt(split[0]);
                        endMinute = Integer.parseInt(split[1]);
                    }
                    viewBinding.tvCaseNoticeEndTime.setText(appSettings.value);
                }
            }
        }
        // Only from here on do user toggles of the case switches reach the view model.
        caseNoticeInit = false;
    }

    private void setupIndividuationSwitch() {
        // The switch row appears only when the cached route stored under "dcloud_<channel>" equals
        // the current version name; a channel "x" gives the key "dcloud_x".
        String channel = AppSessionStore.getInstance().getChannel();
        String channelKey = String.format("dcloud_%s", channel);
        if (Objects.equals(AppUtil.getVersionName(getContext()), Router.getCachedRoute(channelKey))) {
            rootView.findViewById(R.id.ll_open_individuation).setVisibility(View.VISIBLE);
            Switch sw = rootView.findViewById(R.id.sw_individuation);
            // parseBoolean yields false for a missing value or anything other than "true" in any
            // case.
            sw.setChecked(Boolean.parseBoolean(StorageUtils.getString("KEY_IS_INDIVIDUATION_ENABLED")));
            sw.setOnCheckedChangeListener((buttonView, isChecked) -> saveIndividuation(buttonView, isChecked));
        } else {
            rootView.findViewById(R.id.ll_open_individuation).setVisibility(View.GONE);
            // With the row hidden, the stored value is forced to "true".
            StorageUtils.putString("KEY_IS_INDIVIDUATION_ENABLED", Boolean.TRUE.toString());
        }
    }

    //region 手机号相关
    public void showPhoneNumber(AccountInfo event) {
        // A null account or an empty number leaves the current text unchanged.
        if (event != null) {
            String cellphone = event.cellphone;
            if (!TextFormatUtils.isEmptyOrNull(cellphone)) {

                viewBinding.phoneNumber.setText(cellphone);
            }
        }
    }
    //endregion 手机号相关 end

    // region 版本升级相关
    public void showUpdateInfo(Update update) {
        this.mUpdate = update;

        // Any non-null Update means a newer version exists; it enables the check-version popup and
        // shows the new-version marker.
        if (update != null) {
            haveNewVersion = true;
            viewBinding.tvNewVersion.setVisibility(View.VISIBLE);
        } else {
            haveNewVersion = false;
            viewBinding.tvNewVersion.setVisibility(View.GONE);
        }
    }

    //endregion 版本升级相关

    //region 指纹登录
    public void onBioLoginEnabled(boolean isLogin) {
        // Only a true result checks the switch and records the current account code as the bio
        // user id that showLoggedInState compares against.
        if (isLogin) {
            viewBinding.swBioLogin.setChecked(true);
            StorageUtils.putString("KEY_BIO_USER_ID", UserInfoManager.getInstance().getAccountCode());
        }
    }

    public void onBioLoginDisabled(boolean isLogin) {
        // Only a true result unchecks the switch and removes both stored bio keys.
        if (isLogin) {
            viewBinding.swBioLogin.setChecked(false);
            StorageUtils.removeKey("KEY_BIO_USER_ID");
            StorageUtils.removeKey("KEY_BIO_IV");
        }
    }
    //endregion

    public Process clearPackageData(String packageName) {
        return execShellCommand("pm clear " + packageName);
    }

    public void showChangeVersionDialog() {
        // A second tap while the dialog is showing is ignored; otherwise a new dialog replaces the
        // reference.
        if (changeVersionDialog != null && changeVersionDialog.isShowing()) {
            return;
        }
        changeVersionDialog = new ChangeVersionDialog(requireActivity());
        changeVersionDialog.show();
    }

    /**
     * Execute shell command
     *
     * @param command command
     * @return the execute process
     */
    public Process execShellCommand(String command) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(command);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return process;
    }
}
