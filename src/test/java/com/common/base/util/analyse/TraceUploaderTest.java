/*
 * Checks that the TraceUploader sends page and tap records from FlashAct to the server. A tap on
 * iv_guide followed by a pause and stop must deliver enterPage, click and appBackup records and
 * leave the pending queue empty. Destroying the activity then delivers leavePage and appLogout.
 * record finds a trace by page name and by the action held in its sessionId field, and awaitRecord
 * polls the main looper until the record arrives.
 */
package com.common.base.util.analyse;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.common.base.init.AppSessionStore;
import com.galdalix.expert.statistics.StatisticsManager;
import com.google.gson.JsonObject;
import com.lorvario.shanzhixingyu.R;
import com.lorvario.shanzhixingyu.view.activity.FlashAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.StandInServer;

/** The Application's TraceUploader sends the page and tap records when the app goes to the background and closes. */
@RunWith(RobolectricTestRunner.class)
public class TraceUploaderTest {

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
    public void pageAndTapRecordsReachTheServer() throws Exception {
        ActivityController<FlashAct> controller = Robolectric.buildActivity(FlashAct.class).setup();
        Activity activity = controller.get();
        View guide = activity.findViewById(R.id.iv_guide);
        int[] at = new int[2];
        guide.getLocationOnScreen(at);
        // The centre of the view on screen. For example, a view at (0, 100) that is 200 wide and
        // 50 tall is tapped at (100, 125).
        float x = at[0] + guide.getWidth() / 2f, y = at[1] + guide.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, dispatched through the activity, make one tap, and
        // its record names the view as "iv_guide".
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));

        controller.pause().stop();
        awaitRecord("FlashAct", "appBackup");
        assertNotNull(record("FlashAct", "enterPage"));
        JsonObject click = record("FlashAct", "click");
        assertTrue(click != null && "iv_guide".equals(click.get("category").getAsString()));
        // What the server took in leaves the queue.
        assertTrue(StatisticsManager.getInstance().getPendingRecords().isEmpty());

        // Destroying, as well as backgrounding, triggers an upload that carries the leave and
        // logout records.
        controller.destroy();
        awaitRecord("FlashAct", "leavePage");
        assertNotNull(record("FlashAct", "appLogout"));
    }

    /**
     * Waits, for up to 500 rounds of 10 ms, both for the record and for an empty pending queue, so
     * later checks on the queue are not racing the upload.
     */
    private void awaitRecord(String page, String action) throws InterruptedException {
        for (int i = 0; i < 500 && (record(page, action) == null
                || !StatisticsManager.getInstance().getPendingRecords().isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(page + " " + action, record(page, action));
    }

    /**
     * Returns the first match, or null if none has arrived yet.
     */
    private JsonObject record(String page, String action) {
        for (JsonObject r : server.analytics.traceRecords()) {
            if (page.equals(r.get("pageName").getAsString()) && action.equals(r.get("sessionId").getAsString())) {
                return r;
            }
        }
        return null;
    }
}
