package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Stand-in for Toaster (com.github.getActivity:Toaster, served only by JitPack): init once,
 * setView picks the layout (its text goes in the TextView android:id/message), show puts up a
 * real android Toast with that layout, on the main thread.
 */
public final class Toaster {
    private static Application application;
    private static int layoutId;

    private Toaster() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void setView(int id) {
        layoutId = id;
    }

    public static void show(CharSequence text) {
        if (application == null) {
            throw new IllegalStateException("Toaster has not been initialized");
        }
        int id = layoutId;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text, id);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> showNow(text, id));
        }
    }

    private static void showNow(CharSequence text, int id) {
        Toast toast = new Toast(application);
        toast.setDuration(text != null && text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        if (id != 0) {
            View view = LayoutInflater.from(application).inflate(id, null);
            ((TextView) view.findViewById(android.R.id.message)).setText(text);
            toast.setView(view);
        } else {
            toast = Toast.makeText(application, text, Toast.LENGTH_SHORT);
        }
        toast.show();
    }
}
