/*
 * Wraps a picker from the pickerviews library and forwards the chosen Date to an optional
 * DateSelectListener. Each constructor creates the picker with a mode, passes it the select_time
 * string, false, a year span ending at the current year and starting 100 years earlier, and the
 * current date, then attaches one selection callback. The constructors differ only in the mode, an
 * optional FrameLayout and a year shift.
 */
package com.example.utils;

import android.content.Context;
import android.widget.FrameLayout;

import com.example.addresspicker.R;

import java.util.Calendar;
import java.util.Date;

public class DatePickerUtil {
    private com.bigkoo.pickerviews.c_2 picker;
    private DateSelectListener dateSelectListener;

    public interface DateSelectListener {
        void onDateSelected(Date date);
    }

    public DatePickerUtil(Context context) {
        picker = new com.bigkoo.pickerviews.c_2(context, com.bigkoo.pickerviews.c_2.b_2.YEAR_MONTH_DAY);
        picker.t(context.getString(R.string.select_time));
        picker.q(false);

        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        picker.r(currentYear - 100, currentYear);
        picker.s(new Date());

        picker.setOnTimeSelectListener(new com.bigkoo.pickerviews.c_2.a_2() {
            @Override
            public void a(Date date) {
                // The listener is read at selection time, so setOnSelectListener may be called
                // after construction; while none is set, a selection is dropped.
                if (dateSelectListener != null) {
                    dateSelectListener.onDateSelected(date);
                }
            }
        });
    }

    /**
     * Same setup as the first constructor, with the layout passed to the picker's constructor as a
     * third argument.
     */
    public DatePickerUtil(Context context,FrameLayout layout) {
        picker = new com.bigkoo.pickerviews.c_2(context, com.bigkoo.pickerviews.c_2.b_2.YEAR_MONTH_DAY,layout);
        picker.t(context.getString(R.string.select_time));
        picker.q(false);

        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        picker.r(currentYear - 100, currentYear);
        picker.s(new Date());

        picker.setOnTimeSelectListener(new com.bigkoo.pickerviews.c_2.a_2() {
            @Override
            public void a(Date date) {
                if (dateSelectListener != null) {
                    dateSelectListener.onDateSelected(date);
                }
            }
        });
    }

    /**
     * The caller chooses the mode instead of YEAR_MONTH_DAY.
     */
    public DatePickerUtil(Context context,com.bigkoo.pickerviews.c_2.b_2 type){
        picker = new com.bigkoo.pickerviews.c_2(context, type);
        picker.t(context.getString(R.string.select_time));
        picker.q(false);

        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        picker.r(currentYear - 100, currentYear);
        picker.s(new Date());

        picker.setOnTimeSelectListener(new com.bigkoo.pickerviews.c_2.a_2() {
            @Override
            public void a(Date date) {
                if (dateSelectListener != null) {
                    dateSelectListener.onDateSelected(date);
                }
            }
        });
    }

    public DatePickerUtil(Context context, com.bigkoo.pickerviews.c_2.b_2 type, int upOrDownDay){
        picker = new com.bigkoo.pickerviews.c_2(context, type);
        picker.t(context.getString(R.string.select_time));
        picker.q(false);

        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // upOrDownDay is added to the year before the span is built: with current year Y and
        // upOrDownDay 5 the span runs from Y - 95 to Y + 5, and a negative value moves it back.
        picker.r(currentYear+upOrDownDay - 100, currentYear+upOrDownDay);
        picker.s(new Date());

        picker.setOnTimeSelectListener(new com.bigkoo.pickerviews.c_2.a_2() {
            @Override
            public void a(Date date) {
                if (dateSelectListener != null) {
                    dateSelectListener.onDateSelected(date);
                }
            }
        });
    }

    /**
     * Passes the given date to the same member the constructors give new Date(), replacing that
     * initial value.
     */
    public void setDate(Date dia){
        picker.s(dia);
    }

    public void show() {
        picker.o();
    }

    public void setOnSelectListener(DateSelectListener listener) {
        this.dateSelectListener = listener;
    }
}
