package com.lorvario.ai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Guiding tips under an answer (what the user can ask next): the place the answer layout keeps for it.
 */
public class AiCommonGuidingView extends LinearLayout {
    public AiCommonGuidingView(@NonNull Context context) {
        super(context);
    }

    public AiCommonGuidingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
