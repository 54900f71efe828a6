/*
 * Full-window popup with a message, an optional round icon, a confirm line and two buttons. Each
 * button hides the popup first and then runs its callback, and taps outside the content or the
 * back key dismiss it without running either one. Callers such as AlertDialogs set the icon and
 * the confirm line between construction and show.
 */
package com.common.base.view.widget.alert;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.common.base.R;
import com.common.base.util.ImageLoader;
import com.common.base.util.TextFormatUtils;

public class TwoButtonPopup implements AlertPopup {
    private final Context context;
    private final View contentView;
    private TextView confirmView;
    private LinearLayout rightButton;
    private LinearLayout leftButton;
    private TextView messageView;
    /**
     * loadIcon is the only code here that makes this view visible.
     */
    private final ImageView iconView;
    private TextView rightTextView;
    private TextView leftTextView;
    private final PopupWindow popupWindow;

    public TwoButtonPopup(Context context, CharSequence message, String leftButtonTitle, AlertCallback leftCallback, String positiveButtonTitle, AlertCallback positiveCallback) {
        this.context = context;
        this.contentView = LayoutInflater.from(context).inflate(R.layout.common_pop_show_message, null);
        this.confirmView = (TextView) this.contentView.findViewById(R.id.comfirm);
        this.rightButton = (LinearLayout) this.contentView.findViewById(R.id.rightBtn);
        this.leftButton = (LinearLayout) this.contentView.findViewById(R.id.leftBtn);
        this.messageView = (TextView) this.contentView.findViewById(R.id.message_content);
        this.iconView = (ImageView) this.contentView.findViewById(R.id.message_icon);
        this.rightTextView = (TextView) this.contentView.findViewById(R.id.text_right);
        this.leftTextView = (TextView) this.contentView.findViewById(R.id.text_left);
        this.leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    TwoButtonPopup.this.hide();
                    // Only the left callback is null-checked, which lets
                    // AlertDialogs.showConfirmDialog pass a null cancel action.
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
                    TwoButtonPopup.this.hide();
                    // positiveCallback is run without a null check; a null value throws inside the
                    // try and is printed after the popup is hidden.
                    positiveCallback.run();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        this.messageView.setText(message);
        this.leftTextView.setText(leftButtonTitle);
        this.rightTextView.setText(positiveButtonTitle);
        this.popupWindow = new PopupWindow(this.contentView, -1, -1);
        // The background drawable, together with outside-touchable and focusable, lets an outside
        // tap or the back key close the window without running a callback.
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources()));
        this.popupWindow.setTouchable(true);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setFocusable(true);
    }

    @Override
    public void setAnimStyle(int animStyle) {

    }

    @Override
    public boolean isShowing() {
        return this.popupWindow.isShowing();
    }

    public void loadIcon(String iconUrl) {
        // Visibility is set before the load starts, so the view is shown even while the image is
        // still loading.
        this.iconView.setVisibility(View.VISIBLE);
        ImageLoader.loadCircleDoctor(this.context, iconUrl, this.iconView);
    }

    public void setConfirmVisible(boolean visible) {
        // false uses GONE, so the confirm line takes no space; true restores it.
        if (visible) {
            this.confirmView.setVisibility(View.VISIBLE);
        } else {
            this.confirmView.setVisibility(View.GONE);
        }

    }

    public void setConfirmText(String confirmText) {
        // Null or empty text leaves the existing confirm text and does not change visibility.
        if (!TextFormatUtils.isEmptyOrNull(confirmText)) {
            this.confirmView.setText(confirmText);
        }

    }

    @Override
    public void hide() {
        this.popupWindow.dismiss();
    }

    @Override
    public synchronized void show() {
        // synchronized on the popup instance, so concurrent show calls on one popup run one at a
        // time.
        this.popupWindow.showAtLocation(this.contentView, 17, 0, 0);
    }
}
