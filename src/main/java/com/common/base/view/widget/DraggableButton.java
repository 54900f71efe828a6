/*
 * A button the user drags up and down inside its parent. It consumes every touch event itself and
 * never calls the button's own touch handling, so normal click and press behaviour do not run. The
 * drag moves only vertically. A move is skipped, not clamped, when the new top would be 0 or less
 * or the bottom would reach the parent's height.
 */
package com.common.base.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;

public class DraggableButton extends AppCompatButton {

    private boolean dragging;
    private float touchX;
    private float touchY;

    public DraggableButton(Context context) {
        super(context);
    }

    public DraggableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DraggableButton(Context context, AttributeSet attrs, int defStyleAttr) {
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

        ev.getX();
        int y = (int) ev.getY();
        // Event y is relative to this view, which moves with the finger. Down at 20 and a move
        // read at 25 shift the view 5 px down; the next event at the same finger point reads 20
        // again.
        float dy = y - touchY;
        int newY = (int) (getY() + dy);
        ViewGroup group = (ViewGroup) getParent();
        if ((group != null) &&
            (newY > 0) &&
            (newY + getHeight() < group.getHeight())) {
            setY(newY);
        }
    }

    private void endDrag() {
        dragging = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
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
}
