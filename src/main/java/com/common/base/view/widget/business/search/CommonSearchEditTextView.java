/*
 * Sends text edits two ways. Every edit updates the clear icon and reports onTextChanged to the
 * listener at once. Each edit also restarts a 500 ms delay on a main-thread handler, after which
 * the trimmed text goes to the OnTextWatcher. An explicit search cancels any pending delay and
 * reports the trimmed keyword through onSearch. release drops a delay that is still queued.
 */
package com.common.base.view.widget.business.search;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.common.base.R;

/**
 * Search input: back, the edit box with a clear icon, cancel and search. The IME search key or the
 * search button report onSearch; typing reports onTextChanged at once and, once typing pauses,
 * the text to the OnTextWatcher (empty text is not passed on).
 */
public class CommonSearchEditTextView extends LinearLayout {

    private static final long TYPING_PAUSE_MS = 500;

    private final EditText editText;
    private final View backView;
    private final View cancelView;
    private final View searchView;
    private final View clearView;
    private final View editLayout;
    /**
     * Bound to the main looper, so the delayed report runs on the UI thread where the EditText may
     * be read.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnSearchEditTextListener listener;
    private OnTextWatcher textWatcher;
    /**
     * A single shared Runnable, so removeCallbacks can cancel the pending report before the next
     * one is posted.
     */
    private final Runnable typingPaused = this::notifyTextWatcher;

    public CommonSearchEditTextView(Context context) {
        this(context, null);
    }

    public CommonSearchEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.common_search_layout_search_input, this, true);
        editText = findViewById(R.id.et_search);
        backView = findViewById(R.id.iv_back);
        cancelView = findViewById(R.id.ll_cancel);
        searchView = findViewById(R.id.tv_search_right_text);
        clearView = findViewById(R.id.iv_clear);
        editLayout = findViewById(R.id.ll_edit);

        backView.setOnClickListener(v -> {
            if (listener != null) listener.onBack();
        });
        cancelView.setOnClickListener(v -> {
            // Clearing the text also fires onTextChanged with empty text and schedules a delayed
            // report. That report then sends nothing because the text is empty.
            editText.setText("");
            if (listener != null) listener.onCancel();
        });
        clearView.setOnClickListener(v -> editText.setText(""));
        searchView.setOnClickListener(v -> notifySearch());
        editText.setOnEditorActionListener((v, actionId, event) -> {
            // The event is null for plain IME actions, hence the null check. Either the search
            // action or an enter key searches, and returning true marks the action handled.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                notifySearch();
                return true;
            }
            return false;
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearView.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                if (listener != null) listener.onTextChanged(s);
                // Removing, then posting, debounces the typing. Typing h, e and l within 500 ms of
                // each other leaves one report, 500 ms after the l, carrying hel.
                handler.removeCallbacks(typingPaused);
                handler.postDelayed(typingPaused, TYPING_PAUSE_MS);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void notifySearch() {
        // Drops the pending typing report so a search is not followed by a late text report.
        handler.removeCallbacks(typingPaused);
        // The keyword is trimmed but can be empty, for example when search is pressed on an empty
        // box.
        if (listener != null) listener.onSearch(editText.getText().toString().trim());
    }

    private void notifyTextWatcher() {
        // The text is read when the delay ends, not when it was posted, so the report carries the
        // text as it stands after the pause.
        String keyword = editText.getText().toString().trim();
        if (textWatcher != null && !TextUtils.isEmpty(keyword)) {
            textWatcher.onTextChanged(keyword);
        }
    }

    public EditText getEditText() {
        return editText;
    }

    public void setBackVisible(int visibility) {
        backView.setVisibility(visibility);
    }

    public void setCancelVisible(int visibility) {
        cancelView.setVisibility(visibility);
    }

    public void setSearchVisible(int visibility) {
        searchView.setVisibility(visibility);
    }

    public void setOnSearEditTextListener(OnSearchEditTextListener listener) {
        this.listener = listener;
    }

    public void setOnTextWatcher(OnTextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }

    public void requestEditFocus() {
        editText.requestFocus();
    }

    /** The colour behind the whole bar. */
    public void setBackground(int colorRes) {
        // colorRes is a colour resource id resolved here. This int overload sits beside View's
        // setBackground(Drawable).
        setBackgroundColor(getResources().getColor(colorRes));
    }

    /** The colour or drawable of the edit box. */
    public void setEditBackground(int res) {
        editLayout.setBackgroundResource(res);
    }

    /** Drops a pending typing-paused report (the page is going away). */
    public void release() {
        handler.removeCallbacks(typingPaused);
    }

    public interface OnSearchEditTextListener {
        void onCancel();

        void onSearch(String keyword);

        void onTextChanged(CharSequence text);

        void onBack();
    }

    public interface OnTextWatcher {
        void onTextChanged(String keyword);
    }
}
