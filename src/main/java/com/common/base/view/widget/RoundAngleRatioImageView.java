/*
 * An ImageView with rounded corners whose height can follow its width by a free width/height
 * ratio. draw paints the ImageView into an off-screen bitmap, clears each corner with a DST_OUT
 * path and copies the result onto the canvas. Radii and ratio come from the ratio_-prefixed XML
 * attributes, the (round, scale) constructor or the setters. A non-zero round replaces all four
 * corner radii.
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
public class RoundAngleRatioImageView extends ImageView {
    /**
     * Treated as dp for views built in code and converted to pixels by initAttributes. From XML it
     * is replaced by the ratio_round attribute.
     */
    private int round = 20;

    private Paint paint;
    private Paint clearPaint;
    private int roundLeftUp = 0;
    private int roundLeftDown = 0;
    private int roundRightUp = 0;
    private int roundRightDown = 0;

    /**
     * Width divided by height; 0, which keeps the parent's height spec, when XML or the scale
     * constructor gives none.
     */
    private float ratio; //比例，宽/高


    public RoundAngleRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);

    }

    public RoundAngleRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RoundAngleRatioImageView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    /**
     * @param round 圆角大小
     * @param scale 比例
     */
    public RoundAngleRatioImageView(Context context, int round, float scale) {
        super(context);
        // round is in dp here and scale is width/height. initAttributes, called without
        // attributes, keeps the scale and converts round to pixels.
        this.round = round;
        ratio = scale;
        initAttributes(context, null);
    }

    /**
     * The int argument is not used; this only forwards to setScale(float).
     */
    public void setScale(float scale, int ignore) {
        setScale(scale);
    }

    /**
     * Takes pixels, unlike the constructor. It sets all four corners and redraws without a
     * relayout, since the size does not depend on the radius.
     */
    public void setRound(int round) {
        this.round = round;
        roundLeftUp = roundLeftDown = roundRightUp = roundRightDown = round;
        postInvalidate();
    }

    /**
     * The bottom-left square of side r minus its quarter circle, traced from (0, h-r) through (0,
     * h) to (r, h) and back along the arc.
     */
    private void drawLeftBottomCorner(Canvas canvas) {
        if (roundLeftDown == 0) {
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
     * Top-left: the arc goes from the box's top point (r, 0) at -90 degrees, sweeping -90, to its
     * left point (0, r).
     */
    private void drawLeftTopCorner(Canvas canvas) {
        if (roundLeftUp == 0) {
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
     * Bottom-right: the arc goes from its right point at 0 degrees through +90 to its bottom point
     * (w-r, h).
     */
    private void drawRightBottomCorner(Canvas canvas) {
        if (roundRightDown == 0) {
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
     * Top-right: the arc goes from its top point (w-r, 0) at -90 degrees through +90 to its right
     * point (w, r).
     */
    private void drawRightTopCorner(Canvas canvas) {
        if (roundRightUp == 0) {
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

    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleRatioImageView);
            ratio = a.getFloat(R.styleable.RoundAngleRatioImageView_ratio_ratios, 0);
            // Default 0, so the per-corner attributes stay in effect unless ratio_round is set.
            round = a.getDimensionPixelSize(R.styleable.RoundAngleRatioImageView_ratio_round, 0);
            roundLeftUp = a.getDimensionPixelSize(R.styleable.RoundAngleRatioImageView_ratio_roundLeftUp, roundLeftUp);
            roundLeftDown = a.getDimensionPixelSize(R.styleable.RoundAngleRatioImageView_ratio_roundLeftDown, roundLeftDown);
            roundRightUp = a.getDimensionPixelSize(R.styleable.RoundAngleRatioImageView_ratio_roundRightUp, roundRightUp);
            roundRightDown = a.getDimensionPixelSize(R.styleable.RoundAngleRatioImageView_ratio_roundRightDown, roundRightDown);
            a.recycle();
        } else {
            // For views built in code, round is in dp, so 20 at density 2 becomes 40px.
            float density = context.getResources().getDisplayMetrics().density;
            round = (int) (round * density);
        }

        if (round != 0)
            roundLeftUp = roundLeftDown = roundRightUp = roundRightDown = round;

        paint = new Paint();
        paint.setColor(0xFFFFFFFF);
        paint.setAntiAlias(true);
        // Wherever these paths are drawn, the existing pixels are erased, leaving transparent
        // corners.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        clearPaint = new Paint();
        clearPaint.setXfermode(null);
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap bitmap = null;
        try {
            try {
                // Falls back to ARGB_4444 on OutOfMemoryError. Any other failure, such as a zero
                // size before layout, skips drawing.
                bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
                bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
            }
        } catch (Throwable e) {
            return;
        }
        if (bitmap == null){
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
        // The per-draw bitmap is released once it has been copied onto the canvas.
        bitmap.recycle();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width = MeasureSpec.getSize(widthMeasureSpec);

        // Ratios below 0.001 in magnitude count as unset, which avoids dividing by zero. Otherwise
        // height = width / ratio, exactly, so 300px at 1.5 gives 200px.
        if ((int) (1000 * ratio) != 0)
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (width / ratio), MeasureSpec.EXACTLY));
        else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }


    /**
     * The relayout lets onMeasure pick up the new ratio.
     */
    public void setScale(float scale) {
        ratio = scale;
        this.postInvalidate();
        requestLayout();
    }


}
