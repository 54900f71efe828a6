/*
 * Checks that trace records survive a failed upload. The first background of FlashAct goes to an
 * address where nothing is listening, so records must stay in StatisticsManager's pending queue.
 * Then a new server on the same port receives the second background. Two "appBackup" records at
 * that server show that the kept record was sent along with the new one.
 */
package com.common.base.util.analyse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.common.base.init.AppSessionStore;
import com.galdalix.expert.statistics.StatisticsManager;
import com.google.gson.JsonObject;
import com.lorvario.shanzhixingyu.view.activity.FlashAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;

import server.StandInServer;

/** A trace upload that does not get through leaves the records queued; the next upload sends them. */
@RunWith(RobolectricTestRunner.class)
public class TraceUploaderRetryTest {

    @Test
    public void failedUploadKeepsRecordsForTheNextTry() throws Exception {
        StandInServer down = new StandInServer();
        // Starts and stops a server only to get a port that nothing listens on, and the session
        // keeps pointing at it.
        String address = down.start(0);
        AppSessionStore.getInstance().setIp(address);
        down.stop();

        // Pausing and stopping FlashAct puts the app in the background, which starts an upload.
        Robolectric.buildActivity(FlashAct.class).setup().pause().stop();
        // Idles for a fixed 1 s, because there is no success condition to wait for while the
        // upload is failing.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse(StatisticsManager.getInstance().getPendingRecords().isEmpty());

        StandInServer server = new StandInServer();
        // Reuses the same port so that the address already saved in the session now reaches a live
        // server.
        server.start(URI.create(address).getPort());
        try {
            Robolectric.buildActivity(FlashAct.class).setup().pause().stop();
            // Waits until the queue drains, which happens only after the server has accepted the
            // records.
            for (int i = 0; i < 500 && !StatisticsManager.getInstance().getPendingRecords().isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            int backgrounds = 0;
            for (JsonObject r : server.analytics.traceRecords()) {
                if ("appBackup".equals(r.get("sessionId").getAsString())) backgrounds++;
            }
            // One record from the failed first attempt plus one from this background.
            assertEquals(2, backgrounds);
        } finally {
            server.stop();
        }
    }
}
