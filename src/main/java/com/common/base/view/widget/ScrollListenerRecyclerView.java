/*
 * Watches vertical drags on a RecyclerView and calls a listener to show or hide something.
 * onTouchEvent compares each move's Y with the last one: dragging down while already at the top
 * calls onShow, and dragging up anywhere other than the top calls onHide when the list holds more
 * than minItemCount items. Scrolling itself is left to RecyclerView, since every event is passed
 * on to super.
 */
package com.common.base.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galbetra.android.lib.util.LogUtils;

/**
 * 自定义的recyclerview,用于监听滚动位置
 */

public class ScrollListenerRecyclerView extends RecyclerView {


    public ScrollListenerRecyclerView(Context context) {
        super(context);
    }

    public ScrollListenerRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollListenerRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private ShowHideListener listener;
    /**
     * 0 means no move has been seen in this gesture; a real previous Y of exactly 0 is treated the
     * same way.
     */
    private int lastTouchY = 0;
    /**
     * Lists with this many items or fewer never trigger onHide.
     */
    private int minItemCount = 2;

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action;
        int currentY = (int) e.getY();

        // getAdapter() is used without a null check, so an adapter has to be set before touches
        // arrive.
        int listSize = getAdapter().getItemCount();
        LogUtils.logInfo("listSize" + listSize);
        action = e.getAction();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                //往下滑动已顶头
                if (!canScrollVertically(-1)) {
                    // Finger moving down at the top of the list. Example: last Y 200, current 260
                    // calls onShow; this fires again on every further move event.
                    if (lastTouchY != 0 && lastTouchY < currentY) {
                        if (listener != null) {
                            listener.onShow();
                        }
                    }
                } else if (!canScrollVertically(1)) {
                    LogUtils.logInfo("onScrolledToBottom");
                    if (lastTouchY != 0 && lastTouchY > currentY && listSize > minItemCount) {
                        if (listener != null) {
                            listener.onHide();
                        }
                    }
                } else if (lastTouchY > currentY) {
                    if (listSize > minItemCount && listener != null) {
                        listener.onHide();
                    }

                }
                // ACTION_DOWN does not set this, so the first move of a gesture only records its
                // Y.
                lastTouchY = currentY;
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Reset so the next gesture does not compare against this one's last position.
                lastTouchY = 0;
                break;

        }
        return super.onTouchEvent(e);
    }

    public void setShowHideListener(ShowHideListener l) {
        this.listener = l;
    }

    public interface ShowHideListener {
        void onShow();

        void onHide();
    }


}
