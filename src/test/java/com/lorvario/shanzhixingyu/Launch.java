/*
 * Runs the app for a manual look rather than as a check, printing the final activity's class name
 * and its visible texts. An activity that finishes itself during setup is followed to the next
 * intent it started, up to five times. The main looper is then idled for about two seconds so
 * network answers can arrive. The server is stopped in finally even when a step throws.
 */
package com.lorvario.shanzhixingyu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.common.base.init.AppSessionStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StandInServer;

/**
 * Start the app: mvn -q test -Dtest=Launch
 * Starts the server stand-in, points the app at it, starts the manifest's MAIN/LAUNCHER activity
 * (following the screens it opens by itself, accepting nothing) and prints the visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

    @Test
    public void launch() throws Exception {
        StandInServer server = new StandInServer();
        String address = server.start(0);
        try {
            Context context = RuntimeEnvironment.getApplication();
            AppSessionStore.getInstance().setIp(address);
            // Restricting the query to the app's own package keeps launcher activities of other
            // packages from being resolved.
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(context.getPackageName());
            ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
            // resolveActivity only yields the class name; setting it makes the intent explicit for
            // the activity built below.
            intent.setClassName(context, info.activityInfo.name);
            Activity activity = Robolectric.buildActivity(Activity.class.getClassLoader()
                    .loadClass(info.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
            // Only activities that finish themselves during setup are followed; one that stays
            // open ends the chain, and a null next intent means nothing was started.
            for (int i = 0; i < 5 && activity.isFinishing(); i++) {
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next == null) break;
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
            }
            // 100 rounds of idling and 20 ms sleeps, about two seconds, with no condition to stop
            // early.
            for (int i = 0; i < 100; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            System.out.println("=== " + activity.getClass().getName() + " ===");
            for (String text : Screen.visibleTexts(activity)) {
                System.out.println("  " + text);
            }
        } finally {
            server.stop();
        }
    }
}
