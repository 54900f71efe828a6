/*
 * Shows a two-page user agreement dialog on BaseDialog, with the same view layout and click
 * handling as the policy update dialog. Setting the policy text also fills the detail page with a
 * fixed HTML notice that links to the user service agreement and the privacy policy. The scroll
 * view reports each scroll to onScrollChanged, which calls onScrolledToBottom whenever the
 * viewport reaches the end of the content. Here back, cancel and close all report onCancel, and
 * confirm reports onConfirm. Neither path dismisses the dialog itself.
 */
package com.lorvario.shanzhixingyu.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import config.AppConfig;
import com.common.base.util.StringUtils;
import com.common.base.view.base.BaseDialog;
import com.common.base.view.widget.ObservableScrollView;
import com.lorvario.shanzhixingyu.R;

/**
 *  用户协议对话框
 */
public class UserAgreementsDialog extends BaseDialog implements View.OnClickListener {
    private ImageView closeButton;
    private Button detailButton;
    private Button cancelButton;
    private ActionListener actionListener;
    private TextView titleView;
    private TextView policyView;
    private ObservableScrollView scrollView;
    private LinearLayout firstPage;
    private LinearLayout secondPage;
    private TextView detailView;
    private TextView confirmView;
    private TextView backView;
    /**
     * Registered on the scroll view in initWindow; forwards every scroll event to the bottom
     * check.
     */
    ObservableScrollView.ScrollViewListener scrollListener = (scrollView, x, y, oldX, oldY) -> {
        onScrollChanged(scrollView, x, y, oldX, oldY);
    };
    /**
     * The bottom is reached when scroll offset plus viewport height covers the first child's
     * height. With content 1500, viewport 600 and y 900, 900 + 600 >= 1500 fires the callback. It
     * fires again on every later scroll event at the bottom. The check assumes the scroll view has
     * a child at index 0.
     */
    private void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
        View contentView = scrollView.getChildAt(0);
        int contentHeight = contentView.getHeight();
        if (y + scrollView.getHeight() >= contentHeight) {
            onScrolledToBottom();
        }
    }

    private void onScrolledToBottom() {
    }

    public UserAgreementsDialog(Context context) {
        super(context);
        this.dialogContext = context;
    }
    public UserAgreementsDialog(Context context, int defStyle) {
        super(context, defStyle);
        this.dialogContext = context;
    }
    private Context dialogContext;
    @Override
    public float[] getSizeRatio() {
        // Taller than the policy dialog: 0.85 of the width and 0.8 of the height.
        return new float[]{0.85f, 0.8f};
    }

    @Override
    public int getLayoutId() {
        return R.layout.alert_dialog_user_agreements;
    }

    @Override
    protected void initWindow() {
        super.initWindow();
        scrollView = contentView.findViewById(R.id.scrollview);
        // Scroll reporting starts as soon as the window is built, before any text is set.
        scrollView.setScrollViewListener(scrollListener);

        policyView = contentView.findViewById(R.id.message_tv);
        cancelButton = contentView.findViewById(R.id.last_select_btn);
        detailButton = contentView.findViewById(R.id.negative_btn);
        detailButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        closeButton = contentView.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);
        titleView = contentView.findViewById(R.id.title_tv);
        firstPage = contentView.findViewById(R.id.ll_first);
        secondPage = contentView.findViewById(R.id.ll_second);
        detailView =contentView.findViewById(R.id.tv_detail_info);
        confirmView = contentView.findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(this);
        backView = contentView.findViewById(R.id.tv_back);
        backView.setOnClickListener(this);
    }

    /**
     * Only when the text is non-empty and the views are bound does this render the policy. It then
     * fills the detail page with the fixed notice, so callers need not call setDetailText
     * separately.
     */
    public void setPolicyText(String policyText) {
        if (TextUtils.isEmpty(policyText)) {
            return;
        }
        if (policyView != null && scrollView != null) {
            policyView.setMovementMethod(LinkMovementMethod.getInstance());
            policyView.setText(StringUtils.toHtmlText(policyText));
            policyView.setBackgroundColor(-1);
            setDetailText(getAgreementHtml());
        }
    }

    /**
     * Returns one fixed HTML paragraph with two links, rendered through setDetailText.
     */
    private String getAgreementHtml() {
        boolean enabled = AppConfig.enabled;
        return "<p style=\"line-height: 1.2; margin-top: 5px; margin-bottom: 5px;\">根据政策要求，您需要同意<a href=\"https://login.service.example/m/user_services/?showHeader=true&type=GPT_SERVICE\"><span style=\"text-decoration: underline;\"><span style=\"color: #2dc26b; text-decoration: underline;\">《示例应用用户服务协议》</span></span></a>和<a href=\"https://login.service.example/m/privacy?showHeader=true&type=GPT_ANDROID_PRIVACY_POLICY\"><span style=\"text-decoration: underline; color: #2dc26b;\">《示例应用版隐私政策》</span></a>，我们才能为您提供相关服务。</p>\n";
    }

    /**
     * Null or empty text, or an unbound detail view, leaves the page unchanged. Otherwise the HTML
     * is rendered with clickable links on a white (-1) background.
     */
    public void setDetailText(String detail) {
        if (TextUtils.isEmpty(detail)) {
            return;
        }
        if (detailView == null) {
            return;
        }
        detailView.setMovementMethod(LinkMovementMethod.getInstance());
        detailView.setText(StringUtils.toHtmlText(detail));
        detailView.setBackgroundColor(-1);

    }

    private void resetState() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Detail button moves to the second page.
            case R.id.negative_btn:
                if (detailButton != null) {
                    firstPage.setVisibility(View.GONE);
                    secondPage.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.last_select_btn:
            case R.id.iv_close:
            // Unlike the policy dialog, back counts as a cancel and notifies the listener instead
            // of returning to the first page.
            case R.id.tv_back:
                if (cancelButton != null && actionListener != null) {
                    actionListener.onCancel();
                }
                break;
            case R.id.tv_confirm:
                // Confirm requires both the bound cancelButton and a listener; nothing is
                // dismissed here.
                if (cancelButton != null && actionListener != null) {
                    actionListener.onConfirm();
                }
                break;
            default:
                break;
        }
    }

    public void setOnItemClickListener(ActionListener listener) {
        actionListener = listener;
    }

    public interface ActionListener {
        void onConfirm();
        void onCancel();

    }

}
