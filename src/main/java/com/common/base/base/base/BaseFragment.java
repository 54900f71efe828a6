/*
 * Base fragment that owns a presenter, a header bar, a progress dialog, Rx subscriptions, running
 * animators and a connectivity receiver, and reports page-view statistics. onCreate creates and
 * attaches the presenter and registers the receiver. onCreateView inflates through
 * inflateContentView, sets up the header, and runs initView plus a network-view refresh once per
 * view, which the initPending flag tracks and onDestroyView resets. Visibility changes from
 * onResume, onPause and setUserVisibleHint drive onPageEntered and onPageLeft; when
 * isPageStatEnabled is true, these record enter and leave events and pass page names through
 * AppUtil's process and channel names. onDestroy detaches the presenter, dismisses the dialog,
 * disposes subscriptions and unregisters the receiver.
 */
package com.common.base.base.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.common.base.R;
import com.common.base.util.RxUtils;
import com.common.base.util.analyse.AnalyseTracker;
import com.common.base.util.AppConfig;
import com.common.base.util.statusbar.StatusBarUtil;
import com.common.base.init.AppSessionStore;
import com.common.base.view.base.BaseView;
import com.common.base.view.base.Presenter;
import com.common.base.view.base.recyclerview.BaseRecyclerViewAdapter;
import com.common.base.view.widget.XItemHeadLayout;
import com.common.base.util.NetworkUtils;
import com.galbetra.android.lib.util.AppUtil;
import com.galbetra.android.lib.util.KeyboardUtils;
import com.galbetra.android.lib.util.LogUtils;
import com.galdalix.expert.statistics.ExtraInfoFormatter;
import com.galdalix.expert.statistics.AppHolder;
import com.galdalix.expert.statistics.EventRecord;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Fragment的基类
 */
public abstract class BaseFragment<T extends Presenter> extends Fragment implements BaseView {

    /**
     * Set from createPresenter in onCreate and may be null; it is detached in onDestroy and in
     * finishActivity.
     */
    protected T presenter;

    /**
     * Looked up lazily from rootView by R.id.xi_head in several methods; stays null when the
     * layout has no such view.
     */
    protected XItemHeadLayout headLayout;

    /**
     * Not cleared in onDestroyView; the default inflateContentView inflates only while it is null.
     */
    protected View rootView;

    /**
     * Last value passed to setUserVisibleHint; onResume sets it true and onPause sets it false.
     */
    private boolean userVisible;

    /**
     * Created on the first showLoading and reused afterwards.
     */
    private ProgressDialog progressDialog;

    /**
     * Created lazily by addDisposable and disposed in onDestroy.
     */
    protected CompositeDisposable disposables;

    /**
     * Wall-clock milliseconds at page entry, used for stay durations on leave.
     */
    private long pageStartTime;

    /**
     * Captured at entry from getPageIdentifier and reused by onPageLeft and onPageResumed.
     */
    private String pageName;

    /**
     * Together with statisticsPage, passed to trackResourceView; both stay null unless
     * setStatisticsPage is called.
     */
    private String statisticsModule;

    private String statisticsPage;

    /**
     * True until onCreateView has run initView for the current view; while true, visibility
     * changes fire no page enter or leave.
     */
    private boolean initPending = true;

    /**
     * The enter and leave names go out as the record's session id; only the leave event gets a
     * duration.
     */
    private final String enterEventName = "enterPage";

    private final String leaveEventName = "leavePage";

    /**
     * Uptime in milliseconds when the dialog was last shown, so hideLoading can keep it visible
     * for at least one second.
     */
    long dialogShowTime;


    Timer dismissTimer;
    /**
     * Next key for runningAnimators; it wraps to 0 after Integer.MAX_VALUE.
     */
    private int animationCounter;

    /**
     * A concurrent map because ending an animator in onPause fires its listener, which removes the
     * entry while the loop is still iterating.
     */
    private final ConcurrentHashMap<Integer, Animator> runningAnimators = new ConcurrentHashMap<>();

    protected boolean statEnabled = true;

    /**
     * 为true时忽略下一次网络变化广播
     */
    private boolean networkCheckEnabled = true;

    /**
     * Handles connectivity broadcasts registered in onCreate.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
                // 避免首次注册造成不必要的回调
                if (networkCheckEnabled) {
                    // Cleared once, so every later broadcast is handled.
                    networkCheckEnabled = false;
                } else {
                    // The new connectivity state is stored in AppSessionStore before
                    // refreshNetworkView updates the header's indicator.
                    boolean nowConnected = NetworkUtils.isNetworkConnected(context);
                    AppSessionStore.getInstance().setInitialized(nowConnected);
                    refreshNetworkView();
                }
            }
        }
    };

    /**
     * Starts as the class's simple name; applyTitle and applyTitleNoBackAction replace it with the
     * title, which changes getPageIdentifier.
     */
    private String simpleName = getClass().getSimpleName();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            //解决fragment出现重叠的问题，不保存状态
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        // A null result means no presenter; every later use checks for null.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        // requireContext resolves through the overridden getContext, so the receiver is registered
        // on the host activity.
        registerNetworkReceiver();
    }

    @LayoutRes
    protected abstract int getLayoutResId();

    /**
     * Default inflation from getLayoutResId; subclasses may override it to build rootView another
     * way.
     */
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutResId(), container, false);
        }
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateContentView(inflater, container);
        setupHeader();

        // initView and the first network refresh run only on the first onCreateView after creation
        // or after onDestroyView; clearing the flag afterwards lets later visibility changes
        // report page events.
        if (initPending) {
            initView();
            refreshNetworkView();
            initPending = false;
        }

        return rootView;
    }

    /**
     * 注册网络变化的广播接收器
     */
    private void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // From API 33 the receiver is registered not exported, so only the system and this app can
        // deliver to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireContext().registerReceiver(networkReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            requireContext().registerReceiver(networkReceiver, filter);
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        // Dismissed before the fragment goes away so the dialog's window does not outlive its
        // activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        //解除rx绑定
        cancelDisposables();
        try {
            // Unregistering a receiver that is not registered throws, so any exception here is
            // ignored.
            requireContext().unregisterReceiver(networkReceiver);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Set before super so the next onCreateView runs initView again for the new view.
        initPending = true;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the page hidden; once the view is initialized, setUserVisibleHint calls
        // onPageLeft.
        setUserVisibleHint(false);
        for (Map.Entry<Integer, Animator> entry : runningAnimators.entrySet()) {
            Animator animator = entry.getValue();
            if (animator != null && animator.isRunning()) {
                // end() jumps to the final values and fires onAnimationEnd, whose listener removes
                // the entry.
                animator.end();
            }
        }
        if (!isInitPending() && userVisible) {
            onPageLeft();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the page shown; once the view is initialized, setUserVisibleHint calls
        // onPageEntered.
        setUserVisibleHint(true);
        if (!isInitPending() && userVisible) {
            onPageEntered();
        }
    }

    /**
     * Subclasses return their list adapter so loading and error handling also update the list;
     * null means there is no list.
     */
    protected BaseRecyclerViewAdapter getRecyclerAdapter() {
        return null;
    }

    /** The activity hosting this page (null once detached). */
    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    /** Reloads the page's data; tab hosts call it on the shown page. */
    public void refreshData() {
    }

    public boolean isInitPending() {
        return initPending;
    }

    protected abstract T createPresenter();

    protected abstract void initView();

    public String getClassName() {
        return this.getClass().getName();
    }

    public void applyHeadColor() {
        // Returns without change when no theme color is set or isHostHeaderHidden is true; a
        // string Color.parseColor rejects, such as "red1", throws and is ignored below.
        String color = AppConfig.getInstance().homePageThemeColor;
        if (TextUtils.isEmpty(color) || isHostHeaderHidden()) {
            return;
        }
        try {
            if (headLayout == null) {
                if (rootView != null) {
                    headLayout = findView(rootView, R.id.xi_head);
                }
            }
            if (headLayout != null) {
                headLayout.setRlBackgroundColor(Color.parseColor(color));
            }
        } catch (Exception e) {
            //can't parse color string
        }
    }

    protected final void bindSettingsClick(View view) {
        view.setOnClickListener(this::onSettingsClick);
    }

    public void setHeadRightView(View view) {
        if (headLayout == null) {
            headLayout = findView(rootView, R.id.xi_head);
        }
        if (headLayout != null) {
            headLayout.setRightLayout(view);
        }
    }

    /**
     * The generic return lets callers assign the result to any View subtype without a cast.
     */
    protected <V extends View> V findView(View parent, int id) {
        return parent.findViewById(id);
    }

    public boolean onBackPressed() {
        return false;
    }

    protected void applyTitle(String title, boolean showBack) {
        if (headLayout == null && rootView != null) {
            headLayout = findView(rootView, R.id.xi_head);
        }
        if (headLayout != null) {
            // Pads the header's R.id.bar view for the status bar and turns the status bar's dark
            // mode off before the title is set.
            StatusBarUtil.applyStatusBarPaddingWithHeight(requireActivity(), headLayout.findViewById(R.id.bar), null, 0);
            SystemBar.DarkModeHelper.setDarkMode(requireActivity(), false);
            headLayout.setTitle(title);
            if (showBack) {
                // The back button hides the keyboard and finishes the host activity through
                // hideAndFinish.
                headLayout.setLeftButton(0, this::onBackClick);
            }
        }
        simpleName = title;
    }

    protected void applyTitleNoBackAction(String title, boolean showBack) {
        if (headLayout == null && rootView != null) {
            headLayout = findView(rootView, R.id.xi_head);
        }
        if (headLayout != null) {
            headLayout.setTitle(title);
            if (showBack) {
                // The back button is shown but its click does nothing.
                headLayout.setLeftButton(0, BaseFragment::onEmptyClick);
            }
        }
        simpleName = title;
    }

    protected void setTitle2(String title) {
        applyTitle(title, true);
    }

    protected void setActionBarColor(int color) {
        rootView.findViewById(R.id.action_bar).setBackgroundColor(color);
    }

    protected void hideHead() {
        if (headLayout == null && rootView != null) {
            headLayout = findView(rootView, R.id.xi_head);
        }
        if (headLayout != null) {
            headLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the host BaseActivity's usesLightStatusBar(); when the host is another activity type
     * or the fragment is detached, the cast or the call throws and false is returned.
     */
    protected boolean isHostHeaderHidden() {
        try {
            return ((BaseActivity) getActivity()).usesLightStatusBar();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 是否开启页面统计
     *
     * @return 是否开启
     * 默认false
     */
    protected boolean isPageStatEnabled() {
        return false;
    }

    public void onRefresh() {

    }

    /**
     * Returns the host activity, not the fragment's own context, so it is null when the fragment
     * is detached, and requireContext then throws.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void showError(int code, String msg) {

        // A list that already has data shows a load-more failure; an empty list is left to the
        // host's error display.
        notifyAdapterChanged();

        FragmentActivity fa = getActivity();
        // Only a BaseActivity host shows the error; with any other host, nothing is shown.
        if (fa instanceof BaseActivity) {
            ((BaseActivity) fa).showError(code, msg);
        }
    }

    /**
     * Enter and leave callbacks fire only after initView has run for the current view.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (!isInitPending()) {
            if (isVisibleToUser) {
                onPageEntered();
            } else {
                onPageLeft();
            }
        }

    }

    public void showHeadLayout() {
        LogUtils.logDebug("view----" + rootView);
        if (headLayout == null && rootView != null) {
            headLayout = findView(rootView, R.id.xi_head);
        }
        if (headLayout != null) {
            headLayout.show();
        }
    }

    protected void setStatisticsPage(String module, String page) {
        this.statisticsModule = module;
        this.statisticsPage = page;
    }

    /**
     * When statistics are on, this captures the page name and start time, then schedules
     * onPageResumed. The wait is 1500 ms when AppUtil's process name already equals this page,
     * e.g. on returning to the page just left, and 0 otherwise. Adding the disposable lets
     * onDestroy cancel a pending report. The signature key is set whether or not statistics are
     * on.
     */
    protected void onPageEntered() {
        if (isPageStatEnabled()) {
            pageName = getPageIdentifier();
            pageStartTime = System.currentTimeMillis();
            String tag = AppUtil.getProcessName();
            long wait = !TextUtils.isEmpty(tag) && tag.equals(pageName) ? 1500L : 0L;
            addDisposable(RxUtils.startDelay(wait, this::onPageResumed));
        }
        AppUtil.setSignatureKey(getPageIdentifier());
    }

    /**
     * Sends a 101006 event with the stay duration, then stores this page as the process name and
     * keeps the previous process name as the channel name. Example: the process name is "A/x" and
     * page "B/y" leaves, so the process name becomes "B/y" and the channel name becomes "A/x"; a
     * later onPageResumed for "B/y" restores "A/x" as its source.
     */
    protected void onPageLeft() {
        if (isPageStatEnabled()) {

            String tag = AppUtil.getProcessName();
            LogUtils.logDebug("9999999--onPause-" + tag + "--page=" + pageName);
            AnalyseTracker.getInstance().trackResourceView(statisticsModule, statisticsPage,
                    "101006",
                    System.currentTimeMillis() - pageStartTime,
                    tag, pageName, null);
            reportPageEvent(leaveEventName);

            AppUtil.setProcessName(pageName);
            if (!pageName.equals(tag)) {
                AppUtil.setChannelName(tag);
            }
        }
    }

    /**
     * For example "MainActivity/HomeFragment", or "MainActivity/Settings" after
     * applyTitle("Settings", ...).
     */
    public String getPageIdentifier() {
        return requireActivity().getClass().getSimpleName() + "/" + simpleName;
    }

    /**
     * Sends a 101002 entry event with zero duration; when the process name still equals this page,
     * the channel name is used as the source and written back as the process name.
     */
    private void onPageResumed(Long time) {
        String tag = AppUtil.getProcessName();
        LogUtils.logDebug("9999999--onRes-" + tag + "--page=" + pageName);

        if (!TextUtils.isEmpty(pageName) && pageName.equals(tag)) {
            tag = AppUtil.getChannelName();
            AppUtil.setProcessName(tag);
        }
        LogUtils.logDebug("9999999--onRes-" + tag + "--page=" + pageName);
        AnalyseTracker.getInstance().trackResourceView(statisticsModule, statisticsPage,
                "101002",
                0L,
                tag, pageName, null);

        reportPageEvent(enterEventName);
    }

    private void reportPageEvent(String eventName) {
        // Uses the class's simple name, not the title-based simpleName, unlike getPageIdentifier.
        String cls = requireActivity().getClass().getSimpleName() + "/" + getClass().getSimpleName();
        String duration = "";
        if (leaveEventName.equals(eventName)) {
            long now = System.currentTimeMillis();
            // Example: entering at 10000 ms and leaving at 12500 ms gives "2500".
            duration = "" + (now - pageStartTime);
        }
        new EventRecord.EventRecordBuilder()
                .setPageName(cls)
                .setAction(duration)
                .setSessionId(eventName)
                .setEventTime("")
                .setEventValue("")
                .setCategory("")
                .setUserName(ExtraInfoFormatter.format(AppHolder.getInstance().getApplication()).toString())
                .setLabel("")
                .setTag(AppUtil.getProcessName())
                .build();
    }

    @Override
    public void showLoading() {
        // When the list adapter reports busy, no dialog is shown.
        if (isRecyclerEmpty()) return;
        try {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage(AppSessionStore.getInstance().getStringById(R.string.please_waiting));
                // 居中显示
                Window window = progressDialog.getWindow();
                window.setGravity(Gravity.CENTER);
                progressDialog.setCanceledOnTouchOutside(false);
            }
            if (!progressDialog.isShowing()) {
                dialogShowTime = SystemClock.uptimeMillis();
                progressDialog.show();
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            long now = SystemClock.uptimeMillis();
            // Keeps the dialog up for at least 1000 ms. Example: shown at 5000 and hidden at 5300,
            // the timer dismisses it after 1000 - 5300 + 5000 = 700 ms.
            if (now - dialogShowTime > 1000) {
                progressDialog.dismiss();
            } else {
                dismissTimer = new Timer();
                dismissTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                    }
                }, 1000 - now + dialogShowTime);
            }
        }

        // Runs even when no dialog was shown, so the list's refresh indicator always stops.
        clearAdapterLoading();
    }

    private boolean isRecyclerEmpty() {
        return getRecyclerAdapter() != null && getRecyclerAdapter().isBusy();
    }

    protected void addAnimator(final Animator animator) {
        if (animator == null) {
            return;
        }
        // The key is captured before the counter moves, so the end listener removes exactly this
        // entry.
        int key = animationCounter;
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                runningAnimators.remove(key);
            }
        });
        runningAnimators.put(key, animator);
        if (animationCounter == Integer.MAX_VALUE) {
            animationCounter = 0;// roll back
        } else {
            animationCounter++;
        }
    }

    protected void cancelDisposables() {
        if (disposables != null) {
            // A disposed CompositeDisposable stays disposed, so anything added to it later through
            // addDisposable is disposed at once.
            disposables.dispose();
        }
    }

    protected void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    protected void addFragment(FragmentManager manager, BaseFragment fragment) {
        FragmentUtil.Transactions.addFragment(manager, fragment, this, true);
    }

    protected void addChildFragment(BaseFragment f) {
        FragmentUtil.Transactions.addFragment(getChildFragmentManager(), f, this, true);
    }

    protected void replaceFragment(int id, BaseFragment current, BaseFragment newFragment) {
        FragmentUtil.Transactions.replaceFragment(id, getChildFragmentManager(), current, newFragment);
    }

    protected void replaceChildFragment(int id, BaseFragment current, BaseFragment newFragment) {
        FragmentUtil.Transactions.switchFragment(id, getChildFragmentManager(), current, newFragment, true, false);
    }

    protected void showFragment(BaseFragment baseFragment) {
        FragmentUtil.Transactions.showFragment(getChildFragmentManager(), baseFragment, this);
    }

    private void clearAdapterLoading() {
        if (getRecyclerAdapter() != null) {
            getRecyclerAdapter().stopRefresh();
        }
    }

    private void notifyAdapterChanged() {
        // Only a list that already shows data gets the load-more failure state.
        if (getRecyclerAdapter() != null && getRecyclerAdapter().getDataCount() != 0) {
            getRecyclerAdapter().showLoadMoreFailed();
        }
    }

    private void onSettingsClick(View view) {
        openSettings();
    }

    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        startActivity(intent);
    }


    private static void onEmptyClick(View view) {
    }

    private void onBackClick(View view) {
        hideAndFinish();
    }

    /**
     * Hides the keyboard before the activity finishes.
     */
    protected void hideAndFinish() {
        KeyboardUtils.hideFragmentKeyboard(this);
        finishActivity();
    }

    public void popFragment() {
        FragmentUtil.Transactions.removeFragment(getFragmentManager(), this);
    }

    public void finishAll() {
        hideAndFinish();
        finishActivity();
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Hides the loading dialog and detaches the presenter before finishing the host activity;
     * onDestroy checks the presenter again later.
     */
    protected void finishActivity() {
        hideLoading();
        if (presenter != null) {
            presenter.detachView();
        }
        FragmentActivity ac = getActivity();
        if (ac != null) {
            ac.finish();
        }
    }

    protected void setupHeader() {
        // When isHostHeaderHidden is true, the header is shown and applyHeadColor then returns
        // early, so the theme color is applied only when it is false.
        if (isHostHeaderHidden()) {
            showHeadLayout();
        }
        applyHeadColor();
    }

    public void onNetworkStateChanged(boolean connected) {

    }

    private void onNoNetworkClick(View view) {
        openSettings();
    }

    private void refreshNetworkView() {
        if (headLayout != null) {
            // The no-network row is visible when isPrivacyPolicyRequired is false, and tapping it
            // opens the system settings.
            headLayout.setNoNetworkVisible(!AppSessionStore.getInstance().isPrivacyPolicyRequired());
            headLayout.setNoNetworkClick(this::onNoNetworkClick);
        }
        // Subclasses receive the same AppSessionStore flag that controls the indicator above.
        onNetworkStateChanged(AppSessionStore.getInstance().isPrivacyPolicyRequired());
    }
}
