package com.lorvario.ai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The sponsor shown under an answer: the place the answer layout keeps for it.
 */
public class AiSponsoredCompanyView extends LinearLayout {
    public AiSponsoredCompanyView(@NonNull Context context) {
        super(context);
    }

    public AiSponsoredCompanyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
