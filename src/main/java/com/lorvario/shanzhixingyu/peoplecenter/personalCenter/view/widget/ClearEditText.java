/*
 * Text field with a clear button, inflated from a layout into this FrameLayout. The text watcher
 * shows the clear icon while the field has text and hides it when empty. Tapping the icon empties
 * the field, and that text change hides the icon again. A static helper builds a horizontal shake
 * animation for callers.
 */
package com.lorvario.shanzhixingyu.peoplecenter.personalCenter.view.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galdalix.expert.peoplecenter.R;

public class ClearEditText extends FrameLayout implements View.OnFocusChangeListener, TextWatcher, View.OnClickListener {
    private EditText editText;
    /**
     * Set by the focus listener attached to this container, not to the inner EditText.
     */
    private boolean hasFocus;
    private ImageView clearIcon;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // The layout must contain et_cleanable and iv_cleanable; both lookups feed every later
        // call.
        LayoutInflater.from(context).inflate(R.layout.people_center_cleanable_edittext_layout, this);
        editText = (EditText) findViewById(R.id.et_cleanable);
        clearIcon = (ImageView) findViewById(R.id.iv_cleanable);
        // Starts hidden, since the field starts without text.
        setClearIconVisible(false);
        this.setOnFocusChangeListener(this);
        editText.addTextChangedListener(this);
        clearIcon.setOnClickListener(this);
    }

    /**
     * Moves 0 to 10 px on X, shaped by a sine of counts cycles over 1000 ms. The offset therefore
     * swings between -10 and 10 px; with 5 cycles each lasts 200 ms.
     */
    public static Animation createShakeAnimation(int counts) {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    public void shake() {
        setAnimation(createShakeAnimation(5));
    }

    /**
     * Returns null only if the layout lacked the EditText id.
     */
    public Editable getTextContent() {
        if (editText != null)
            return editText.getText();
        return null;
    }

    public EditText getmEditText() {
        return editText;
    }

    @Override
    public void onClick(View view) {
        // Clearing fires onTextChanged, which hides the icon.
        if (editText != null)
            editText.setText("");
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        this.hasFocus = hasFocus;

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // The length check below always sets the final state, so the icon ends up visible exactly
        // when the text is non-empty.
        if (hasFocus)
            setClearIconVisible(false);

        if (editText.getText() != null && editText.getText().length() > 0) {
            setClearIconVisible(true);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 设置清除图标的显示与隐藏
     */
    protected void setClearIconVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        clearIcon.setVisibility(visibility);
    }

    public void setEditText(CharSequence text) {
        if (editText != null) {
            editText.setText(text);
        }
    }

    public void setEditTextHint(CharSequence text) {
        if (editText != null) {
            editText.setHint(text);
        }
    }


    @Override
    public void afterTextChanged(Editable editable) {
    }
}
