/*
 * Tag chip inflated from a layout holding a text view and a remove icon. Each method forwards to
 * one of those two children, so the text, color, background and remove click are all set through
 * this view.
 */
package com.common.base.view.widget.tags;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.base.R;

public class TagView extends RelativeLayout {

    private TextView textView;
    private ImageView removeIcon;

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(attrs);
    }

    private void initViews(AttributeSet attrs) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.common_item_tag_layout, this);
        textView = contentView.findViewById(R.id.tv_tag);
        removeIcon = contentView.findViewById(R.id.img_remove);

    }

    public void hideRemoveIcon() {
        // GONE means the hidden icon also gives up its space in the layout.
        removeIcon.setVisibility(GONE);
    }

    public void showRemoveIcon() {
        removeIcon.setVisibility(VISIBLE);
    }

    public String getText() {
        // Returns the displayed text as a plain string, so any styling spans are dropped.
        return textView.getText().toString();
    }

    public void setRemoveTagClickListener(OnClickListener listener) {
        // The listener is attached to the icon only, so taps on the text do not fire it.
        removeIcon.setOnClickListener(listener);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setTextBackground(Drawable drawable) {
        // The background is applied to the text view alone, not to the whole chip.
        textView.setBackground(drawable);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }
}
