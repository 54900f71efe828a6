/*
 * Draws five round-capped vertical bars whose lengths rise and fall in a wave, as an endless
 * loading indicator. onDraw derives the center, bar width, spacing and maximum height from the
 * measured size, then creates and starts a single repeating animator the first time it runs. On
 * each animator frame the current angle plus a per-bar phase becomes a bar height, the lines are
 * rebuilt around the center, and the view is invalidated so the next onDraw paints them. pause and
 * resume act on that animator, and detaching from the window cancels it.
 */
package com.common.base.view.widget.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public class ProgressView extends View {

    /**
     * Endpoints of one vertical bar; start.x always equals end.x, and the bar is centered on
     * center.y.
     */
    class Line {
        PointF start = new PointF();
        PointF end = new PointF();
    }

    private ValueAnimator animator;

    /**
     * Refilled on every animator frame by layoutLines, with one slot for each of the five phase
     * offsets.
     */
    private Line[] lines = new Line[5];

    private PointF center = new PointF();

    private int amplitude;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int lineWidth;

    private int lineSpacing;


    public ProgressView(Context context) {
        super(context);
        paint.setColor(Color.parseColor("#00C2CC"));
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#00C2CC"));
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Places the bars at -2, -1, 0, +1 and +2 spacings from the center. Example: a width of 270
     * gives lineWidth 10, spacing 40 and center 135, so the bars sit at x 55, 95, 135, 175 and
     * 215.
     */
    private void layoutLines(float[] currentHeights) {
        float startLeft = center.x - lineSpacing * 2;

        for (int i = 0; i < currentHeights.length; ++i) {
            Line line = new Line();

            line.end.x = line.start.x = startLeft + i * lineSpacing;
            line.start.y = center.y - currentHeights[i] / 2;
            line.end.y = center.y + currentHeights[i] / 2;
            lines[i] = line;
        }
    }



    private void drawLines(android.graphics.Canvas canvas) {
        for (Line line : lines) {
            canvas.drawLine(line.start.x, line.start.y, line.end.x, line.end.y, paint);
        }
    }

    /**
     * Each height is amplitude times the absolute sine of the animated angle plus that bar's
     * offset, in degrees. Example: at angle 80 the first bar (offset 10) gets sin 90°, which is
     * full amplitude, while the last bar (offset 90) gets sin 170°, about 0.17 of it.
     */
    private void updateHeights(float[] offsets, float[] currentHeights, ValueAnimator animator) {
        float value = (float) animator.getAnimatedValue();

        for (int i = 0; i < offsets.length; ++i) {
            float radius = value + offsets[i];
            currentHeights[i] = (float) (amplitude * Math.abs(Math.sin(Math.toRadians(radius))));
        }

        layoutLines(currentHeights);

        // Schedules the redraw that paints the lines just built.
        invalidate();
    }

    private ValueAnimator getLineChangeAnimator() {
        // 每条线的相位偏移（角度）
        float[] offsets = new float[] { 10f, 30f, 50f, 70f, 90f };
        float[] currentHeights = new float[5];

        // Each cycle sweeps linearly from 0 to 360 degrees in 2000 ms and repeats forever, so the
        // heights loop without a jump; the offsets and height arrays are shared by every frame of
        // this animator.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 360f);

        animator.setDuration(2000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);

        animator.addUpdateListener(animation -> {
            updateHeights(offsets, currentHeights, animation);
        });

        return animator;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void pause() {
        // Only a running animator is paused; a missing or stopped one is left alone.
        if (animator != null && animator.isRunning()) {
            animator.pause();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void resume() {
        if (animator != null && animator.isPaused()) {
            animator.resume();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        center.x = getMeasuredWidth() / 2.0f;
        center.y = getMeasuredHeight() / 2.0f;

        // Bars can reach 50 px less than the view height, so a view 200 px tall gives an amplitude
        // of 150.
        amplitude = getMeasuredHeight()-50;
        lineWidth = getMeasuredWidth() / 27;
        // Spacing is four bar widths, so the gap between two neighbouring bars is three widths.
        lineSpacing = lineWidth * 4;

        paint.setStrokeWidth(lineWidth);

        if (animator == null) {
            animator = getLineChangeAnimator();
        }

        if (!animator.isRunning()) {
            animator.start();
        }

        drawLines(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

}
