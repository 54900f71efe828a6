/*
 * Cuts the corners of a LinearLayout's children to quarter circles. initAttrs sets four corner
 * radii in pixels, from XML attributes or, when built from code, from a 20dp default, and a
 * non-zero overall radius replaces all four. dispatchDraw draws the children into an offscreen
 * layer, then fills each corner wedge with a DST_OUT paint that erases those pixels before the
 * layer is composited. The setters change radii and call invalidate so the next draw pass picks
 * them up.
 */
package com.common.base.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.common.base.R;

/**
 * Rounds the corners of whatever the children draw. Each corner wedge outside a quarter circle is
 * cleared from the children in an offscreen layer. A corner with radius 0 is left square.
 */
public class RoundLinearLayout extends LinearLayout {

    /**
     * The initial 20 is only used when there are no attributes, where it is read as dp and scaled
     * to pixels; with attributes it is replaced by rll_round, default 0. Only initAttrs reads it,
     * so later per-corner setters are never overridden by it.
     */
    private int radius = 20;
    private int roundLeftUp = 0;
    private int roundLeftDown = 0;
    private int roundRightUp = 0;
    private int roundRightDown = 0;
    private Paint paint;

    public RoundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    /**
     * Path runs down the left edge from (0, h - r) to the corner, along the bottom to (r, h), then
     * back along the circle centred at (r, h - r) from 90 degrees (bottom point) to 180 (left
     * point). Example: h 200, r 20 erases the sliver between corner (0, 200) and the arc from (20,
     * 200) to (0, 180).
     */
    private void drawLeftDownCorner(Canvas canvas) {
        if (roundLeftDown == 0) {
            return;
        }
        Path path = new Path();
        path.moveTo(0, getHeight() - roundLeftDown);
        path.lineTo(0, getHeight());
        path.lineTo(roundLeftDown, getHeight());
        path.arcTo(new RectF(0, getHeight() - roundLeftDown * 2, roundLeftDown * 2,
                getHeight()), 90, 90);
        path.close();
        canvas.drawPath(path, paint);
    }

    private void drawLeftUpCorner(Canvas canvas) {
        if (roundLeftUp == 0) {
            return;
        }
        Path path = new Path();
        path.moveTo(0, roundLeftUp);
        path.lineTo(0, 0);
        path.lineTo(roundLeftUp, 0);
        // From -90 degrees, the top point (r, 0), a sweep of -90 runs counter-clockwise to the
        // left point (0, r), closing the wedge at the path start.
        path.arcTo(new RectF(0, 0, roundLeftUp * 2, roundLeftUp * 2), -90, -90);
        path.close();
        canvas.drawPath(path, paint);
    }

    private void drawRightDownCorner(Canvas canvas) {
        if (roundRightDown == 0) {
            return;
        }
        Path path = new Path();
        path.moveTo(getWidth() - roundRightDown, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - roundRightDown);
        path.arcTo(new RectF(getWidth() - roundRightDown * 2, getHeight() - roundRightDown * 2,
                getWidth(), getHeight()), 0, 90);
        path.close();
        canvas.drawPath(path, paint);
    }

    private void drawRightUpCorner(Canvas canvas) {
        if (roundRightUp == 0) {
            return;
        }
        Path path = new Path();
        path.moveTo(getWidth(), roundRightUp);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - roundRightUp, 0);
        path.arcTo(new RectF(getWidth() - roundRightUp * 2, 0,
                getWidth(), roundRightUp * 2), -90, 90);
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * getDimensionPixelSize already turns dp values into pixels. Example with no attributes and
     * density 2.0: radius becomes 40 and, being non-zero, all four corners become 40.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundLinearLayout);
            radius = ta.getDimensionPixelSize(R.styleable.RoundLinearLayout_rll_round, 0);
            roundLeftUp = ta.getDimensionPixelSize(R.styleable.RoundLinearLayout_rll_round_left_up, roundLeftUp);
            roundLeftDown = ta.getDimensionPixelSize(R.styleable.RoundLinearLayout_rll_round_left_down, roundLeftDown);
            roundRightUp = ta.getDimensionPixelSize(R.styleable.RoundLinearLayout_rll_round_right_up, roundRightUp);
            roundRightDown = ta.getDimensionPixelSize(R.styleable.RoundLinearLayout_rll_round_right_down, roundRightDown);
            ta.recycle();
        } else {
            float density = context.getResources().getDisplayMetrics().density;
            radius = (int) (radius * density);
        }
        // A non-zero overall radius wins over the per-corner attributes; they only survive when
        // rll_round is absent or 0.
        if (radius != 0) {
            roundRightDown = radius;
            roundRightUp = radius;
            roundLeftDown = radius;
            roundLeftUp = radius;
        }

        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // DST_OUT keeps the destination only where the source is transparent, so each filled
        // corner path clears the children's pixels under it.
        PorterDuffXfermode originMode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        paint.setXfermode(originMode);
        // The offscreen layer keeps the clearing confined to pixels drawn by the children. Without it,
        // the corners would be punched into whatever lies under this view.
        canvas.saveLayer(new RectF(0, 0, getWidth(), getHeight()), null, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        // Corners are erased after super.dispatchDraw; erased before it, the children would simply
        // paint over the cleared area.
        drawLeftUpCorner(canvas);
        drawLeftDownCorner(canvas);
        drawRightDownCorner(canvas);
        drawRightUpCorner(canvas);
        paint.setXfermode(null);
        canvas.restore();
    }

    public void setRound(int radius) {
        this.radius = radius;
        roundRightDown = radius;
        roundRightUp = radius;
        roundLeftDown = radius;
        roundLeftUp = radius;
        invalidate();
    }

    /**
     * Changes this corner only; radius and the other corners keep their values.
     */
    public void setRoundLeftDown(int roundLeftDown) {
        this.roundLeftDown = roundLeftDown;
        invalidate();
    }

    public void setRoundLeftUp(int roundLeftUp) {
        this.roundLeftUp = roundLeftUp;
        invalidate();
    }

    public void setRoundRightDown(int roundRightDown) {
        this.roundRightDown = roundRightDown;
        invalidate();
    }

    public void setRoundRightUp(int roundRightUp) {
        this.roundRightUp = roundRightUp;
        invalidate();
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public RoundLinearLayout(Context context) {
        super(context);
        initAttrs(context, null);
    }
}
