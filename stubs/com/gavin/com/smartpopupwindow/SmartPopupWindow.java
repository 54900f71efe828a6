package com.gavin.com.smartpopupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Stand-in for SmartPopupWindow (JitPack only): a PopupWindow holding the given view, dimming the
 * screen behind it to the builder's alpha, shown next to an anchor view.
 */
public class SmartPopupWindow extends PopupWindow {

    public static final int VERTICAL_CENTER = 0;
    public static final int VERTICAL_ABOVE = 1;
    public static final int VERTICAL_BELOW = 2;
    public static final int HORIZONTAL_CENTER = 0;
    public static final int HORIZONTAL_LEFT = 1;
    public static final int HORIZONTAL_RIGHT = 2;
    public static final int HORIZONTAL_ALIGN_LEFT = 3;
    public static final int HORIZONTAL_ALIGN_RIGHT = 4;

    private final Activity activity;
    private float alpha = 1f;

    private SmartPopupWindow(Activity activity, View contentView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setOnDismissListener(() -> setWindowAlpha(1f));
    }

    /**
     * Shows the popup beside the anchor: vertical one of VERTICAL_*, horizontal one of
     * HORIZONTAL_*, then moved by x, y pixels.
     */
    public void showAtAnchorView(View anchor, int vertical, int horizontal, int x, int y) {
        View content = getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        switch (vertical) {
            case VERTICAL_ABOVE: y -= height + anchor.getHeight(); break;
            case VERTICAL_CENTER: y -= (anchor.getHeight() + height) / 2; break;
            default: break;
        }
        switch (horizontal) {
            case HORIZONTAL_LEFT: x -= width; break;
            case HORIZONTAL_RIGHT: x += anchor.getWidth(); break;
            case HORIZONTAL_ALIGN_RIGHT: x += anchor.getWidth() - width; break;
            case HORIZONTAL_CENTER: x += (anchor.getWidth() - width) / 2; break;
            default: break;
        }
        setWindowAlpha(alpha);
        showAsDropDown(anchor, x, y, Gravity.NO_GRAVITY);
    }

    private void setWindowAlpha(float value) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = value;
        activity.getWindow().setAttributes(params);
    }

    public static class Builder {
        private final SmartPopupWindow window;

        private Builder(Activity activity, View contentView) {
            window = new SmartPopupWindow(activity, contentView);
        }

        public static Builder build(Activity activity, View contentView) {
            return new Builder(activity, contentView);
        }

        /** How bright the screen behind stays while the popup shows (1 = not dimmed). */
        public Builder setAlpha(float alpha) {
            window.alpha = alpha;
            return this;
        }

        public SmartPopupWindow createPopupWindow() {
            return window;
        }
    }
}
