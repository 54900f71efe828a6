package com.lorvario.ai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The questions the user may want to ask after an answer: the place the answer layout keeps for it.
 */
public class AiChatGuessWantAskView extends LinearLayout {
    public AiChatGuessWantAskView(@NonNull Context context) {
        super(context);
    }

    public AiChatGuessWantAskView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
