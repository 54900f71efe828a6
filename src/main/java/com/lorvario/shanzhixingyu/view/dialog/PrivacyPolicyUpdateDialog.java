/*
 * Shows a two-page dialog built on BaseDialog. The first page holds policy HTML in a scroll view,
 * with buttons to open the details, cancel or close. The second page holds detail HTML with
 * confirm and back. initWindow binds every view from the inherited contentView, and the text
 * setters do nothing until that has happened. Cancel and close report onCancel, and confirm
 * reports onConfirm. Neither path dismisses the dialog here, so the listener decides what follows.
 * Back only flips the pages and does not notify the listener.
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

import com.common.base.util.StringUtils;
import com.common.base.view.base.BaseDialog;
import com.common.base.view.widget.ObservableScrollView;
import com.lorvario.shanzhixingyu.R;

/**
 *  隐私协议对话框
 */
public class PrivacyPolicyUpdateDialog extends BaseDialog implements View.OnClickListener {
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

    public PrivacyPolicyUpdateDialog(Context context) {
        super(context);
        this.dialogContext = context;
    }
    public PrivacyPolicyUpdateDialog(Context context, int defStyle) {
        super(context, defStyle);
        this.dialogContext = context;
    }
    private final Context dialogContext;
    @Override
    public float[] getSizeRatio() {
        // Width and height ratios handed to BaseDialog: 0.85 and 0.5.
        return new float[]{0.85f, 0.5f};
    }

    @Override
    public int getLayoutId() {
        return R.layout.alert_dialog_privacy_policy_update;
    }

    /**
     * Views come from contentView set up by super.initWindow(), so the super call must stay first.
     */
    @Override
    protected void initWindow() {
        super.initWindow();
        scrollView = contentView.findViewById(R.id.scrollview);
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
     * Null or empty text is ignored. The text is parsed as HTML, and LinkMovementMethod makes its
     * links clickable. The background -1 is the color int 0xFFFFFFFF, opaque white.
     */
    public void setPolicyText(String policyText) {
        if (TextUtils.isEmpty(policyText)) {
            return;
        }
        if (policyView != null && scrollView != null) {
            policyView.setMovementMethod(LinkMovementMethod.getInstance());
            policyView.setText(StringUtils.toHtmlText(policyText));
            policyView.setBackgroundColor(-1);
        }

    }

    /**
     * Same rendering as setPolicyText, for the second page; it returns early if the views are not
     * bound yet.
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
        // Dispatches on the clicked view's id, so every view registered in initWindow must appear
        // here to have an effect.
        switch (v.getId()) {
            case R.id.negative_btn:
                // Switches to the detail page by hiding the first layout and showing the second.
                if (detailButton != null) {
                    firstPage.setVisibility(View.GONE);
                    secondPage.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.last_select_btn:
            case R.id.iv_close:
                // Only notifies when a listener is set; the dialog stays open unless the listener
                // closes it.
                if (cancelButton != null && actionListener != null) {
                    actionListener.onCancel();
                }
                break;
            case R.id.tv_confirm:
                // The cancelButton check also guards confirm, so confirm only fires after
                // initWindow has run.
                if (cancelButton != null && actionListener != null) {
                    actionListener.onConfirm();
                }
                break;
            case R.id.tv_back:
                // Returns to the first page without calling the listener.
                firstPage.setVisibility(View.VISIBLE);
                secondPage.setVisibility(View.GONE);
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
