package com.lorvario.shanzhixingyu.peoplecenter.personalCenter.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galdalix.expert.peoplecenter.R;

/**
 * A settings row with a title and a value on its right (the child with id tv_value).
 */
public class SettingValueView extends LinearLayout {

    public SettingValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String value) {
        ((TextView) findViewById(R.id.tv_value)).setText(value);
    }

    /** colorRes: a colour resource. */
    public void setValueColor(int colorRes) {
        ((TextView) findViewById(R.id.tv_value)).setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }
}
