package com.common.base.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.common.base.model.AccountInfo;

/**
 * A CoordinatorLayout that reports each touch that starts on it to a listener (the page then
 * closes the keyboard, for example) and still hands the touch on to its children. Touches are
 * reported for a signed-in user only (setUserInfo).
 */
public class CanInterceptTouchCoordinatorLayout extends CoordinatorLayout {

    public interface Listener {
        void onTouchStarted();
    }

    private Listener listener;
    private AccountInfo userInfo;

    public CanInterceptTouchCoordinatorLayout(@NonNull Context context) {
        super(context);
    }

    public CanInterceptTouchCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setUserInfo(AccountInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && listener != null && userInfo != null) {
            listener.onTouchStarted();
        }
        return super.onInterceptTouchEvent(ev);
    }
}
