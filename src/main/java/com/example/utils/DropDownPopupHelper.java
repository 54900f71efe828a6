/*
 * Shows string lists in a PopupWindow anchored under a TextView and writes the tapped row into
 * that TextView. showListPopup builds a fresh popup on every call and also reports the choice
 * through a callback. showDropDown and showAgeUnitPopup build one popup on first use and keep it
 * in the instance fields, along with its list view, adapter and rows. Because those two methods
 * share the fields, whichever runs first on an instance fixes the rows and size that both show
 * afterwards. Heights allow 31 dp per row.
 */
package com.example.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.common.base.view.adapter.SingleTextAdapter;
import com.galbetra.android.lib.util.DensityUtils;
import com.example.addresspicker.R;

import callback.Callback;

import java.util.ArrayList;
import java.util.List;

public class DropDownPopupHelper {
    /**
     * Rows of the cached popup; filled only while empty, so it keeps its first contents.
     */
    private List<String> items = new ArrayList<>();
    private PopupWindow popup;
    private ListView listView;
    private SingleTextAdapter adapter;

    /**
     * The locals shadow the fields, so this popup never touches the cached one; a null list is
     * shown as an empty one.
     */
    public void showListPopup(Context context, List<String> popuplist, final TextView showText, final Callback<String> callback) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupWindow = layoutInflater.inflate(R.layout.case_group_list, null);
        ListView listView = popupWindow.findViewById(R.id.lvGroup);
        final List<String> list = popuplist == null ? new ArrayList<>() : popuplist;
        SingleTextAdapter adapter = new SingleTextAdapter(context, list);
        listView.setAdapter(adapter);
        // At most five rows of height: 8 items give 31 × 5 − 1 = 154 dp and 3 items give 92 dp,
        // while the width is a fixed 150 dp.
        int showCount = list.size();
        if (showCount > 5) {
            showCount = 5;
        }
        int adjust = 1;
        int height = 31 * showCount - adjust;
        height = DensityUtils.dp2px(context, height);
        final PopupWindow popupWindow2 = new PopupWindow(popupWindow, DensityUtils.dp2px(context, 150), height);
        popupWindow2.setFocusable(true);
        popupWindow2.setOutsideTouchable(true);
        popupWindow2.setBackgroundDrawable(new BitmapDrawable());
        popupWindow2.showAsDropDown(showText, 0, 0);
        // Reads from the same list the adapter shows, so position i is the tapped row; the text is
        // set before the callback runs, and then the popup closes.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String add = list.get(i);
                showText.setText(list.get(i));
                callback.call(add);
                popupWindow2.dismiss();
            }
        });
    }

    /**
     * Reads from the items field rather than any list passed in, and dismisses the cached popup so
     * it can be shown again.
     */
    private void onItemPicked(final TextView showText, AdapterView<?> adapterView, View view, int i, long l) {
        showText.setText(items.get(i));
        popup.dismiss();
    }

    /**
     * The list argument is used only when the popup is first built; later calls reuse the cached
     * popup, which is returned to the caller.
     */
    public PopupWindow showDropDown(Context activity, final TextView showText, List<String> list) {
        if (popup == null) {
            // 创建PopupWindow实例带宽高
            LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupWindow = layoutInflater.inflate(R.layout.case_group_list, null);
            listView = popupWindow.findViewById(R.id.lvGroup);
            if (adapter == null) {
                if (items == null || items.size() == 0) {
                    items = new ArrayList<>();
                    items.addAll(list);
                }
                adapter = new SingleTextAdapter(activity, items);
            }
            listView.setAdapter(adapter);
            // No row cap here: 4 items give 124 dp. The width copies the anchor's width once, at
            // build time.
            int height = 31 * items.size();
            height = DensityUtils.dp2px(activity, height);
            popup = new PopupWindow(popupWindow, showText.getWidth(), height);
        }
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());

        popup.showAsDropDown(showText, 0, 0);

        // Set on every call so taps write into the TextView passed this time.
        listView.setOnItemClickListener((AdapterView<?> adapterView, View view, int i, long l) -> {
            this.onItemPicked(showText, adapterView, view, i, l);
        });
        return popup;
    }

    /**
     * 显示年龄单位选择列表，如：传进来，岁、月、天
     */
    public void showAgeUnitPopup(Context activity, final TextView showText, boolean isOld) {
        // Cached like showDropDown, so isOld matters only on the first build: one of two year
        // labels, then month and day, giving three rows that total 93 dp.
        if (popup == null) {
            // 创建PopupWindow实例带宽高
            LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupWindow = layoutInflater.inflate(R.layout.case_group_list, null);
            listView = popupWindow.findViewById(R.id.lvGroup);
            if (adapter == null) {
                if (items == null || items.size() == 0) {
                    items = new ArrayList<>();
                    if (isOld) {
                        String setting = activity.getString(R.string.case_age_unit_year_2);
                        items.add(setting);
                    } else {
                        String setting = activity.getString(R.string.case_age_unit_year_1);
                        items.add(setting);
                    }
                    items.add(activity.getString(R.string.case_age_unit_mouth));
                    items.add(activity.getString(R.string.case_age_unit_day));
                }
                adapter = new SingleTextAdapter(activity, items);
            }
            listView.setAdapter(adapter);
            int height = 31 * items.size();
            height = DensityUtils.dp2px(activity, height);
            popup = new PopupWindow(popupWindow, showText.getWidth(), height);
        }
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());

        popup.showAsDropDown(showText, 0, 0);

        // Replaced on every call so the latest showText receives the chosen unit.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                showText.setText(items.get(i));
                popup.dismiss();
            }
        });
    }
}
