/*
 * Detects and controls the soft keyboard. Detection comes in independent forms: layout-change
 * listeners that compare a view's old and new bottom, global layout listeners that compare the
 * visible window frame with the root height, and an insets listener on Android R and above. An
 * instance built from an Activity registers a decor-view layout listener and reports shown or
 * hidden through softInputListener, and setImeInsetsListener reads that same field. Static helpers
 * show or hide the keyboard through InputMethodManager and switch an EditText's focusability.
 */
package com.galbetra.android.lib.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

/**
 * 软键盘工具
 */
public class KeyboardUtils {
    /**
     * Decor view of the activity passed to the constructor; its visible display frame is measured
     * on every global layout.
     */
    private final View rootView;
    /**
     * Last visible frame height. 0 means no baseline yet, and it changes only on the first layout
     * or on a jump of more than 200 px.
     */
    private int lastHeight;
    private OnSoftKeyBoardChangeListener softInputListener;

    public interface OnSoftKeyBoardChangeListener {

        /**
         * 软键盘显示
         */
        void onSoftKeyBoardShown();

        /**
         * 软键盘隐藏
         */
        void onSoftKeyBoardHidden();
    }

    private KeyboardUtils() {
        throw new UnsupportedOperationException("KeyBoardUtil cannot be instantiated");
    }


    /**
     * A drop of the view's bottom by more than a third of the screen height counts as shown, and a
     * rise by the same amount counts as hidden. Example: a 2400 screen gives a threshold of 800,
     * so a bottom going from 2300 to 1400 drops by 900 and true is reported. Zero bottoms are
     * skipped, so a view that has not been laid out raises nothing.
     */
    public static void setOnKeyboardChangeListener(View target, OnKeyboardChangeListener listener) {
        int sHeight = ScreenUtils.getScreenHeight(target.getContext());
        int threshold = sHeight / 3;// 阀值设置为屏幕高度的1/3
        target.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int
                    bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > threshold)) {
                    listener.onKeyboardChanged(true);
                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > threshold)) {
                    listener.onKeyboardChanged(false);
                }
            }
        });
    }

    /**
     * 监听返回软键盘高度变化（有golbalLayout监听会在所有在页面弹出键盘的时候都会回调，注意使用场景）
     */

    public static void setOnKeyboardHeightListener(OnKeyboardHeightListener listener, View view, Activity activity) {
        // The listener reaches the activity only through this weak reference, so once the activity
        // is collected the callbacks stop. The listener is called on every global layout with the
        // gap between the decor root height and the visible frame bottom. show is true only when
        // that gap exceeds 200 px.
        WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Activity currentActivity = activityWeakReference.get();
                //此处的decorView只用于计算键盘高度
                if (currentActivity != null) {
                    Rect r = new Rect();
                    currentActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                    int screenHeight = currentActivity.getWindow().getDecorView().getRootView().getHeight();
                    int heightDifference = screenHeight - r.bottom;
                    if (heightDifference > 200) {
                        listener.onKeyboardHeightChanged(true, screenHeight - r.bottom);
                    } else {
                        listener.onKeyboardHeightChanged(false, screenHeight - r.bottom);
                    }

                }
            }
        });
    }

    public interface OnKeyboardHeightListener {
        void onKeyboardHeightChanged(boolean show, int heightDifference);
    }

    public interface OnKeyboardChangeListener {
        void onKeyboardChanged(boolean isShow);
    }

    /**
     * fragment隐藏软键盘
     *
     * @param fragment fragment
     */
    public static void hideFragmentKeyboard(Fragment fragment) {
        // Needs the fragment to be attached and to have a view, since getActivity() and getView()
        // are used without null checks.
        InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(fragment.getView().getWindowToken(), 0);
    }


    // 设置焦点不可用
    public static void disableFocus(EditText editText) {
        editText.setFocusable(false);
        // Clearing both flags stops touch from regaining focus. enableFocus restores both
        // focusable and focusable-in-touch-mode.
        editText.setFocusableInTouchMode(false);  //用户不可触摸
    }

    // 设置焦点可用
    public static void enableFocus(EditText editText) {
        editText.setFocusable(true);  //获取焦点
        editText.setFocusableInTouchMode(true);
        // Focus is requested only after both flags are set, since an unfocusable view cannot take
        // it.
        editText.requestFocus();
    }

    /**
     * 强制弹出软键盘
     */
    public static void showSoftInput(EditText edt, @NonNull Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edt, InputMethodManager.SHOW_FORCED);
        //弹出键盘
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * 获取软键盘状态的回调
     *
     * @param activity 页面Activity
     */
    public static void setSoftKeyBoardChangeListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        // The new instance registers its own decor-view listener, so each call adds another
        // listener to the activity's view tree.
        new KeyboardUtils(activity).setOnSoftKeyBoardChangeListener(listener);
    }

    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        softInputListener = listener;
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //这里给的是actvity
        if (imm.isActive() && activity.getCurrentFocus() != null) {
            if (activity.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        }
    }


    public static void hideSoftInput(final EditText editText, final Context context) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(),
                0);
    }

    public KeyboardUtils(Activity activity) {
        //获取到页面根目录识别到键盘高度
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //获取当前页面窗口的显示范围
                rootView.getWindowVisibleDisplayFrame(r);
                int displayHeight = r.height();
                // The first layout only records the baseline and reports nothing.
                if (lastHeight == 0) {
                    lastHeight = displayHeight;
                    return;
                }
                if (lastHeight == displayHeight) {
                    //两次相同不处理
                    return;
                }
                // Example: baseline 2200 and a new frame of 1300 give a drop of 900, which is more
                // than 200, so shown is reported and 1300 becomes the baseline. Changes of 200 px
                // or less are ignored without moving the baseline, so the next layout is measured
                // against the old value.
                if (lastHeight - displayHeight > 200) {
                    if (softInputListener != null) {
                        softInputListener.onSoftKeyBoardShown();
                    }
                    lastHeight = displayHeight;
                    return;
                }
                if (displayHeight - lastHeight > 200) {
                    if (softInputListener != null) {
                        softInputListener.onSoftKeyBoardHidden();
                    }
                    lastHeight = displayHeight;
                }
            }
        });
    }

    /**
     * Tracks keyboardShowing so the listener is told only when the state switches between shown
     * and hidden. The decision compares the root height minus the visible frame height with a
     * third of ScreenUtils.getContentHeight.
     */
    public static class KeyboardStateObserver {
        private static final int KEYBOARD_MIN_HEIGHT = 100;//键盘最小高度

        boolean keyboardShowing = false;//键盘是否显示
        private Rect visibleRect = new Rect();//显示区域
        private OnKeyboardStateListener stateListener;

        public KeyboardStateObserver observeActivity(Activity activity) {
            //观察页面键盘显示
            observeView(activity.getWindow().getDecorView().findViewById(android.R.id.content));
            return this;
        }

        /**
         * fragment.getView() must already exist, so call this after the fragment's view is
         * created.
         */
        public KeyboardStateObserver observeFragment(Fragment fragment) {
            //观察页面键盘显示
            observeView(fragment.getView());
            return this;
        }

        /**
         * Returns this so it can be chained with setOnKeyboardStateListener in either order; the
         * listener is read only when the layout callback fires.
         */
        public KeyboardStateObserver observeView(View view) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    view.getWindowVisibleDisplayFrame(visibleRect);
                    //计算根视图高度与可视区域高度的差值
                    int heightDiff = view.getRootView().getHeight() - (visibleRect.bottom - visibleRect.top);
                    int contentHeight = ScreenUtils.getContentHeight(view.getContext());
                    if (heightDiff > contentHeight / 3) {
                        //此时说明键盘显示了，因为当前视图高度加上键盘高度超过了根部局高度了
                        if (!keyboardShowing) {
                            keyboardShowing = true;
                            //吊起监听器说键盘显示了
                            if (stateListener != null)
                                stateListener.onKeyboardStateChanged(true);
                        }

                    } else if (keyboardShowing) {
                        keyboardShowing = false;
                        //吊起监听器说键盘隐藏了
                        if (stateListener != null)
                            stateListener.onKeyboardStateChanged(false);
                    }
                    // The listener removes itself after its first run, so each observe call
                    // evaluates a single global layout pass.
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
            return this;
        }

        public KeyboardStateObserver setOnKeyboardStateListener(OnKeyboardStateListener listener) {
            stateListener = listener;
            return this;
        }
    }

    public interface OnKeyboardStateListener {
        void onKeyboardStateChanged(boolean show);
    }

    /**
     * Instance method for API 30 and above; it does nothing when the decor view returns no insets
     * controller.
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    public void hideImeWithInsets(Activity activity) {
        // 获取 WindowInsetsController
        WindowInsetsController insetsController = activity.getWindow().getDecorView().getWindowInsetsController();
        if (insetsController != null) {
            // 隐藏输入法
            insetsController.hide(WindowInsets.Type.ime());
        }
    }

    /**
     * Replaces any insets listener already set on the decor view. It reports IME visibility on
     * every insets dispatch, not only on change, through the same softInputListener the layout
     * listener uses.
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    public void setImeInsetsListener(Activity activity) {
        // 注册 OnApplyWindowInsetsListener
        activity.getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsets onApplyWindowInsets(@NonNull View view, @NonNull WindowInsets windowInsets) {
                // 判断输入法的状态
                boolean imeVisible = windowInsets.isVisible(WindowInsets.Type.ime());
                // 将输入法状态通知给监听器
                if (softInputListener != null) {
                    if (imeVisible) {
                        softInputListener.onSoftKeyBoardShown();
                    } else {
                        softInputListener.onSoftKeyBoardHidden();
                    }
                }
                // Handing the insets to the view's own handling keeps the default insets
                // behaviour.
                return view.onApplyWindowInsets(windowInsets);
            }
        });
    }
}
