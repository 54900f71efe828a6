/*
 * A base dialog whose subclasses supply a layout id and may override the size ratio and gravity.
 * onCreate calls initWindow, which inflates the layout, sets it as content, and then sizes and
 * places the window from those hooks. The window is therefore configured once per creation, after
 * the layout is attached.
 */
package com.common.base.view.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.common.base.R;
import com.galbetra.android.lib.util.ScreenUtils;

public abstract class BaseDialog extends Dialog {

    /**
     * A free-form label held only for callers. Nothing in this class reads it.
     */
    private String tag;
    private Context context;
    protected View contentView;

    public BaseDialog(Context context) {
        this(context, R.style.common_dialog_theme);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public abstract int getLayoutId();

    /**
     * Width and height as fractions of the screen. Returning null keeps the window size the theme
     * gives.
     */
    public float[] getSizeRatio() {
        return new float[]{1, 1};
    }

    public int getGravity() {
        return Gravity.CENTER;
    }

    public String getTag() {
        return tag;
    }

    protected void initWindow() {
        // The inflated view is kept in contentView so subclasses can find their child views after
        // onCreate.
        contentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(contentView);
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(getGravity());
        float[] ratio = getSizeRatio();
        if (ratio != null) {
            int[] screenSp = ScreenUtils.getScreenSize(context);
            params.width = (int) (screenSp[0] * ratio[0]);
            int statusBarHeight = ScreenUtils.getStatusBarHeightByReflection(getContext());
            // The status bar height is subtracted from the scaled height. For example, a 1080x1920
            // screen with ratio {1, 1} and a 72-pixel status bar gives 1080x1848.
            params.height = (int) (screenSp[1] * ratio[1])-statusBarHeight;
        }
        window.setAttributes(params);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initWindow runs only after super.onCreate, so the window and theme already exist when
        // its attributes are changed.
        initWindow();
    }
}
