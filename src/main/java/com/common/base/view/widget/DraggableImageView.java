/*
 * An image view that is dragged vertically within its parent and also reports single taps. Every
 * touch event goes first to a lazily created GestureDetector, whose tap callback calls the
 * listener from setOnClick, and then through the begin, move and end drag steps. It always returns
 * true, so the whole gesture stays with this view. Accepted moves are reported to the move
 * listener before the view is repositioned.
 */
package com.common.base.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

public class DraggableImageView extends AppCompatImageView {
    private boolean dragging;
    private float touchX;
    private float touchY;

    private GestureDetector gestureDetector;

    private OnClickListener clickListener;

    private OnMoveListener moveListener;

    public DraggableImageView(Context context) {
        super(context);
    }

    public DraggableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DraggableImageView(Context context, AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void beginDrag(MotionEvent ev) {
        touchX = (int) ev.getX();
        touchY = (int) ev.getY();
        dragging = true;
    }

    private void moveDrag(MotionEvent ev) {
        if (!dragging)
            return;
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        // dx is only passed to the move listener; the view itself moves only along y, by the
        // finger's offset from the down point.
        float dx = x - touchX;
        float dy = y - touchY;
        int newY = (int) (getY() + dy);
        ViewGroup group = (ViewGroup) getParent();
        // An out-of-range move is dropped whole, and the move listener is not told of it.
        if ((group != null) &&
            (newY > 0) &&
            (newY + getHeight() < group.getHeight())) {
            if (moveListener != null)
                moveListener.onMove(this, dx, dy);
            setY(newY);
        }
    }

    private void endDrag() {
        dragging = false;
    }

    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL.
     */
    public boolean isDragging() {
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Built on the first touch and kept for later gestures.
        if (gestureDetector == null)
            gestureDetector = new GestureDetector(getContext(),
                    new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onSingleTapUp(MotionEvent e) {
                            if (clickListener != null)
                                clickListener.onClick(DraggableImageView.this);
                            return true;
                        }
                    });
        gestureDetector.onTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                beginDrag(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                moveDrag(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Separate from View.setOnClickListener, which this view's touch handling never triggers; taps
     * reach this listener through the gesture detector.
     */
    public void setOnClick(OnClickListener listener) {
        clickListener = listener;
    }

    public void setOnMoveListener(OnMoveListener listener) {
        moveListener = listener;
    }

    public interface OnMoveListener {
        public void onMove(DraggableImageView view, float dx, float dy);
    }
}
