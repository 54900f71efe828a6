/*
 * Movement method that fires the ClickableSpan under the finger when it lifts and selects that
 * span's range while it is pressed down. Taps that land off any span clear the selection and are
 * left unconsumed. Any other touch action, such as a move or a cancel, falls through unconsumed
 * and leaves the current selection in place.
 */
package com.common.base.view.widget.tags;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 可点击span的movementMethod
 */
class SpanClickMovementMethod extends BaseMovementMethod {

    private static SpanClickMovementMethod instance;

    /**
     * Shared instance created lazily on the first call, with no locking.
     */
    public static SpanClickMovementMethod getInstance() {
        if (instance == null) {
            instance = new SpanClickMovementMethod();
        }
        return instance;
    }

    //初始化的时候移除所有选择
    @Override
    public void initialize(TextView widget, Spannable text) {
        // Clears any existing selection so that no span starts out highlighted.
        Selection.removeSelection(text);
    }

    //拦截事件，处理点击操作
    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getActionMasked();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Converts the touch point into layout coordinates by subtracting the padding and
            // adding the scroll offset.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();

            //获取widget中文本实际的绘制器
            Layout layout = widget.getLayout();
            //获取点击处所在的行
            int line = layout.getLineForVertical(y);
            //获取点击的字符所在的位置
            int off = layout.getOffsetForHorizontal(line, x);

            // Only the first span found at the touched offset is used. getOffsetForHorizontal
            // returns the offset nearest to x, so a tap beyond the end of a line's text can map to
            // that line's last character.
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
            if (link.length > 0) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget);
                } else {
                    //按下时设置链接选中背景
                    Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
                }
                //消耗了事件
                return true;
            } else {
                //清除选择
                Selection.removeSelection(buffer);
            }
        }

        //未消耗事件
        return false;
    }
}
