/*
 * Labelled input row configured from XML attributes: a title, a required flag, an optional select
 * icon and an enabled flag. The enabled flag also picks the row background. Supplying a select
 * drawable turns the field into a non-typing tap target that calls OnSelectClickListener.
 * Otherwise it is an ordinary field that callers read with getValue and limit with setMaxLength.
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
import androidx.core.content.res.ResourcesCompat;

import com.galdalix.expert.peoplecenter.R;
import com.galdalix.expert.peoplecenter.databinding.PeopleCenterWithTitleEdittextLayoutBinding;

/**
 * 个人中心编辑框
 */
public class WithTilteEditText extends FrameLayout {
    private PeopleCenterWithTitleEdittextLayoutBinding binding;
    private boolean required;
    private OnSelectClickListener listener;

    public WithTilteEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public WithTilteEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Missing attributes mean a null title, not required, no select drawable and enabled.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.people_center_withTitleEditText);
        String title = typedArray.getString(R.styleable.people_center_withTitleEditText_people_center_title);
        required = typedArray.getBoolean(R.styleable.people_center_withTitleEditText_people_center_required, false);
        Drawable selectDrawable = typedArray.getDrawable(R.styleable.people_center_withTitleEditText_people_center_select);
        boolean enabled = typedArray.getBoolean(R.styleable.people_center_withTitleEditText_people_center_enable, true);
        // Values are read into locals first, so the TypedArray can be recycled before inflation.
        typedArray.recycle();
        binding = PeopleCenterWithTitleEdittextLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.tvTitle.setText(title);
        // Disabled rows hide the select icon and use the grey top-rounded background; enabled rows
        // use the input background.
        if (!enabled) {
            //不能进行编辑
            binding.etContent.setEnabled(false);
            binding.ivSelect.setVisibility(GONE);
            binding.rlyContent.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.common_bg_8dp_top_radius_d6dee5, null));
        } else {
            binding.etContent.setEnabled(true);
            binding.ivSelect.setVisibility(VISIBLE);
            binding.rlyContent.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.people_center_input_edittext_bg, null));
        }
        // Select mode: a fixed hint, no focus, TYPE_NULL so no keyboard appears, and taps go to
        // onSelectClick.
        if (selectDrawable != null) {
            binding.etContent.setHint("请选择");
            binding.etContent.setFocusable(false);
            binding.etContent.setFocusableInTouchMode(false);
            binding.etContent.setInputType(InputType.TYPE_NULL);
            binding.ivSelect.setImageDrawable(selectDrawable);
            binding.etContent.setOnClickListener(this::onSelectClick);
        }

        // When required is true, whatever text the layout gives tvRequired is kept.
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
     * False for hidden rows, so required checks skip them.
     */
    public boolean isRequiredVisible() {
        return required && getVisibility() == VISIBLE;
    }

    /**
     * Replaces every existing filter with a single length cap. isPassword also overrides the input
     * type, even for a select-mode row.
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
     * Unlike the attribute path, this writes "*" explicitly when required.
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
