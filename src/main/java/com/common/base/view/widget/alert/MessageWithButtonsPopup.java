/*
 * Message popup whose constructors turn off outside touches and window focus and consume the back
 * key on the content view. The six-argument constructor uses a two-button layout; the
 * four-argument one uses a one-button layout and is the only one that finds the confirm container
 * that enableDismissOnClick needs. Each button hides the popup before running its callback.
 * setConfirmText both sets the confirm line and toggles it, removing it with GONE when given empty
 * text.
 */
package com.common.base.view.widget.alert;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.base.R;
import com.common.base.util.TextFormatUtils;

public class MessageWithButtonsPopup implements AlertPopup {
    private final Context context;
    private final View contentView;
    /**
     * Assigned only by the four-argument constructor, so enableDismissOnClick should be called
     * only on popups built that way.
     */
    private RelativeLayout confirmContainer;
    private final TextView confirmView;
    private final LinearLayout leftButton;
    private final TextView messageView;
    private final TextView rightTextView;
    private final TextView leftTextView;
    private final PopupWindow popupWindow;
    /**
     * Assigned only by the six-argument constructor.
     */
    private LinearLayout rightButton;

    /**
     * Two-button form: myState labels the left button and hisState the right one.
     */
    public MessageWithButtonsPopup(Context context, CharSequence messgae, String myState, AlertCallback leftCallback, String hisState, AlertCallback rightCallback) {
        this.context = context;
        this.contentView = LayoutInflater.from(context).inflate(R.layout.common_pop_show_message, null);
        this.confirmView = (TextView) this.contentView.findViewById(R.id.comfirm);
        this.rightButton = (LinearLayout) this.contentView.findViewById(R.id.rightBtn);
        this.leftButton = (LinearLayout) this.contentView.findViewById(R.id.leftBtn);
        this.messageView = (TextView) this.contentView.findViewById(R.id.message_content);
        this.rightTextView = (TextView) this.contentView.findViewById(R.id.text_right);
        this.leftTextView = (TextView) this.contentView.findViewById(R.id.text_left);
        this.leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    MessageWithButtonsPopup.this.hide();
                    // Both callbacks are null-checked here, so a null callback makes its button
                    // only dismiss.
                    if (leftCallback != null) {
                        leftCallback.run();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        this.rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    MessageWithButtonsPopup.this.hide();
                    if (rightCallback != null) {
                        rightCallback.run();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        this.messageView.setText(messgae);
        this.leftTextView.setText(myState);
        this.rightTextView.setText(hisState);
        // Making the content view focusable, including in touch mode, lets it receive the key
        // events that the key listener below inspects.
        this.contentView.setFocusable(true);
        this.contentView.setFocusableInTouchMode(true);
        this.popupWindow = new PopupWindow(this.contentView, -1, -1);
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources()));
        this.popupWindow.setTouchable(true);
        // Outside touches and window focus are off here, unlike the other popups in this package.
        this.popupWindow.setOutsideTouchable(false);
        this.popupWindow.setFocusable(false);
        // Consume the back key so the popup cannot be dismissed with it.
        this.contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (keyCode == 4) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * One-button form on its own layout; it also looks up the confirm container used by
     * enableDismissOnClick.
     */
    public MessageWithButtonsPopup(Context context, CharSequence messgae, String myState, AlertCallback leftCallback) {
        this.context = context;
        this.contentView = LayoutInflater.from(context).inflate(R.layout.common_show_message_left, null);
        this.confirmContainer = (RelativeLayout) this.contentView.findViewById(R.id.rl_confirm_popup);
        this.confirmView = (TextView) this.contentView.findViewById(R.id.comfirm);
        this.leftButton = (LinearLayout) this.contentView.findViewById(R.id.leftBtn);
        this.messageView = (TextView) this.contentView.findViewById(R.id.message_content);
        this.rightTextView = (TextView) this.contentView.findViewById(R.id.text_right);
        this.leftTextView = (TextView) this.contentView.findViewById(R.id.text_left);
        this.leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    MessageWithButtonsPopup.this.hide();
                    // Unlike the two-button form, leftCallback is run without a null check; a null
                    // value throws inside the try and is printed after hiding.
                    leftCallback.run();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        this.messageView.setText(messgae);
        this.leftTextView.setText(myState);
        this.contentView.setFocusable(true);
        this.contentView.setFocusableInTouchMode(true);
        this.popupWindow = new PopupWindow(this.contentView, -1, -1);
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources()));
        this.popupWindow.setTouchable(true);
        this.popupWindow.setOutsideTouchable(false);
        this.popupWindow.setFocusable(false);
        this.contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Same back-key consumption as the first constructor, written as a single
                // comparison.
                return keyCode == 4;
            }
        });
    }

    @Override
    public void setAnimStyle(int animStyle) {

    }

    @Override
    public boolean isShowing() {
        return this.popupWindow.isShowing();
    }

    public void enableDismissOnClick() {
        // The container's no-op listener consumes taps inside the dialog, so only taps on the
        // surrounding root reach onContentClick and hide the popup without a callback.
        this.confirmContainer.setOnClickListener(MessageWithButtonsPopup::onRootClick);
        this.contentView.setOnClickListener(this::onContentClick);
    }

    // Swallows clicks on the dialog body so they don't reach the dismissing background.
    private static void onRootClick(View view) {
    }

    private void onContentClick(View view) {
        this.hide();
    }

    public void setConfirmText(String confirmText) {
        // Unlike setConfirmText in the other popups, this one also sets visibility: "Notice" makes
        // the line VISIBLE with that text, while null or "" sets it to GONE and removes its space.
        if (!TextFormatUtils.isEmptyOrNull(confirmText)) {
            this.confirmView.setVisibility(View.VISIBLE);
            this.confirmView.setText(confirmText);
        } else {
            this.confirmView.setVisibility(View.GONE);
        }

    }

    @Override
    public void hide() {
        this.popupWindow.dismiss();
    }

    public void hideConfirmText() {
        // INVISIBLE keeps the space that setConfirmText's GONE would remove.
        this.confirmView.setVisibility(View.INVISIBLE);
    }

    @Override
    public synchronized void show() {
        // synchronized on the popup instance, so concurrent show calls on one popup run one at a
        // time.
        this.popupWindow.showAtLocation(this.contentView, 17, 0, 0);
    }
}
