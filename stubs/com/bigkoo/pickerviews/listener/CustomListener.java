package com.bigkoo.pickerviews.listener;

import android.view.View;

/**
 * Stand-in (PickerView): called with the picker's custom layout once it is inflated.
 */
public interface CustomListener {
    void customLayout(View v);
}
