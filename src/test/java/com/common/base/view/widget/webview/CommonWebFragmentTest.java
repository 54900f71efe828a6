/*
 * Tests CommonWebFragment hosted in a one-fragment activity, working through Robolectric's WebView
 * shadow. The tests check that the page loads its URL, and that a reloadData call through the
 * "appJs" bridge followed by a WebReloadEvent runs the named JavaScript callback. They also check
 * that a download no app can open leaves the host open, and that location and camera requests are
 * granted only for an origin on the saved host list. startApp initialises MMKV, Utils and the
 * session store before each test.
 */
package com.common.base.view.widget.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.common.base.R;
import com.common.base.base.base.BaseFragment;
import com.common.base.base.base.simple.WithFragmentBaseActivity;
import com.common.base.base.util.webview.js.WebJsBridge;
import com.common.base.event.WebReloadEvent;
import com.common.base.init.AppSessionStore;
import com.common.base.init.SchemeWhiteListManager;
import com.galbetra.android.lib.util.Utils;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A web tab: CommonWebFragment loads its page, and the page's appJs calls reach the app. */
@RunWith(RobolectricTestRunner.class)
public class CommonWebFragmentTest {
    /**
     * An escaped "&" in the query; the loaded URL must match it exactly, escape included.
     */
    private static final String URL = "https://h5.example.test/tab/news?id=7&from=a%26b";

    public static class HostActivity extends WithFragmentBaseActivity<CommonWebFragment> {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme must be set before super.onCreate so that the fragment's views are built
            // under it.
            setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }

        @Override
        public BaseFragment createFragment() {
            return CommonWebFragment.newInstance2(URL);
        }

        @Override
        protected String getFragmentTag() {
            return "web";
        }
    }

    @Before
    public void startApp() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        Utils.init(app);
        AppSessionStore.getInstance().init(app, "test-app-key");
    }

    @Test
    public void loadsItsPageAndAnswersReloadDataOnAReloadEvent() {
        // Only created and started; the URL is already loaded at this point, and the host is
        // resumed afterwards.
        ActivityController<HostActivity> host = Robolectric.buildActivity(HostActivity.class).create().start();
        CommonWebFragment page = (CommonWebFragment) host.get().getSupportFragmentManager().getFragments().get(0);
        WebView webView = (WebView) page.getIWebView().getWebView();
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        host.resume();

        WebJsBridge appJs = (WebJsBridge) shadowOf(webView).getJavascriptInterface("appJs");
        // Registers "refreshNews" as the callback to run on the next reload event.
        appJs.reloadData("{\"params\":{\"callback\":\"refreshNews\"}}");
        EventBus.getDefault().post(new WebReloadEvent());
        ShadowLooper.idleMainLooper();
        // The reload event makes the fragment load the callback as a javascript: URL, which then
        // becomes the last loaded URL.
        assertEquals("javascript:refreshNews()", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void aDownloadLinkNoAppCanViewLeavesThePageOpen() {
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        CommonWebFragment page = (CommonWebFragment) host.getSupportFragmentManager().getFragments().get(0);
        WebView webView = (WebView) page.getIWebView().getWebView();
        // With activity checking on, Robolectric throws when no activity matches a started intent,
        // as happens for a PDF with no viewer here. The page has to handle that and stay open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        shadowOf(webView).getDownloadListener().onDownloadStart("https://h5.example.test/files/report.pdf", "", "", "application/pdf", 1024);
        assertFalse(host.isFinishing());
    }

    @Test
    public void onlyAPageOnAListedHostGetsLocationAndDevices() {
        // Saved before the host is built, so the fragment already sees the list when it sets up
        // the page.
        SchemeWhiteListManager.saveWhiteList("h5.example.test");
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        CommonWebFragment page = (CommonWebFragment) host.getSupportFragmentManager().getFragments().get(0);
        WebChromeClient chrome = shadowOf((WebView) page.getIWebView().getWebView()).getWebChromeClient();

        boolean[] location = new boolean[2];
        // Each callback records whether access was allowed for its origin.
        chrome.onGeolocationPermissionsShowPrompt("https://h5.example.test", (origin, allow, retain) -> location[0] = allow);
        chrome.onGeolocationPermissionsShowPrompt("https://maps.example.org", (origin, allow, retain) -> location[1] = allow);
        assertTrue(location[0]);
        assertFalse(location[1]);

        List<String> answers = new ArrayList<>();
        chrome.onPermissionRequest(cameraRequest("https://h5.example.test", answers));
        chrome.onPermissionRequest(cameraRequest("https://maps.example.org", answers));
        // Answers are kept in call order, so the listed origin is granted and the unlisted one is
        // denied.
        assertEquals(Arrays.asList("grant", "deny"), answers);
    }

    /**
     * A request for video capture from the given origin, which records whether it was granted or
     * denied.
     */
    private static PermissionRequest cameraRequest(String origin, List<String> answers) {
        return new PermissionRequest() {
            @Override
            public Uri getOrigin() {
                return Uri.parse(origin);
            }

            @Override
            public String[] getResources() {
                return new String[]{RESOURCE_VIDEO_CAPTURE};
            }

            @Override
            public void grant(String[] resources) {
                answers.add("grant");
            }

            @Override
            public void deny() {
                answers.add("deny");
            }
        };
    }
}
