package com.bigkoo.pickerviews.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bigkoo.pickerviews.adapter.WheelAdapter;
import com.bigkoo.pickerviews.listener.OnItemSelectedListener;

/**
 * Stand-in for PickerView's WheelView (the library is not on Maven Central): a column that shows
 * the chosen item with its neighbours above and below; a tap on the upper part steps back one
 * item, on the lower part forward one (around the ends when cyclic), and tells the listener.
 * There is no fling, so it is never scrolling.
 */
public class WheelView extends View {

    /** Turns an item into the text shown. */
    public interface ItemFormatter {
        String format(Object item);
    }

    private WheelAdapter adapter;
    private int currentItem;
    private boolean cyclic;
    private OnItemSelectedListener listener;
    private ItemFormatter formatter;
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        centerPaint.setColor(Color.parseColor("#2A2A2A"));
        outerPaint.setColor(Color.parseColor("#A8A8A8"));
        setTextSize(18);
        setMinimumHeight((int) (150 * density));
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public void setCurrentItem(int item) {
        int count = getItemsCount();
        currentItem = count == 0 ? 0 : Math.max(0, Math.min(item, count - 1));
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public boolean isScrolling() {
        return false;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setItemFormatter(ItemFormatter formatter) {
        this.formatter = formatter;
    }

    public void setTextSize(float sp) {
        float px = sp * getResources().getDisplayMetrics().scaledDensity;
        centerPaint.setTextSize(px);
        outerPaint.setTextSize(px * 0.85f);
    }

    public void setTextColorCenter(int color) {
        centerPaint.setColor(color);
    }

    /** Moves by steps items (negative: back) and tells the listener when the item changed. */
    public void step(int steps) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int next = currentItem + steps;
        if (cyclic) {
            next = ((next % count) + count) % count;
        } else {
            next = Math.max(0, Math.min(next, count - 1));
        }
        if (next != currentItem) {
            currentItem = next;
            invalidate();
            if (listener != null) {
                // The listener runs at once, inside step, on the calling thread. The library's
                // wheel posts the selection to its handler after the scroll has stopped.
                listener.onItemSelected(currentItem);
            }
        }
    }

    public String getItemText(int index) {
        Object item = adapter == null ? null : adapter.getItem(index);
        if (item == null) {
            return "";
        }
        return formatter != null ? formatter.format(item) : String.valueOf(item);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float third = getHeight() / 3f;
            if (event.getY() < third) {
                step(-1);
            } else if (event.getY() > 2 * third) {
                step(1);
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        float rowHeight = getHeight() / 3f;
        // Only three flat rows are drawn here, each a third of the view's height. The library's
        // wheel draws more rows on a curved drum and can be dragged.
        for (int row = -1; row <= 1; row++) {
            int index = currentItem + row;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            Paint paint = row == 0 ? centerPaint : outerPaint;
            String text = getItemText(index);
            float x = (getWidth() - paint.measureText(text)) / 2f;
            float y = rowHeight * (row + 1) + rowHeight / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(text, x, y, paint);
        }
    }
}
