package com.bigkoo.pickerviews.listener;

/**
 * Stand-in (PickerView): a wheel came to rest on an item.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
