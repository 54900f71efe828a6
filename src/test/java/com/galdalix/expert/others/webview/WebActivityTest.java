/*
 * Drives the web page screen under Robolectric, opening it through LoginRouter.openPage as the app
 * would, then calling the appJs JavaScript bridge and the WebViewClient directly. Each test finds
 * the screen's WebView by walking the window's view tree. It then checks the URL the shadow
 * WebView last loaded, the activity started next, or the EventBus events this test object has
 * collected. The instance subscribes to EventBus before each test and unsubscribes after it, so
 * posted only holds events from the current test, in posting order.
 */
package com.galdalix.expert.others.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.common.base.base.util.LoginRouter;
import com.common.base.base.util.webview.js.WebJsInterfaceProxy;
import com.common.base.event.CloseWebPageByTagEvent;
import com.common.base.event.ExitEvent;
import com.common.base.event.LoginEvent;
import com.common.base.event.RefreshHealthPortrailEvent;
import com.common.base.init.AppSessionStore;

import app.router.Router;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The web page screen (route webview): its page and the page's appJs calls. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    /**
     * The query carries an encoded ampersand, and the load check compares the exact string, so
     * routing must pass the URL through without decoding or re-encoding it.
     */
    private static final String URL = "https://h5.example.test/activity/rules?id=7&back=a%26b";

    /**
     * Filled by the subscribers below in arrival order. Close-by-tag events add only their tag
     * string, and login and exit events add marker strings, so tests can compare against plain
     * lists such as exit then login.
     */
    private final List<Object> posted = new ArrayList<>();

    @Before
    public void listen() {
        // Registration runs before each test opens the activity, so events posted during startup
        // or from the bridge are caught.
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        // The default EventBus is process-wide, so without unregistering it would keep this
        // instance and deliver into the list of a finished test.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void on(RefreshHealthPortrailEvent event) {
        posted.add(event);
    }

    @Subscribe
    public void on(CloseWebPageByTagEvent event) {
        posted.add(event.pageTag);
    }

    @Subscribe
    public void on(LoginEvent event) {
        posted.add("login");
    }

    @Subscribe
    public void on(ExitEvent event) {
        posted.add("exit");
    }

    /** Opens the page the way the app does: LoginRouter.openPage -> route webview. */
    private static ActivityController<WebActivity> route(String url) {
        // A plain, fully set-up activity serves only as the caller, so the intent LoginRouter
        // builds can be taken from its shadow instead of being launched.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LoginRouter.openPage(from, url);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Only create() is run here, so a test can inspect the first loaded URL before start and
        // resume; open() carries the same controller on to resumed.
        return Robolectric.buildActivity(WebActivity.class, intent).create();
    }

    private static WebActivity open(String url) {
        return route(url).start().resume().get();
    }

    /**
     * Depth-first, pre-order search returning the first view of the given type; the root itself
     * counts, and null means no match anywhere in the tree.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static TextView findText(View view, String text) {
        // contentEquals compares the characters of any CharSequence, so styled text such as a
        // Spanned still matches a plain String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void routeWebviewLoadsTheUrlAndHeaderButtonsLoadTheirLinks() {
        ActivityController<WebActivity> controller = route(URL);
        WebActivity page = controller.get();
        // The URL has already been loaded after create alone, before the activity is started.
        WebView webView = find(page.getWindow().getDecorView(), WebView.class);
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        controller.start().resume();

        // The bridge object is fetched under the name the page's script uses and called directly
        // on the test thread, as the page's JavaScript would call it.
        WebJsInterfaceProxy appJs = (WebJsInterfaceProxy) shadowOf(webView).getJavascriptInterface("appJs");
        appJs.setHeaderButtons("[{\"name\":\"规则说明\",\"linkTo\":\"https://h5.example.test/activity/faq\"}]");
        // The header buttons only appear once the main looper runs the posted work, so the search
        // for the button text must follow this idle.
        ShadowLooper.idleMainLooper();
        TextView button = findText(page.getWindow().getDecorView(), "规则说明");
        button.performClick();
        assertEquals("https://h5.example.test/activity/faq", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void eachLinkButtonOpensItsOwnLink() {
        WebActivity page = open(URL);
        WebView webView = find(page.getWindow().getDecorView(), WebView.class);
        WebJsInterfaceProxy appJs = (WebJsInterfaceProxy) shadowOf(webView).getJavascriptInterface("appJs");
        // Two linkTo menu entries with load true. Clicking the first must load its own url in the
        // same WebView, not the second entry's.
        appJs.showMenuButtons("{\"params\":{\"buttons\":["
                + "{\"menuType\":\"linkTo\",\"params\":{\"title\":\"规则\",\"url\":\"https://h5.example.test/rules\",\"load\":true}},"
                + "{\"menuType\":\"linkTo\",\"params\":{\"title\":\"帮助\",\"url\":\"https://h5.example.test/help\",\"load\":true}}]}}");
        ShadowLooper.idleMainLooper();
        findText(page.getWindow().getDecorView(), "规则").performClick();
        assertEquals("https://h5.example.test/rules", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void syncStateAndPageTagsReachTheApp() {
        WebActivity page = open(URL);
        WebView webView = find(page.getWindow().getDecorView(), WebView.class);
        WebJsInterfaceProxy appJs = (WebJsInterfaceProxy) shadowOf(webView).getJavascriptInterface("appJs");

        // The event is checked at index 0 with no looper idle in between, so syncState posts it
        // synchronously.
        appJs.syncState("{\"params\":{\"type\":\"RefreshHealthPortrial\"}}");
        assertTrue(posted.get(0) instanceof RefreshHealthPortrailEvent);

        // another page's tag goes out as an event; this page's own tag closes it
        appJs.setPageTag("order");
        // With the page tagged "order", a different tag is only forwarded as a
        // CloseWebPageByTagEvent, found at index 1, and the page stays open.
        appJs.closeWebPageByTag("pay");
        assertEquals("pay", posted.get(1));
        assertFalse(page.isFinishing());
        appJs.closeWebPageByTag("order");
        // Closing by this page's own tag finishes the activity only after the main looper runs, so
        // the idle must come before the isFinishing check.
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());
    }

    @Test
    public void telAndLoginLinksLeaveThePage() {
        // A saved token makes the session signed in, so the login-link case below can show that
        // the session is ended.
        AppSessionStore.getInstance().saveToken("session-token-doctor-1");
        WebActivity page = open(URL);
        WebView webView = find(page.getWindow().getDecorView(), WebView.class);

        // A true return means the WebViewClient handled the link itself instead of letting the
        // WebView load it. For a tel link it starts an ACTION_DIAL intent carrying the same URI.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "tel:4008001234"));
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());

        // the site's login page: the session ends and the app's sign-in opens instead
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                "https://m.galbetra.com/m/auth/login?redirect_uri=https%3A%2F%2Fh5.example.test%2Forder&isMustLogin=true"));
        // The app's sign-in screen is started in place of the web page. Its url extra ends with
        // the original redirect_uri value, still encoded, as a redirectUrl parameter.
        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals("com.galdalix.expert.login.view.LoginWebActivity", login.getComponent().getClassName());
        assertTrue(login.getStringExtra("url").endsWith("&redirectUrl=https%3A%2F%2Fh5.example.test%2Forder"));
        assertFalse(AppSessionStore.getInstance().isLoggedIn());
        // Exactly one LoginEvent and nothing else is posted while the login link is handled.
        assertEquals(List.of("login"), posted);

        // an ordinary page link stays in the web view
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://h5.example.test/activity/faq"));
    }

    @Test
    public void theAppsOwnLinksOpenTheirScreens() {
        WebActivity page = open(URL);
        WebView webView = find(page.getWindow().getDecorView(), WebView.class);
        // An app-scheme link is resolved to the screen it names and started from this page.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "lorvario://com.galbetra/user/helpAndFeedback"));
        assertEquals("com.lorvario.shanzhixingyu.peoplecenter.setting.view.HelpAndFeedbackActitivy",
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // route webview handed a deep link opens the link's screen and closes
        Intent intent = Router.resolveIntent(page, "webview").putExtra("url", "lorvario://com.galbetra/peopleCenter/setting");
        // setup() runs the whole lifecycle; by its end the activity has already started the linked
        // screen and is finishing itself.
        WebActivity forward = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("com.lorvario.shanzhixingyu.peoplecenter.setting.view.BasicSettingActivity",
                shadowOf(forward).getNextStartedActivity().getComponent().getClassName());
        assertTrue(forward.isFinishing());
    }

    @Test
    public void logoutEndsTheSessionAndClosesThePage() {
        AppSessionStore.getInstance().saveToken("session-token-doctor-1");
        WebActivity page = open(URL);
        WebView webView = find(page.getWindow().getDecorView(), WebView.class);
        WebJsInterfaceProxy appJs = (WebJsInterfaceProxy) shadowOf(webView).getJavascriptInterface("appJs");

        // logout gets an empty JSON object. The checks follow a main looper idle, so they also
        // cover work logout posts there: session cleared, ExitEvent before LoginEvent, page
        // finishing.
        appJs.logout("{}");
        ShadowLooper.idleMainLooper();
        assertFalse(AppSessionStore.getInstance().isLoggedIn());
        assertEquals(List.of("exit", "login"), posted);
        assertTrue(page.isFinishing());
    }
}
