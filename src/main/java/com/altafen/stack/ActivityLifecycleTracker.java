/*
 * Keeps ActivityStack in step with the activity lifecycle callbacks once FlutterEngineHolder
 * registers this tracker on the Application. Creation pushes a record and destruction removes it.
 * The start, resume, pause and stop callbacks store the matching LifecycleEvent on the activity's
 * PageStack. On resume it also moves the one cached Flutter engine: the FlutterView of an earlier
 * Flutter activity is detached and the resumed Flutter activity's view is reattached.
 */
package com.altafen.stack;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galbetra.android.lib.util.LogUtils;

import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.android.NewFlutterActivity;

/**
 * Activity生命周期监听
 **/
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        if (ActivityStack.getInstance().getActivities().isEmpty()) {
            ActivityStack.getInstance().pushActivity(activity);
            ActivityStack.getInstance().getPageOf(activity).setState(LifecycleEvent.CREATE);
        } else {
            // Avoids a second record when the same activity is already on top; any other activity
            // is pushed, even one already recorded lower down.
            if (ActivityStack.getInstance().getTopActivity() != activity) {
                ActivityStack.getInstance().pushActivity(activity);
                ActivityStack.getInstance().getPageOf(activity).setState(LifecycleEvent.CREATE);
            }
        }
        LogUtils.logDebugWithTag("CreateActivityNowIs", activity.toString());
        LogUtils.logDebugWithTag("ActivityInStack", ActivityStack.getInstance().getActivities().toString());
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        ActivityStack.getInstance().removeActivityRecord(activity);
        LogUtils.logDebugWithTag("DestroyActivityIs", activity.toString());
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        // getPageOf uses the activity's last index, the same index read on the next line, so the
        // state and the paused flag land on the same PageStack.
        ActivityStack.getInstance().getPageOf(activity).setState(LifecycleEvent.PAUSE);
        int index = ActivityStack.getInstance().getActivities().lastIndexOf(activity);
        if (!ActivityStack.getInstance().getPageStacks().get(index).isPaused()) {
            ActivityStack.getInstance().getPageStacks().get(index).setPaused(true);
        }
        LogUtils.logDebugWithTag("ResumedStack", ActivityStack.getInstance().getActivities().toString());
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // The previous top and its PageStack are read before this activity's state is set; they
        // are used for the destroyed check below.
        Activity previousTopActivity = ActivityStack.getInstance().getTopActivity();
        PageStack pageStack = ActivityStack.getInstance().getPageOf(previousTopActivity);
        ActivityStack.getInstance().getPageOf(activity).setState(LifecycleEvent.RESUME);
        // The old top's view is detached only when both activities are Flutter activities and the
        // old top is not recorded as destroyed, which frees the shared engine for the resumed one.
        if (activity != previousTopActivity) {
            if (previousTopActivity instanceof NewFlutterActivity && activity instanceof NewFlutterActivity) {
                if (!pageStack.getState().equals(LifecycleEvent.DESTROY)) {
                    FlutterView flutterView = RouteUtils.getFlutterView(previousTopActivity);
                    flutterView.detachFromFlutterEngine();
                }
            }
        }
        if (activity instanceof NewFlutterActivity) {
            if (ActivityStack.getInstance().hasFlutterActivity()) {
                if (ActivityStack.getInstance().getActivities().size() >= 2) {
                    // getPreviousFlutterActivity skips the top entry and returns the nearest
                    // Flutter activity below it, or null, which fails this instanceof check.
                    if (ActivityStack.getInstance().getPreviousFlutterActivity() instanceof NewFlutterActivity) {
                        PageStack previousPage = ActivityStack.getInstance().getPageOf(ActivityStack.getInstance().getPreviousFlutterActivity());
                        if (!previousPage.getState().equals(LifecycleEvent.DESTROY)) {
                            RouteUtils.getFlutterView(ActivityStack.getInstance().getPreviousFlutterActivity()).detachFromFlutterEngine();
                        }
                    }
                }
            }
            // Reattaches the cached engine to this activity's view; RouteUtils returns early if
            // the view or the cached engine is null.
            RouteUtils.refreshFlutterView(RouteUtils.getFlutterView(activity));
        }
        LogUtils.logDebugWithTag("ResumedNowActivityIs", activity.toString());
        LogUtils.logDebugWithTag("ResumedStack", ActivityStack.getInstance().getActivities().toString());
        LogUtils.logDebugWithTag("Route", ActivityStack.getInstance().getTopPage().getRoutes().toString());
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        ActivityStack.getInstance().getPageOf(activity).setState(LifecycleEvent.START);
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // A finishing activity keeps its last state instead of being marked stopped.
        if (!activity.isFinishing()) {
            ActivityStack.getInstance().getPageOf(activity).setState(LifecycleEvent.STOP);
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }
}
