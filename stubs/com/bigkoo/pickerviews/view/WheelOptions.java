package com.bigkoo.pickerviews.view;

import android.view.View;

import com.bigkoo.pickerviews.R;
import com.bigkoo.pickerviews.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerviews.lib.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in (PickerView): the up to three wheels (ids options1..options3) of an options picker.
 * The second and third lists come from the providers when set (asked again when the wheel before
 * them moves and the wheels are linked), else from the lists given.
 */
public class WheelOptions {

    /** The second wheel's items for the first wheel's position. */
    public interface SecondItemsProvider {
        ArrayList secondItems(int option1);
    }

    /** The third wheel's items for the second wheel's position. */
    public interface ThirdItemsProvider {
        ArrayList thirdItems(int option2);
    }

    private final WheelView[] wheels = new WheelView[3];
    private SecondItemsProvider secondProvider;
    private ThirdItemsProvider thirdProvider;
    private boolean linkage;

    public WheelOptions(View view) {
        wheels[0] = view.findViewById(R.id.options1);
        wheels[1] = view.findViewById(R.id.options2);
        wheels[2] = view.findViewById(R.id.options3);
        for (int i = 0; i < 2; i++) {
            final int column = i;
            if (wheels[i] != null) {
                wheels[i].setOnItemSelectedListener(index -> onMoved(column, index));
            }
        }
    }

    public void setItemsProviders(SecondItemsProvider second, ThirdItemsProvider third) {
        secondProvider = second;
        thirdProvider = third;
    }

    /**
     * Here options2 and options3 are flat lists shown as given. In the library they are nested
     * lists chosen by the earlier wheels' positions, so linked lists here need the providers.
     */
    public void setPicker(List options1, List options2, List options3, boolean linkage) {
        this.linkage = linkage;
        setItems(0, options1, 0);
        setItems(1, secondProvider != null ? secondProvider.secondItems(0) : options2, 0);
        setItems(2, thirdProvider != null ? thirdProvider.thirdItems(0) : options3, 0);
    }

    private void onMoved(int column, int index) {
        if (!linkage) {
            return;
        }
        if (column == 0 && secondProvider != null) {
            setItems(1, secondProvider.secondItems(index), 0);
            if (thirdProvider != null) {
                setItems(2, thirdProvider.thirdItems(0), 0);
            }
        } else if (column == 1 && thirdProvider != null) {
            setItems(2, thirdProvider.thirdItems(index), 0);
        }
    }

    /** Shows items in the wheel of the column (0..2) at position; a wheel without items is hidden. */
    public void setItems(int column, List items, int position) {
        WheelView wheel = wheels[column];
        if (wheel == null) {
            return;
        }
        wheel.setAdapter(new ArrayWheelAdapter(items == null ? new ArrayList() : new ArrayList(items)));
        wheel.setCurrentItem(position);
        wheel.setVisibility(items == null || items.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void setCurrentItems(int option1, int option2, int option3) {
        int[] options = {option1, option2, option3};
        for (int i = 0; i < 3; i++) {
            if (wheels[i] != null) {
                if (i > 0 && linkage) {
                    onMoved(i - 1, options[i - 1]);
                }
                wheels[i].setCurrentItem(options[i]);
            }
        }
    }

    public int[] getCurrentItems() {
        int[] items = new int[3];
        for (int i = 0; i < 3; i++) {
            items[i] = wheels[i] == null ? 0 : wheels[i].getCurrentItem();
        }
        return items;
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        boolean[] cyclic = {cyclic1, cyclic2, cyclic3};
        for (int i = 0; i < 3; i++) {
            if (wheels[i] != null) {
                wheels[i].setCyclic(cyclic[i]);
            }
        }
    }

    public void setTextContentSize(int size) {
        for (WheelView wheel : wheels) {
            if (wheel != null) {
                wheel.setTextSize(size);
            }
        }
    }

    public void setTextColorCenter(int color) {
        for (WheelView wheel : wheels) {
            if (wheel != null) {
                wheel.setTextColorCenter(color);
            }
        }
    }
}
