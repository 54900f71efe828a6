package com.common.base.base.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;

import com.common.base.R;
import com.common.base.util.analyse.AnalyseTracker;
import com.galbetra.android.lib.util.AppUtil;
import com.common.base.view.base.BaseView;
import com.common.base.view.base.Presenter;
import com.common.base.view.widget.XItemHeadLayout;

/**
 * Activity的基类: the layout from getLayoutId (0 = none, the screen adds a fragment), the
 * presenter from createPresenter bound to this view, then initViews.
 */
public abstract class BaseActivity<P extends Presenter> extends AppCompatActivity implements BaseView {

    protected P presenter;

    private ProgressDialog progressDialog;

    protected OnBackPressedCallback backCallback;

    /** When the page shown was entered (a web screen restarts it when its page changes). */
    public long resumeTime;

    /** The page's head bar (id xi_head), found by applyTitle. */
    protected XItemHeadLayout titleBar;

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    public abstract void initViews(Bundle savedInstanceState);

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adaptScreenWidth(savedInstanceState);
        setContentLayout();
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initViews(savedInstanceState);
        registerBackCallback();
    }

    /** Back goes to exitActivity; a screen may register its own back handling. */
    public void registerBackCallback() {
        getOnBackPressedDispatcher().addCallback(this, backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                exitActivity();
            }
        });
    }

    /** The page's name in analytics and shares. */
    public String getCurrentPagePath() {
        return getClass().getSimpleName();
    }

    /** The page name a web view of this screen reports with. */
    protected String getPageConfig() {
        return getCurrentPagePath();
    }

    /** Records leaving the page shown (with the time spent since resumeTime). */
    protected void reportPageBackground(boolean background) {
        AnalyseTracker.getInstance().trackResourceView("", "", "101006",
                System.currentTimeMillis() - resumeTime, AppUtil.getProcessName(), getCurrentPagePath(), null);
    }

    /** Records entering the page shown. */
    protected void reportPageVisible(boolean visible) {
        AnalyseTracker.getInstance().trackPageVisit("101002", getCurrentPagePath());
    }

    /** Runs before the content is set: window and status bar set-up. */
    protected void adaptScreenWidth(Bundle savedInstanceState) {
        new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView())
                .setAppearanceLightStatusBars(usesLightStatusBar());
        if (getThemeColor() != 0) {
            getWindow().setStatusBarColor(getThemeColor());
        }
    }

    /** The status bar colour of the page; 0 keeps the theme's. */
    protected int getThemeColor() {
        return 0;
    }

    protected void setContentLayout() {
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
    }

    /** True: dark status bar icons on a light page. */
    protected boolean usesLightStatusBar() {
        return false;
    }

    /** Shows the fragment as the whole content of the screen. */
    protected void addFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
    }

    /** Shows title in the page's head bar, with a back button that leaves the page. */
    protected void applyTitle(String title) {
        if (titleBar == null) {
            titleBar = findViewById(R.id.xi_head);
        }
        if (titleBar != null) {
            titleBar.setTitle(title);
            titleBar.setLeftButton(0, v -> exitActivity());
        }
    }

    /** Shows title in the page's head bar; showBack adds the back button (as applyTitle). */
    protected void setupTitleBar(String title, boolean showBack) {
        if (showBack) {
            applyTitle(title);
            return;
        }
        if (titleBar == null) {
            titleBar = findViewById(R.id.xi_head);
        }
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
    }

    protected void exitActivity() {
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.please_waiting));
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showError(int errCode, String errMsg) {
        hideLoading();
        if (!TextUtils.isEmpty(errMsg)) {
            Toast.makeText(this, errMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
