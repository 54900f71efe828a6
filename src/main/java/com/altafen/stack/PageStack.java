/*
 * Record that ActivityStack keeps for one activity: its class name, last lifecycle state, the
 * Flutter routes opened inside it, whether it has paused and whether it is a Flutter activity.
 */
package com.altafen.stack;

import java.util.ArrayList;
import java.util.List;

public class PageStack {
    private String className;
    private String state;
    // 路由栈
    private List<String> routes = new ArrayList<>();
    /**
     * Activity的onPause回调是否执行过
     */
    private boolean paused = false;
    // 是否是FlutterActivity
    private boolean isFlutter = false;
    /**
     * Set to the number of pages at construction, which is the position the page takes when
     * pushActivity appends it right after; it is not updated when lower pages are removed.
     */
    private int index = ActivityStack.getInstance().getPageStacks().size();


    public String getClassName() {
        return className;
    }

    public int getIndex() {
        return index;
    }

    public String getState() {
        return state;
    }

    public List<String> getRoutes() {
        return routes;
    }

    public boolean isFlutter() {
        return isFlutter;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setFlutter(boolean flutter) {
        isFlutter = flutter;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setRoutes(List<String> routes) {
        this.routes = routes;
    }
}
