/*
 * Checks that opening a push notification through the app's manifest-registered JPush receiver
 * starts the screen named in the notification extras and reports the click to the server. setUp
 * starts a StandInServer and points the session's address at it, and tearDown stops it after each
 * test. The test finds the receiver class through the package manager and builds it by reflection.
 * It then calls onNotifyMessageOpened and polls the server's recorded analytics events on the main
 * looper until the click appears.
 */
package com.lorvario.shanzhixingyu.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.common.base.init.AppSessionStore;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;
import server.StandInServer;

/** A push the user opens: the manifest's JPush receiver opens its page and reports the click. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageReceiverTest {

    /**
     * JUnit creates a new test instance for each test, so each test gets its own server, started
     * in setUp and stopped in tearDown.
     */
    private final StandInServer server = new StandInServer();

    @Before
    public void setUp() throws Exception {
        // The address start returns becomes the one the app sends requests to, so it must be set
        // before the receiver reports the click.
        AppSessionStore.getInstance().setIp(server.start(0));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void anOpenedPushOpensItsScreenAndReportsTheClick() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppSessionStore.getInstance().setSessionActive(true);
        // Finds the receivers in this package that handle the RECEIVER_MESSAGE action as the
        // manifest declares them; the first is taken, so get(0) throws if none is declared.
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(
                new Intent("cn.jpush.android.intent.RECEIVER_MESSAGE").setPackage(app.getPackageName()), 0);
        // The class is built through its no-argument constructor and used as a
        // JPushMessageReceiver, so it must have that constructor and extend that type.
        JPushMessageReceiver receiver = (JPushMessageReceiver) Class.forName(receivers.get(0).activityInfo.name)
                .getDeclaredConstructor().newInstance();
        NotificationMessage message = new NotificationMessage();
        // The assertion below expects nativeUrl to pick the screen that is opened, and
        // clickReported looks for resourceId N1001 in the reported event.
        message.notificationExtras = "{\"nativeUrl\":\"lorvario://com.galbetra/user/helpAndFeedback\","
                + "\"h5Url\":\"https://h5.example.test/news/1\",\"resourceType\":\"NEWS\",\"resourceId\":\"N1001\"}";

        receiver.onNotifyMessageOpened(app, message);
        assertEquals("com.lorvario.shanzhixingyu.peoplecenter.setting.view.HelpAndFeedbackActitivy",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The report reaches the server from another thread, so each round idles the main looper
        // and sleeps 10 ms, stopping after 500 rounds (about five seconds); the assertion after
        // the loop fails if no event arrived.
        for (int i = 0; i < 500 && !clickReported(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(clickReported());
    }

    /**
     * Returns true once any recorded event has eventCode 106001 and mentions N1001 anywhere in its
     * JSON text.
     */
    private boolean clickReported() {
        for (JsonObject event : server.analytics.events()) {
            if ("106001".equals(event.get("eventCode").getAsString())
                    && event.toString().contains("N1001")) {
                return true;
            }
        }
        return false;
    }
}
