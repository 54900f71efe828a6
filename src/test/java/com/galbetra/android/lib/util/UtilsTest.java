/*
 * Checks that Utils follows activity lifecycles after init: top activity, foreground state and
 * activity stack. It checks that ScreenUtils rewrites display density for a design width and can
 * undo it. It also checks that ToastUtils shows custom toasts whose text lands in the
 * android.R.id.message view.
 */
package com.galbetra.android.lib.util;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;

import com.hjq.toast.Toaster;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test public void followsActivitiesAndAdaptsDensity() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // setup() drives create, start and resume, so afterwards the activity is on top and the
        // app counts as foreground.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        assertSame(activity, Utils.getTopActivity());
        // The current activity name is the bare class name.
        assertEquals("Activity", AppUtil.getCurrentActivityName());
        assertTrue(AppUtil.isAppForeground(app));

        ScreenUtils.adaptByWidth(activity, 100);
        // Adapting to a design width of 100 sets the density so that 100 units span the screen.
        // For example, 480 px wide gives 4.8. The value is read from the application's resources,
        // so the change reaches them too.
        float adapted = activity.getResources().getDisplayMetrics().widthPixels / 100f;
        assertEquals(adapted, app.getResources().getDisplayMetrics().density, 0.001f);
        assertTrue(ScreenUtils.isDensityChanged());
        // Resetting clears the density-changed flag and sets the stored design size back to 0.
        ScreenUtils.resetScreenAdaptation();
        assertFalse(ScreenUtils.isDensityChanged());
        assertEquals(0, Utils.adaptConfig.designSize);

        // Once the only activity is destroyed, there is no top activity, the app is no longer
        // foreground and the stack is empty.
        controller.pause().stop().destroy();
        assertNull(Utils.getTopActivity());
        assertFalse(Utils.isAppForeground(app));
        assertTrue(Utils.getActivityStack().isEmpty());
    }

    @Test public void toastsShowTheirLayoutWithText() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // Toaster is initialised before any toast is shown.
        Toaster.init(app);
        ToastUtils.showToast(app, "已保存");
        assertTrue(ShadowToast.showedCustomToast("已保存", android.R.id.message));
        // The detail passed to showDataError is wrapped as "数据异常(x)".
        ToastUtils.showDataError("x");
        assertTrue(ShadowToast.showedCustomToast("数据异常(x)", android.R.id.message));
        ToastUtils.showSuccessToast("好");
        assertTrue(ShadowToast.showedCustomToast("好", android.R.id.message));
    }
}
