/*
 * One button serves two roles. A click reads the answering flag and calls either onStop, or onSend
 * with the trimmed input. setAnswering keeps the flag and the label in step. Hosts must call
 * setAnswering when a stream starts and when it ends, or a tap sends when it should stop.
 */
package com.lorvario.ai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvario.ai.R;

/**
 * The question box and its button: "send" while idle, "stop" while an answer streams in.
 */
public class AiInputBottomView extends LinearLayout {

    public interface Listener {
        void onSend(String text);

        void onStop();
    }

    private final EditText etInput;
    private final TextView tvSend;
    /**
     * Changed only by setAnswering, together with the label.
     */
    private boolean answering;
    private Listener listener;

    public AiInputBottomView(@NonNull Context context) {
        this(context, null);
    }

    public AiInputBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ai_view_input_bottom, this, true);
        etInput = findViewById(R.id.et_input);
        tvSend = findViewById(R.id.tv_send);
        tvSend.setOnClickListener(v -> {
            // Clicks before setListener do nothing.
            if (listener == null) return;
            if (answering) {
                listener.onStop();
            } else {
                // The trimmed text may be empty; the listener decides what to do with it.
                listener.onSend(etInput.getText().toString().trim());
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setText(String text) {
        etInput.setText(text);
        // Moves the caret to the end, so typing continues after the set text.
        etInput.setSelection(etInput.getText().length());
    }

    public EditText getEditText() {
        return etInput;
    }

    public void setAnswering(boolean answering) {
        this.answering = answering;
        tvSend.setText(answering ? R.string.ai_stop : R.string.ai_send);
    }
}
