package com.common.base.view.widget;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on a button (the SMS code button): while counting it shows the seconds left; at the
 * end it shows its first text again, is enabled and tells the time-out listener.
 */
public class CountDownHelper {

    public interface OnOutTimeListener {
        void onTimeOut();
    }

    private final TextView button;
    private final CharSequence endText;
    private final Drawable endBackground;
    private final int endTextColor;
    private final CountDownTimer timer;
    private OnOutTimeListener outTimeListener;
    private Integer countingBackground;
    private Integer countingTextColor;
    private String countingSuffix = "s";

    public CountDownHelper(long millisInFuture, long countDownInterval, TextView button) {
        this.button = button;
        this.endText = button.getText();
        this.endBackground = button.getBackground();
        this.endTextColor = button.getCurrentTextColor();
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                CountDownHelper.this.button.setText((millisUntilFinished + 999) / 1000 + countingSuffix);
            }

            @Override
            public void onFinish() {
                CountDownHelper.this.onFinish();
            }
        };
    }

    /** Colours of the button while counting, and the text after the seconds (empty: "s"). */
    public void setButtonStyle(int backgroundColor, int textColor, String suffix) {
        countingBackground = backgroundColor;
        countingTextColor = textColor;
        countingSuffix = suffix == null || suffix.isEmpty() ? "s" : suffix;
    }

    public void setOnOutTimeListener(OnOutTimeListener listener) {
        this.outTimeListener = listener;
    }

    public void start() {
        if (countingBackground != null) {
            button.setBackgroundColor(countingBackground);
        }
        if (countingTextColor != null) {
            button.setTextColor(countingTextColor);
        }
        button.setEnabled(false);
        timer.start();
    }

    public void cancel() {
        timer.cancel();
    }

    /** The count is over (or called to end it now): the button is as before and enabled. */
    public void onFinish() {
        button.setText(endText);
        button.setBackground(endBackground);
        button.setTextColor(endTextColor);
        button.setEnabled(true);
        if (outTimeListener != null) {
            outTimeListener.onTimeOut();
        }
    }
}
