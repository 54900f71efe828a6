/*
 * Wraps a single-column options picker for choosing a street from a list of AddressStreet items.
 * The constructor copies each street's name into streetNames, applies the title and builds the
 * picker straight away, so show must be called afterwards to display it. When the user confirms a
 * choice, the selected index is mapped back to the street at the same position and passed to the
 * listener.
 */
package com.lorvario.shanzhixingyu.peoplecenter.personalCenter.util;

import android.content.Context;

import com.common.base.init.AppSessionStore;
import com.common.base.model.peopleCenter.AddressStreet;
import com.galdalix.expert.peoplecenter.R;

import java.util.ArrayList;

public class AddressPicker {

    private final Context context;
    private com.bigkoo.pickerviews.OptionsPickerView pickerView;//弹出的Picker
    private final AddressSelectListener listener;
    private final ArrayList streetNames = new ArrayList();
    private ArrayList<AddressStreet> streets = new ArrayList<>();
    /**
     * This is the default title, read from the app context; it is replaced only when the
     * constructor gets a non-null title.
     */
    private String title = AppSessionStore.getInstance().getContext().getString(R.string.people_center_select_street);

    public AddressPicker(Context context, ArrayList<AddressStreet> streets, AddressSelectListener listener) {
        this(context, streets, listener, null);
    }

    /**
     * @param title     可选，默认选择街道
     */
    public AddressPicker(Context context, ArrayList<AddressStreet> streets, AddressSelectListener listener, String title) {
        this.context = context;
        this.listener = listener;
        this.streets = streets;
        fillNames(streets, streetNames);
        if (title != null) {
            this.title = title;
        }
        showPicker();
    }


    /**
     * Rebuilds names in the same order as streets, so a picker index equals a list index. Returns
     * without change if either list is null.
     */
    private void fillNames(ArrayList<AddressStreet> streets, ArrayList names) {
        if (names == null || streets == null) {
            return;
        }
        names.clear();
        for (AddressStreet street : streets) {
            names.add(street.getName());
        }
    }

    private void showPicker() {
        pickerView = new com.bigkoo.pickerviews.OptionsPickerView.Builder(context, new com.bigkoo.pickerviews.OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int index1, int index2, int index3) {
                new AddressStreet();
                AddressStreet street = null;
                // Guards against an out-of-range index. For example, index1 of 3 with only two
                // streets passes null to the listener.
                if (streets != null && streets.size() > index1) {
                    street = streets.get(index1);
                }
                if (listener != null) {
                    listener.onSelected(street);
                }
            }
        })
                .build();

        // Only the first column gets data; the second and third columns are null.
        pickerView.setPicker(streetNames, null, null, true);
        pickerView.setTitle(title);
        pickerView.setCyclic(false, false, false);
        pickerView.setSelectOptions(0, 0, 0);

    }

    /**
     * Relies on the picker built in the constructor; position is an index into streetNames.
     */
    public void setCurrentItem(int position) {
        pickerView.setFirstItems(streetNames, position);
    }

    public void show() {
        pickerView.show();
    }

    public interface AddressSelectListener {
        void onSelected(AddressStreet street);
        void onCancel();
    }
}
