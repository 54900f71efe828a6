/*
 * Builds a pull-to-refresh header in code: a 50dp slot where an arrow and a spinner overlap, next
 * to a column with a state line and a time line. setState runs a three-state cycle of normal,
 * ready and refreshing. It flips the arrow with rotation animations, swaps the arrow for the
 * spinner while refreshing, and updates both text lines using lastRefreshTime. The owning view
 * sets how much of the header is shown through setVisiableHeight and can compare that with
 * getHeaderHeight, the height measured once the views are built.
 */
package com.common.base.view.widget.webview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.common.base.R;
import com.common.base.init.AppSessionStore;
import com.common.base.view.widget.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

public class AbListViewHeader extends LinearLayout {

    public final static int STATE_NORMAL     = 0;
    public final static int STATE_READY      = 1;
    public final static int STATE_REFRESHING = 2;

    private final static String DATE_FORMAT = "HH:mm:ss";

    private LinearLayout headerView       = null;
    private ImageView    arrowImage       = null;
    private ProgressBar  progressBar      = null;
    private TextView     timeText         = null;
    private TextView     stateText        = null;//提示语

    private Context  context    = null;
    /**
     * Starts at -1, which matches no state, so the equality check does not skip the
     * setState(STATE_NORMAL) call at the end of init.
     */
    private int      state      = -1;
    private int      headerHeight;
    private final int    animDuration = 180;
    private Animation    rotateUp;
    private Animation    rotateDown;
    /**
     * Time string shown on the time line. It is null until the first switch to STATE_NORMAL stamps
     * it.
     */
    private String       lastRefreshTime = null;

    public AbListViewHeader(Context context) {
        super(context);
        init(context);
    }

    public AbListViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Formats the current local time with the given pattern; "HH:mm:ss" gives a value like
     * 14:05:09. If formatting throws, the stack trace is printed and null is returned.
     */
    private String formatTime(String df) {
        String curTime = null;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(df);
            GregorianCalendar calendar = new GregorianCalendar();
            curTime = simpleDateFormat.format(calendar.getTime());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return curTime;
    }

    private void init(Context context) {
        this.context = context;
        headerView = new LinearLayout(context);
        headerView.setOrientation(HORIZONTAL);
        headerView.setGravity(Gravity.CENTER);
        ViewUtils.setPadding(headerView, 0, 10, 0, 10);
        //创建自定义header中间的箭头布局
        FrameLayout imageLayout = new FrameLayout(context);

        arrowImage = new ImageView(context);
        arrowImage.setImageResource(R.drawable.arrow_refresh);

        // Starts gone; setState later switches it between visible and invisible.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyle);
        progressBar.setVisibility(View.GONE);

        final LayoutParams fill = new LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        fill.gravity = Gravity.CENTER;
        fill.width = ViewUtils.dpToPx(this.context, 50);
        fill.height = ViewUtils.dpToPx(this.context, 50);
        // The arrow and the spinner share the same centered 50dp params inside a FrameLayout, so
        // they sit on top of each other and visibility alone decides which one is seen.
        imageLayout.addView(arrowImage, fill);
        imageLayout.addView(progressBar, fill);

        LinearLayout textLayout = new LinearLayout(context);
        stateText = new TextView(context);
        timeText = new TextView(context);

        textLayout.setOrientation(VERTICAL);
        textLayout.setGravity(Gravity.CENTER_VERTICAL);
        ViewUtils.setPadding(textLayout, 0, 0, 0, 0);

        final LayoutParams fill2 = new LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        textLayout.addView(stateText, fill2);
        textLayout.addView(timeText, fill2);

        stateText.setTextColor(Color.rgb(107, 107, 107));
        timeText.setTextColor(Color.rgb(107, 107, 107));

        ViewUtils.setTextSizeSp(stateText, 30);
        ViewUtils.setTextSizeSp(timeText, 27);

        final LayoutParams fill3 = new LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        fill3.gravity = Gravity.CENTER;
        fill3.rightMargin = ViewUtils.dpToPx(this.context, 10);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(imageLayout, fill3);
        layout.addView(textLayout, fill3);

        final LayoutParams lp = new LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        headerView.addView(layout, lp);
        this.addView(headerView, lp);

        // Measured right after the views are added and before any height is forced, so
        // headerHeight is the full natural height of the header content.
        ViewUtils.measureView(this);
        headerHeight = this.getMeasuredHeight();

        // Both rotations pivot on the arrow's center and keep their last frame through fillAfter.
        // After rotateUp the arrow stays turned 180 degrees until rotateDown turns it back.
        rotateUp = new RotateAnimation(0, -180,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateUp.setDuration(animDuration);
        rotateUp.setFillAfter(true);

        rotateDown = new RotateAnimation(-180, 0,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateDown.setDuration(animDuration);
        rotateDown.setFillAfter(true);

        setState(STATE_NORMAL);
    }

    //获取headerview的高度
    public int getHeaderHeight() {
        return headerHeight;
    }

    public ProgressBar getHeaderProgressBar() {
        return progressBar;
    }

    public LinearLayout getHeaderView() {
        return headerView;
    }

    public int getState() {
        return state;
    }

    public int getVisiableHeight() {
        // Reads the height from headerView's layout params. Until setVisiableHeight runs, this is
        // the WRAP_CONTENT constant set in init, not a pixel count.
        LayoutParams lp = (LayoutParams) headerView
                .getLayoutParams();
        return lp.height;
    }

    /**
     * Colors only the inner headerView, not this outer layout.
     */
    @Override
    public void setBackgroundColor(int color) {
        headerView.setBackgroundColor(color);
    }

    public void setRefreshTime(String time) {
        timeText.setText(time);
    }

    //设置headerview中的状态
    public void setState(int state) {
        // Calling with the current state does nothing, so repeated calls do not restart animations
        // or rewrite the texts.
        if (state == this.state) {
            return;
        }

        switch (state) {
            case STATE_NORMAL:
                // The arrow is turned back only when coming from ready. When coming from
                // refreshing the arrow was hidden, so its animation is just cleared.
                if (this.state == STATE_READY) {
                    arrowImage.startAnimation(rotateDown);
                }
                if (this.state == STATE_REFRESHING) {
                    arrowImage.clearAnimation();
                }
                stateText.setText(R.string.pull_load_more);
                // The first time normal is entered, the current time is stamped and shown with the
                // load-time label. Later returns to normal show the stored stamp with the
                // last-load-time label.
                if (lastRefreshTime == null) {
                    lastRefreshTime = formatTime(DATE_FORMAT);
                    timeText.setText(AppSessionStore.getInstance().getStringById(R.string.load_time) + lastRefreshTime);
                } else {
                    timeText.setText(AppSessionStore.getInstance().getStringById(R.string.last_load_time) + lastRefreshTime);
                }
                break;
            case STATE_READY:
                if (this.state != STATE_READY) {
                    arrowImage.clearAnimation();
                    arrowImage.startAnimation(rotateUp);
                    stateText.setText(R.string.loosen_load_more);
                    // Shows the old stamp first and then records the current time. Example: stamp
                    // 10:00:00 and ready reached at 10:05:00. The line shows 10:00:00 and
                    // lastRefreshTime becomes 10:05:00, which the refreshing state then displays.
                    timeText.setText(AppSessionStore.getInstance().getStringById( R.string.last_load_time) + lastRefreshTime);
                    lastRefreshTime = formatTime(DATE_FORMAT);
                }
                break;
            case STATE_REFRESHING:
                stateText.setText(R.string.loading);
                // Shows the stamp taken when ready was entered, or the first normal stamp if
                // refreshing is set straight from normal.
                timeText.setText(AppSessionStore.getInstance().getStringById(R.string.the_load_time) + lastRefreshTime);
                break;
        }
        // The spinner replaces the arrow only while refreshing. Neither view is set gone here, so
        // the shared slot keeps its size.
        if (state == STATE_REFRESHING) {
            arrowImage.clearAnimation();
            arrowImage.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            arrowImage.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
        }
        this.state = state;
    }

    public void setStateTextSize(int size) {
        // Changes only the state line; the time line keeps its size.
        stateText.setTextSize(size);
    }

    public void setTextColor(int color) {
        stateText.setTextColor(color);
        timeText.setTextColor(color);
    }

    public void setVisiableHeight(int height) {
        // Negative heights are clamped to zero, so a request of -15 collapses the header to 0
        // rather than passing a negative height on.
        if (height < 0)
            height = 0;
        LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
        lp.height = height;
        headerView.setLayoutParams(lp);
    }

}
