package com.lorvario.shanzhixingyu.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.common.base.base.base.BaseActivity;
import com.common.base.init.AppSessionStore;
import com.common.base.view.base.Presenter;
import com.lorvario.shanzhixingyu.utils.PushNavigator;
import com.github.mzule.activityrouter.annotation.Router;
import com.lorvario.shanzhixingyu.view.dialog.UserAgreementsDialog;

/**
 * 启动页: the user agreement and privacy policy until the user accepts them, then the guide
 * (first launch or a new version) or the main screen. A link in the extra "link" (a push opened
 * while the app was not running) is opened after that.
 */
@Router("launch")
public class LaunchAct extends BaseActivity<Presenter> {

    public static final String EXTRA_LINK = "link";

    private String link;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        link = getIntent().getStringExtra(EXTRA_LINK);
        if (AppSessionStore.getInstance().isPrivacyAgreementV2()) {
            enterApp();
            return;
        }
        UserAgreementsDialog dialog = new UserAgreementsDialog(this);
        dialog.setCancelable(false);
        dialog.setOnItemClickListener(new UserAgreementsDialog.ActionListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                AppSessionStore.getInstance().setPrivacyAgreementV2(true);
                enterApp();
            }

            @Override
            public void onCancel() {
                // Without the agreement the app goes no further.
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
        // The views exist once the dialog is shown.
        dialog.setPolicyText(AppSessionStore.getInstance().getPrivacyContent());
    }

    private void enterApp() {
        AppSessionStore store = AppSessionStore.getInstance();
        store.setSessionActive(true);
        Class<?> next = store.isFirstLaunch() || store.isVersionChanged() ? FlashAct.class : MainActivity.class;
        startActivity(new Intent(this, next));
        if (!TextUtils.isEmpty(link)) {
            PushNavigator.openLink(this, link);
        }
        finish();
    }
}
