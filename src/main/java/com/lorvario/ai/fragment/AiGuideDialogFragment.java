/*
 * Shows a full-height bottom-sheet guide in which each tap on Next swaps the guide image, moves it
 * and resizes it. The fourth tap, or a tap on Skip, stores that the guide was seen and closes the
 * sheet. The shared currentStep counter picks what each Next tap shows. Sizing happens in two
 * stages: the dialog's show listener sets the container and peek height, and a task posted after
 * layout makes the sheet non-hideable and sets the content margins.
 */
package com.lorvario.ai.fragment;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.lorvario.ai.R;
import com.galbetra.android.lib.util.ScreenUtils;
import com.galbetra.android.lib.util.StorageUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Objects;

public class AiGuideDialogFragment extends BottomSheetDialogFragment {

    /**
     * Counts Next taps handled so far: values 0 to 2 pick the next image, 3 finishes, and later
     * values do nothing.
     */
    private int currentStep = 0;
    /**
     * Fraction of screen height given to the sheet; with 1.0 a 2400 px tall screen yields a 2400
     * px container and peek height.
     */
    private static final float SHEET_HEIGHT_RATIO = 1.0f;

    /**
     * 使用自定义的BottomSheet主题
     */
    @Override
    public int getTheme() {
        return R.style.AppBottomSheetDialogTheme;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ai_dialog_guide, container, false);

        ImageView ivStep = rootView.findViewById(R.id.iv_guide_step);
        TextView tvNext = rootView.findViewById(R.id.tv_next_step);
        TextView tvSkip = rootView.findViewById(R.id.tv_skip_step);

        // The views are passed into the handler so each step can restyle them without keeping them
        // in fields.
        tvNext.setOnClickListener(v -> showGuideStep(ivStep, tvSkip, tvNext, v));
        tvSkip.setOnClickListener(v -> onSkipClicked(v));

        return rootView;
    }

    /**
     * 引导图步骤切换
     *
     * @param ivStep 引导图
     * @param skip   跳过按钮
     * @param next   下一步按钮
     * @param v      被点击的视图
     */
    private void showGuideStep(ImageView ivStep, TextView skip, TextView next, View v) {
        // Each branch sets margins and size in dp converted to pixels, then the drawable for the
        // following step; step 0 switches to the step 2 image.
        if (currentStep == 0) {
            // 第一步
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivStep.getLayoutParams();
            layoutParams.leftMargin = ScreenUtils.dp2px(getContext(), 72);
            layoutParams.width = ScreenUtils.dp2px(getContext(), 221);
            layoutParams.height = ScreenUtils.dp2px(getContext(), 206);
            ivStep.setLayoutParams(layoutParams);
            ivStep.setImageResource(R.drawable.ai_icon_guide_step2);
        } else if (currentStep == 1) {
            // 第二步
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivStep.getLayoutParams();
            // The left margin is measured back from the right edge: on a 1080 px wide screen at
            // density 3, 1080 - 975 gives 105 px, so the 297 dp image ends 28 dp from the right.
            layoutParams.leftMargin = ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(getContext(), 325);
            layoutParams.width = ScreenUtils.dp2px(getContext(), 297);
            layoutParams.height = ScreenUtils.dp2px(getContext(), 207);
            ivStep.setLayoutParams(layoutParams);
            ivStep.setImageResource(R.drawable.ai_icon_guide_step3);
        } else if (currentStep == 2) {
            // 第三步
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivStep.getLayoutParams();
            // Same right-anchored rule: 229 dp back from the right edge with a 219 dp width leaves
            // 10 dp on the right; the top margin is also cleared for this step.
            layoutParams.leftMargin = ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(getContext(), 229);
            layoutParams.topMargin = 0;
            layoutParams.width = ScreenUtils.dp2px(getContext(), 219);
            layoutParams.height = ScreenUtils.dp2px(getContext(), 209);
            ivStep.setLayoutParams(layoutParams);
            ivStep.setImageResource(R.drawable.ai_icon_guide_step4);
            // On the last image Skip is hidden and Next is relabelled, so the following tap lands
            // in the finishing branch.
            skip.setVisibility(View.GONE);
            next.setText(R.string.ai_text_start_now);
        } else if (currentStep == 3) {
            // 第四步
            StorageUtils.putBoolean("AI_GUIDE_SHOWED", true);
            dismiss();
        }
        // Incremented after every branch, including the finishing one, so the counter always
        // selects the branch for the next tap.
        currentStep++;
    }

    /**
     * 跳过新手引导
     *
     * @param v 跳过按钮
     */
    private void onSkipClicked(View v) {
        // Skipping stores the same flag as finishing, so both exits mark the guide as seen.
        StorageUtils.putBoolean("AI_GUIDE_SHOWED", true);
        dismiss();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The height is applied in a show listener because the sheet container is only reachable
        // once the dialog shows; the layout change is posted so it runs after this view sits in
        // that container.
        super.onViewCreated(view, savedInstanceState);
        // 对话框显示时，再调整BottomSheet容器高度
        Objects.requireNonNull(getDialog()).setOnShowListener(this::setupBottomSheetHeight);
        // 调整内容区边距并禁止隐藏
        view.post(() -> adjustBottomSheetLayout(view));
    }

    /**
     * 设置BottomSheet容器高度
     *
     * @param dialog 对话框对象
     */
    private void setupBottomSheetHeight(DialogInterface dialog) {
        // A peek height equal to the container height makes the sheet open fully expanded rather
        // than partly collapsed.
        int targetHeight = (int) (ScreenUtils.getScreenHeight(getContext()) * SHEET_HEIGHT_RATIO);
        FrameLayout bottomSheet = ((BottomSheetDialog) dialog)
                .findViewById(com.google.android.material.R.id.design_bottom_sheet);
        // 强制调整BottomSheet容器高度
        bottomSheet.getLayoutParams().height = targetHeight;
        // peekHeight与容器高度一致
        BottomSheetBehavior.from(bottomSheet).setPeekHeight(targetHeight);
    }

    /**
     * 内容区布局调整
     *
     * @param view 内容区视图
     */
    private void adjustBottomSheetLayout(View view) {
        ((BottomSheetBehavior) BottomSheetBehavior.from((View) view.getParent())).setHideable(false);
        // Hiding was disabled just above, so a downward swipe cannot dismiss the sheet;
        // BottomSheetBehavior.from throws IllegalArgumentException if the parent has no such
        // behaviour. The bottom margin keeps content clear of the bottom safe area, and 52 dp are
        // left at the top.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.bottomMargin = ScreenUtils.getBottomSafeHeight(getContext());
        layoutParams.topMargin = ScreenUtils.dp2px(getContext(), 52);
        view.setLayoutParams(layoutParams);
    }

    public static AiGuideDialogFragment newInstance() {
        return new AiGuideDialogFragment();
    }

    /**
     * 显示新手引导
     *
     * @param manager FragmentManager
     */
    public void showGuide(FragmentManager manager) {
        // Without this check show would add the fragment again, so repeated calls on an instance
        // that is already added do nothing.
        if (!isAdded()) {
            show(manager, "ai_guide");
        }
    }
}
