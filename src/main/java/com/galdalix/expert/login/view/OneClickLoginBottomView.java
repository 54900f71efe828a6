/*
 * Hosts two login-option images inflated from a layout and reports a tap on either one to a single
 * LoginTypeListener as an integer code. After notifying the listener, each image's click handler
 * also fires the container's own View click listener through callOnClick, with performClick set
 * only for that call. onTouchEvent returns false unless performClick is set, so ordinary touches
 * on the container are not consumed and pass back to its parent.
 */
package com.galdalix.expert.login.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galdalix.expert.login.R;

public class OneClickLoginBottomView extends RelativeLayout {
    /**
     * Receives the selections. It stays null until setOnClickListener(LoginTypeListener) is
     * called, and while it is null a tap on either image does nothing at all.
     */
    private LoginTypeListener listener;
    /**
     * True only between the set and the reset around callOnClick in the two click handlers;
     * onTouchEvent reads it through isPerformClick.
     */
    private boolean performClick = false;

    public OneClickLoginBottomView(Context context) {
        super(context);
        init();
    }

    public OneClickLoginBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflating with this as the root attaches the layout to this view and returns this
        // container, so view.callOnClick below fires the container's own View click listener.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.login_one_click_login_bottom, this);
        ImageView ivWxLogin = view.findViewById(R.id.iv_wx_login);
        ImageView ivPhoneLogin = view.findViewById(R.id.iv_phone_login);
        ivWxLogin.setOnClickListener((v) -> {
            if (listener != null) {
                // ivWxLogin reports code 4 and ivPhoneLogin reports code 0; the listener tells
                // them apart only by this integer.
                listener.onLoginTypeSelected(4);
                performClick = true;
                view.callOnClick();
                performClick = false;
            }

        });

        ivPhoneLogin.setOnClickListener((v) -> {
            if (listener != null) {
                listener.onLoginTypeSelected(0);
                performClick = true;
                view.callOnClick();
                performClick = false;
            }
        });
    }

    private boolean isPerformClick(){
        return performClick;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Outside the callOnClick window this returns false, so the container does not consume the
        // touch.
        if (isPerformClick()){
            return super.onTouchEvent(event);
        }
        return false;
    }


    /**
     * Overloads View.setOnClickListener with a LoginTypeListener parameter, so it does not replace
     * the View click listener that callOnClick fires.
     */
    public void setOnClickListener(LoginTypeListener listener) {
        this.listener = listener;
    }

    public interface LoginTypeListener {
        void onLoginTypeSelected(int loginType);
    }
}
