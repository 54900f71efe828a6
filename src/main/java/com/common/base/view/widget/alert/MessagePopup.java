/*
 * Full-window popup with a message, a confirm line and one button that hides the popup and then
 * runs its callback. Callers create it, optionally call setConfirmText, hideConfirmText or
 * enableDismissOnClick, and then show it. With enableDismissOnClick, a tap on the root view hides
 * the popup without running the callback, while the confirm container absorbs taps made inside it.
 */
package com.common.base.view.widget.alert;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.base.R;
import com.common.base.util.TextFormatUtils;

public class MessagePopup implements AlertPopup {
    private Context context;
    private View contentView;
    private RelativeLayout confirmContainer;
    private TextView confirmView;
    private LinearLayout leftButton;
    private TextView messageView;
    private TextView rightTextView;
    private TextView leftTextView;
    private PopupWindow popupWindow;

    public MessagePopup(Context context, CharSequence message, String buttonText, AlertCallback callback) {
        this.context = context;
        this.contentView = LayoutInflater.from(context).inflate(R.layout.common_show_message, null);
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
                    MessagePopup.this.hide();
                    // The callback is run without a null check; a null value throws inside the try
                    // and is printed after the popup is already hidden.
                    callback.run();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        this.messageView.setText(message);
        // buttonText labels the single left button.
        this.leftTextView.setText(buttonText);
        this.popupWindow = new PopupWindow(this.contentView, -1, -1);
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources()));
        this.popupWindow.setTouchable(true);
        this.popupWindow.setOutsideTouchable(true);
        // Outside touches and focus are on, so the window can also be dismissed without the
        // button, and then the callback does not run.
        this.popupWindow.setFocusable(true);
    }

    @Override
    public void setAnimStyle(int animStyle) {

    }

    @Override
    public boolean isShowing() {
        return this.popupWindow.isShowing();
    }

    public void enableDismissOnClick() {
        // Both listeners are needed: the container's no-op consumes taps inside the dialog, so
        // only taps on the surrounding root reach onContentClick.
        this.confirmContainer.setOnClickListener(MessagePopup::onRootClick);
        this.contentView.setOnClickListener(this::onContentClick);
    }

    // Swallows clicks on the dialog body so they don't reach the dismissing background.
    private static void onRootClick(View view) {
    }

    private void onContentClick(View v) {
        this.hide();
    }

    public void setConfirmText(String confirmText) {
        // Null or empty text leaves the layout's confirm text unchanged.
        if (!TextFormatUtils.isEmptyOrNull(confirmText)) {
            this.confirmView.setText(confirmText);
        }

    }

    @Override
    public void hide() {
        this.popupWindow.dismiss();
    }

    public void hideConfirmText() {
        // INVISIBLE rather than GONE keeps the confirm line's space in the layout.
        this.confirmView.setVisibility(View.INVISIBLE);
    }

    @Override
    public synchronized void show() {
        // synchronized on the popup instance, so concurrent show calls on one popup run one at a
        // time.
        this.popupWindow.showAtLocation(this.contentView, 17, 0, 0);
    }
}
