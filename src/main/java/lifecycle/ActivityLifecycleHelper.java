/*
 * Registers itself with the Application when it is built. It receives every activity lifecycle
 * event, updates its own records, then forwards the event to each added callback in the order they
 * were added. The stack grows on create and shrinks on destroy, so its last entry is the newest
 * activity still alive. The started counter drives isForeground, and resumedActivity holds the
 * last resumed activity until that activity is destroyed.
 */
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Follows the activities of one application: the live ones in creation order, the last resumed
 * one and how many are started. Each event is passed on to the added callbacks.
 */
public class ActivityLifecycleHelper implements Application.ActivityLifecycleCallbacks {

    public interface LifecycleCallback extends Application.ActivityLifecycleCallbacks {
    }

    /**
     * Replaced by getInstance whenever a different Application object is passed.
     */
    private static ActivityLifecycleHelper instance;

    private final Application application;
    /**
     * Activities in creation order; getLast() is the newest one still alive.
     */
    private final LinkedList<Activity> activityStack = new LinkedList<>();
    private final List<LifecycleCallback> callbacks = new ArrayList<>();
    private Activity resumedActivity;
    /**
     * Started minus stopped. For example, A starts (1), B starts (2), A stops (1): the app still
     * counts as foreground.
     */
    private int startedCount;

    private ActivityLifecycleHelper(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * One helper per application: a new application (such as after a restart of the process)
     * gets a new helper.
     */
    public static synchronized ActivityLifecycleHelper getInstance(Application application) {
        // Applications are compared by identity, so only the same object reuses the helper.
        if (instance == null || instance.application != application) {
            instance = new ActivityLifecycleHelper(application);
        }
        return instance;
    }

    public void addCallback(LifecycleCallback callback) {
        callbacks.add(callback);
    }

    /**
     * Returns the helper's own list, not a copy, so a caller that changes it changes the tracked
     * stack.
     */
    public LinkedList<Activity> getActivityStack() {
        return activityStack;
    }

    public Activity getTopActivity() {
        // Null when no activity is alive.
        return activityStack.isEmpty() ? null : activityStack.getLast();
    }

    public Activity getResumedActivity() {
        return resumedActivity;
    }

    public boolean isForeground() {
        return startedCount > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The activity is added before the callbacks run, so a callback already finds it on the
        // stack.
        activityStack.add(activity);
        for (LifecycleCallback c : callbacks) c.onActivityCreated(activity, savedInstanceState);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        for (LifecycleCallback c : callbacks) c.onActivityStarted(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // resumedActivity is not cleared on pause or stop, so it can point to an activity that is
        // paused or stopped.
        resumedActivity = activity;
        for (LifecycleCallback c : callbacks) c.onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (LifecycleCallback c : callbacks) c.onActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        for (LifecycleCallback c : callbacks) c.onActivityStopped(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        for (LifecycleCallback c : callbacks) c.onActivitySaveInstanceState(activity, outState);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removes the activity from wherever it sits in the stack, not only from the top.
        // resumedActivity is cleared only when it is the activity being destroyed.
        activityStack.remove(activity);
        if (resumedActivity == activity) {
            resumedActivity = null;
        }
        for (LifecycleCallback c : callbacks) c.onActivityDestroyed(activity);
    }
}
