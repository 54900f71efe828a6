package com.common.base.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.base.R;

/**
 * A search box that only shows its hint; a tap (setOnClickListener) opens the real search page.
 */
public class CommonSearchView extends LinearLayout {

    private final TextView hintView;

    public CommonSearchView(Context context) {
        this(context, null);
    }

    public CommonSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.common_search_view, this, true);
        hintView = findViewById(R.id.tv_search_hint);
    }

    public void setSearchHint(String hint) {
        hintView.setText(hint);
    }
}
