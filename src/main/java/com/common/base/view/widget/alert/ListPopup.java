/*
 * Full-window popup showing a vertical list of strings with a confirm line and left and right
 * buttons. The constructor inflates the layout, wires each button to hide the popup and then run
 * its callback, and configures the PopupWindow; setItems must be called before show for the list
 * to have an adapter. Tapping a row passes its string to the OnItemSelectedListener and then hides
 * the popup. The items field is shared by setItems and onItemClick so a row position indexes the
 * same list the adapter shows.
 */
package com.common.base.view.widget.alert;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.base.R;
import com.common.base.util.TextFormatUtils;
import com.common.base.view.adapter.AnalyseQRCodeMessageChatItemAdapter;
import com.common.base.view.base.recyclerview.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class ListPopup implements AlertPopup {
    private Context context;
    private View contentView;
    private RecyclerView recyclerView;
    private TextView confirmView;
    private LinearLayout rightButton;
    private LinearLayout leftButton;
    private TextView rightTextView;
    private TextView leftTextView;
    private PopupWindow popupWindow;
    private AnalyseQRCodeMessageChatItemAdapter adapter;
    /**
     * Starts as an empty list so onItemClick's size check has a list to compare against before
     * setItems.
     */
    private List<String> items = new ArrayList<>();
    private OnItemSelectedListener listener;

    public ListPopup(Context context, String leftButtonTitle, AlertCallback leftCallback, String positiveButtonTitle, AlertCallback positiveCallback, OnItemSelectedListener listener) {
        this.context = context;
        this.listener = listener;
        this.contentView = LayoutInflater.from(context).inflate(R.layout.common_pop_show_analyse_qrcode_message, null);
        this.recyclerView = (RecyclerView) this.contentView.findViewById(R.id.recycler_view);
        this.confirmView = (TextView) this.contentView.findViewById(R.id.comfirm);
        this.rightButton = (LinearLayout) this.contentView.findViewById(R.id.rightBtn);
        this.leftButton = (LinearLayout) this.contentView.findViewById(R.id.leftBtn);
        this.rightTextView = (TextView) this.contentView.findViewById(R.id.text_right);
        this.leftTextView = (TextView) this.contentView.findViewById(R.id.text_left);
        this.leftButton.setOnClickListener((view) -> {
            this.onLeftClick(leftCallback, view);
        });
        this.rightButton.setOnClickListener((view) -> {
            this.onRightClick(positiveCallback, view);
        });
        this.leftTextView.setText(leftButtonTitle);
        this.rightTextView.setText(positiveButtonTitle);
        // Focusable and outside-touchable together with a background drawable let the back key and
        // taps outside the content dismiss the window without running either callback.
        this.popupWindow = new PopupWindow(this.contentView, -1, -1);
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources()));
        this.popupWindow.setTouchable(true);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setFocusable(true);
    }

    /**
     * Hides first, then runs the callback; any Exception from either step, including one from a
     * null callback, is printed and the click ends there.
     */
    private void onLeftClick(AlertCallback leftCallback, View view) {
        try {
            this.hide();
            leftCallback.run();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same order as onLeftClick: dismiss, then run the right callback.
     */
    private void onRightClick(AlertCallback rightCallback, View view) {
        try {
            this.hide();
            rightCallback.run();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void onItemClick(int position, View view) {
        // Positions at or past the list size are ignored; with 3 items, position 3 does nothing.
        // The listener runs before the popup hides.
        if (this.items.size() > position) {
            this.listener.onItemSelected(this.items.get(position));
            this.hide();
        }

    }

    @Override
    public void setAnimStyle(int animStyle) {

    }

    @Override
    public boolean isShowing() {
        return this.popupWindow.isShowing();
    }

    @Override
    public void hide() {
        this.popupWindow.dismiss();
    }

    public void setItems(List<String> values) {
        // The adapter is built on the first call and again whenever a different list is passed,
        // so it always shows the list that onItemClick indexes into.
        if (this.adapter == null || this.items != values) {
            this.adapter = new AnalyseQRCodeMessageChatItemAdapter<>(this.context, values);
        }
        this.items = values;

        // The row listener is reattached on every call, including when the existing adapter is
        // reused.
        this.adapter.setOnItemClickListener((position, view) -> {
            this.onItemClick(position, view);
        });
        // Runs on every call, so the RecyclerView is set up again with the current adapter.
        RecyclerViewHelper.create().setupLinearVertical(this.context, this.recyclerView, this.adapter);
    }

    // Limits the list height to three and a half rows once it holds four or more items.
    public void adjustHeight(RecyclerView rec) {
        RecyclerView.Adapter listAdapter = rec.getAdapter();
        if (listAdapter != null && listAdapter.getItemCount() >= 4) {
            int totalHeight = 0;
            // Measures against the display width as an upper bound; the context must be an
            // Activity or this cast throws.
            int desiredWidth = View.MeasureSpec.makeMeasureSpec(((Activity) this.context).getWindowManager().getDefaultDisplay().getWidth(), View.MeasureSpec.AT_MOST);
            // Uses the first child as the row-height sample, so the RecyclerView must already have
            // laid-out children.
            View listItem = rec.getChildAt(0);
            listItem.measure(desiredWidth, 0);
            // With a 40 px row: 40 * 3 + 40 / 2 + 3 = 143 px, before padding is added.
            totalHeight = listItem.getMeasuredHeight() * 3 + listItem.getMeasuredHeight() / 2 + 3;
            totalHeight += rec.getPaddingTop() + rec.getPaddingBottom();
            ViewGroup.LayoutParams params = rec.getLayoutParams();
            params.height = totalHeight;
            rec.setLayoutParams(params);
        }

    }

    public void setConfirmText(String confirmText) {
        // Null or empty text leaves the current confirm text and does not change visibility.
        if (!TextFormatUtils.isEmptyOrNull(confirmText)) {
            this.confirmView.setText(confirmText);
        }

    }

    @Override
    public synchronized void show() {
        // synchronized on the popup instance, so concurrent show calls on one popup run one at a
        // time.
        this.popupWindow.showAtLocation(this.contentView, 17, 0, 0);
    }

    /**
     * Receives the string of the tapped row, taken from the list last passed to setItems.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(String contentItem);
    }
}
