/*
 * Checks how RichTextWebView handles links through its WebViewClient. A link to another site opens
 * a confirm dialog and starts nothing until the dialog's right button is pressed; then WebActivity
 * is started with the link as its "url" extra. A link to the app's own site is not overridden and
 * opens no dialog. The link's analytics call needs a reachable server, so the session address is
 * pointed at one started on a free port.
 */
package com.common.base.base.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.common.base.R;
import com.common.base.init.AppSessionStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** HTML text in a web view: a third-party link asks before it opens, the app's own sites open at once. */
@RunWith(RobolectricTestRunner.class)
public class RichTextWebViewTest {

    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            // The theme is set before super.onCreate, so the activity and the dialog it shows are
            // built with a MaterialComponents theme.
            setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }
    }

    @Test
    public void aThirdPartyLinkOpensOnlyAfterConfirming() throws Exception {
        // the link's analytics event goes to the stand-in server
        AppSessionStore.getInstance().setIp(new StandInServer().start(0));
        Activity host = Robolectric.buildActivity(Host.class).setup().get();
        RichTextWebView text = new RichTextWebView(host);
        host.setContentView(text);
        // The confirm dialog and the started page are both checked against this activity.
        text.bindActivity(host);

        // true means the view handles the link itself instead of loading it in place.
        assertTrue(shadowOf(text).getWebViewClient().shouldOverrideUrlLoading(text, "https://shop.other.example/item/9"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Before the user confirms, no page has been started.
        assertNull(shadowOf(host).getNextStartedActivity());
        // The right button is the confirm action, and only after it is WebActivity started.
        dialog.findViewById(R.id.rightBtn).performClick();
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals("com.galdalix.expert.others.webview.WebActivity", page.getComponent().getClassName());
        assertEquals("https://shop.other.example/item/9", page.getStringExtra("url"));

        // the app's own sites load in place
        ShadowDialog.reset();
        assertFalse(shadowOf(text).getWebViewClient().shouldOverrideUrlLoading(text, "https://m.lorvario.example/news/1"));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
