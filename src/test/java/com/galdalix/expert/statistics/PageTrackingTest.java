/*
 * Checks the analytics records that the app's Application-level hook writes into
 * StatisticsManager's pending list. Entering FlashAct, tapping its guide image and going to the
 * background each leave a record, matched by page name, action and, for taps, the view's id name.
 * A second test checks that a record added between building a report and the upload succeeding
 * survives the success.
 */
package com.galdalix.expert.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lorvario.shanzhixingyu.R;
import com.lorvario.shanzhixingyu.view.activity.FlashAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import model.EventData;

/** The app's analytics hook (set up by its Application) records pages entered, taps and going to the background. */
@RunWith(RobolectricTestRunner.class)
public class PageTrackingTest {

    @Test
    public void screenEntryTapAndBackgroundAreRecorded() {
        // setup() takes the activity through create, start and resume, by which point the enter
        // record must already exist.
        ActivityController<FlashAct> controller = Robolectric.buildActivity(FlashAct.class).setup();
        Activity activity = controller.get();
        assertNotNull(find("FlashAct", "enterPage", null));

        View guide = activity.findViewById(R.id.iv_guide);
        int[] at = new int[2];
        guide.getLocationOnScreen(at);
        // The tap lands at the centre of the guide view in screen coordinates and goes through the
        // activity's touch dispatch, as a real tap would, instead of through performClick.
        float x = at[0] + guide.getWidth() / 2f, y = at[1] + guide.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        assertNotNull(find("FlashAct", "click", "iv_guide"));
        // The click's navigation finishes the activity only after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        // Pausing and stopping the only activity is what produces the background record.
        controller.pause().stop();
        assertNotNull(find("FlashAct", "appBackup", null));
    }

    @Test
    public void recordTakenWhileAnUploadRunsIsKept() {
        StatisticsManager manager = StatisticsManager.getInstance();
        manager.getPendingRecords().clear();
        manager.getPendingRecords().add(new EventData());
        // buildReportInfo takes in the one record present at that moment; once onUploadSuccess
        // removes what was reported, the record added afterwards must be the only one left.
        manager.buildReportInfo();
        EventData later = new EventData();
        manager.getPendingRecords().add(later);
        manager.onUploadSuccess();
        assertEquals(Collections.singletonList(later), manager.getPendingRecords());
    }

    private static EventData find(String page, String action, String category) {
        for (EventData data : StatisticsManager.getInstance().getPendingRecords()) {
            // The action is matched against the sessionId field, and a null category matches any
            // category.
            if (page.equals(data.pageName) && action.equals(data.sessionId)
                    && (category == null || category.equals(data.category))) {
                return data;
            }
        }
        return null;
    }
}
