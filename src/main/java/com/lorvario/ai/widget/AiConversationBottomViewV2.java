/*
 * A vertical container that inflates its binding as its own children. It offers thin accessors for
 * the question box and the sign-in tip.
 */
package com.lorvario.ai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvario.ai.databinding.AiViewConversationBottomViewBinding;

/**
 * The bottom of a conversation: the chosen scene, the question box and, when signed out, the
 * sign-in tip.
 */
public class AiConversationBottomViewV2 extends LinearLayout {
    /**
     * Public, so hosts can reach any view of the layout directly, not only through the two
     * accessors.
     */
    public final AiViewConversationBottomViewBinding binding;

    public AiConversationBottomViewV2(@NonNull Context context) {
        this(context, null);
    }

    public AiConversationBottomViewV2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = AiViewConversationBottomViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public AiInputBottomView getInputView() {
        return binding.inputBottomView;
    }

    public void showLoginTip(boolean show) {
        // GONE rather than INVISIBLE, so hiding the tip also frees its space.
        binding.llTipToLogin.setVisibility(show ? VISIBLE : GONE);
    }
}
