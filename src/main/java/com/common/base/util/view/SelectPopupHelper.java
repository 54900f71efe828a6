/*
 * Shows a selectable list in a SmartPopupWindow anchored to a view, reports the chosen string
 * through a callback and, when the anchor is a TextView, writes the choice back into it. The three
 * full show methods share one flow: reuse or inflate the popup views for this anchor, fill a
 * SelectableTextAdapter with the list and the anchor's current text as the selection, build a
 * fresh window, enable in-screen layout by reflection, show it, and wire item and title clicks to
 * dismiss it. Inflated views are kept per anchor in a static map and dropped when the anchor
 * detaches from its window. The short public methods only fix the gravity and width arguments.
 */
package com.common.base.util.view;

import callback.Callback;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.common.base.R;
import com.common.base.view.adapter.SelectableTextAdapter;
import com.galbetra.android.lib.util.ScreenUtils;
import com.galbetra.android.lib.util.DensityUtils;
import com.gavin.com.smartpopupwindow.SmartPopupWindow;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectPopupHelper {

    /**
     * Keyed by anchor view. Each entry holds inflated views, so an anchor and its popup views stay
     * reachable from here until the anchor detaches.
     */
    private static final HashMap<View, PopupViews> viewCache = new HashMap<>();

    /**
     * Passes gravity 0 and widthPercent 1.0, so on first inflation the list spans the full screen
     * width.
     */
    public static void showGroupPopupFullWidth(final Context context, final String title, final List<String> itemList, final View anchor, final Callback<String> callback) {
        showGroupPopup(context, title, itemList, anchor, callback, 0, 1.0f);
    }

    /**
     * A widthPercent of 0 takes the margin branch: 10 dp on each side instead of a fixed width.
     */
    public static void showGroupPopupSimple(final Context context, final String title, final List<String> itemList, final View anchor, final Callback<String> callback) {
        showGroupPopup(context, title, itemList, anchor, callback, 3, 0);
    }

    /**
     * Routes to showGroupPopupCompact rather than showGroupPopup, so the anchor's text stays the
     * selection even when it equals the title.
     */
    public static void showGroupPopupWidth(final Context context, final String title, final List<String> itemList, final View anchor, float widthPercent, final Callback<String> callback) {
        showGroupPopupCompact(context, title, itemList, anchor, callback, 3, widthPercent);
    }

    // gravity 方向
    // widthPercent 宽度百分比
    public static void showGroupPopup(final Context context, final String title, List<String> itemList, final View anchor, final Callback<String> callback,final int gravity, float widthPercent) {
        // Width or margins are applied only when the views are first inflated for an anchor, so a
        // later call for the same anchor with a different widthPercent keeps the first sizing.
        final View popupView;
        final ListView listView;
        final TextView titleView;
        // A cached entry skips inflation; the title, adapter, window and listeners are all set
        // again below on every call.
        if (viewCache.get(anchor) != null) {
            popupView = viewCache.get(anchor).popupView;
            listView = viewCache.get(anchor).listView;
            titleView = viewCache.get(anchor).titleView;
        } else {
            popupView = LayoutInflater.from(context).inflate(R.layout.select_group_list, null);
            final LinearLayout linearLayout = popupView.findViewById(R.id.ll_real_parent);
            final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
            if (widthPercent>0){
                layoutParams.width = (int) (ScreenUtils.getScreenWidth(context) * widthPercent);
                linearLayout.setLayoutParams(layoutParams);
            }else {
                layoutParams.leftMargin = DensityUtils.dip2px(context,10);
                layoutParams.rightMargin = DensityUtils.dip2px(context,10);
                linearLayout.setLayoutParams(layoutParams);
            }
            listView = popupView.findViewById(R.id.lvGroup);
            titleView = popupView.findViewById(R.id.tv_title);
            // Registering here also installs the detach listener that evicts this entry.
            cacheViews(anchor, new PopupViews(popupView, listView, titleView));
        }
        titleView.setText(title);

        if (itemList == null) {
            itemList = new ArrayList<>();
        }

        String textString = "";
        if (anchor instanceof TextView) {
            textString = ((TextView) anchor).getText().toString();
        }
        // If the anchor still shows the title, nothing has been picked yet, so 全部 is passed as the
        // selection. For example, anchor text Type with title Type selects 全部, while anchor text A
        // selects A.
        String selectItem = TextUtils.equals(textString,title)?"全部":textString;
        listView.setAdapter(new SelectableTextAdapter(context, itemList, selectItem));

        // Casts the context to Activity, so a non-Activity context throws ClassCastException here.
        // A new window is built on each call around the possibly reused popupView.
        final SmartPopupWindow smartPopupWindow = SmartPopupWindow.Builder.
                build((Activity) context, popupView).
                setAlpha(0.8f).
                createPopupWindow();
        final SmartPopupWindow popup = smartPopupWindow;
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        // 通过反射开启 PopupWindow 的 mLayoutInScreen
        try {
            // Has the same effect as PopupWindow.setLayoutInScreenEnabled(true). If the field is
            // not found or cannot be accessed, the stack trace is printed and the popup is still
            // shown without the flag.
            Field field = PopupWindow.class.getDeclaredField("mLayoutInScreen");
            field.setAccessible(true);
            field.set(popup, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // The 3 and the trailing true are passed to SmartPopupWindow unchanged in all three show
        // methods; only gravity varies by caller.
        popup.showAtAnchorView(anchor,3,gravity,0,0,true);

        // Effectively-final copy so the anonymous listener can capture the list, since itemList
        // may have been reassigned above.
        final List<String> itemList1 = itemList;
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The callback runs before the anchor text is updated and the window is dismissed.
                // Picking 全部 writes the title back into the anchor instead of 全部, which is what
                // the title check before the adapter relies on next time.
                String selectItem = itemList1.get(position);
                callback.call(selectItem);
                if (anchor instanceof TextView){
                    if (TextUtils.equals("全部",selectItem)) {
                        ((TextView) anchor).setText(title);
                    }else {
                        ((TextView) anchor).setText(itemList1.get(position));
                    }
                }
                popup.dismiss();
            }
        });
        // A title tap only dismisses the window; nothing is reported to the callback.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smartPopupWindow.dismiss();
            }
        });
    }

    public static void showGroupPopupNoArrow(final Context context, final String title, List<String> itemList, final View anchor, final Callback<String> callback) {
        showGroupPopupCompact(context, title, itemList, anchor, callback, 3, 0);
    }

    public static void showArrowPopupDefault(final Context context, final String title, List<String> itemList, final View anchor, final Callback<String> callback) {
        showArrowPopup(context, title, itemList, anchor, callback, 3, 0);
    }

    /**
     * The header shows the anchor's current text rather than the title argument, with the
     * common_img_inverted_triangle drawable at its end.
     */
    public static void showArrowPopup(final Context context, final String title, List<String> itemList, final View anchor, final Callback<String> callback,final int gravity, float widthPercent) {
        final View popupView;
        final ListView listView;
        final TextView titleView;
        if (viewCache.get(anchor) != null) {
            popupView = viewCache.get(anchor).popupView;
            listView = viewCache.get(anchor).listView;
            titleView = viewCache.get(anchor).titleView;
        } else {
            popupView = LayoutInflater.from(context).inflate(R.layout.select_group_list, null);
            final LinearLayout linearLayout = popupView.findViewById(R.id.ll_real_parent);
            final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
            if (widthPercent>0){
                layoutParams.width = (int) (ScreenUtils.getScreenWidth(context) * widthPercent);
                linearLayout.setLayoutParams(layoutParams);
            }else {
                layoutParams.leftMargin = DensityUtils.dip2px(context,10);
                layoutParams.rightMargin = DensityUtils.dip2px(context,10);
                linearLayout.setLayoutParams(layoutParams);
            }
            listView = popupView.findViewById(R.id.lvGroup);
            titleView = popupView.findViewById(R.id.tv_title);
            cacheViews(anchor, new PopupViews(popupView, listView, titleView));
        }
        Drawable drawable = context.getResources().getDrawable(R.drawable.common_img_inverted_triangle);

        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to its intrinsic size.
        drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());

        titleView.setCompoundDrawables(null,null,drawable,null);

        if (itemList == null) {
            itemList = new ArrayList<>();
        }

        // The anchor text serves as both the header and the selected item; an anchor that is not a
        // TextView gives an empty header and an empty selection string.
        String selectItem = "";
        if (anchor instanceof TextView) {
            selectItem = ((TextView) anchor).getText().toString();
        }
        titleView.setText(selectItem);
        listView.setAdapter(new SelectableTextAdapter(context, itemList, selectItem));

        final SmartPopupWindow smartPopupWindow = SmartPopupWindow.Builder.
                build((Activity) context, popupView).
                setAlpha(0.8f).
                createPopupWindow();
        smartPopupWindow.setFocusable(true);
        smartPopupWindow.setOutsideTouchable(true);
        // 通过反射开启 PopupWindow 的 mLayoutInScreen
        try {
            Field field = PopupWindow.class.getDeclaredField("mLayoutInScreen");
            field.setAccessible(true);
            field.set(smartPopupWindow, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        smartPopupWindow.showAtAnchorView(anchor,3,gravity,0,0,true);

        final List<String> itemList1 = itemList;
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Writes the chosen item into the anchor as it is, with no 全部 mapping, unlike the
                // group variants.
                String selectItem = itemList1.get(position);
                callback.call(selectItem);
                if (anchor instanceof TextView){
                    ((TextView) anchor).setText(itemList1.get(position));
                }
                smartPopupWindow.dismiss();
            }
        });
        // dismissWindow ignores the view argument and only forwards to dismiss.
        titleView.setOnClickListener(view -> dismissWindow(smartPopupWindow, view));
    }

    private static void dismissWindow(SmartPopupWindow smartPopupWindow, View view) {
        smartPopupWindow.dismiss();
    }

    /**
     * The listener removes both the cache entry and itself on detach, so an anchor that is
     * attached again inflates fresh views and registers a new listener on its next popup.
     */
    private static void cacheViews(final View anchor, PopupViews views) {
        viewCache.put(anchor, views);
        anchor.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                viewCache.remove(v);
                v.removeOnAttachStateChangeListener(this);
            }
        });
    }

    /**
     * Same flow as showGroupPopup, except that the selection is the anchor's raw text, so an
     * anchor still showing the title passes the title as the selection rather than 全部.
     */
    public static void showGroupPopupCompact(final Context context, final String title, List<String> itemList, final View anchor, final Callback<String> callback,final int gravity, float widthPercent) {
        final View popupView;
        final ListView listView;
        final TextView titleView;
        if (viewCache.get(anchor) != null) {
            popupView = viewCache.get(anchor).popupView;
            listView = viewCache.get(anchor).listView;
            titleView = viewCache.get(anchor).titleView;
        } else {
            popupView = LayoutInflater.from(context).inflate(R.layout.select_group_list, null);
            final LinearLayout linearLayout = popupView.findViewById(R.id.ll_real_parent);
            final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
            if (widthPercent>0){
                layoutParams.width = (int) (ScreenUtils.getScreenWidth(context) * widthPercent);
                linearLayout.setLayoutParams(layoutParams);
            }else {
                layoutParams.leftMargin = DensityUtils.dip2px(context,10);
                layoutParams.rightMargin = DensityUtils.dip2px(context,10);
                linearLayout.setLayoutParams(layoutParams);
            }
            listView = popupView.findViewById(R.id.lvGroup);
            titleView = popupView.findViewById(R.id.tv_title);
            cacheViews(anchor, new PopupViews(popupView, listView, titleView));
        }
        titleView.setText(title);

        if (itemList == null) {
            itemList = new ArrayList<>();
        }

        String selectItem = "";
        if (anchor instanceof TextView) {
            selectItem = ((TextView) anchor).getText().toString();
        }
        listView.setAdapter(new SelectableTextAdapter(context, itemList, selectItem));

        final SmartPopupWindow smartPopupWindow = SmartPopupWindow.Builder.
                build((Activity) context, popupView).
                setAlpha(0.8f).
                createPopupWindow();
        final SmartPopupWindow popup = smartPopupWindow;
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        // 通过反射开启 PopupWindow 的 mLayoutInScreen
        try {
            Field field = PopupWindow.class.getDeclaredField("mLayoutInScreen");
            field.setAccessible(true);
            field.set(popup, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        popup.showAtAnchorView(anchor,3,gravity,0,0,true);

        // Final copy captured by the item listener, since itemList may have been replaced by an
        // empty list above.
        final List<String> itemList1 = itemList;
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String selectItem = itemList1.get(position);
                callback.call(selectItem);
                if (anchor instanceof TextView){
                    // Choosing 全部 puts the title back on the anchor, so the next popup sees the
                    // title as the anchor text.
                    if (TextUtils.equals("全部",selectItem)) {
                        ((TextView) anchor).setText(title);
                    }else {
                        ((TextView) anchor).setText(itemList1.get(position));
                    }
                }
                popup.dismiss();
            }
        });
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
    }

    /**
     * Holds one anchor's inflated popup root, list and header, so all three can be restored from
     * the cache together.
     */
    private static class PopupViews {
        View popupView;
        ListView listView;
        TextView titleView;

        public PopupViews(View popupView, ListView listView, TextView titleView) {
            this.popupView = popupView;
            this.listView = listView;
            this.titleView = titleView;
        }
    }
}
