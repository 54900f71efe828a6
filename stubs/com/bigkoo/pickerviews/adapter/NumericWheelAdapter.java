/*
 * Maps wheel positions to consecutive integers; an inverted range gives no items.
 */
package com.bigkoo.pickerviews.adapter;

/**
 * Stand-in (PickerView): a wheel over the whole numbers from minValue to maxValue.
 */
public class NumericWheelAdapter implements WheelAdapter<Integer> {
    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        return Math.max(0, maxValue - minValue + 1);
    }

    @Override
    public Integer getItem(int index) {
        return index >= 0 && index < getItemsCount() ? minValue + index : null;
    }

    @Override
    public int indexOf(Integer item) {
        return item == null || item < minValue || item > maxValue ? -1 : item - minValue;
    }
}
