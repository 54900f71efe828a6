/*
 * Walks the app's start against a shared local server: LaunchAct with its privacy dialog, the
 * FlashAct guide, and MainActivity with its tabs, update popup and home popup. Session flags in
 * AppSessionStore decide which screen LaunchAct opens, so each test sets the agreement and token
 * state it needs before starting activities. The test instance listens on EventBus for
 * MainTabSelectedEvent and keeps each selected tab's router. Results that depend on network
 * answers are polled by idling the main looper with short sleeps, up to a bound.
 */
package com.lorvario.shanzhixingyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.common.base.event.ai.MainTabSelectedEvent;
import com.common.base.init.AppSessionStore;
import com.lorvario.shanzhixingyu.view.activity.FlashAct;
import com.lorvario.shanzhixingyu.view.activity.LaunchAct;
import com.lorvario.shanzhixingyu.view.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.common.base.view.widget.webview.CommonWebFragment;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** Start of the app: launcher, privacy dialog, guide, main screen and its tabs. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    private static StandInServer server;
    /**
     * Router strings of tab selection events in arrival order; the last entry is the most recent
     * selection.
     */
    private final List<String> posted = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // One server for the run: the app's HTTP clients keep the first address they were given.
        if (server == null) {
            server = new StandInServer();
            server.start(0);
        }
        AppSessionStore.getInstance().setIp(server.address());
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onTab(MainTabSelectedEvent event) {
        posted.add(event.router);
    }

    private static <T extends Activity> T start(Class<T> type) {
        // setup() runs create, start, resume and visible, so dialogs shown while starting already
        // exist when it returns.
        return Robolectric.buildActivity(type).setup().get();
    }

    private static Intent next(Activity activity) {
        // Each call takes the next started intent off the shadow's queue, so a second call on the
        // same activity returns the one after it, or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Runs the main thread until the main screen has the server's tabs. */
    private static LinearLayout tabsOf(MainActivity main) throws InterruptedException {
        LinearLayout tabs = main.findViewById(R.id.ll_tabs);
        // Gives up after 500 rounds of about 10 ms and returns the layout even if it is still
        // empty; callers assert the count themselves.
        for (int i = 0; i < 500 && tabs.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return tabs;
    }

    private static String title(View tab) {
        return ((TextView) tab.findViewById(R.id.tv_tab_title)).getText().toString();
    }

    @Test
    public void firstLaunchShowsPrivacyDialogAndAcceptingOpensGuide() {
        LaunchAct launch = start(LaunchAct.class);
        // The privacy dialog is shown during setup, so it is the latest dialog right after start.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(R.id.message_tv);
        assertTrue(message.getText().toString().contains("善智星语用户服务协议"));

        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        // Confirming both stores the agreement and starts FlashAct as the next screen.
        assertTrue(AppSessionStore.getInstance().isPrivacyAgreementV2());
        assertEquals(FlashAct.class.getName(), next(launch).getComponent().getClassName());
    }

    @Test
    public void acceptingTheAgreementSignedInSignsTheServersTreaty() throws Exception {
        // With a token saved, accepting also has the treaty signed on the server for that session.
        AppSessionStore.getInstance().saveToken("session-token-doctor-1");
        start(LaunchAct.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        start(MainActivity.class);
        boolean signed = false;
        // Polls the server's own answer to the treaty request for this session until its sign flag
        // turns true, or 500 rounds pass.
        for (int i = 0; i < 500 && !signed; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            signed = server.answerFor("GET treaty/getTreatyByCode/GPT_ANDROID_PRIVACY_POLICY_UPDATE_TIPS", "session-token-doctor-1")
                    .getAsJsonObject().get("sign").getAsBoolean();
        }
        assertTrue(signed);
    }

    @Test
    public void refusingTheAgreementGoesNoFurther() {
        LaunchAct launch = start(LaunchAct.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Declining first shows a second step inside the same dialog explaining that consent is
        // needed; only the second refusal closes the app.
        dialog.findViewById(R.id.negative_btn).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_second).getVisibility());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_detail_info)).getText().toString().contains("您需要同意"));

        dialog.findViewById(R.id.last_select_btn).performClick();
        assertTrue(launch.isFinishing());
        // Nothing is started after the final refusal, and the agreement flag stays false.
        assertNull(next(launch));
        assertFalse(AppSessionStore.getInstance().isPrivacyAgreementV2());
    }

    @Test
    public void guideLandsOnMainWithServerTabsAndSecondLaunchRestoresTab() throws Exception {
        AppSessionStore.getInstance().setPrivacyAgreementV2(true);
        FlashAct guide = start(FlashAct.class);
        // Clicking the guide clears the first-launch flag and moves on to MainActivity.
        guide.findViewById(R.id.iv_guide).performClick();
        assertFalse(AppSessionStore.getInstance().isFirstLaunch());
        assertEquals(MainActivity.class.getName(), next(guide).getComponent().getClassName());

        MainActivity main = start(MainActivity.class);
        LinearLayout tabs = tabsOf(main);
        // The server supplies four tabs, and on this first start the first tab is selected.
        assertEquals(4, tabs.getChildCount());
        assertEquals("首页", title(tabs.getChildAt(0)));
        assertEquals("消息", title(tabs.getChildAt(3)));
        assertTrue(tabs.getChildAt(0).isSelected());
        tabs.getChildAt(1).performClick();
        // Selecting tab 1 posts a MainTabSelectedEvent whose router is also the tag of the
        // fragment checked below.
        assertEquals("content/news", posted.get(posted.size() - 1));
        shadowOf(Looper.getMainLooper()).idle();
        Fragment news = main.getSupportFragmentManager().findFragmentByTag("content/news");
        assertTrue(news instanceof CommonWebFragment && news.isVisible());

        // second launch: no dialog, no guide, the last chosen tab
        LaunchAct launch = start(LaunchAct.class);
        // With the agreement accepted and the guide done, LaunchAct goes straight to MainActivity.
        assertEquals(MainActivity.class.getName(), next(launch).getComponent().getClassName());
        LinearLayout again = tabsOf(start(MainActivity.class));
        // The new MainActivity restores the tab chosen earlier instead of selecting the first one.
        assertTrue(again.getChildAt(1).isSelected());
        assertFalse(again.getChildAt(0).isSelected());
    }

    @Test
    public void mainScreenOffersTheServersUpdate() throws Exception {
        AppSessionStore.getInstance().setPrivacyAgreementV2(true);
        start(MainActivity.class);
        PopupWindow popup = null;
        // The update popup comes after a server request, so it is polled for up to 500 rounds of
        // about 10 ms.
        for (int i = 0; i < 500 && popup == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        }
        View view = popup.getContentView();
        assertTrue(popup.isShowing());
        // The version and notes shown are the ones the server offers.
        assertEquals("V1.2.0", ((TextView) view.findViewById(R.id.tv_version_code)).getText().toString());
        assertTrue(((TextView) view.findViewById(R.id.version_content)).getText().toString().startsWith("1. AI问答支持多轮对话"));
        // 1.0.0 is not below minVersion: optional, so it can be closed
        assertEquals(View.VISIBLE, view.findViewById(R.id.version_delete).getVisibility());
    }

    /** Idles the main screen about two seconds; the home popup (the dialog with a pager) if it shows. */
    private static Dialog homePopup() throws InterruptedException {
        start(MainActivity.class);
        // With null as the earlier dialog, any showing dialog that holds a view pager counts.
        return popupOtherThan(null);
    }

    private static Dialog popupOtherThan(Dialog earlier) throws InterruptedException {
        // Up to 200 rounds of idling and 10 ms sleeps, about two seconds. Returns the first
        // showing dialog with a view_pager other than the given one, or null.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d != earlier && d.isShowing() && d.findViewById(R.id.view_pager) != null) return d;
        }
        return null;
    }

    private static ImageView tabImage(TabLayout tabs, int index) {
        // Each tab uses a custom view whose image fills in later, which is why the test polls
        // until both drawables are set.
        return tabs.getTabAt(index).getCustomView().findViewById(R.id.image);
    }

    @Test
    public void homePopupShowsItsTabsTurnsPagesAndClosesForGood() throws Exception {
        AppSessionStore.getInstance().setPrivacyAgreementV2(true);
        Dialog popup = homePopup();
        assertTrue(popup.isShowing());
        TabLayout tabs = popup.findViewById(R.id.tabs);
        ViewPager2 pager = popup.findViewById(R.id.view_pager);
        assertEquals(2, tabs.getTabCount());
        for (int i = 0; i < 300 && (tabImage(tabs, 0).getDrawable() == null || tabImage(tabs, 1).getDrawable() == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(tabImage(tabs, 0).getDrawable());
        assertNotNull(tabImage(tabs, 1).getDrawable());
        assertEquals(0, pager.getCurrentItem());

        // The click goes to the tab's own view rather than select(), and the pager follows to page
        // 1.
        tabs.getTabAt(1).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());

        popup.findViewById(R.id.iv_main_dialog_close).performClick();
        for (int i = 0; i < 300 && popup.isShowing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse(popup.isShowing());
        // A fresh MainActivity no longer shows the popup once it was closed, so the close outlives
        // the activity.
        assertNull(homePopup());
    }

    @Test
    public void theScreenTurnsWithTheHomePopupOpen() throws Exception {
        AppSessionStore.getInstance().setPrivacyAgreementV2(true);
        Dialog popup = homePopup();
        // the system rebuilds the popup's pages with the screen
        ((Activity) ((ContextWrapper) popup.getContext()).getBaseContext()).recreate();
        // Passing the old dialog ensures the popup found is a new one shown by the rebuilt
        // activity.
        assertNotNull(popupOtherThan(popup)); // and the rebuilt screen shows the popup again
    }
}
