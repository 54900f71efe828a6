/*
 * Shows a full-screen confirmation popup before a chat message is forwarded. It holds a list of
 * the chosen conversations, a preview of the message, a field for an extra note, and two buttons
 * wired to caller callbacks. After constructing it, callers bind the message, pass the
 * conversations, optionally set the confirm text, then call show. Both buttons hide the popup
 * before running their callback, and the right one first copies the note into the bound message.
 * setConversations waits for the list's first layout to cap its height at three and a half rows.
 */
package com.common.base.view.widget.alert;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.base.R;
import com.common.base.model.im.ChatMessageInfoBean;
import com.common.base.model.im.ConversationInfo;
import com.common.base.util.ImageLoader;
import com.common.base.util.TextFormatUtils;
import com.common.base.util.TextViewUtils;
import com.common.base.view.adapter.ForwardMessageChatItemAdapter;
import com.common.base.view.base.recyclerview.RecyclerViewHelper;
import com.galbetra.android.lib.util.ScreenUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class ForwardMessagePopup implements AlertPopup {

    private View contentView;

    private PopupWindow popupWindow;

    private RecyclerView recyclerView;
    private ForwardMessageChatItemAdapter adapter;
    /**
     * Holds only the checked conversations and is the list handed to the adapter. Each
     * setConversations call appends to it, and nothing clears it.
     */
    private List<ConversationInfo> selectedConversations = new ArrayList<>();
    private Context context;

    private TextView confirmButton;
    private LinearLayout leftButton;
    private LinearLayout rightButton;
    private TextView leftText;
    private TextView rightText;

    private ImageView imageView;

    private EditText leaveMessageEdit;

    private ChatMessageInfoBean message;

    private TextView contentText;

    public ForwardMessagePopup(final Context context, String leftText, final AlertCallback leftCallback, String rightText, final AlertCallback rightCallback) {
        this.context = context;

        contentView = LayoutInflater.from(context).inflate(R.layout.common_pop_show_forward_message, null);
        recyclerView = contentView.findViewById(R.id.recycler_view);
        imageView = contentView.findViewById(R.id.image);
        contentText = contentView.findViewById(R.id.message_content);
        leaveMessageEdit = contentView.findViewById(R.id.leave_message_content);

        confirmButton = contentView.findViewById(R.id.comfirm);

        rightButton = contentView.findViewById(R.id.rightBtn);
        leftButton = contentView.findViewById(R.id.leftBtn);
        this.rightText = contentView.findViewById(R.id.text_right);
        this.leftText = contentView.findViewById(R.id.text_left);
        leftButton.setOnClickListener(v -> onLeftClick(leftCallback, v));
        rightButton.setOnClickListener(v -> onRightClick(rightCallback, v));
        this.leftText.setText(leftText);
        this.rightText.setText(rightText);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The empty background with outside touch enabled lets outside taps and the back key
        // dismiss the popup. Focus also lets the note field take typing.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources()));
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

    }

    /**
     * Hides first, so the popup is gone even when the callback throws. Any exception from the
     * callback is caught and only printed.
     */
    private void onLeftClick(AlertCallback leftCallback, View v) {
        try {
            hide();
            leftCallback.run();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void onRightClick(AlertCallback rightCallback, View v) {
        try {
            hide();
            // Copies the typed note into the bound message so the callback can read it. If
            // bindMessage was never called, message is null: the exception is caught and printed,
            // and the callback does not run.
            message.leaveMessage = leaveMessageEdit.getText().toString();
            rightCallback.run();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setAnimStyle(int resourceId) {

    }

    @Override
    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /**
     * Keeps only the checked items and binds them to a vertical list. It then registers a layout
     * listener that removes itself on the first global layout, so the height adjustment runs once,
     * after rows exist to measure.
     */
    public void setConversations(List<ConversationInfo> conversationInfos) {

        for (ConversationInfo item : conversationInfos) {
            if (item.isChecked) {
                selectedConversations.add(item);
            }
        }
        if (null == adapter) {
            adapter = new ForwardMessageChatItemAdapter(context, selectedConversations);
        }
        RecyclerViewHelper.create().setupLinearVertical( context, recyclerView, adapter);
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                adjustListHeight(recyclerView);
            }
        });
    }

    @Override
    public void hide() {
        popupWindow.dismiss();
    }

    /**
     * Stores the message for the right button and picks a preview by contentType, which must not
     * be null. IMAGE loads content as an image with 2dp rounded corners and a placeholder, and
     * every other type hides the image and shows text.
     */
    public void bindMessage(ChatMessageInfoBean message) {
        this.message = message;
        String type = message.contentType;
        if (type.equals("IMAGE" )) {
            contentText.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.loadRoundedWithPlaceholder(context, message.content, imageView, ScreenUtils.dp2px(context, 2.0f), R.drawable.iv_chat_team_group);
        } else {
            contentText.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            // JSON types parse content as an object and combine a label string with one field.
            // FILE uses the file label, and the others use the link label. A missing field or
            // non-object content throws uncaught. A type not listed leaves the text view showing
            // whatever it last held.
            if (type.equals("FILE" )) {
                JsonObject jsonObject = new JsonParser().parse(message.content).getAsJsonObject();
                String url = TextFormatUtils.concatNonNull(context.getResources().getString(R.string.common_file), jsonObject.get("name" ).getAsString());
                TextViewUtils.setTextOrEmptyValue(contentText, url);
            } else if (type.equals("NEWS" ) || type.equals("POPULAR" )) {
                JsonObject jsonObject = new JsonParser().parse(message.content).getAsJsonObject();
                String url = TextFormatUtils.concatNonNull(context.getResources().getString(R.string.common_link_string), jsonObject.get("newsTitle" ).getAsString());
                TextViewUtils.setTextOrEmptyValue(contentText, url);
            } else if (type.equals("TEXT" )) {
                TextViewUtils.setTextOrEmptyValue(contentText, message.content);
            } else if (type.equals("ARTICLE" )) {
                JsonObject jsonObject = new JsonParser().parse(message.content).getAsJsonObject();
                String url = TextFormatUtils.concatNonNull(context.getResources().getString(R.string.common_link_string), jsonObject.get("title" ).getAsString());
                TextViewUtils.setTextOrEmptyValue(contentText, url);
            } else if (type.equals("VIDEO" ) || type.equals("LIVE_VIDEO" )) {
                JsonObject jsonObject = new JsonParser().parse(message.content).getAsJsonObject();
                String url = TextFormatUtils.concatNonNull(context.getResources().getString(R.string.common_link_string), jsonObject.get("name" ).getAsString());
                TextViewUtils.setTextOrEmptyValue(contentText, url);
            } else if (type.equals("MSL_PREACH_LOG" )) {
                JsonObject jsonObject = new JsonParser().parse(message.content).getAsJsonObject();
                String url = TextFormatUtils.concatNonNull(context.getResources().getString(R.string.common_link_string), jsonObject.get("preachTheme" ).getAsString());
                TextViewUtils.setTextOrEmptyValue(contentText, url);
            } else if (type.equals("CASE" )) {
                JsonObject jsonObject = new JsonParser().parse(message.content).getAsJsonObject();
                String url = TextFormatUtils.concatNonNull(context.getResources().getString(R.string.common_link_string), jsonObject.get("diseaseName" ).getAsString());
                TextViewUtils.setTextOrEmptyValue(contentText, url);
            } else if (type.equals("CARD" )) {
                JsonObject jsonObject = new JsonParser().parse(message.content).getAsJsonObject();
                String url = TextFormatUtils.concatNonNull(context.getResources().getString(R.string.common_link_string), jsonObject.get("name" ).getAsString());
                TextViewUtils.setTextOrEmptyValue(contentText, url);
            }

        }
    }

    /**
     * Caps the height at three and a half rows when there are four or more items, so the rest
     * scroll. With fewer items or no adapter the height is untouched. context must be an Activity,
     * and a laid-out first child must exist.
     */
    public void adjustListHeight(RecyclerView listView) {
        //adapter为listView对应的adapter
        RecyclerView.Adapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        //四条及以上时只显示三条半的高度
        if (listAdapter.getItemCount() >= 4) {
            int width = View.MeasureSpec.makeMeasureSpec(((Activity) context).getWindowManager().getDefaultDisplay()
                    .getWidth(), View.MeasureSpec.AT_MOST);

            View item = listView.getChildAt(0);
            // Measures the first row no wider than the display. A height spec of 0 is UNSPECIFIED,
            // so the row reports its natural height.
            item.measure(width, 0);
            // Example: a 100px row gives 100*3 + 100/2 + 3 = 353px, and 8px top and bottom padding
            // then make 369px.
            int height = item.getMeasuredHeight() * 3 + item.getMeasuredHeight() / 2 + 3;
            int padTop = listView.getPaddingTop();
            int padb = listView.getPaddingBottom();
            height += padTop + padb;
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = height;
            listView.setLayoutParams(params);
        }
    }

    /**
     * A null or empty string leaves the button's existing text unchanged.
     */
    public void setConfirmText(String confirmText) {
        if (!TextFormatUtils.isEmptyOrNull(confirmText)) {
            confirmButton.setText(confirmText);
        }
    }

    /**
     * Shows the popup centered with no offset each time, without checking isShowing first.
     */
    @Override
    public synchronized void show() {
        popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
    }
}
