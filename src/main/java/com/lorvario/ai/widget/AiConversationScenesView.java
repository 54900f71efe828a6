/*
 * A vertical container that inflates its view binding straight into itself and exposes it. Whoever
 * holds the binding handles the scenes.
 */
package com.lorvario.ai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvario.ai.databinding.AiViewConversationScenesViewBinding;

/**
 * The scenes offered above the question box of a conversation.
 */
public class AiConversationScenesView extends LinearLayout {
    public final AiViewConversationScenesViewBinding binding;

    public AiConversationScenesView(@NonNull Context context) {
        this(context, null);
    }

    public AiConversationScenesView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The layout is added under this view, after the orientation is set, because this is
        // passed as the parent with attach true.
        binding = AiViewConversationScenesViewBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
