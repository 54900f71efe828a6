/*
 * Shows a full-screen popup with an error title and one confirm area, and tapping that area
 * dismisses it. The constructor inflates the layout, sets the title and configures the window.
 * After that, show and hide toggle the popup, and show does nothing while it is already visible.
 */
package com.common.base.view.widget.alert;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.common.base.R;

public class ErrorDialogPopup implements AlertPopup {


    private View contentView;

    private PopupWindow popupWindow;

    private Context context;
    private LinearLayout confirmLayout;
    private TextView titleText;


    /**
     * Everything is built here, so the title is fixed for the life of this popup. Showing a
     * different message needs a new instance.
     */
    public ErrorDialogPopup(final Context context, String errorTitle) {
        this.context = context;

        contentView = LayoutInflater.from(context).inflate(R.layout.common_dialog_error_catch, null);
        confirmLayout = contentView.findViewById(R.id.queren);
        titleText = contentView.findViewById(R.id.error_title);
        titleText.setText(errorTitle);
        confirmLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // An empty background drawable, together with outside touch and focus, lets taps outside
        // the content and the back key close the window.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources()));
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
    }

    @Override
    public void setAnimStyle(int resourceId) {

    }

    @Override
    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    @Override
    public void hide() {
        popupWindow.dismiss();
    }

    @Override
    public void show() {
        if (!isShowing())
            popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
    }
}
