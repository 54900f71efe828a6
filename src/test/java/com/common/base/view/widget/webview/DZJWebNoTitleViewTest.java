/*
 * Builds a DZJWebNoTitleView inside a Robolectric activity and configures it through the builder
 * chain in setUp. The tests then call the WebView's client and chrome-client callbacks directly
 * through Robolectric shadows, standing in for the browser engine. setUp initialises MMKV, Utils
 * and AppSessionStore before it creates the view. The view is then configured, its views are built
 * with initView, and loadUrl starts the load last.
 */
package com.common.base.view.widget.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import static android.webkit.WebViewClient.ERROR_HOST_LOOKUP;
import android.webkit.WebView;

import com.common.base.R;
import com.common.base.init.AppSessionStore;
import com.galbetra.android.lib.util.Utils;
import com.tencent.mmkv.MMKV;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The web container a web tab shows: loads its page, reports links to the host, shows load failures. */
@RunWith(RobolectricTestRunner.class)
public class DZJWebNoTitleViewTest {
    /**
     * Serves as both the no-back URL and the page that is loaded, so the first assertion can
     * compare the last loaded URL with it.
     */
    private static final String URL = "https://h5.example.test/home?tab=1";
    private DZJWebNoTitleView view;
    private WebView webView;
    /**
     * Last URL offered to the host listener, written only by the overriding
     * shouldOverrideUrlLoading below; it stays null until a link is passed on.
     */
    private String asked;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        Utils.init(app);
        AppSessionStore.getInstance().init(app, "test-app-key");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new DZJWebNoTitleView(activity);
        activity.setContentView(view);
        // The listener records every URL it is offered and answers true.
        view.createWebView(true).setNoBackUrl(URL).setInitialUrl("")
                .setWebEventListener(new BaseWebChromeClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(String url, boolean isClick) {
                        asked = url;
                        return true;
                    }
                }).initView().loadUrl(URL);
        // Cast to the platform WebView so that shadowOf can reach the clients and load calls
        // Robolectric recorded on it.
        webView = (WebView) view.getmIWebView().getWebView();
    }

    @Test
    public void loadsThePageAndPassesLinksToTheHost() {
        // The user agent must carry the marker "_Wireless_App_".
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getUserAgentString().contains("_Wireless_App_"));
        // Calling the recorded client directly stands in for a tapped link. It must return true,
        // and the host listener must have seen the same URL.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://h5.example.test/next"));
        assertEquals("https://h5.example.test/next", asked);
    }

    @Test
    public void loadErrorShowsRetryWhichReloads() {
        // A hand-built main-frame GET request for the page URL, redirect and gesture both false,
        // as a failed top-level load would report.
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(URL); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
        // ERROR_HOST_LOOKUP is the platform code for a failed DNS lookup.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, request, new WebResourceError() {
            public int getErrorCode() { return ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "offline"; }
        });
        // After the error, progress is driven to 100 as a finished load would drive it, and only
        // then is the failure panel checked.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        View fail = view.findViewById(R.id.ll_load_fail);
        assertEquals(View.VISIBLE, fail.getVisibility());
        // The reload count is read before the click, so the assertion counts only the reload the
        // retry button causes.
        int reloads = shadowOf(webView).getReloadInvocations();
        view.findViewById(R.id.tv_load_fail).performClick();
        assertEquals(reloads + 1, shadowOf(webView).getReloadInvocations());
        // After the retry, the failure panel must no longer be visible.
        assertFalse(fail.getVisibility() == View.VISIBLE);
    }
}
