/*
 * Rounds a RelativeLayout's children with the same layer-and-erase drawing as the linear variant.
 * Radii come from the rll_ attributes of the RoundLinearLayout styleable, or a 20dp default when
 * built from code, and a non-zero overall radius overwrites all four corner values. dispatchDraw
 * renders the children into an offscreen layer, clears up to four corner wedges with a DST_OUT
 * paint and composites the result; setters update radii and request a redraw.
 */
package com.common.base.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.common.base.R;

/**
 * Rounds the children's corners by clearing corner wedges in an offscreen layer. Only children
 * are rounded.
 */
public class RoundRelativeLayout extends RelativeLayout {

    /**
     * Read as dp only on the code-built path; with attributes it becomes rll_round, default 0.
     * Nothing after initAttrs reads it.
     */
    private int radius = 20;
    private int roundLeftUp = 0;
    private int roundLeftDown = 0;
    private int roundRightUp = 0;
    private int roundRightDown = 0;
    /**
     * One paint serves all four corners; its transfer mode exists only during dispatchDraw.
     */
    private Paint paint;

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    /**
     * Wedge between the bottom-left corner and the arc from (r, h) to (0, h - r). Example: h 120,
     * r 16 clears from (0, 104) down to (0, 120) and across to (16, 120).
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
        // Arc starts at 0 degrees, the right point (w, h - r), and sweeps clockwise to the bottom
        // point (w - r, h).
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

    private void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Attributes are looked up in the RoundLinearLayout styleable, so XML for this layout
            // uses the same rll_ names.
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
        // Any non-zero overall radius replaces the four individual values read above.
        if (radius != 0) {
            roundRightDown = radius;
            roundRightUp = radius;
            roundLeftDown = radius;
            roundLeftUp = radius;
        }
        // The view's own background is drawn before dispatchDraw and outside the layer, so it
        // would keep square corners; making it transparent hides that. Running after super, this
        // replaces any background given in XML.
        setBackgroundColor(Color.TRANSPARENT);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        PorterDuffXfermode originMode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        paint.setXfermode(originMode);
        // The layer keeps the clearing limited to the children's pixels, not to what is behind this
        // view.
        canvas.saveLayer(new RectF(0, 0, getWidth(), getHeight()), null, Canvas.ALL_SAVE_FLAG);
        // Children must be drawn into the layer before the corners are cleared, or they would
        // cover the erased wedges.
        super.dispatchDraw(canvas);
        drawLeftUpCorner(canvas);
        drawLeftDownCorner(canvas);
        drawRightDownCorner(canvas);
        drawRightUpCorner(canvas);
        // Clearing the mode leaves the paint plain between passes; each pass sets a new one.
        paint.setXfermode(null);
        canvas.restore();
    }

    /**
     * 0 removes rounding from every corner.
     */
    public void setRound(int radius) {
        this.radius = radius;
        roundRightDown = radius;
        roundRightUp = radius;
        roundLeftDown = radius;
        roundLeftUp = radius;
        invalidate();
    }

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

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    /**
     * Null attributes lead initAttrs to the density branch: 20dp on all four corners.
     */
    public RoundRelativeLayout(Context context) {
        super(context);
        initAttrs(context, null);
    }
}
