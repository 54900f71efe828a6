package com.lorvario.ai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The place of the "ask for a relative" switch under the scenes; the layouts keep it hidden.
 */
public class AiRelativesItemBottomView extends LinearLayout {
    public AiRelativesItemBottomView(@NonNull Context context) {
        super(context);
    }

    public AiRelativesItemBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
