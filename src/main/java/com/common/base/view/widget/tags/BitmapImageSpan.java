/*
 * Image span that centers its drawable vertically within the line and reports font metrics that
 * make the line exactly as tall as the drawable.
 */
package com.common.base.view.widget.tags;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class BitmapImageSpan extends ImageSpan {

    public BitmapImageSpan(BitmapDrawable drawable) {
        super(drawable);
    }


    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();

        canvas.save();
        // Centers the drawable inside the line box. With top 0, bottom 60 and a 40 px tall
        // drawable, transY is 10. It uses bounds.bottom as the height, so the bounds must start at
        // y 0.
        int transY = (bottom - top - b.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);

        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        if (fontMetricsInt != null) {
            Paint.FontMetricsInt fontMetricsInt1 = paint.getFontMetricsInt();

            int fontHeight = fontMetricsInt1.bottom - fontMetricsInt1.top;

            int drHeight = rect.bottom - rect.top;
            int topHalf = drHeight / 2;
            int bottomheight = fontHeight / 4;
            int bottomHalf = topHalf - bottomheight;

            fontMetricsInt.ascent = -topHalf - bottomheight;
            fontMetricsInt.top = fontMetricsInt.ascent;
            fontMetricsInt.bottom = bottomHalf;
            fontMetricsInt.descent = bottomHalf;
        }
        return rect.right;
    }
}
