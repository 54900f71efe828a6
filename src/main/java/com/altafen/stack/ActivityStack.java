/*
 * Holds the activity records and, in a parallel list, one PageStack per activity with its class
 * name, lifecycle state and the Flutter routes shown inside it. Entry i of activities and entry i
 * of pageStacks describe the same activity, so lookups index one list with a position found in the
 * other. Closing several activities is chained: finishAbove finishes one, and each destroy
 * reported through removeActivityRecord finishes the next. ActivityLifecycleTracker drives the
 * records, while the route methods act on routes reported from Flutter.
 */
package com.altafen.stack;

import android.app.Activity;

import com.altafen.channel.FlutterChannelHandler;

import io.flutter.embedding.android.NewFlutterActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ActivityStack {
    /**
     * getInstance publishes one instance with compareAndSet; a thread that loses the race drops
     * its own object and returns the winner's.
     */
    private final static AtomicReference<ActivityStack> INSTANCE = new AtomicReference<>();
    private final List<PageStack> pageStacks = new ArrayList<>();
    private final List<Activity> activities = new ArrayList<>();
    /**
     * Activities still waiting to be finished by finishAbove, ordered from the top down.
     */
    private List<Activity> closingActivities = new ArrayList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        for (; ; ) {
            ActivityStack current = INSTANCE.get();
            if (current != null) {
                return current;
            }
            current = new ActivityStack();
            if (INSTANCE.compareAndSet(null, current)) {
                return current;
            }
        }
    }


    // region Activity

    /**
     * 增加页面
     */
    public void addActivity(Activity activity) {
        // Adds only to activities, not to pageStacks; pushActivity pairs it with a new PageStack
        // to keep the two lists aligned.
        if (activity == null) return;
        activities.add(activity);
    }

    /**
     * 增加路由
     */
    public void addRoute(String routerUrl) {
        getTopPage().getRoutes().add(routerUrl);
    }

    /**
     * 关闭即将关闭的页面
     */
    public void removeFromClosing(Activity activity) {
        if (closingActivities.isEmpty()) return;
        closingActivities.remove(activity);
        if (closingActivities.isEmpty()) return;
        // Finishes the next pending activity, the last in the list, so pending activities close
        // one per destroy.
        closingActivities.get(closingActivities.size() - 1).finish();
    }

    /**
     * Example with [A, B, C, D] and target B: the list becomes [D, C] and C is finished. When C is
     * destroyed, removeFromClosing finishes D. If the target is on top nothing closes, and if it
     * is absent the list is cleared.
     */
    public void finishAbove(Activity activity) {
        if (activities.isEmpty()) return;
        closingActivities.clear();
        int index = activities.size() - 1;
        while (index >= 0) {
            if (activities.get(index) != activity) {
                closingActivities.add(activities.get(index));
                index--;
            } else {
                if (closingActivities.isEmpty()) return;
                closingActivities.get(closingActivities.size() - 1).finish();
                return;
            }
        }
        closingActivities.clear();
    }

    /**
     * Activity Stack 中是否有FlutterActivity
     */
    public boolean hasFlutterActivity() {
        for (Activity a : activities) {
            if (a instanceof NewFlutterActivity) {
                return true;
            }
        }
        return false;
    }

    public int countFlutterActivities() {
        int count = 0;
        for (Activity a : activities) {
            if (a instanceof NewFlutterActivity) {
                count++;
            }
        }
        return count;
    }

    public List<Activity> getActivities() {
        return activities;
    }

    public Activity getRootActivity() {
        return activities.get(0);
    }

    public List<Activity> getClosingActivities() {
        return closingActivities;
    }

    public Activity getPreviousFlutterActivity() {
        Activity activity = null;
        for (int i = activities.size() - 2; i >= 0; i--) {
            if (activities.get(i) instanceof NewFlutterActivity) {
                activity = activities.get(i);
                break;
            }
        }
        return activity;
    }

    public List<PageStack> getPageStacks() {
        return pageStacks;
    }

    public int getActivityCount() {
        return getActivities().size();
    }

    public Activity getTopActivity() {
        return activities.get(activities.size() - 1);
    }

    public PageStack getTopPage() {
        return pageStacks.get(pageStacks.size() - 1);
    }
    // endregion

    /**
     * 入栈
     */
    public void pushActivity(Activity activity) {
        // A Flutter activity on top is finished when another Flutter activity is pushed over it;
        // its record stays until its destroy callback removes it.
        if (!activities.isEmpty() && getTopActivity() instanceof NewFlutterActivity && activity instanceof NewFlutterActivity) {
            getTopActivity().finish();
        }
        addActivity(activity);
        pageStacks.add(new PageStack());
        // The class name comes from the intent's component, which later lookups compare with the
        // class a route resolves to.
        pageStacks.get(pageStacks.size() - 1).setClassName(activity.getIntent().getComponent().getClassName());
        if (activity instanceof NewFlutterActivity) {
            pageStacks.get(pageStacks.size() - 1).setFlutter(true);
        }
    }

    /**
     * 判断当前是否在单个Flutter页面
     */
    public boolean isTopFlutterPageSingle() {
        return getTopActivity() instanceof NewFlutterActivity && getTopPage().getRoutes().size() <= 1;
    }

    /**
     * 通过ROUTE删除栈
     */
    public void removeRoute(String routerUrl) {
        // Walks every page from the top down, not just the first match. A page holding more routes
        // loses only this one. A page whose only route it is gets its activity finished, and that
        // record goes when the activity is destroyed.
        int index = pageStacks.size() - 1;
        if (pageStacks.size() == 0) {
            return;
        }
        while (index >= 0) {
            if (pageStacks.get(index).getRoutes().size() > 0) {
                pageStacks.get(index).getRoutes().size();
            }
            if (pageStacks.get(index).getRoutes().contains(routerUrl)) {
                if (pageStacks.get(index).getRoutes().size() > 1) {
                    pageStacks.get(index).getRoutes().remove(routerUrl);
                } else {
                    activities.get(index).finish();
                }
            }
            index -= 1;
        }

    }

    public PageStack getPageOf(Activity activity) {
        // An activity that is not recorded gives -1 here, and the list access below throws.
        int index = activities.lastIndexOf(activity);
        return pageStacks.get(index);
    }


    public void removeOneFlutterRoute(String routeName) {
        // Tells the Flutter side first over the global channel, then drops the route from the
        // native records.
        FlutterChannelHandler.sendGlobalString("__dzj_flutter_native_to_remove_one_flutter_router__", routeName);
        removeRoute(routeName);
    }


    public void finishRouteIn(String route, Activity activity) {
        int activityIndex = RouteUtils.findIndexOfComponent(route, activity);
        // Only a found index leads to finishAbove; findIndexOfComponent gives -1 when no page
        // matches.
        if (activityIndex != -1 && activityIndex != -2) {
            finishAbove(ActivityStack.getInstance().getActivities().get(activityIndex));
        }
    }

    public void popToRoute(String route) {
        // The index is that of the lowest page holding the route, so every activity above that
        // page is closed.
        int activityIndex = RouteUtils.findLastIndexOfRoute(route);
        if (activityIndex != -1 && activityIndex != -2) {
            finishAbove(ActivityStack.getInstance().getActivities().get(activityIndex));
            int routeIndex = ActivityStack.getInstance().getPageStacks().get(activityIndex).getRoutes().size() - 1;
            // Example: routes [r0, a, b, c] with route a remove c and b, then stop at a's index;
            // index 0 is never removed.
            while (routeIndex > 0) {
                if (routeIndex != ActivityStack.getInstance().getPageStacks().get(activityIndex).getRoutes().lastIndexOf(route)) {
                    ActivityStack.getInstance().getPageStacks().get(activityIndex).getRoutes().remove(routeIndex);
                    routeIndex -= 1;
                    continue;
                }
                break;
            }
        }

    }

    public void removeActivityRecord(Activity activity) {
        if (activity == null) return;
        // The index is taken before the removal so that the PageStack at the same position can be
        // removed afterwards, keeping both lists aligned.
        int index = activities.lastIndexOf(activity);
        activities.remove(activity);
        removeFromClosing(activity);
        getPageStacks().remove(index);
    }

    public void removeLastEnterRoute() {
        int index = pageStacks.size() - 1;
        while (index >= 0) {
            // Drops the last route of the topmost page created for the class
            // com.altafen.bridge.FlutterActivityEnter that still has routes; at most one route is
            // removed.
            if (pageStacks.get(index).getClassName().equals("com.altafen.bridge.FlutterActivityEnter") && !pageStacks.get(index).getRoutes().isEmpty()) {
                pageStacks.get(index).getRoutes().remove(pageStacks.get(index).getRoutes().size() - 1);
                break;
            }
            index--;
        }
    }

    public void setClosingActivities(List<Activity> closingActivities) {
        this.closingActivities = closingActivities;
    }

}
