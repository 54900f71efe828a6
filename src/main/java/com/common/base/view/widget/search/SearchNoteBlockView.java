/*
 * Compound block made of a left icon, a title, an optional operate button and a tag flow layout,
 * all inflated into this frame by the constructors. Callers fill it through the setters. Every
 * setter works on a child looked up in initViews, so none of them can be used before a constructor
 * has run.
 */
package com.common.base.view.widget.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.common.base.R;
import com.common.base.util.TextViewUtils;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 搜索标签块：标题、操作按钮与标签流式布局
 */
public class SearchNoteBlockView extends FrameLayout {

    private TagFlowLayout tagLayout;

    private ImageView leftIcon;
    private TextView titleView;

    private ImageView operateIcon;
    private View operateLayout;

    public SearchNoteBlockView(Context context) {
        // Delegates so that both constructors inflate the layout exactly once.
        this(context, null);

    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.search_note_block_view, this);
        leftIcon = findViewById(R.id.iv_left_icon);
        titleView = findViewById(R.id.tv_title);
        operateIcon = findViewById(R.id.iv_operate);

        operateLayout = findViewById(R.id.ll_operate);
        tagLayout = findViewById(R.id.tfl_tag);
    }

    public SearchNoteBlockView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void setOperateVisible(boolean visible, View.OnClickListener clickListener) {
        // The visibility and the listener both apply to the whole operate container, not just to
        // its icon.
        operateLayout.setVisibility(visible ? VISIBLE : GONE);
        operateLayout.setOnClickListener(clickListener);
    }

    public void setNoteViewTitle(String title) {
        TextViewUtils.setTextOrEmptyValue(titleView, title);
    }

    /**
     * The flow layout draws its tags from this adapter; the click listener below is set
     * separately.
     */
    public void setTagLayoutAdapter(TagAdapter adapter) {
        tagLayout.setAdapter(adapter);
    }

    public void setTagLayoutOnClickListener(TagFlowLayout.OnTagClickListener onTagClickListener) {
        tagLayout.setOnTagClickListener(onTagClickListener);
    }


    /**
     * Passing -1 hides the icon, and any other value is treated as a drawable resource id. A later
     * valid id sets the image but does not make a hidden icon visible again.
     */
    public void setmIvLeftIcon(int icon) {
        if (icon!= -1) {
            leftIcon.setImageResource(icon);
        } else {
            leftIcon.setVisibility(GONE);
        }
    }
}
