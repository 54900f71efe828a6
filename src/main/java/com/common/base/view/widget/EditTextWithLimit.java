/*
 * A text box with a character limit and a live count. It inflates its own layout into this frame
 * and watches the inner EditText, showing the count as length/limit. When text goes over the
 * limit, it cuts the text back, moves the caret to the end and shows a toast. Limit, hint, height,
 * message and text size come from XML attributes when given; otherwise the limit defaults to 300.
 */
package com.common.base.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.base.R;
import com.common.base.init.AppSessionStore;
import com.galbetra.android.lib.util.DensityUtils;
import com.galbetra.android.lib.util.KeyboardUtils;
import com.galbetra.android.lib.util.LogUtils;
import com.galbetra.android.lib.util.ToastUtils;

public class EditTextWithLimit extends FrameLayout {
    /**
     * Format string filled with the limit when no custom message is set. It is read at
     * construction, so AppSessionStore must be ready before the view is built.
     */
    private final String overLimitMessage = AppSessionStore.getInstance().
        getStringById(R.string.input_content_dont_over_number_limit);
    private int limit;
    private TextView countView;
    private EditText editText;
    private OnChangeListener listener;
    private String message;

    public EditTextWithLimit(@NonNull Context context) {
        this(context, null);
    }

    public EditTextWithLimit(@NonNull Context context,
                             @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditTextWithLimit(@NonNull Context context,
                             @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        View parent =
                LayoutInflater.from(context).inflate(
                        R.layout.common_edittext_with_limit, this);
        editText = (EditText) parent.findViewById(R.id.et_limit);
        countView = (TextView) parent.findViewById(R.id.tv_hint);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                LogUtils.logInfo("" + s.length());
            }

            @Override
            public void afterTextChanged(Editable s) {
                countView.setText(editText.getText().length() + "/" + limit);
                if (s.length() > limit) {
                    // setText re-enters this watcher at once. With limit 300 and 305 characters,
                    // the nested pass sees 300, sets the count to 300/300 and calls the listener.
                    // This pass then shows the toast and calls the listener again.
                    editText.setText(s.toString().substring(0, limit));
                    editText.setSelection(limit);
                    // A message from setMessage or the message attribute replaces the formatted
                    // default.
                    String info = message == null ?
                            String.format(overLimitMessage, limit) : message;
                    ToastUtils.showNonNullToast(context, info);
                }
                if (listener != null)
                    listener.onChange();
            }
        });
        // 30 dp is subtracted from the given minimum and maximum heights before they are applied
        // to the inner EditText.
        int height = DensityUtils.dp2px(context, 30);
        if (attrs != null) {
            TypedArray typedArray = context
                    .obtainStyledAttributes(attrs, R.styleable.EditTextWithLimit);
            int defaultLimit = typedArray.getInteger(
                    R.styleable.EditTextWithLimit_limit, 300);
            setLimit(defaultLimit);
            String hint =
                    typedArray.getString(R.styleable.EditTextWithLimit_text_hint);
            setHint(hint);
            int maxHeight = typedArray.getDimensionPixelSize(
                    R.styleable.EditTextWithLimit_max_height, 0);
            setMaxHeight(maxHeight);
            String message =
                    typedArray.getString(R.styleable.EditTextWithLimit_message);
            setMessage(message);
            // The size is read in pixels, with 14sp converted as the default, and applied as
            // pixels so it is not scaled a second time.
            int textSize = typedArray.getDimensionPixelSize(
                    R.styleable.EditTextWithLimit_text_size,
                    DensityUtils.sp2px(context, 14));
            setTextSize(textSize);
            // Must come after the last read from the attributes.
            typedArray.recycle();
            // getMinimumHeight returns this frame's own minHeight, and only the part above 30 dp
            // goes to the EditText: a minimum of 100 dp leaves 70 dp.
            int minHeight = getMinimumHeight();
            if (minHeight > height) {
                editText.setMinimumHeight(minHeight - height);
            }
        } else {
            setLimit(300);
            int minHeight = getMinimumHeight();
            if (minHeight > height) {
                editText.setMinimumHeight(minHeight - height);
            }
        }
    }

    /**
     * Private, so the limit is fixed by the XML attribute or the 300 default. It refreshes the
     * count right away.
     */
    private void setLimit(int limit) {
        this.limit = limit;
        countView.setText(editText.getText().length() + "/" + this.limit);
    }

    public Editable getText() {
        return editText.getText();
    }

    public void showKeyboard() {
        KeyboardUtils.showSoftInput(editText, getContext());
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public void setListener(OnChangeListener listener) {
        this.listener = listener;
    }

    /**
     * A max of 30 dp or less changes nothing. Otherwise the EditText gets a fixed height of max
     * minus 30 dp: 300 px minus 90 px at 3x density gives 210 px.
     */
    public void setMaxHeight(int maxHeight) {
        int height = DensityUtils.dp2px(getContext(), 30);
        if (maxHeight > height) {
            editText.setHeight(maxHeight - height);
        }
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTextSize(float size) {
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public interface OnChangeListener {
        void onChange();
    }
}
