/*
 * A PopupWindow that its Builder sets up with a size, an animation style and a dim alpha; both
 * show methods apply that alpha to the activity's window after showing, and dismissing sets it
 * back to 1. showAtAnchorView measures the content when no fixed size is set, and turns the
 * position codes into offsets from the anchor's bottom-left corner.
 */
package com.gavin.com.smartpopupwindow;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Stand-in for SmartPopupWindow (Gavin-ZYX, JitPack only): a PopupWindow built by Builder that
 * dims the activity to the given alpha while shown and shows itself beside an anchor view.
 * Only the members the app calls.
 */
public class SmartPopupWindow extends PopupWindow {

    private final Activity activity;
    private float alpha = 1f;

    private SmartPopupWindow(Activity activity, View contentView, int width, int height) {
        super(contentView, width, height, true);
        this.activity = activity;
        setOutsideTouchable(true);
        setOnDismissListener(() -> setWindowAlpha(1f));
    }

    private void setWindowAlpha(float value) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = value;
        activity.getWindow().setAttributes(params);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        setWindowAlpha(alpha);
    }

    /**
     * vertPos 0 centre, 1 above, 2 below the anchor (3: over it, top aligned); horizPos 0 centre,
     * 1 left of, 2 right of the anchor (3: left aligned, 4: right aligned).
     */
    public void showAtAnchorView(View anchor, int vertPos, int horizPos, int x, int y, boolean fitInScreen) {
        View content = getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = getWidth() > 0 ? getWidth() : content.getMeasuredWidth();
        int h = getHeight() > 0 ? getHeight() : content.getMeasuredHeight();
        int dy;
        switch (vertPos) {
            case 1: dy = -anchor.getHeight() - h; break;
            case 2: dy = 0; break;
            case 3: dy = -anchor.getHeight(); break;
            default: dy = -(anchor.getHeight() + h) / 2; break;
        }
        int dx;
        switch (horizPos) {
            case 1: dx = -w; break;
            case 2: dx = anchor.getWidth(); break;
            case 4: dx = anchor.getWidth() - w; break;
            case 3: dx = 0; break;
            default: dx = (anchor.getWidth() - w) / 2; break;
        }
        setClippingEnabled(fitInScreen);
        showAsDropDown(anchor, dx + x, dy + y, Gravity.NO_GRAVITY);
        setWindowAlpha(alpha);
    }

    /** As above, kept inside the screen. */
    public void showAtAnchorView(View anchor, int vertPos, int horizPos, int x, int y) {
        showAtAnchorView(anchor, vertPos, horizPos, x, y, true);
    }

    public static class Builder {
        private final Activity activity;
        private final View contentView;
        private float alpha = 1f;
        private int animationStyle = -1;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        private Builder(Activity activity, View contentView) {
            this.activity = activity;
            this.contentView = contentView;
        }

        public static Builder build(Activity activity, View contentView) {
            return new Builder(activity, contentView);
        }

        public Builder setAlpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public SmartPopupWindow createPopupWindow() {
            SmartPopupWindow window = new SmartPopupWindow(activity, contentView, width, height);
            window.alpha = alpha;
            if (animationStyle != -1) {
                window.setAnimationStyle(animationStyle);
            }
            return window;
        }
    }
}
