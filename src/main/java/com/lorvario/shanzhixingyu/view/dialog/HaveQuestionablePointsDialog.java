/*
 * Shows a bottom sheet with a message text, a confirm button and a close icon. Confirm passes the
 * message text to the registered listener and then dismisses; close only dismisses. When the
 * dialog shows, the sheet container is resized to a fixed share of the screen height, which is
 * also used as the peek height. After the view is attached, the sheet's behavior is made
 * non-hideable so it cannot be swiped away. Set the listener before the user confirms, because
 * confirming with no listener just dismisses.
 */
package com.lorvario.shanzhixingyu.view.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;

import com.lorvario.shanzhixingyu.R;
import com.galbetra.android.lib.util.ScreenUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * 底部弹窗，确认时回传文本内容
 */
public class HaveQuestionablePointsDialog extends BottomSheetDialogFragment {
    /**
     * Tag passed to show() by showIfNotAdded.
     */
    private static final String FRAGMENT_TAG = "notification_info";
    /**
     * Fraction of screen height used for both the sheet height and the peek height; a 2000 px
     * screen gives (int)(2000 * 0.62) = 1240 px.
     */
    private static final float PEEK_RATIO = 0.62f;
    private TextView confirmButton;
    private TextView messageView;
    private ConfirmListener confirmListener;

    public interface ConfirmListener {
        void onConfirm(String remark);
    }

    public HaveQuestionablePointsDialog() {

    }

    public static HaveQuestionablePointsDialog newInstance() {
        HaveQuestionablePointsDialog dialog = new HaveQuestionablePointsDialog();
        return dialog;
    }

    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogTheme;
    }

    /**
     * Skips show() once the fragment is attached, so repeated calls while it is open do not stack
     * a second sheet.
     */
    public void showIfNotAdded(FragmentManager fragmentManager) {
        if (!isAdded()) {
            show(fragmentManager, FRAGMENT_TAG);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_have_checkpoint, container, false);
        messageView = rootView.findViewById(R.id.message_tv);
        confirmButton = rootView.findViewById(R.id.tv_confirm);
        View closeButton = rootView.findViewById(R.id.iv_close);
        confirmButton.setOnClickListener(this::onConfirmClicked);
        closeButton.setOnClickListener(this::onCancelClicked);
        return rootView;
    }

    /**
     * Reads the text at click time, so it reflects whatever the message view holds now; with no
     * listener the sheet still closes.
     */
    private void onConfirmClicked(View unused) {
        if (confirmListener != null) {
            confirmListener.onConfirm(messageView.getText().toString());
        }
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void onCancelClicked(View unused) {
        dismiss();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The design_bottom_sheet container only exists once the dialog is shown, so sizing waits
        // for the show callback. getDialog() is non-null here because the fragment runs as a
        // dialog.
        getDialog().setOnShowListener(dialogInterface -> applyPeekHeight(dialogInterface));
        // Posted so it runs after the view is attached to its CoordinatorLayout parent, whose
        // layout params carry the BottomSheetBehavior.
        view.post(() -> disableHideable(view));
    }

    private void applyPeekHeight(DialogInterface dialogInterface) {
        int peekHeight = (int) (ScreenUtils.getScreenHeight(getContext()) * PEEK_RATIO);
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
        View container = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        // Setting the container height and the peek height to the same value makes the sheet open
        // at its full height instead of partly collapsed.
        container.getLayoutParams().height = peekHeight;
        BottomSheetBehavior.from(container).setPeekHeight(peekHeight);
    }

    /**
     * Casts the parent's params to CoordinatorLayout.LayoutParams, so the view must already sit
     * inside the bottom sheet container.
     */
    private static void disableHideable(View view) {
        View parentView = (View) view.getParent();
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) parentView.getLayoutParams();
        BottomSheetBehavior behavior = (BottomSheetBehavior) layoutParams.getBehavior();
        behavior.setHideable(false);
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
    }
}
