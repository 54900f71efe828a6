/*
 * An ImageView that draws with rounded corners and can force its height from its width by a preset
 * ratio code. draw renders the normal ImageView into an off-screen bitmap, cuts each corner with a
 * DST_OUT path so those pixels become transparent, then copies the bitmap to the real canvas.
 * Corner radii and the ratio code come from XML attributes, the code constructor or the setters,
 * and a non-zero round overrides every per-corner radius. onMeasure maps the ratio code to a
 * height, and the CornerRatio enum supplies those codes.
 */
package com.common.base.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.common.base.R;

/**
 * 圆角图片
 */
public class RoundAngleImageView extends ImageView {
    /**
     * Treated as dp for views built in code: initAttributes multiplies it by density, so 20 at
     * density 3 becomes 60px. From XML it is replaced by the round attribute.
     */
    private int round = 20;

    private Paint paint;
    private Paint clearPaint;
    private int roundLeftUp = 0;
    private int roundLeftDown = 0;
    private int roundRightUp = 0;
    private int roundRightDown = 0;

    /**
     * -1 and any other unlisted value keep the parent's height spec.
     */
    private int ratio; // 0-16：9，1-4：3，2-2.5：1 3-7.7：2 4-1:1

    public RoundAngleImageView ( Context context, AttributeSet attrs, int defStyleAttr ) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public RoundAngleImageView ( Context context, AttributeSet attrs ) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RoundAngleImageView ( Context context ) {
        super(context);
        initAttributes(context, null);
    }

    /**
     * @param round 圆角大小
     * @param cornerRatio 比例
     */
    public RoundAngleImageView ( Context context, int round, CornerRatio cornerRatio ) {
        super(context);
        // round is taken in dp here; initAttributes, called without attributes, converts it to
        // pixels.
        this.round = round;
        ratio = cornerRatio.value;
        initAttributes(context, null);
    }

    /**
     * Takes pixels, unlike the code constructor, and sets all four corners. It neither invalidates
     * nor requests layout, so the change appears at the next redraw.
     */
    public void setRound ( int round ) {
        this.round = round;
        roundLeftUp = roundLeftDown = roundRightUp = roundRightDown = round;
    }

    /**
     * Traces the region between the corner square of side r and its quarter circle: from (0, h-r)
     * down to (0, h), along to (r, h), then back along the arc of the 2r box from its bottom point
     * to its left point.
     */
    private void drawLeftBottomCorner ( Canvas canvas ) {
        if ( roundLeftDown == 0 ) {
            return;
        }

        Path p = new Path();
        p.moveTo(0, getHeight() - roundLeftDown);
        p.lineTo(0, getHeight());
        p.lineTo(roundLeftDown, getHeight());
        p.arcTo(new RectF(0, getHeight() - 2 * roundLeftDown, 2 * roundLeftDown, getHeight()), 90f, 90f); //注意，这里要画一个弧角
        p.close();

        canvas.drawPath(p, paint);
    }

    /**
     * Top-left: the arc on the box (0,0)-(2r,2r) starts at its top point (r,0) and sweeps -90
     * degrees to its left point (0,r).
     */
    private void drawLeftTopCorner ( Canvas canvas ) {
        if ( roundLeftUp == 0 ) {
            return;
        }

        Path p = new Path();
        p.moveTo(0, roundLeftUp);
        p.lineTo(0, 0);
        p.lineTo(roundLeftUp, 0);
        p.arcTo(new RectF(0, 0, 2 * roundLeftUp, 2 * roundLeftUp), -90f, -90f); //注意，这里要画一个弧角
        p.close();

        canvas.drawPath(p, paint);
    }

    /**
     * Bottom-right: after the edges to (w, h-r), the arc runs from its right point (0 degrees)
     * through +90 to its bottom point (w-r, h).
     */
    private void drawRightBottomCorner ( Canvas canvas ) {
        if ( roundRightDown == 0 ) {
            return;
        }

        Path p = new Path();
        p.moveTo(getWidth() - roundRightDown, getHeight());
        p.lineTo(getWidth(), getHeight());
        p.lineTo(getWidth(), getHeight() - roundRightDown);
        p.arcTo(new RectF(getWidth() - 2 * roundRightDown, getHeight() - 2 * roundRightDown, getWidth(), getHeight()), 0f, 90f); //注意，这里要画一个弧角
        p.close();

        canvas.drawPath(p, paint);
    }

    /**
     * Top-right: the arc runs from its top point (w-r, 0) at -90 degrees through +90 to its right
     * point (w, r).
     */
    private void drawRightTopCorner ( Canvas canvas ) {
        if ( roundRightUp == 0 ) {
            return;
        }

        Path p = new Path();
        p.moveTo(getWidth(), roundRightUp);
        p.lineTo(getWidth(), 0);
        p.lineTo(getWidth() - roundRightUp, 0);
        p.arcTo(new RectF(getWidth() - 2 * roundRightUp, 0, getWidth(), 2 * roundRightUp), -90f, 90f); //注意，这里要画一个弧角
        p.close();

        canvas.drawPath(p, paint);
    }

    private void initAttributes ( Context context, AttributeSet attrs ) {
        if ( attrs != null ) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView);
            // -1 when absent, which falls into onMeasure's default branch.
            ratio = a.getInt(R.styleable.RoundAngleImageView_ratios, -1);
            // Default 0 here, so an inflated view without a round attribute keeps its per-corner
            // values; the field's 20 applies only to views built in code.
            round = a.getDimensionPixelSize(R.styleable.RoundAngleImageView_round, 0);
            roundLeftUp = a.getDimensionPixelSize(R.styleable.RoundAngleImageView_roundLeftUp, roundLeftUp);
            roundLeftDown = a.getDimensionPixelSize(R.styleable.RoundAngleImageView_roundLeftDown,
                    roundLeftDown);
            roundRightUp = a.getDimensionPixelSize(R.styleable.RoundAngleImageView_roundRightUp,
                    roundRightUp);
            roundRightDown = a.getDimensionPixelSize(R.styleable.RoundAngleImageView_roundRightDown,
                    roundRightDown);
            a.recycle();
        } else {
            // Without attributes, round is treated as dp and scaled to pixels.
            float density = context.getResources().getDisplayMetrics().density;
            round = (int) (round * density);
        }

        // A non-zero round wins over every per-corner attribute.
        if ( round != 0 )
            roundLeftUp = roundLeftDown = roundRightUp = roundRightDown = round;

        paint = new Paint();
        paint.setColor(0xFFFFFFFF);
        paint.setAntiAlias(true);
        // DST_OUT erases destination pixels wherever the path is drawn, so the white colour only
        // supplies full alpha and the corners become transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        clearPaint = new Paint();
        // A plain paint, used to copy the composed bitmap onto the real canvas.
        clearPaint.setXfermode(null);
    }

    @Override
    public void draw ( Canvas canvas ) {
        Bitmap bitmap = null;
        try {
            try {
                // A full-colour buffer is tried first, with ARGB_4444 as the fallback on
                // OutOfMemoryError. Any other failure, such as zero width or height before layout,
                // skips drawing entirely.
                bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            } catch ( OutOfMemoryError e ) {
                bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
            }
        } catch ( Throwable e ) {
            return;
        }
        if ( bitmap == null ) {
            return;
        }

        Canvas c = new Canvas(bitmap);

        // 把内容画出来
        super.draw(c);

        // 用DST_OUT模式的paint把四个角挖掉
        drawLeftTopCorner(c);
        drawLeftBottomCorner(c);
        drawRightTopCorner(c);
        drawRightBottomCorner(c);

        // 把结果画到画布上
        canvas.drawBitmap(bitmap, 0f, 0f, clearPaint);
        // A new bitmap is allocated on each draw and freed here once it has been copied.
        bitmap.recycle();
    }


    @Override
    protected void onMeasure ( int widthMeasureSpec, int heightMeasureSpec ) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height comes from the width and the ratio code, truncated. For width 320: code 0 gives
        // 180, 1 gives 240, 2 gives 128, 3 gives 83 (320 / 3.85), and 4 gives 320.
        switch ( ratio ) {
            case 0:
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (width / 16d * 9d),
                        MeasureSpec.EXACTLY));
                break;
            case 1:
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (width / 4d * 3d),
                        MeasureSpec.EXACTLY));
                break;
            case 2:
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (width / 2.5d),
                        MeasureSpec.EXACTLY));
                break;
            case 3:
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (width / 3.85d),
                        MeasureSpec.EXACTLY));
                break;
            case 4:
                super.onMeasure(widthMeasureSpec,
                        MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY));
                break;
            default:
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                break;
        }

    }

    /**
     * The relayout lets onMeasure apply the new code.
     */
    public void setScale ( CornerRatio cornerRatio ) {
        ratio = cornerRatio.value;
        this.postInvalidate();
        requestLayout();
    }

    /**
     * Names the ratio codes that onMeasure switches on. MATCH_WRAP (-1) falls into the default
     * branch and keeps the parent's height spec.
     */
    public enum CornerRatio {
        SIXTEEN_AND_NINE_RATIO(0),
        FOUR_AND_THREE_RATIO(1),
        FIVE_AND_TWO_RATIO(2),
        SEVENTYSEVEN_AND_TWENTY_RATIO(3),
        ONE_AND_ONE_RATIO(4),
        MATCH_WRAP(-1);

        final int value;

        CornerRatio ( int value ) {
            this.value = value;
        }
    }
}
