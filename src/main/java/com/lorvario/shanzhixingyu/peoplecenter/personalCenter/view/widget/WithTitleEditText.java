/*
 * Labelled input row built from the people_center_withTitleEditText attributes: title, required
 * marker, optional select icon and an enabled flag. A select drawable makes the field a non-typing
 * tap target that forwards clicks to OnSelectClickListener. Otherwise callers type into it, read
 * it with getValue and cap it with setMaxLength. The row background is left to the layout.
 */
package com.lorvario.shanzhixingyu.peoplecenter.personalCenter.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdalix.expert.peoplecenter.R;
import com.galdalix.expert.peoplecenter.databinding.PeopleCenterWithTitleAndEdittextLayoutBinding;

public class WithTitleEditText extends FrameLayout {
    private PeopleCenterWithTitleAndEdittextLayoutBinding binding;
    private boolean required;
    private OnSelectClickListener listener;

    public WithTitleEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context,attrs);
    }

    public WithTitleEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context,attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Missing attributes default to a null title, not required, no select drawable and
        // enabled.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.people_center_withTitleEditText);
        String title = typedArray.getString(R.styleable.people_center_withTitleEditText_people_center_title);
        required = typedArray.getBoolean(R.styleable.people_center_withTitleEditText_people_center_required, false);
        Drawable selectDrawable = typedArray.getDrawable(R.styleable.people_center_withTitleEditText_people_center_select);
        boolean enabled = typedArray.getBoolean(R.styleable.people_center_withTitleEditText_people_center_enable, true);
        // Values are copied into locals before recycling, and the binding is inflated afterwards.
        typedArray.recycle();
        binding = PeopleCenterWithTitleAndEdittextLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.tvTitle.setText(title);
        // Disabling also hides the select icon; the background stays as the layout defines it.
        if (!enabled) {
            //不能进行编辑
            binding.etContent.setEnabled(false);
            binding.ivSelect.setVisibility(GONE);
        }else{
            binding.etContent.setEnabled(true);
            binding.ivSelect.setVisibility(VISIBLE);
        }
        // Select mode: a fixed hint, no focus in touch mode and TYPE_NULL, so taps reach
        // onSelectClick instead of opening a keyboard.
        if (selectDrawable != null) {
            binding.etContent.setHint("请选择");
            binding.etContent.setFocusable(false);
            binding.etContent.setFocusableInTouchMode(false);
            binding.etContent.setInputType(InputType.TYPE_NULL);
            binding.ivSelect.setImageDrawable(selectDrawable);
            binding.etContent.setOnClickListener(this::onSelectClick);
        }

        // When required is true, tvRequired keeps the text from the layout.
        if (!required) {
            binding.tvRequired.setText("");
        }
    }

    private void onSelectClick(View view) {
        if (listener != null) {
            listener.onSelect();
        }
    }

    /**
     * Hidden rows count as not required.
     */
    public boolean isRequiredVisible() {
        return required && getVisibility() == VISIBLE;
    }

    /**
     * The single LengthFilter replaces any earlier filters. isPassword also changes the input
     * type, including in select mode.
     */
    public void setMaxLength(int length, boolean isPassword) {
        InputFilter[] filters = {new InputFilter.LengthFilter(length)};
        binding.etContent.setFilters(filters);
        if (isPassword) {
            binding.etContent.setInputType(4098);
        }
    }

    public String getTitle() {
        return binding.tvTitle.getText().toString();
    }

    public String getValue() {
        return binding.etContent.getText().toString();
    }


    @Override
    public void setEnabled(boolean enabled) {
        binding.etContent.setEnabled(enabled);
    }

    public void setOnSelectClickListener(OnSelectClickListener listener) {
        this.listener = listener;
    }

    /**
     * Writes "*" or "" explicitly, so it can restore a marker that the constructor cleared.
     */
    public void setRequired(boolean required) {
        this.required = required;
        binding.tvRequired.setText(required ? "*" : "");
    }

    public void setTitle(String title) {
        binding.tvTitle.setText(title);
    }

    public void setValue(String value) {
        binding.etContent.setText(value);
    }


    public interface OnSelectClickListener {
        void onSelect();
    }
}
