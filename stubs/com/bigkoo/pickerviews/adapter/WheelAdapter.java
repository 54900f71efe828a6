package com.bigkoo.pickerviews.adapter;

/**
 * Stand-in (PickerView): the items one wheel shows.
 */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T item);
}
