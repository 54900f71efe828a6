/*
 * Robolectric tests that start the app's activities against a local server and check the Flutter
 * page stack. One test checks that a flutter link opens FlutterActivityEnter with its route on the
 * shared engine and that a second link replaces it. Another checks that the app config sent on the
 * global channel carries the stored address, version and screen size in dp. A third checks that
 * popToRoute closes the pages above a route one at a time. Calls sent to Dart are read per channel
 * from the engine's executor.
 */
package com.altafen.stack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.altafen.bridge.FlutterActivityEnter;
import com.common.base.base.util.DeepLinkRouter;
import com.common.base.init.AppSessionStore;
import com.lorvario.shanzhixingyu.view.activity.FlashAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.MethodCall;
import server.StandInServer;

/** The Flutter page stack as the app starts it: engine holder, channels, container page, stack. */
@RunWith(RobolectricTestRunner.class)
public class FlutterPageStackTest {
    private static String address;

    @Before
    public void pointAppAtServer() throws Exception {
        if (address == null) address = new StandInServer().start(0);
        // The address is stored as the app's IP before each test; the config test then expects it
        // back as baseUrl.
        AppSessionStore.getInstance().setIp(address);
    }

    /**
     * The calls sent to Dart on one channel, in sending order, so the newest call is the last
     * entry.
     */
    private static List<MethodCall> sent(String channel) {
        return FlutterEngineHolder.getInstance().getEngine().getDartExecutor().getSentCalls(channel);
    }

    /** Follows the link from a page: the container page the link started. */
    private static ActivityController<FlutterActivityEnter> openLink(Activity from, String link) {
        // The link is routed from the given activity, the intent it started is read back from its
        // shadow, and a container page is built from that intent and taken through setup.
        DeepLinkRouter.openLink(from, link);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(FlutterActivityEnter.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(FlutterActivityEnter.class, intent).setup();
    }

    @Test
    public void flutterLinkOpensContainerThatHoldsAndSendsItsRoute() {
        Activity host = Robolectric.buildActivity(FlashAct.class).setup().get();
        FlutterActivityEnter page = openLink(host, "flutter?url=/doctor/home&id=12&name=null").get();

        ActivityStack stack = ActivityStack.getInstance();
        assertSame(page, stack.getTopActivity());
        // Only the url value becomes the page's route; the query values go into the call's
        // arguments.
        assertEquals(Arrays.asList("/doctor/home"), stack.getTopPage().getRoutes());
        assertTrue(stack.getTopPage().isFlutter());
        // the page shows the shared engine
        assertSame(FlutterEngineHolder.getInstance().getEngine(), page.getFlutterView().getAttachedFlutterEngine());

        // The newest call on the router channel is the one made by the page just opened.
        List<MethodCall> routed = sent("__dzj_flutter_router_channel__");
        MethodCall call = routed.get(routed.size() - 1);
        assertEquals("__dzj_native_page_to_flutter_page__", call.method);
        Map<?, ?> params = (Map<?, ?>) call.arguments;
        assertEquals("/doctor/home", params.get("url"));
        // "null" values are left out
        assertEquals(Map.of("id", "12"), params.get("arguments"));

        // a second Flutter page on top of one replaces it, and the view moves to the new page
        FlutterActivityEnter next = openLink(page, "flutter?url=/doctor/list").get();
        // Opening a Flutter page from a Flutter page finishes the lower one. The engine moves to
        // the new view, and the old view ends with no engine attached.
        assertTrue(page.isFinishing());
        assertSame(next, stack.getTopActivity());
        assertSame(FlutterEngineHolder.getInstance().getEngine(), next.getFlutterView().getAttachedFlutterEngine());
        assertNull(page.getFlutterView().getAttachedFlutterEngine());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi")
    public void appConfigCarriesStoredAddressVersionAndScreenInDp() {
        Robolectric.buildActivity(FlashAct.class).setup();

        // Starting FlashAct alone is enough to send the config, and it is the first call on the
        // global channel.
        MethodCall config = sent("__dzj_flutter_global_channel__").get(0);
        assertEquals("__dzj_flutter_app_config__", config.method);
        Map<?, ?> params = (Map<?, ?>) config.arguments;
        assertEquals(address, params.get("baseUrl"));
        assertEquals("1.0.0", params.get("appVersion"));
        // w360dp-h780dp are the screen size in dp; at xxhdpi (density 3) the 1080 by 2340 pixel
        // screen reports 360 by 780.
        assertEquals(360f, params.get("deviceWidth"));
        assertEquals(780f, params.get("deviceHeight"));
    }

    @Test
    public void popToRouteClosesThePagesAboveOneByOne() {
        Activity host = Robolectric.buildActivity(FlashAct.class).setup().get();
        FlutterActivityEnter page = openLink(host, "flutter?url=/case/detail&id=7").get();
        // Two plain FlashAct pages are stacked above the Flutter page with route /case/detail.
        ActivityController<FlashAct> first = Robolectric.buildActivity(FlashAct.class).setup();
        ActivityController<FlashAct> second = Robolectric.buildActivity(FlashAct.class).setup();

        ActivityStack.getInstance().popToRoute("/case/detail");
        // the lowest page above goes first, the next when it is gone
        assertTrue(first.get().isFinishing());
        assertFalse(second.get().isFinishing());
        // Destroying the first page triggers closing the next one, so pages above the route close
        // one at a time while the route's page and the host stay open.
        first.pause().stop().destroy();
        assertTrue(second.get().isFinishing());
        assertFalse(page.isFinishing());
        assertFalse(host.isFinishing());
    }
}
