/*
 * Turns activity and fragment lifecycle callbacks, proxied view clicks and page-redirect bus
 * events into analytics events such as app start, foreground, background, page enter and leave,
 * click, and logout. onActivityStarted and onActivityStopped keep a count of started activities to
 * detect foreground and background transitions, and they also store each activity's start time and
 * fragment callbacks. onActivityResumed wraps the content of each activity class once in a
 * ProxyFrameLayout so that clicks reach onViewClicked. onActivityCreated sets firstLaunch and
 * registers with EventBus, and the resume that follows records page entry. onActivityDestroyed
 * records leaving the page; when the registry's name collection becomes empty, it records logout
 * and sends the report. init must run before the last activity stops or is destroyed, because
 * those paths call the uploader.
 */
package com.galdalix.expert.statistics;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.common.base.util.StringUtils;
import com.galbetra.android.lib.util.AppUtil;
import com.galbetra.android.lib.util.LogUtils;
import com.galbetra.android.lib.util.StorageUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import event.PageRedirectEvent;
import model.ActivityRegistry;
import model.FragmentRecord;

class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks, ProxyFrameLayout.ViewClickListener {

    private static final String TAG = "LifecycleCallbacks";
    private UploadListener uploader;
    private final String EVENT_CLICK = "click";
    private final String EVENT_APP_START = "appStart";
    private final String EVENT_APP_BACKUP = "appBackup";
    private final String EVENT_APP_INTO_VIEW = "appIntoView";
    private final String EVENT_APP_LOGOUT = "appLogout";
    private final String EVENT_ENTER_PAGE = "enterPage";
    private final String EVENT_LEAVE_PAGE = "leavePage";
    /**
     * Simple class names of activities whose content is already wrapped, so each class is wrapped
     * only once.
     */
    private final HashSet<String> activitiesSeen = new HashSet<>();
    private final ActivityRegistry registry = ActivityRegistry.getInstance();
    private final StatisticsManager collector = StatisticsManager.getInstance();
    /**
     * Number of activities that are started but not yet stopped. Crossing zero marks a move to the
     * foreground or the background.
     */
    private int startedCount = 0;
    /**
     * True from onActivityCreated until the end of the following onActivityResumed, so
     * trackActivityEntry records entry only for a freshly created activity.
     */
    private boolean firstLaunch = true;
    /**
     * Start time of the most recently started activity. trackEvent measures the leave-page
     * duration from it.
     */
    protected long startTime;
    /**
     * Fragment callbacks of the activity most recently started or restored; getPageName reads
     * them.
     */
    private FragmentLifeCycle currentFragmentLifecycle;
    /**
     * Start times and fragment callbacks kept per activity instance, removed on destroy so that
     * each activity keeps its own values.
     */
    private final HashMap<Activity, Long> startTimes = new HashMap<>();
    private final HashMap<Activity, FragmentLifeCycle> fragmentLifecycles = new HashMap<>();

    ActivityLifecycleTracker() {
    }

    private void trackEvent(String pageName, String action, String param, String args, String mIncidentTime,
                            String label) {

        EventRecord.EventRecordBuilder builder = new EventRecord.EventRecordBuilder();

        // For a leave event, the action field holds the elapsed milliseconds since startTime. For
        // example, a start at 1000 and a leave at 4500 gives "3500".
        if (EVENT_LEAVE_PAGE.equals(action)) {
            // 离开页面时记录停留时长
            builder.setAction((System.currentTimeMillis() - startTime) + "");
        }

        StringBuilder usersId = ExtraInfoFormatter.format(AppHolder.getInstance().getApplication());
        builder.setPageName(pageName).setSessionId(action).setEventTime(param).setEventValue(args)
                .setCategory(mIncidentTime).setUserName(usersId.toString()).setLabel(label)
                .setTag(getCurrentUser()).build();
    }


    /**
     * Returns AppUtil's process name, which this class sets from activity names in
     * onActivityCreated and onActivityStopped. Callers check it for empty before recording app
     * start or foreground events.
     */
    private String getCurrentUser() {
        return AppUtil.getProcessName();
    }

    /**
     * 获取界面名称
     */
    private String getPageName(Activity activity) {
        String pageName = "";
        // For WebActivity, only the path part of the stored loaded URL is reported. An empty
        // stored value falls through to the class-name rule below.
        if ("WebActivity".equals(activity.getClass().getSimpleName())) {
            pageName = StorageUtils.getString("web_activity_load_h5_url");
            if (!StringUtils.isEmpty(pageName)) {
                pageName = Uri.parse(pageName).getPath();
                return pageName;
            }
        }

        if (currentFragmentLifecycle != null) {
            List<FragmentRecord> records = currentFragmentLifecycle.getFragments();
            String fragmentName = pageName;
            // Picks the first recorded fragment, in creation order, whose user-visible hint is
            // set. For example, HomeActivity with ProfileFragment visible gives
            // "HomeActivity/ProfileFragment". If no fragment is visible, fragmentName stays empty
            // and only the activity name is used.
            for (FragmentRecord record : records) {
                if (record.fragment.getUserVisibleHint()) {
                    fragmentName = record.fragment.getClass().getSimpleName();
                    break;
                }
            }
            if (!StringUtils.isEmpty(fragmentName)) {
                pageName = activity.getClass().getSimpleName() + "/" + fragmentName;
            } else {
                pageName = activity.getClass().getSimpleName();
            }
        } else {
            pageName = activity.getClass().getSimpleName();
        }
        return pageName;
    }

    /**
     * 跳转页面
     */
    private void trackActivityEntry(Activity activity) {
        if (firstLaunch) {

            // appStart is recorded only while the stored process name is empty.
            if ("".equals(getCurrentUser())) {
                LogUtils.logErrorWithTag(TAG, activity.getClass().getSimpleName() + "是第一个启动的activity");
                trackEvent(getPageName(activity), EVENT_APP_START, "", "", "", "");
            }
            // Registers the class name and its fragment callbacks so that a later resume of the
            // same class can restore currentFragmentLifecycle from the registry.
            registry.activityNames.add(activity.getClass().getSimpleName());
            registry.activityLifecycles.put(activity.getClass().getSimpleName(), this.currentFragmentLifecycle);
            trackEvent(activity.getClass().getSimpleName(), EVENT_ENTER_PAGE, "", "", "", "");
        } else {
            // A resume that does not follow a create only restores the fragment callbacks recorded
            // for this class name.
            this.currentFragmentLifecycle = registry.activityLifecycles.get(activity.getClass().getSimpleName());
        }
    }

    @Override
    public void onViewClicked(Activity activity, String value, String param, String tagType, String numvalue) {
        trackEvent(getPageName(activity),
                EVENT_CLICK,
                tagType,
                numvalue,
                param, value);
    }

    public void init(UploadListener uploader, String currentUser) {
        this.uploader = uploader;
        collector.setListener(uploader);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        firstLaunch = true;
        LogUtils.logDebug("TAG" + AppUtil.getCurrentActivityName());
        // Stores the current activity name as the process name unless it is MainActivity or
        // WebActivity or matches the Flutter name check.
        if (!"MainActivity".equals(AppUtil.getCurrentActivityName())
                && !"WebActivity".equals(AppUtil.getCurrentActivityName())
                && !"FlutterActivityEnter".endsWith(AppUtil.getCurrentActivityName())) {
            AppUtil.setProcessName(AppUtil.getCurrentActivityName());
        }

        // Guarded because every created activity reaches this point, and registering the same
        // subscriber twice makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        fragmentLifecycles.remove(activity);
        Long activityStartTime = startTimes.remove(activity);

        if ("FlutterActivityEnter".endsWith(activity.getClass().getSimpleName())) {
            // Flutter页面不记录离开事件
        } else {
            // Swaps in this activity's own start time so that the leave duration measures this
            // activity rather than the latest start, then restores the shared value.
            long lastStartTime = startTime;
            if (activityStartTime != null) {
                startTime = activityStartTime;
            }
            trackEvent(getPageName(activity), EVENT_LEAVE_PAGE, "", "", "", "");
            startTime = lastStartTime;
        }

        registry.activityNames.remove(activity.getClass().getSimpleName());
        registry.activityLifecycles.remove(activity.getClass().getSimpleName());
        // When no tracked activity class remains, the session ends: bus listening stops, logout is
        // recorded, and the report is sent before onFinish.
        if (registry.activityNames.isEmpty()) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            trackEvent(getPageName(activity), EVENT_APP_LOGOUT, "", "", "", "");
            uploader.onDeviceInfo(collector.buildReportInfo());
            uploader.onFinish();
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (!activitiesSeen.contains(activity.getClass().getSimpleName())) {
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            if (decorView != null) {
                // 用代理布局包裹原有内容以拦截点击
                int childCount = decorView.getChildCount();
                ProxyFrameLayout proxyLayout = new ProxyFrameLayout(activity);
                for (int i = 0; i < childCount; i++) {
                    View realLayout = decorView.getChildAt(0);
                    if (realLayout != null) {
                        decorView.removeView(realLayout);
                        proxyLayout.addView(realLayout);
                    }
                }
                proxyLayout.setViewOnClick(this);
                decorView.addView(proxyLayout);
            }
            activitiesSeen.add(activity.getClass().getSimpleName());
        }
        trackActivityEntry(activity);
        // Cleared after the entry check so that later resumes without a new create take the
        // restore branch.
        firstLaunch = false;
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        startTime = System.currentTimeMillis();
        startTimes.put(activity, startTime);
        // Going from zero to one started activity means the app has come to the foreground.
        // appIntoView also needs a non-empty process name.
        if (0 == startedCount && !"".equals(getCurrentUser())) {
            trackEvent(getPageName(activity), EVENT_APP_INTO_VIEW, "", "", "", "");
        }
        startedCount++;
        if (activity instanceof FragmentActivity) {
            // Reuses this instance's callbacks if it was started before, so they are registered
            // once per activity. Passing false limits them to the fragment manager's direct
            // fragments.
            currentFragmentLifecycle = fragmentLifecycles.get(activity);
            if (currentFragmentLifecycle == null) {
                currentFragmentLifecycle = new FragmentLifeCycle();
                ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(currentFragmentLifecycle, false);
                fragmentLifecycles.put(activity, currentFragmentLifecycle);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Activity currActivity = AppUtil.getCurrentActivity();
        String currentActivityName = activity.getClass().getSimpleName();
        // When a different activity is now current, the stopped activity's name becomes the
        // process name, unless it is MainActivity, WebActivity or FlutterActivityEnter.
        if (currActivity != null && !currActivity.getClass().getSimpleName().equals(currentActivityName)) {
            LogUtils.logDebug(TAG + currActivity.getClass().getSimpleName() + "-currentActivity-" + currentActivityName);
            if (!"MainActivity".equals(currentActivityName)
                    && !"WebActivity".equals(currentActivityName)
                    && !"FlutterActivityEnter".equals(currentActivityName)) {
                AppUtil.setProcessName(currentActivityName);
            }
        }

        // Decrements first, then compares. For example, two started activities stopping in turn
        // give 1 and then 0, and only the 0 records appBackup and sends the report.
        if (--startedCount == 0) {
            trackEvent(getPageName(activity),
                    EVENT_APP_BACKUP,
                    "",
                    "",
                    "",
                    "");
            uploader.onDeviceInfo(collector.buildReportInfo());
        }
    }

    /**
     * Runs on the main thread. A redirect is recorded as leaving the old page and then entering
     * the new one, with the leave duration measured from startTime.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pageRedirectEventBus(PageRedirectEvent event) {
        if (event != null) {
            trackEvent(event.leavePageName, EVENT_LEAVE_PAGE, "", "", "", "");
            trackEvent(event.enterPageName, EVENT_ENTER_PAGE, "", "", "", "");
        }
    }
}
