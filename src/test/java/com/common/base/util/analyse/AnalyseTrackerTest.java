/*
 * Checks that an event queued with AnalyseTracker.trackPageVisit reaches the server on the
 * tracker's timer without more events being added. Each test gets a fresh server, which the
 * session store points at and which is stopped afterwards. The test polls the server's collected
 * analytics events until one matches both the event code and the page path.
 */
package com.common.base.util.analyse;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.common.base.init.AppSessionStore;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** The tracker the Application starts sends queued BI events on its timer, long before 30 are queued. */
@RunWith(RobolectricTestRunner.class)
public class AnalyseTrackerTest {

    private final StandInServer server = new StandInServer();

    @Before
    public void setUp() throws Exception {
        AppSessionStore.getInstance().setIp(server.start(0));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void timerSendsQueuedEvents() throws Exception {
        AnalyseTracker.getInstance().trackPageVisit("101002", "MainActivity");
        // Gives up after 500 rounds of idling and a 10 ms sleep, about 5 s. The event has to
        // arrive within that time even though it is the only one queued.
        for (int i = 0; i < 500 && !sent("101002", "MainActivity"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(sent("101002", "MainActivity"));
    }

    private boolean sent(String eventCode, String pathname) {
        for (JsonObject event : server.analytics.events()) {
            // Events without a pathname are skipped rather than read, since get would return null
            // for them.
            if (eventCode.equals(event.get("eventCode").getAsString())
                    && event.has("pathname") && pathname.equals(event.get("pathname").getAsString())) {
                return true;
            }
        }
        return false;
    }
}
