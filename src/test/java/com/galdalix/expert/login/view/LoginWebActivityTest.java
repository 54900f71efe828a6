/*
 * Drives the H5 sign-in end to end against a StandInServer. LoginWebActivity is opened from the
 * intent LoginRouter builds, and the redirect carrying an id-token is fed straight to its
 * WebViewClient. The main looper is then pumped while the sign-in's network work runs. setUp
 * points the session at the server and clears any session. It also registers this instance on
 * EventBus, and tearDown unregisters it. LoginEvent posts are counted in loginEvents, which the
 * success test checks.
 */
package com.galdalix.expert.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.common.base.base.util.LoginRouter;
import com.common.base.base.util.webview.js.WebLoginJsInterfaceProxy;
import com.common.base.event.LoginEvent;
import com.common.base.init.AppSessionStore;
import com.common.base.util.userInfo.UserInfoManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** The H5 sign-in (route login/loginWeb): the login page's redirect with an id-token signs in. */
@RunWith(RobolectricTestRunner.class)
public class LoginWebActivityTest {
    private static String address;
    /**
     * An instance field, and JUnit builds a new instance per test, so each test counts from 0.
     */
    private int loginEvents;

    @Before
    public void setUp() throws Exception {
        // One server for the run: the app's HTTP clients keep the first address they were given.
        if (address == null) address = new StandInServer().start(0);
        AppSessionStore.getInstance().setIp(address);
        // Clearing the session keeps one test's sign-in from carrying into the next.
        AppSessionStore.getInstance().clearSession();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void on(LoginEvent event) {
        loginEvents++;
    }

    /** Opens the sign-in as a page does (LoginRouter.startLogin) and lets it redirect to the app. */
    private static LoginWebActivity signInWith(String idToken) throws InterruptedException {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric does not launch the started activity; the intent is taken from the shadow
        // and used to build LoginWebActivity.
        LoginRouter.startLogin(from, 1001);
        Intent intent = shadowOf(from).getNextStartedActivity();
        LoginWebActivity login = Robolectric.buildActivity(LoginWebActivity.class, intent).setup().get();
        WebView webView = find(login.getWindow().getDecorView());
        // The redirect carries an empty gray parameter and the id-token; it must be handled rather
        // than loaded.
        boolean handled = shadowOf(webView).getWebViewClient()
                .shouldOverrideUrlLoading(webView, "https://native.redirect?gray=&id-token=" + idToken);
        assertTrue(handled);
        // Pumps up to 300 times at 10 ms, about 3 s, stopping once the activity finishes or the
        // failure toast appears. The sleep gives background network work time to post back. The
        // final idle flushes anything posted after the loop ends.
        for (int i = 0; i < 300 && !login.isFinishing() && !toasted("登录失败"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    private static boolean toasted(String text) {
        return ShadowToast.showedCustomToast(text, android.R.id.message);
    }

    /**
     * Depth-first search of the view tree for the first WebView; returns null if there is none.
     */
    private static WebView find(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aKnownIdTokenSignsInAndFetchesTheAccount() throws Exception {
        LoginWebActivity login = signInWith("session-token-doctor-1");
        assertTrue(login.isFinishing());
        // Success means RESULT_OK, the id-token stored as the session token, the account fetched
        // from the server and exactly one LoginEvent.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("session-token-doctor-1", AppSessionStore.getInstance().getToken());
        assertEquals("林知远", UserInfoManager.getInstance().getAccountInfo().name);
        assertEquals(1, loginEvents);
    }

    @Test
    public void anUnknownIdTokenLeavesTheUserSignedOut() throws Exception {
        LoginWebActivity login = signInWith("forged-token");
        // A rejected token leaves the activity open with no login and no account.
        assertFalse(login.isFinishing());
        assertFalse(AppSessionStore.getInstance().isLoggedIn());
        assertNull(UserInfoManager.getInstance().getAccountInfo());
        assertTrue(toasted("登录失败"));
        // the server answered HTTP 401: the app tells the session is over
        assertTrue(toasted("登录已过期，请重新登录"));
    }

    @Test
    public void oneClickLoginFromThePageGetsNoTokenHere() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LoginWebActivity login = Robolectric.buildActivity(LoginWebActivity.class, LoginRouter.buildLoginIntent(from)).setup().get();
        WebView webView = find(login.getWindow().getDecorView());
        // the login page is told one-click login is off
        assertTrue(login.getIntent().getStringExtra("url").contains("&oneClickLogin=0"));
        // The page's JavaScript bridge registered under "appJs" is called directly, as page script
        // would call it.
        WebLoginJsInterfaceProxy appJs = (WebLoginJsInterfaceProxy) shadowOf(webView).getJavascriptInterface("appJs");
        appJs.oneClickLogin();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the "正在获取中..." toast appears; no login results.
        assertTrue(toasted("正在获取中..."));
        assertFalse(AppSessionStore.getInstance().isLoggedIn());
        assertFalse(login.isFinishing());
    }
}
