package com.bigkoo.pickerviews.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for PickerView's BasePickerView (the library is not on Maven Central): a panel at the
 * bottom of the activity's content (or of a given frame) over a dimmed backdrop; a tap on the
 * backdrop closes it when cancelable. Subclasses inflate their content into contentContainer.
 */
public class BasePickerView {

    protected final Context context;
    protected ViewGroup decorView;
    protected ViewGroup rootView;
    protected ViewGroup contentContainer;
    protected int bgColor_default = 0xFFFFFFFF;
    /** Default colours of the top bar: its buttons' text, its title, its background. */
    protected int textColorButton = 0xFF057DFF;
    protected int textColorTitle = 0xFF000000;
    protected int bgColorTitleView = 0xFFF5F5F5;
    private boolean cancelable = true;
    private boolean embedded;

    public BasePickerView(Context context) {
        this.context = context;
    }

    /** The panel goes over the activity's content when shown. */
    protected void initViews() {
        if (context instanceof Activity) {
            initViews((ViewGroup) ((Activity) context).findViewById(android.R.id.content));
        } else {
            initViews((ViewGroup) null);
        }
        embedded = false;
    }

    /** The panel goes into the given frame. */
    protected void initViews(ViewGroup parent) {
        decorView = parent;
        embedded = true;
        rootView = new FrameLayout(context);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        contentContainer = new FrameLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        rootView.addView(contentContainer, params);
        contentContainer.setClickable(true);
    }

    protected void init() {
    }

    protected void initEvents() {
        if (!embedded) {
            rootView.setBackgroundColor(0x60000000);
            rootView.setOnClickListener(v -> {
                if (cancelable) {
                    dismiss();
                }
            });
        }
    }

    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    public void setKeyBackCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void show() {
        if (!isShowing() && decorView != null) {
            decorView.addView(rootView);
        }
    }

    public void dismiss() {
        if (isShowing()) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    public boolean isShowing() {
        return rootView != null && rootView.getParent() != null;
    }
}
