/*
 * Wraps a callback so any Exception thrown by onRun is printed instead of reaching the caller.
 */
package com.common.base.view.widget.alert;

public abstract class AlertCallback {
    public void run(Object... params) {
        try {
            this.onRun(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected abstract void onRun(Object... params);
}
