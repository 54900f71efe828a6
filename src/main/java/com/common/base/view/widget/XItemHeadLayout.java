package com.common.base.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.base.R;

import callback.Callback2;

/**
 * The title bar of the screens (layout common_item_headlayout, id xi_head in a page): back
 * button, title, right text or view, and the no-network bar under it.
 */
public class XItemHeadLayout extends RelativeLayout {

    private final View actionBar;
    private final ImageView backButton;
    private final TextView title;
    private final TextView rightText;
    private final FrameLayout rightLayout;
    private final View noNetwork;

    public XItemHeadLayout(Context context) {
        this(context, null);
    }

    public XItemHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.common_item_headlayout, this, true);
        actionBar = findViewById(R.id.action_bar);
        backButton = findViewById(R.id.item_head_img_back);
        title = findViewById(R.id.item_head_tv_title);
        rightText = findViewById(R.id.item_head_tv_right_text);
        rightLayout = findViewById(R.id.fl_right);
        noNetwork = findViewById(R.id.ll_no_network);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /** Shows the back button; iconRes 0 keeps the default arrow. */
    public void setLeftButton(int iconRes, OnClickListener listener) {
        if (iconRes != 0) {
            backButton.setImageResource(iconRes);
        }
        backButton.setVisibility(VISIBLE);
        backButton.setOnClickListener(listener);
    }

    public void setRightText(String text, OnClickListener listener) {
        rightText.setText(text);
        rightText.setVisibility(VISIBLE);
        rightText.setOnClickListener(listener);
    }

    /** Enables or greys out the right text (a page's save action). */
    public void setWhiteRightClickEnable(boolean enabled) {
        rightText.setEnabled(enabled);
        rightText.setAlpha(enabled ? 1f : 0.4f);
    }

    public void setRightLayout(View view) {
        rightLayout.removeAllViews();
        rightLayout.addView(view);
        rightLayout.setVisibility(VISIBLE);
    }

    public void setRlBackgroundColor(int color) {
        actionBar.setBackgroundColor(color);
    }

    /** White bar with dark title and icons. */
    public void setWhiteStyle() {
        actionBar.setBackgroundColor(Color.WHITE);
        title.setTextColor(Color.parseColor("#333333"));
        rightText.setTextColor(Color.parseColor("#333333"));
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void setNoNetworkVisible(boolean visible) {
        noNetwork.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setNoNetworkClick(OnClickListener listener) {
        noNetwork.setOnClickListener(listener);
    }

    /** While the page can go back the back button shows and goes back through the callback; else it hides. */
    public void setCanGoBack(boolean canGoBack, Callback2 goBack) {
        backButton.setVisibility(canGoBack ? VISIBLE : GONE);
        backButton.setOnClickListener(canGoBack ? v -> goBack.call() : null);
    }
}
