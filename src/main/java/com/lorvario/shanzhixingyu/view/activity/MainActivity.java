/*
 * Builds the home screen: a bottom bar of tabs from a server list and, above it, one page per tab.
 * At start the cached tab list is shown at once, then the view model is asked for fresh floor
 * data, settings, online status, update info and the popup, whose replies reach the observers set
 * in observeViewModel. A fresh tab list is stamped with this build's version code, cached, and
 * redrawn only when it differs from the shown list. showTabs filters the list by channel, builds
 * the tab views and picks the saved route; selectTab recolours the tabs, swaps the page through
 * showPage, stores the route and posts MainTabSelectedEvent.
 */
package com.lorvario.shanzhixingyu.view.activity;

import com.common.base.util.AppConfig;
import com.galbetra.android.lib.util.KeyboardUtils;
import com.lorvario.ai.fragment.AiMainFragmentV2;
import host.AiPageHost;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.common.base.base.base.BaseBindingActivity;
import com.common.base.event.ai.MainTabSelectedEvent;
import com.common.base.init.AppSessionStore;
import com.common.base.model.AppTabItem;
import com.common.base.model.BottomNavigationBean;
import com.common.base.model.Update;
import com.common.base.util.userInfo.UserInfoManager;
import com.common.base.view.widget.pop.UpdatePopup;
import com.common.base.view.widget.webview.CommonWebFragment;
import com.galbetra.android.lib.util.AppUtil;
import com.github.mzule.activityrouter.annotation.Router;
import com.lorvario.shanzhixingyu.R;
import com.lorvario.shanzhixingyu.databinding.ActivityMainBinding;
import com.lorvario.shanzhixingyu.presenter.MainModel;
import com.lorvario.shanzhixingyu.view.dialog.main.MainShowCustomerDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页: the bottom tabs the server sends in the "footerNav" floor (cached per login state for
 * the next start), each tab's page above them, the last chosen tab restored.
 */
@Router("main")
public class MainActivity extends BaseBindingActivity<ActivityMainBinding, MainModel> implements AiPageHost {

    /**
     * Tabs left after channel filtering. Entry i belongs to child i of llTabs, and selectTab reads
     * both lists by the same index, so they must always be rebuilt together.
     */
    private final List<AppTabItem> tabs = new ArrayList<>();

    /**
     * nativeJumpLink of the tab now shown. showTabs clears it so that the next selectTab
     * re-applies the highlight even when the route is unchanged.
     */
    private String selectedRoute;

    @Override
    protected ActivityMainBinding createBinding() {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    protected MainModel createViewModel() {
        return new ViewModelProvider(this).get(MainModel.class);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Showing the cached list first keeps the bar from being empty until the server replies;
        // getTabItems can return null when nothing is cached.
        List<AppTabItem> cached = AppSessionStore.getInstance().getTabItems();
        if (cached != null) {
            showTabs(cached);
        }
        String version = AppUtil.getVersionName(this);
        // Each of these loads answers through a LiveData field that observeViewModel subscribes
        // to, not through a return value.
        viewModel.loadFloorData();
        viewModel.loadAppSettings();
        viewModel.loadOnlineStatus(version);
        viewModel.checkUpdate(version, AppSessionStore.getInstance().getChannel());
        viewModel.loadDialogShow();
        // The agreement was accepted before this screen: the server's treaty is stored and signed.
        UserInfoManager.getInstance().fetchConsultInfo();
    }

    @Override
    protected void observeViewModel() {
        super.observeViewModel();
        viewModel.bottomNavigation.observe(this, this::onBottomNavigation);
        viewModel.appSettings.observe(this, settings -> {
            // The settings are stored in the session store and also pushed into AppConfig, so both
            // hold the newest values.
            AppSessionStore.getInstance().saveAppSettings(settings);
            AppConfig.getInstance().updateSettings(settings);
        });
        // Each value emitted makes a new dialog, which shows the popup over this activity.
        viewModel.dialogShow.observe(this, show -> new MainShowCustomerDialog(show, this).showUnderImageDialog(this));
        viewModel.updateInfo.observe(this, this::onUpdate);
    }

    /**
     * A newer release (none: the app is up to date) in UpdatePopup; an optional one not again on
     * the version where the user chose "don't remind".
     */
    private void onUpdate(Update update) {
        // A null update means the app is current. An optional update (isUpdate() false) is skipped
        // when the stored "don't remind" version equals the running version name, for example both
        // "2.3.0". When isUpdate() is true the popup shows regardless.
        if (update == null || (!update.isUpdate()
                && TextUtils.equals(AppSessionStore.getInstance().getUpdateRemind(), AppUtil.getVersionName(this)))) {
            return;
        }
        new UpdatePopup(this, update, this).showAtLocation(binding.getRoot(), Gravity.CENTER, 0, 0);
    }

    private void onBottomNavigation(BottomNavigationBean bean) {
        // A missing or empty list leaves both the shown tabs and the cache unchanged.
        if (bean.tabList == null || bean.tabList.isEmpty()) {
            return;
        }
        // The cache holds only for this build (AppSessionStore.getTabItems).
        int versionCode = AppUtil.getVersionCode(this);
        for (AppTabItem item : bean.tabList) {
            item.appVersionCode = versionCode;
        }
        AppSessionStore.getInstance().cacheTabItems(bean.tabList);
        // The comparison is element by element and uses AppTabItem equality, which now includes
        // the version code just set. When the lists are equal the bar is not redrawn, so the
        // current page and highlight stay as they are.
        if (!bean.tabList.equals(tabs)) {
            showTabs(bean.tabList);
        }
    }

    /**
     * Rebuilds the tab bar from items and then selects the tab whose route was saved last time. If
     * no saved route matches, the first tab is selected.
     */
    private void showTabs(List<AppTabItem> items) {
        tabs.clear();
        String channel = AppSessionStore.getInstance().getChannel();
        for (AppTabItem item : items) {
            // A tab names the channels it hides from.
            if (TextUtils.isEmpty(channel) || item.hideChannels == null || !item.hideChannels.contains(channel)) {
                tabs.add(item);
            }
        }
        // Old tab views are removed first, so that the child count of llTabs again equals
        // tabs.size().
        binding.llTabs.removeAllViews();
        int selected = 0;
        // The saved route is matched against each tab's nativeJumpLink. Because the loop
        // overwrites selected, the last matching tab wins; with no match the index stays 0.
        String saved = AppSessionStore.getInstance().getHomeTabSelect();
        for (int i = 0; i < tabs.size(); i++) {
            AppTabItem item = tabs.get(i);
            // The view is inflated with attachToRoot false so that it gets llTabs' layout params;
            // addView below attaches it.
            View tab = LayoutInflater.from(this).inflate(R.layout.item_main_tab, binding.llTabs, false);
            ((TextView) tab.findViewById(R.id.tv_tab_title)).setText(item.title);
            // The loop index is copied into a final local so that each click lambda keeps its own
            // index.
            final int index = i;
            tab.setOnClickListener(v -> selectTab(index));
            binding.llTabs.addView(tab);
            if (TextUtils.equals(saved, item.nativeJumpLink)) {
                selected = i;
            }
        }
        // Without this reset, a rebuild that keeps the same saved route would return early in
        // selectTab and leave the new tab views without a highlight.
        selectedRoute = null;
        // With no tabs left nothing is selected, and the page area keeps whatever it showed
        // before.
        if (!tabs.isEmpty()) {
            selectTab(selected);
        }
    }

    private void selectTab(int index) {
        AppTabItem item = tabs.get(index);
        // Tapping the tab that is already shown does nothing, so the page is not swapped again and
        // no event is posted.
        if (TextUtils.equals(selectedRoute, item.nativeJumpLink)) {
            return;
        }
        selectedRoute = item.nativeJumpLink;
        for (int i = 0; i < binding.llTabs.getChildCount(); i++) {
            View tab = binding.llTabs.getChildAt(i);
            AppTabItem tabItem = tabs.get(i);
            // Only the chosen tab is marked selected. Its title colour comes from the server's
            // highlightColor or normalColor, and parseColor falls back to the shell_primary or
            // shell_tab_normal resource.
            tab.setSelected(i == index);
            ((TextView) tab.findViewById(R.id.tv_tab_title))
                    .setTextColor(parseColor(i == index ? tabItem.highlightColor : tabItem.normalColor,
                            getResources().getColor(i == index ? R.color.shell_primary : R.color.shell_tab_normal)));
        }
        // The page is shown first; the route is then saved for the next start and broadcast to
        // listeners.
        showPage(item);
        AppSessionStore.getInstance().setHomeTabSelect(selectedRoute);
        EventBus.getDefault().post(new MainTabSelectedEvent(selectedRoute));
    }

    /** The tab's page, made once and kept (hidden) while other tabs show. */
    private void showPage(AppTabItem item) {
        // Every fragment held by the manager is hidden. The tab's page, found by its
        // nativeJumpLink tag, is then shown, or created and added on first use. When createPage
        // returns null the content area is left with all pages hidden.
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment fragment : manager.getFragments()) {
            transaction.hide(fragment);
        }
        Fragment page = manager.findFragmentByTag(item.nativeJumpLink);
        if (page == null) {
            page = createPage(item);
            if (page != null) {
                transaction.add(R.id.fl_content, page, item.nativeJumpLink);
            }
        } else {
            transaction.show(page);
        }
        // commitAllowingStateLoss lets the switch commit even after the activity's state has been
        // saved; such a change can then be lost when the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * The page of a tab: web tabs show their h5JumpLink (CommonWebFragment), tab gpt the AI
     * assistant (AiMainFragmentV2).
     */
    private Fragment createPage(AppTabItem item) {
        // An h5JumpLink takes precedence over the native route, so a web link with route "gpt"
        // still gets the web page.
        if (!TextUtils.isEmpty(item.h5JumpLink)) {
            return CommonWebFragment.newInstance2(item.h5JumpLink);
        }
        if ("gpt".equals(item.nativeJumpLink)) {
            return AiMainFragmentV2.newInstance("MainActivity");
        }
        // Any other tab gets no page.
        return null;
    }

    /** A touch on the AI page outside its controls closes the keyboard. */
    @Override
    public void onCoordinatorTriggered() {
        // Hides the soft keyboard for this activity.
        KeyboardUtils.hideKeyboard(this);
    }

    /**
     * Returns the fallback for a null or empty string, or for a string that Color.parseColor
     * rejects. "#FF0000" gives opaque red, while "abc" throws IllegalArgumentException and gives
     * the fallback.
     */
    private static int parseColor(String color, int fallback) {
        try {
            return TextUtils.isEmpty(color) ? fallback : Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}
