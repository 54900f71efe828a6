/*
 * Base drawable that keeps tint, alpha and color-filter state for rating graphics and leaves the
 * actual drawing to subclasses through drawRating. Tint setters and state changes rebuild a
 * PorterDuff filter from the tint list. currentColorFilter gives subclasses an explicitly set
 * filter in preference to that tint filter.
 */
package com.common.base.view.widget.andratingbar;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 此文件设置颜色。
 *
 */
abstract class TintableDrawable extends Drawable {

    /**
     * Kept for subclasses; this class only records the value and invalidates when it changes.
     */
    int alpha = 255;

    /**
     * Rebuilds the filter from the tint color for the current state, using 0 when no state
     * matches. It returns true when a filter now exists or one was just removed, which is when a
     * redraw is needed. With no tint list or mode, the filter is cleared.
     */
    private boolean updateTintFilter() {

        if (tintList != null && tintMode != null) {

            int color = tintList.getColorForState(getState(), 0);

            tintColorFilter = new PorterDuffColorFilter(color, tintMode);
            return true;
        } else {

            boolean hadTintFilter = tintColorFilter != null;
            tintColorFilter = null;
            return hadTintFilter;
        }
    }

    protected abstract void drawRating(Canvas canvas, int width, int height);

    protected ColorFilter currentColorFilter() {
        return colorFilter != null ? colorFilter : tintColorFilter;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (bounds.width() != 0 && bounds.height() != 0) {
            // Translating to the bounds' top-left lets drawRating work from 0,0. Save and restore
            // keep that shift from leaking into later drawing. Zero-width or zero-height bounds
            // skip drawing entirely.
            final int restore = canvas.save();
            {
                canvas.translate(bounds.left, bounds.top);
                drawRating(canvas, bounds.width(), bounds.height());
            }
            canvas.restoreToCount(restore);
        }
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public ColorFilter getColorFilter() {
        return colorFilter;
    }

    @Override
    public ConstantState getConstantState() {
        return constantState;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isStateful() {
        return tintList != null && tintList.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        return updateTintFilter();
    }

    @Override
    public void setAlpha(int alpha) {
        if (this.alpha != alpha) {
            this.alpha = alpha;
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        invalidateSelf();
    }

    @Override
    public void setTint(@ColorInt int tintColor) {
        setTintList(ColorStateList.valueOf(tintColor));
    }

    @Override
    public void setTintList(@Nullable ColorStateList tint) {
        tintList = tint;

        if (updateTintFilter()) {
            invalidateSelf();
        }
    }

    @Override
    public void setTintMode(@NonNull PorterDuff.Mode tintMode) {
        this.tintMode = tintMode;

        if (updateTintFilter()) {
            invalidateSelf();
        }
    }

    private class TintConstantState extends ConstantState {

        @Override
        public int getChangingConfigurations() {
            return 0;
        }

        @NonNull
        @Override
        public Drawable newDrawable() {
            // Returns this same instance rather than a copy, so drawables taken from the constant
            // state share tint, filter and alpha with it.
            return TintableDrawable.this;
        }

    }

    private ColorFilter colorFilter;
    private ColorStateList tintList;
    private PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    private PorterDuffColorFilter tintColorFilter;
    private ConstantState constantState = new TintConstantState();

}
