/*
 * Construction runs the base view setup, then inflates either the default layout, whose submit
 * calls returnData and then dismiss, or the custom layout handed to the CustomListener. It then
 * wraps contentContainer in WheelOptions and applies the builder's text size, colour, cyclic flags
 * and title. The builder's starting positions are kept in selectOptions and reach the wheels only
 * when setPicker fills them or setSelectOptions is called, so positions given before the items
 * exist are not lost.
 */
package com.bigkoo.pickerviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.pickerviews.listener.CustomListener;
import com.bigkoo.pickerviews.view.BasePickerView;
import com.bigkoo.pickerviews.view.WheelOptions;

import java.util.List;

/**
 * Stand-in for PickerView's OptionsPickerView (the library is not on Maven Central): up to three
 * wheels of options, with a title, cancel and submit (layout pickerview_options, or a custom
 * layout holding the wheels options1..options3, used as the library does only together with its
 * CustomListener). Submit (or returnData) hands the wheels'
 * positions to the OnOptionsSelectListener.
 */
public class OptionsPickerView extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int layoutRes;
        private CustomListener customListener;
        private String title;
        private int contentTextSize;
        private int textColorCenter;
        private boolean dialog;
        private boolean cyclic1, cyclic2, cyclic3;
        private int option1, option2, option3;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentTextSize(int size) {
            this.contentTextSize = size;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            this.textColorCenter = color;
            return this;
        }

        public Builder isDialog(boolean dialog) {
            this.dialog = dialog;
            return this;
        }

        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            this.cyclic1 = cyclic1;
            this.cyclic2 = cyclic2;
            this.cyclic3 = cyclic3;
            return this;
        }

        public Builder setSelectOptions(int option1, int option2, int option3) {
            this.option1 = option1;
            this.option2 = option2;
            this.option3 = option3;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this, null);
        }

        /** The picker goes into the frame instead of over the activity. */
        public OptionsPickerView buildInto(FrameLayout frame) {
            return new OptionsPickerView(this, frame);
        }
    }

    private final OnOptionsSelectListener listener;
    private final WheelOptions wheelOptions;
    private final int[] selectOptions;
    private TextView titleView;

    private OptionsPickerView(Builder builder, FrameLayout frame) {
        super(builder.context);
        listener = builder.listener;
        if (frame != null) {
            initViews(frame);
        } else {
            initViews();
        }
        init();
        initEvents();
        if (builder.dialog && frame == null) {
            ((FrameLayout.LayoutParams) contentContainer.getLayoutParams()).gravity = android.view.Gravity.CENTER;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        if (builder.layoutRes == 0 || builder.customListener == null) {
            inflater.inflate(R.layout.pickerview_options, contentContainer);
            titleView = (TextView) findViewById(R.id.tvTitle);
            View submit = findViewById(R.id.btnSubmit);
            View cancel = findViewById(R.id.btnCancel);
            submit.setOnClickListener(v -> {
                returnData();
                dismiss();
            });
            cancel.setOnClickListener(v -> dismiss());
        } else {
            View custom = inflater.inflate(builder.layoutRes, contentContainer);
            if (builder.customListener != null) {
                builder.customListener.customLayout(custom);
            }
        }
        View picker = findViewById(R.id.optionspicker);
        if (picker != null) {
            picker.setBackgroundColor(bgColor_default);
        }
        wheelOptions = new WheelOptions(contentContainer);
        if (builder.contentTextSize > 0) {
            wheelOptions.setTextContentSize(builder.contentTextSize);
        }
        if (builder.textColorCenter != 0) {
            wheelOptions.setTextColorCenter(builder.textColorCenter);
        }
        wheelOptions.setCyclic(builder.cyclic1, builder.cyclic2, builder.cyclic3);
        selectOptions = new int[]{builder.option1, builder.option2, builder.option3};
        setTitle(builder.title);
    }

    public void setTitle(String title) {
        if (titleView != null && title != null) {
            titleView.setText(title);
        }
    }

    public void setItemsProviders(WheelOptions.SecondItemsProvider second, WheelOptions.ThirdItemsProvider third) {
        wheelOptions.setItemsProviders(second, third);
    }

    public void setPicker(List options1, List options2, List options3, boolean linkage) {
        wheelOptions.setPicker(options1, options2, options3, linkage);
        wheelOptions.setCurrentItems(selectOptions[0], selectOptions[1], selectOptions[2]);
    }

    public void setPicker(List options1, List options2, boolean linkage) {
        setPicker(options1, options2, null, linkage);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wheelOptions.setCyclic(cyclic1, cyclic2, cyclic3);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        selectOptions[0] = option1;
        selectOptions[1] = option2;
        selectOptions[2] = option3;
        wheelOptions.setCurrentItems(option1, option2, option3);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    /** Shows items in the first wheel at position. */
    public void setFirstItems(List items, int position) {
        wheelOptions.setItems(0, items, position);
    }

    public void setSecondItems(List items, int position) {
        wheelOptions.setItems(1, items, position);
    }

    public void setThirdItems(List items, int position) {
        wheelOptions.setItems(2, items, position);
    }

    /** Hands the wheels' positions to the listener. */
    public void returnData() {
        if (listener != null) {
            int[] items = wheelOptions.getCurrentItems();
            listener.onOptionsSelect(items[0], items[1], items[2]);
        }
    }
}
