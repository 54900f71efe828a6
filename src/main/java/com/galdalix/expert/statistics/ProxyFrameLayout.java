/*
 * Watches touches without consuming them. On each finished touch it hit-tests the view tree at the
 * screen point, describes the deepest visible clickable view as strings for the listener, then
 * dispatches the event normally. Reporting needs a listener from setViewOnClick and an Activity as
 * the constructor context.
 */
package com.galdalix.expert.statistics;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Wraps an activity's content: when a touch ends on a clickable view, reports that view to the
 * listener (its text or description, id name, class name and tag), then lets the touch go on.
 */
public class ProxyFrameLayout extends FrameLayout {

    public interface ViewClickListener {
        void onViewClicked(Activity activity, String value, String param, String tagType, String numvalue);
    }

    /**
     * While null, no touch is reported.
     */
    private ViewClickListener listener;

    public ProxyFrameLayout(Context context) {
        super(context);
    }

    public void setViewOnClick(ViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // ACTION_CANCEL is not ACTION_UP, so aborted gestures go unreported; a context that wraps
        // the Activity fails the instanceof check.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && listener != null && getContext() instanceof Activity) {
            View view = findClicked(this, (int) ev.getRawX(), (int) ev.getRawY());
            if (view != null) {
                CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
                String id = "";
                if (view.getId() != View.NO_ID) {
                    try {
                        // Ids created at runtime have no resource entry and throw here, which
                        // leaves the id string empty.
                        id = getResources().getResourceEntryName(view.getId());
                    } catch (Exception ignored) {
                    }
                }
                listener.onViewClicked((Activity) getContext(), text == null ? "" : text.toString(), id,
                        view.getClass().getSimpleName(), view.getTag() == null ? "" : view.getTag().toString());
            }
        }
        // The report comes first and never changes the result, so the touched view still handles
        // the event.
        return super.dispatchTouchEvent(ev);
    }

    /** The topmost visible clickable view under the screen point, deepest first. */
    private static View findClicked(View view, int x, int y) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // Bounds are half-open: a view at screen x 100 with width 50 covers x 100 to 149.
        if (x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried last first, since later children draw on top by default; the
            // first hit in a subtree wins over its clickable parent.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = findClicked(group.getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        return view.isClickable() ? view : null;
    }
}
