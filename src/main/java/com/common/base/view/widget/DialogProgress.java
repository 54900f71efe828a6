/*
 * Keeps at most one progress dialog in a static field that the factory, show, load and dismiss
 * methods all share. Each create method builds a new dialog with its own layout and back-key rule
 * and overwrites the field. The show methods build only when the field is empty; otherwise they
 * show the held dialog as it is. dismissProgress, the back-key handlers and the timer in
 * showTransparentGif clear the field after dismissing, so the next show call builds again.
 */
package com.common.base.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.base.R;
import com.common.base.init.AppSessionStore;
import com.common.base.util.GlideUtils;
import com.common.base.util.ImageLoader;
import com.common.base.util.RxUtils;
import com.galbetra.android.lib.util.ScreenUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class DialogProgress extends Dialog {

    /**
     * The held dialog, or null when there is none. The create methods replace it without
     * dismissing the old one; only showTransparentGif calls dismissProgress first.
     */
    private static DialogProgress instance;
    private Context context;
    private TextView loadingText;

    public DialogProgress(Context context) {
        super(context);
        this.context = context;
    }

    public DialogProgress(Context context, int theme) {
        super(context, theme);
    }

    static DialogProgress getInstance() {
        return instance;
    }

    static void setInstance(DialogProgress instance) {
        DialogProgress.instance = instance;
    }

    /**
     * Builds a text dialog two thirds of the screen wide: 1080 px gives 1080 * 2 / 3 = 720 px,
     * since the multiply comes before the integer division. Outside touches do not close it.
     */
    public static DialogProgress create(Context context) {
        instance = new DialogProgress(context, R.style.common_RDialog);
        instance.setContentView(R.layout.common_dialog_progress);
        instance.getWindow().getAttributes().gravity = Gravity.CENTER;
        instance.getWindow().getAttributes().width = ScreenUtils.getScreenWidth(context) * 2 / 3;
        instance.setCanceledOnTouchOutside(false);
        instance.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog,
                                 int keyCode, KeyEvent event) {
                // Consumes the back key's down event. If the held dialog is showing, it is
                // dismissed and the field cleared, so the next show call builds a fresh one. Other
                // keys return false and keep their default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

                    if (getInstance() != null && getInstance()
                            .isShowing()) {
                        if (getInstance() != null) {
                            getInstance().dismiss();

                            setInstance(null);
                        }
                    }
                    return true;
                }
                return false;
            }
        });
        return instance;
    }

    public static DialogProgress createGif(Context context, int gifId) {
        instance = new DialogProgress(context, R.style.common_RDialog);
        instance.setContentView(R.layout.common_dialog_progress_gif);
        ImageView imageView = instance.findViewById(R.id.iv_gif);
        // Loads the resource id as an animated GIF through the Glide request manager into the
        // iv_gif view of the new layout.
        GlideUtils.getRequestManager(context).asGif().load(gifId).into(imageView);

        instance.getWindow().getAttributes().gravity = Gravity.CENTER;
        instance.getWindow().getAttributes().width = ScreenUtils.getScreenWidth(context) * 2 / 3;
        instance.setCanceledOnTouchOutside(false);
        instance.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog,
                                 int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

                    if (getInstance() != null && getInstance()
                            .isShowing()) {
                        getInstance().dismiss();

                        setInstance(null);
                    }
                    return true;
                }
                return false;
            }
        });
        return instance;
    }

    /**
     * Uses the full screen width and lets an outside touch close the dialog. isFullW also
     * stretches the image to its parent's width while its height stays wrapped.
     */
    public static DialogProgress createTransparentGif(Context context, int gifId, boolean isFullW) {
        instance = new DialogProgress(context, R.style.common_RDialog_tr);
        instance.setContentView(R.layout.common_dialog_progress_gif);
        ImageView imageView = instance.findViewById(R.id.iv_gif);
        if (isFullW) {
            imageView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        instance.getWindow().getAttributes().gravity = Gravity.CENTER;
        instance.getWindow().getAttributes().width = ScreenUtils.getScreenWidth(context);
        instance.setCanceledOnTouchOutside(true);
        instance.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog,
                                 int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

                    if (getInstance() != null && getInstance()
                            .isShowing()) {
                        getInstance().dismiss();

                        setInstance(null);
                    }
                    return true;
                }
                return false;
            }
        });
        return instance;
    }

    public static DialogProgress createVertical(Context context) {
        instance = new DialogProgress(context, R.style.common_RDialog);
        instance.setContentView(R.layout.common_dialog_progress_v);
        instance.getWindow().getAttributes().gravity = Gravity.CENTER;
        instance.setCanceledOnTouchOutside(false);
        // Back-key down is swallowed without dismissing, so this dialog stays up until
        // dismissProgress is called.
        instance.setOnKeyListener((dialog, keyCode, event) -> isBackKey(dialog, keyCode, event));
        return instance;
    }

    /**
     * Does nothing when no dialog is held. Clearing the field lets the next show call build a new
     * dialog.
     */
    public static void dismissProgress() {
        if (instance != null) {
            instance.dismiss();
            instance = null;
        }
    }

    /**
     * Ignores the dialog and only reports whether this is the back key's down event, which the key
     * listener then consumes.
     */
    private static boolean isBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            return true;
        }
        return false;
    }

    /**
     * Swaps the image on the held dialog. It does nothing when no dialog is held or when the held
     * layout has no iv_gif view.
     */
    public static void loadGif(Context context, int gifId) {
        if (instance != null) {
            ImageView imageView = instance.findViewById(R.id.iv_gif);
            if (imageView != null) {
                ImageLoader.loadResource(context, gifId, imageView);
            }
        }
    }

    /**
     * If a dialog is already held, gifId is ignored and that dialog, whatever its layout, is shown
     * again.
     */
    public static void showGif(Context context, int gifId) {
        if (instance == null) {
            instance = createGif(context, gifId);
        }
        instance.show();
    }

    public static void showTransparentGif(Context context, int gifId, boolean isFullW) {
        // The context must be an Activity because of this cast; a finishing Activity gets no
        // dialog.
        Activity act = (Activity) context;
        if (act.isFinishing()) {
            return;
        }
        // Always builds a new dialog, closing and replacing any held instance.
        dismissProgress();
        instance = createTransparentGif(context, gifId, isFullW);
        instance.show();
        // dismiss automatically after one second
        Observable.just("1").delay(1L, TimeUnit.SECONDS).compose //
                (RxUtils.applyIoMainSchedulers())//
                .subscribe(new Observer<String>() {
                    // The Disposable is dropped, so nothing here can cancel the one-second timer.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String value) {
                        // Closes whichever dialog is held when the timer fires, which may differ
                        // from the one shown above.
                        dismissProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgress();
                    }

                    @Override
                    public void onComplete() {
                        // Arrives after onNext, so this dismissProgress finds the field already
                        // null and does nothing.
                        dismissProgress();
                    }
                });
    }

    public static void showText(Context context, String loadingText) {
        // The text applies only when a new dialog is built; a held dialog is shown with its
        // existing text.
        if (instance == null) {
            instance = create(context);
            instance.setLoadingText(loadingText);
        }
        instance.show();
    }

    public static void showUploading(Context context) {
        // Follows showText, so this string is ignored when a dialog is already held.
        showText(context, AppSessionStore.getInstance().
            getStringById(R.string.uploading_photo_point));
    }

    public static void showVertical(Context context, String loadingText) {
        // Same build-once rule as showText, but with the vertical layout, whose back key does not
        // close it.
        if (instance == null) {
            instance = createVertical(context);
            instance.setLoadingText(loadingText);
        }
        instance.show();
    }

    /**
     * Looks up tv_loading on the held static dialog and returns that dialog for chaining. If the
     * layout has no tv_loading, the text is left unset.
     */
    public DialogProgress setLoadingText(CharSequence loadingText) {
        TextView textView = (TextView) instance.findViewById(R.id.tv_loading);
        this.loadingText = textView;
        if (textView != null) {
            textView.setText(loadingText);
        }
        return instance;
    }
}
